/*
 * Template for the app's fragments. Subclasses supply a layout id and three hooks, and the base
 * class owns the ButterKnife binding. Views are therefore bound before any hook runs and released
 * when the fragment's view is torn down.
 */
package com.zaldefen.ulifeplus.mvp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds its views, then runs initData,
 * initView and loadData in that order.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // savedInstanceState is null the first time the fragment is created.
        initData(savedInstanceState);
        initView();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so any callback that runs after onDestroyView must not
        // touch them.
        unbinder.unbind();
    }
}

/*
 * PagerAdapter over a fixed list of prebuilt views, where each page is its own view.
 * instantiateItem attaches the view at position i to the container and returns that same view as
 * the page key. isViewFromObject matches by identity, and destroyItem detaches the view again.
 */
package com.zaldefen.ulifeplus.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PagerViewAdapter extends PagerAdapter {
    private List<View> pages = new ArrayList();

    public PagerViewAdapter(List<View> list) {
        this.pages = list;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    public int getCount() {
        return this.pages.size();
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        viewGroup.addView((View) this.pages.get(i));
        return this.pages.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}

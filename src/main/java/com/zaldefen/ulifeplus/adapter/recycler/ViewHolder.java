/*
 * RecyclerView holder that caches child-view lookups by id and offers chainable setters over them.
 * Every setter goes through findView, so a found view is searched for in the item view once and
 * then served from the cache. Only setOnClickListener tolerates an id that is missing from the
 * layout. The text, image and visibility setters cast and use the view directly.
 */
package com.zaldefen.ulifeplus.adapter.recycler;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.session.log.Logger;

public class ViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    /**
     * Maps a view id to the found view, or to null when the layout lacks that id.
     */
    private SparseArray<View> views;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.views = new SparseArray();
    }

    public static ViewHolder create(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    public static ViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving the
        // RecyclerView to attach the item view itself.
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getRootView() {
        return this.rootView;
    }

    public <T extends View> T findView(int viewId) {
        View view = (View) this.views.get(viewId);
        // A null entry, whether never stored or cached from an earlier miss, triggers another
        // findViewById.
        if (view == null) {
            view = this.rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        // The unchecked cast means a wrong view type surfaces as a ClassCastException at the
        // caller.
        return (T) view;
    }

    public ViewHolder setText2(int viewId, String text) {
        TextView view = (TextView) findView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextAndColor(int viewId, String text, @ColorInt int textColor) {
        TextView view = (TextView) findView(viewId);
        view.setText(text);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setImageResource2(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setVisible(int viewID, int visibility) {

        // Logs the current and requested visibility before any change is made.
        Logger.log("path", "setVisible::" + ((View) findView(viewID)).getVisibility() + "::" + visibility);

        // setVisibility is called only when the requested value differs from the current one.
        if (((View) findView(viewID)).getVisibility() != visibility) {
            ((View) findView(viewID)).setVisibility(visibility);
        }
        return this;
    }
}

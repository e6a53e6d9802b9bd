// Stand-in for WheelView's list adapter (com.wx.wheelview, not served by any Maven registry): holds
// the wheel's items and gives the text shown for each.
package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter {
    private final Context context;
    private final List<Object> data = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public String getItemText(int position) {
        return String.valueOf(data.get(position));
    }
}

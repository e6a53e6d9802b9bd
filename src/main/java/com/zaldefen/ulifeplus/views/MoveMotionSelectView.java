/*
 * A grid of sixteen toggleable cells, built from an inflated layout, for choosing areas.
 * onFinishInflate collects view_1 to view_16 into items in that order. The same order defines the
 * boolean arrays that getViewItemSelectedStatus returns and setSelectedItems takes. A click flips
 * one cell and notifies the listener; the programmatic setters do not notify.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.annke.annkelight1.R;

import java.util.ArrayList;
import java.util.List;

public class MoveMotionSelectView extends FrameLayout implements View.OnClickListener {
    /**
     * Index i holds view_(i+1); the list is empty until onFinishInflate.
     */
    List<View>items = new ArrayList<View>();
    View itemView1;
    View itemView2;
    View itemView3;
    View itemView4;
    View itemView5;
    View itemView6;
    View itemView7;
    View itemView8;
    View itemView9;
    View itemView10;
    View itemView11;
    View itemView12;
    View itemView13;
    View itemView14;
    View itemView15;
    View itemView16;

    public MoveMotionSelectView(Context context) {
        super(context);
    }

    public MoveMotionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With an empty list, as before inflation, this returns true.
     */
    public boolean isAllSelected () {
        for (View view : items)
        {
            if (!view.isSelected())
                return false;
        }
        return true;
    }

    public boolean[] getViewItemSelectedStatus() {
        int size = items.size();
        // The array length equals items.size(), 16 after inflation.
        boolean[] status = new boolean[size];
        for (int i = 0; i < size; i++)
        {
            status[i] = items.get(i).isSelected();
        }
        return status;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        // The callback carries no details; the receiver reads state back through the getters.
        if (listener != null)
            listener.onSelectionChanged();
    }

    ItemSelectedListener listener;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Cells are looked up after adding the layout, since findViewById searches only this
        // view's descendants.
        this.addView(inflate(getContext(), R.layout.layout_move_qu_yu_selected, null));

        itemView1 = findViewById(R.id.view_1);
        items.add(itemView1);
        itemView2 = findViewById(R.id.view_2);
        items.add(itemView2);
        itemView3 = findViewById(R.id.view_3);
        items.add(itemView3);
        itemView4 = findViewById(R.id.view_4);
        items.add(itemView4);

        itemView5 = findViewById(R.id.view_5);
        items.add(itemView5);
        itemView6 = findViewById(R.id.view_6);
        items.add(itemView6);
        itemView7 = findViewById(R.id.view_7);
        items.add(itemView7);
        itemView8 = findViewById(R.id.view_8);
        items.add(itemView8);

        itemView9 = findViewById(R.id.view_9);
        items.add(itemView9);
        itemView10 = findViewById(R.id.view_10);
        items.add(itemView10);
        itemView11 = findViewById(R.id.view_11);
        items.add(itemView11);
        itemView12 = findViewById(R.id.view_12);
        items.add(itemView12);

        itemView13 = findViewById(R.id.view_13);
        items.add(itemView13);
        itemView14 = findViewById(R.id.view_14);
        items.add(itemView14);
        itemView15 = findViewById(R.id.view_15);
        items.add(itemView15);
        itemView16 = findViewById(R.id.view_16);
        items.add(itemView16);

        // All sixteen cells share this view as click listener, so onClick toggles whichever was
        // tapped.
        itemView1.setOnClickListener(this);
        itemView2.setOnClickListener(this);
        itemView3.setOnClickListener(this);
        itemView4.setOnClickListener(this);

        itemView5.setOnClickListener(this);
        itemView6.setOnClickListener(this);
        itemView7.setOnClickListener(this);
        itemView8.setOnClickListener(this);

        itemView9.setOnClickListener(this);
        itemView10.setOnClickListener(this);
        itemView11.setOnClickListener(this);
        itemView12.setOnClickListener(this);

        itemView13.setOnClickListener(this);
        itemView14.setOnClickListener(this);
        itemView15.setOnClickListener(this);
        itemView16.setOnClickListener(this);
    }

    public void setOnViewItemSelectedChangedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectedListener {
        public void onSelectionChanged();
    }

    /**
     * Sets every cell without notifying the listener.
     */
    public void setSelectAll(boolean isSelect) {
        for (View view : items)
        {
            view.setSelected(isSelect);
        }
    }

    public void setSelectedItems(boolean[] items) {
        // A null array changes nothing; a shorter array updates only its first cells; the array
        // must not be longer than items.
        for (int i = 0; items != null && i < items.length; i++)
        {
            this.items.get(i).setSelected(items[i]);
        }
    }
}

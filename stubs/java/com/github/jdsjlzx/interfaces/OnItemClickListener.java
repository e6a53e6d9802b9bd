// Stand-in for LRecyclerView's item click callback (com.github.jdsjlzx, not served by any Maven
// registry).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    /** Called with the tapped row's view and its position in the wrapped adapter. */
    void onItemClick(View view, int position);
}

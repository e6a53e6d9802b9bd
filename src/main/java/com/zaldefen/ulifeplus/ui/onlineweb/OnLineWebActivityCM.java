/*
 * Variant of the web screen that gives the share button its share icon and starts it hidden.
 */
package com.zaldefen.ulifeplus.ui.onlineweb;

import android.os.Bundle;
import android.view.View;

import com.annke.annkelight1.R;

public class OnLineWebActivityCM extends OnLineWebActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {
        // mRightImage must already be bound when this runs, or these calls throw
        // NullPointerException.
        mRightImage.setImageResource(R.drawable.share);
        mRightImage.setVisibility(View.INVISIBLE);
    }
}

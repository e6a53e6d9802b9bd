/*
 * Extends the motion settings screen by showing the description text with an inline image after
 * it.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;

import com.annke.annkelight1.R;

public class SettingMoveMotionActivityCM extends SettingMoveMotionActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTvMoveDescription.setVisibility(View.VISIBLE);
        String moveDescription = getResources().getString(R.string.move_description);
        // The ImageGetter below reads the src of this img tag back as a drawable resource id.
        String ss = moveDescription + "<img src='2131231380'>";

        mTvMoveDescription.setText(Html.fromHtml(ss, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String info) {
                // Every img tag in the string, including any inside move_description, goes through
                // this getter. Each src must therefore be an integer, or parseInt throws
                // NumberFormatException.
                int id = Integer.parseInt(info);
                //根据id从资源文件中获取图片对象
                Drawable d = ContextCompat.getDrawable(SettingMoveMotionActivityCM.this, id);
                // Scales the drawable to two thirds of its intrinsic size using integer division,
                // so 90 by 60 pixels becomes 60 by 40. The bounds set the size at which the image
                // is drawn in the text.
                d.setBounds(0, 0, d.getIntrinsicWidth() * 2 / 3, d.getIntrinsicHeight() * 2 / 3);
                return d;
            }
        }, null));
    }
}

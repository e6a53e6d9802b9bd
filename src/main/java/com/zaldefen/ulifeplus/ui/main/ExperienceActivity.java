/*
 * Shows two demo rows, each with a circular image, and opens VrDemoActivity with the number of the
 * tapped row. Setup happens in initData, which sets the title and loads both images.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.content.Intent;
import android.goscam.imageloader.ImageLoader;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.vr.VrDemoActivity;

public class ExperienceActivity extends BaseActivity {

    @BindView(R.id.item_image)
    ImageView mItemImage;
    @BindView(R.id.item_one)
    RelativeLayout mItemOne;
    @BindView(R.id.item_image_two)
    ImageView mItemImageTwo;
    @BindView(R.id.item_two)
    RelativeLayout mItemTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_experience);
        // The same drawable serves as both the image and the placeholder for each row.
        ImageLoader.getmInstance().loadCircleImage(R.drawable.ic_fg_device_item, R.drawable.ic_fg_device_item, mItemImage);
        ImageLoader.getmInstance().loadCircleImage(R.drawable.ic_fg_device_item, R.drawable.ic_fg_device_item, mItemImageTwo);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @OnClick({R.id.item_one, R.id.item_two})
    public void onViewClicked(View view) {
        // Row one passes 1 and row two passes 2; any other id does nothing.
        switch (view.getId()) {
            case R.id.item_one:
                VrDemoActivity.start(this, 1);
                break;
            case R.id.item_two:
                VrDemoActivity.start(this, 2);
                break;
        }
    }
}

/*
 * Screen for the device's record switch. It loads the current state through the presenter and lets
 * the user flip the switch. It saves only when the right text is tapped or when the user leaves.
 * Leaving compares the switch with the last confirmed state: if the is_voxx resource is set, a
 * change is saved silently; otherwise the user is asked to confirm.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class TFRecordActivity extends BaseActivity<TFRecordPresenter> implements TFRecordView, SettingItemView.OnCheckedChangeListener {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.siv_tf_record)
    SettingItemView sivTfRecord;
    @BindView(R.id.tv_tf_description)
    TextView tv_tf_description;

    /**
     * Starts the CM subclass and passes the device id under the extra key shown.
     */
    public static void startTFRecord(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, TFRecordActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tf_record;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle saveBundle) {
        mTextTitle.setText(R.string.setting_tf_record);
        mTextTitle.setTextSize(getResources().getDimension(R.dimen.w_10px));
        mRightText.setText(R.string.save);
        sivTfRecord.setOnCheckedChangeListener(this);

        // The description text is followed by an image tag. The image getter below reads the tag's
        // src number as a drawable resource id.
        String text = getResources().getString(R.string.tf_description) + "<img src='2131231315'>";
        tv_tf_description.setText(Html.fromHtml(text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = ContextCompat.getDrawable(TFRecordActivity.this, id);
                // Show the image at two thirds of its intrinsic size
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                return drawable;
            }
        }, null));
        presenter.loadRecordSwitch();
    }

    @Override
    public void setRightTextHidden(boolean isHidden) {
    }

    @Override
    public void onCheckedChanged(SettingItemView item, boolean isChecked) {
    }

    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Routed through onBackPressed so the unsaved-change check also applies to the
                // back image.
                onBackPressed();
                break;
            case R.id.right_text:
                saveTFRecord();
                break;
        }
    }

    public void saveTFRecord() {
        // The switch is read at call time, so the value sent is whatever is shown when save or
        // back is triggered. On success the presenter closes the screen after a delay.
        boolean enabled = sivTfRecord.isChecked();
        presenter.saveRecord(enabled);
    }

    @Override
    public void setRecordChecked(boolean isChecked) {
        sivTfRecord.setChecked(isChecked);
    }

    @Override
    public void onBackPressed() {
        boolean voxx = getResources().getBoolean(R.bool.is_voxx);
        // With this flag set, a changed value is sent and the screen closes at once, without
        // waiting for the device's answer.
        if (voxx) {
            boolean enable = sivTfRecord.isChecked();
            if (presenter.hasChanged(enable)) {
                saveTFRecord();
            }
            super.onBackPressed();
            return;
        }
        boolean enabled = sivTfRecord.isChecked();
        // Compared with the value last confirmed by the device, which is false if nothing was
        // loaded.
        if (!presenter.hasChanged(enabled)) {
            super.onBackPressed();
            return;
        }
        // The first listener saves and leaves the screen open until the presenter's delayed finish
        // after success. The second closes the screen without saving.
        AppUtils.showConfirmDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveTFRecord();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

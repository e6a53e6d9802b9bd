/*
 * Shows one push alarm: the picture, type, time and source of the message, with buttons to close
 * the screen or open the device. The first intent arrives through handleIntent and later ones
 * delivered to the live instance through onNewIntent. Both pass the show type and PushMessage to
 * NotificationDetailPresenter, which calls back showAlarmInfo and showImage or showImageFile. The
 * window can appear over the lock screen, and onDestroy asks the presenter to release the alarm.
 */
package com.zaldefen.ulifeplus.ui.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.PushMessage;

public class NotificationDetailActivity extends BaseActivity<NotificationDetailPresenter> implements NotificationDetailView {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_msgType)
    TextView mTvMsgType;
    @BindView(R.id.tv_msgTime)
    TextView mTvMsgTime;
    @BindView(R.id.tv_msgFrom)
    TextView mTvMsgFrom;
    @BindView(R.id.iBtn_exit)
    ImageButton mIBtnExit;
    @BindView(R.id.iBtn_camera)
    ImageButton mIBtnCamera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, letting the screen show over the lock screen and dismiss
        // the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void onDestroy() {
        // The alarm is released before super.onDestroy runs.
        if (presenter != null) {
            presenter.releaseAlarm();
        }
        super.onDestroy();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Shifts the picture up by w_40px once; onNewIntent does not repeat it, and the offset
        // stays on the view.
        mIvPicture.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.w_40px));    //调整图片
        // A missing show type falls back to 10 and is passed on as is.
        int showType = intent.getIntExtra("EXTRA_PUSH_SHOW_TYPE", 10);
        PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("EXTRA_PUSH_MSG");
        presenter.showAlarmMessage(showType, pushMessage);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int showType = intent.getIntExtra("EXTRA_PUSH_SHOW_TYPE", 10);
        PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("EXTRA_PUSH_MSG");
        presenter.showAlarmMessage(showType, pushMessage);
    }

    @OnClick({R.id.iBtn_exit, R.id.iBtn_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iBtn_exit:
                finish();
                break;
            case R.id.iBtn_camera:
                presenter.openDevicePage();
                break;
        }
    }

    @Override
    public void showAlarmInfo(String msgType, String msgTime, String msgFrom) {
        mTvMsgType.setText(msgType);
        mTvMsgTime.setText(msgTime);
        mTvMsgFrom.setText(msgFrom);
    }

    @Override
    public void showImageFile(Uri uri) {
        mIvPicture.setImageURI(uri);
    }

    @Override
    public void showImage(final String imageUrl) {

        //加载图片
        DrawableRequestBuilder<String> builder = Glide.with(UlifeplusApp.instance)
                .load(imageUrl);
        // Using the current drawable as placeholder keeps the previous picture visible while the
        // new one loads, then crossFade blends over 300 ms; a failed load shows ic_fg_device_item.
        builder.placeholder(mIvPicture.getDrawable());
        builder.crossFade(300);
        builder.error(R.drawable.ic_fg_device_item);
        builder.into(mIvPicture);


    }

}

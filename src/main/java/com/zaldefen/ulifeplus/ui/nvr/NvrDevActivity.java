/*
 * Shows a device's name, id, versions, type and Wi-Fi name, and lets the user start a software
 * update when the presenter reports a newer version. initData asks the presenter for device info;
 * onDeviceStatus fills the rows and onRecordingChanged enables the update row. Confirming the
 * update sets updating and calls startUpdate, and each result code returns through
 * onPlayWindowChanged. That method either ends the update with a toast or a success dialog, or
 * moves the progress dialog. While updating, each report queues message 100, which three seconds
 * later quietly re-sends the request, so progress keeps being polled until the dialog is
 * dismissed.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.device.session.data.DevInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;
import com.zaldefen.ulifeplus.views.UpdateProgressDialog;

public class NvrDevActivity extends BaseActivity<NvrDevPresenter> implements NvrPlayerListener {

    @BindView(R.id.siv_dev_name)
    SettingItemView mSivDevName;
    @BindView(R.id.siv_yy_soft)
    SettingItemView mSivYySoft;
    @BindView(R.id.siv_xt_soft)
    SettingItemView mSivXtSoft;
    @BindView(R.id.siv_dev_type)
    SettingItemView mSivDevType;
    @BindView(R.id.siv_dev_id)
    SettingItemView mSivDevId;
    @BindView(R.id.siv_wifi_name)
    SettingItemView mSivWifiName;
    private String deviceId;
    private String deviceName;
    private UpdateProgressDialog updateDialog;
    /**
     * True from the user's confirmation until the progress dialog is dismissed; the dialog is
     * shown and the next poll queued only while it is set.
     */
    private boolean updating = false;
    /**
     * Set from the presenter's newer-version check, and gates the update confirmation.
     */
    private boolean hasYySoft;
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 is the poll tick: startUpdate(false) re-sends the request without the
            // loading dialog.
            if (msg.what == 100) {
                presenter.startUpdate(false);
            }
        }
    };
    /**
     * Created on the first success code and reused after that.
     */
    private Dialog resultDialog;

    /**
     * The device id goes under EXTRA_DEVICE_ID and the name under deviceName; handleIntent reads
     * the same keys.
     */
    public static void start(Context context, String deviceId, String deviceName) {
        Intent intent = new Intent(context, NvrDevActivityCM.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onPlayWindowChanged(int position) {
        // Codes below 100 other than 0, negatives included, end the update by dismissing the
        // progress dialog. Codes 1 to 3 then show an error toast, 4 or 5 open the success dialog,
        // and any other code in that range only dismisses.
        if (position != 0 && position < 100) {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            if (position == 1) {
                showToast(getString(R.string.update_dev_soft_param_error));
            } else if (position == 2) {
                showToast(getString(R.string.update_dev_soft_thread_error));
            } else if (position == 3) {
                showToast(getString(R.string.update_dev_soft_check_error));
            } else if (position == 4 || position == 5) {
                if (resultDialog == null) {
                    resultDialog = new Dialog(this, R.style.loading_dialog);
                    resultDialog.setContentView(R.layout.item_down_load_success_dialog);
                    resultDialog.setCancelable(false);
                    resultDialog.setCanceledOnTouchOutside(false);
                    resultDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            resultDialog.dismiss();
                            // Confirming success returns to the main screen and closes this one.
                            startActivity(new Intent(NvrDevActivity.this, MainActivityCM.class));
                            finish();
                        }
                    });
                }
                resultDialog.show();
            }
        } else {
            // All other codes, 0 and 100 upward, are progress; the dialog is built once, with
            // hooks that stop polling whenever it closes.
            if (updateDialog == null) {
                updateDialog = new UpdateProgressDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Any dismissal, including one from an error code or a failed request,
                        // drops the queued poll and ends the updating state.
                        timeoutHandler.removeMessages(100);
                        updating = false;
                    }
                });
                updateDialog.setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                        timeoutHandler.removeMessages(100);
                        updating = false;
                        // Sends the cancel-update command with the stored version and URL.
                        presenter.cancelUpdate();
                    }
                });
            }
            if (updating) {
                updateDialog.show();
                timeoutHandler.sendEmptyMessageDelayed(100, 3000);
            }
            // Code 0 sets the bar to zero.
            if (position == 0) {
                updateDialog.updateProgress(position, 100);
            } else if (position == 130) {

                // Once the bar has reached 30, code 130 moves it 5 further instead of to 30. A
                // last value of 40 gives 145, shown as 45; 95 gives 200, capped to 198 and shown
                // as 98; below 30 the bar shows 30.
                int lastProgress = updateDialog.getCurrentProgress();
                int progress = position;
                if (lastProgress >= 30) {
                    progress = 105 + lastProgress;
                }
                if (progress >= 200) {
                    progress = 198;
                }
                position = progress;
                updateDialog.updateProgress(position - 100, 100);

            } else {
                // Codes from 100 up map onto the bar by subtracting 100, so 175 shows 75.
                updateDialog.updateProgress(position - 100, 100);
            }

        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        deviceName = intent.getStringExtra("deviceName");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_dev_info);
        mSivDevId.setRightText(deviceId);
        mSivDevName.setTitleText(deviceName);
        presenter.loadDevInfo();
    }

    @Override
    public void onDeviceStatus(DevInfo devInfo) {
        // The hardware version goes to the xt row and the software version to the yy row, and only
        // the yy row offers the update.
        String soft = devInfo.hardwareVer;
        mSivXtSoft.setRightText(soft);
        String softVersion = devInfo.softwareVer;
        mSivYySoft.setRightText(softVersion);

        String devType = devInfo.devType;
        mSivDevType.setRightText(devType);
        String wifiName = devInfo.wifiSsid;
        mSivWifiName.setRightText(wifiName);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_dev;
    }

    @Override
    public void onScreenTypeChanged(int error) {
        // Called when the update request itself fails; dismissing the dialog also stops polling
        // through its dismiss listener.
        showToast(getString(R.string.sofe_update_request_failed));
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void onRecordingChanged(boolean hasYyVersion) {
        hasYySoft = hasYyVersion;
        // The right icon marks the row as offering an update.
        if (hasYyVersion) {
            mSivYySoft.setRightIconVisibility(View.VISIBLE);
        } else {
            mSivYySoft.setRightIconVisibility(View.GONE);
        }

    }

    @OnClick({R.id.siv_dev_name, R.id.siv_yy_soft, R.id.siv_xt_soft})
    public void onViewClicked(View view) {
        AlertDialog.Builder builder;
        switch (view.getId()) {
            case R.id.siv_dev_name:
                ModifyDevNameActivity.startDeviceNameEdit(this, deviceId);
                break;
            case R.id.siv_yy_soft:
                // Without a newer version the tap is ignored.
                if (!hasYySoft) {
                    return;
                }

                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.notice);
                builder.setMessage(R.string.sure_dev_soft_update);
                builder.setPositiveButton(R.string.update_soft, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears any poll still queued from an earlier run, then starts a new run
                        // with the loading dialog.
                        timeoutHandler.removeMessages(100);
                        updating = true;
                        presenter.startUpdate(true);

                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                break;

        }
    }
}

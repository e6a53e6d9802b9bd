/*
 * Shows a device's details and runs its firmware update flow from one screen. initData asks the
 * presenter for capabilities, and the presenter fills the rows through the show callbacks. Clicks
 * go to onClick, which opens the name editor, the 50/60 Hz picker, the format confirmation and the
 * update dialog. During an update, showResult, mUpdating and mHandler form a polling loop: each
 * progress result while mUpdating is set shows the dialog and queues presenter.startUpdate(false)
 * three seconds later. The loop ends when the progress dialog is dismissed or closed.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.ui.devadd.streampsw.StreamPswActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.views.SettingItemView;
import com.zaldefen.ulifeplus.views.UpdateProgressDialog;

public class DevInfoActivity extends BaseActivity<DevInfoPresenter> implements DevInfoView, View.OnClickListener {
	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.text_title)
	TextView mTextTitle;
	@BindView(R.id.right_img)
	ImageView mRightImg;
	@BindView(R.id.siv_dev_name)
	SettingItemView mSivDevName;
	@BindView(R.id.siv_yy_soft)
	SettingItemView mSivYySoft;
	@BindView(R.id.siv_dev_type)
	SettingItemView mSivDevType;
	@BindView(R.id.siv_dev_id)
	SettingItemView mSivDevId;
	@BindView(R.id.siv_shan)
	SettingItemView mSivShan;
	@BindView(R.id.siv_xt_soft)
	SettingItemView mSivXtSoft;
	@BindView(R.id.siv_used_space)
	SettingItemView mSivUsedSpace;
	@BindView(R.id.siv_un_useed_space)
	SettingItemView mSivUnUseedSpace;
	@BindView(R.id.btn_format_sd)
	Button mBtnFormatSd;
	@BindView(R.id.tv_dev_info_tf)
	TextView mTvDevInfoTf;

	@BindView(R.id.siv_wifi_name)
	SettingItemView mSivWifiName;
	@BindView(R.id.siv_stream_psw_setting)
	SettingItemView mSivStreamPswSetting;
	@BindView(R.id.tv_stream_psw_setting)
	TextView mTvStreamPswSetting;

	/**
	 * Progress dialog created by the first progress result and reused after that.
	 */
	private UpdateProgressDialog mUpdateDialog;

	/**
	 * Starts the DevInfoActivityCM subclass, not this class, with the device id stored under the
	 * EXTRA_DEVICE_ID extra.
	 */
	public static void start(Activity activity, String deviceId) {
		Intent intent = new Intent(activity, DevInfoActivityCM.class);
		intent.putExtra("EXTRA_DEVICE_ID", deviceId);
		activity.startActivity(intent);
	}

	@Override
	public void showModel(String model) {
		mSivWifiName.setRightText(model);
	}

	/**
	 * A code of 0, or any code from 100 up, is progress and updates the progress dialog; every
	 * other code closes that dialog and is treated as an error or as the finished state. The
	 * dialog and its two listeners are built only once.
	 */
	@Override
	public void showResult(int result) {
		if (result == 0 || result >= 100) {
			if (mUpdateDialog == null) {
				mUpdateDialog = new UpdateProgressDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
				mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Every way of dismissing the dialog drops any queued poll and clears
						// mUpdating, so later results neither re-show the dialog nor schedule more
						// polls.
						mHandler.removeMessages(100);
						mUpdating = false;
					}
				});
				mUpdateDialog.setOnCloseClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The close button does the same and also tells the presenter to cancel
						// the update.
						mUpdateDialog.dismiss();
						mHandler.removeMessages(100);
						mUpdating = false;
						presenter.cancelUpdate();
					}
				});
			}
			// Only while an update is running: the dialog is re-shown and message 100 is queued,
			// which handleMessage turns into startUpdate(false) after 3000 ms.
			if (mUpdating) {
				mUpdateDialog.show();
				mHandler.sendEmptyMessageDelayed(100, 3000);
			}
			if (result == 0) {
				mUpdateDialog.updateProgress(result, 100);
			} else {
				// values from 100 on carry the progress offset by 100
				if (result == 130) {
					// For code 130 the bar moves forward from its current value. With current
					// progress 40 the result becomes 145 and the bar shows 45. Below 30 the result
					// stays 130 and the bar shows 30. With progress 97 the result would be 202, so
					// the cap sets it to 198 and the bar shows 98.
					int progress = mUpdateDialog.getCurrentProgress();
					if (progress >= 30) {
						result = progress + 105;
					}
					if (result >= 200) {
						result = 198;
					}
				}
				// Other codes map directly; for example 175 shows 75 out of 100.
				mUpdateDialog.updateProgress(result - 100, 100);
			}
		} else {
			// Reached for negative codes and for 1 to 99; an open progress dialog is closed first.
			if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
				mUpdateDialog.dismiss();
			}

			// Code 3 uses this starting message unchanged, while codes 1 and 2 choose their own.
			int resId = R.string.update_dev_soft_check_error;
			switch (result) {
				case 1:
					resId = R.string.update_dev_soft_param_error;
					break;
				case 2:
					resId = R.string.update_dev_soft_thread_error;
					break;
				case 3:
					resId = R.string.update_dev_soft_check_error;
					break;
				case 4:
				case 5:
					// Codes 4 and 5 end the flow: confirming goes back to the main screen and
					// finishes this one.
					presenter.clearDevCapAndUpdateFlag();
					// The success dialog is built on first use and cannot be cancelled with back
					// or by touching outside it, so its confirm button is the only way out.
					if (mDownloadDialog == null) {
						mDownloadDialog = new Dialog(this, R.style.loading_dialog);
						mDownloadDialog.setContentView(R.layout.item_down_load_success_dialog);
						mDownloadDialog.setCancelable(false);
						mDownloadDialog.setCanceledOnTouchOutside(false);
						mDownloadDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mDownloadDialog.dismiss();
								startActivity(new Intent(DevInfoActivity.this, MainActivityCM.class));
								finish();
							}
						});
					}
					mDownloadDialog.show();
					// Returns so that no toast follows the success dialog.
					return;
				// Negative codes and codes 6 to 99 end here without any message.
				default:
					return;

			}
			// Reached only for codes 1, 2 and 3.
			showToast(getString(resId));
		}
	}

	/**
	 * Set when the user confirms an update and cleared when the progress dialog is dismissed or
	 * closed. It controls both showing the dialog and further polling.
	 */
	private boolean mUpdating = false;
	/**
	 * Created while the activity is built, so its messages run on the main thread's looper.
	 * Message 100 is the only one it acts on.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				presenter.startUpdate(false);
			}
		}
	};
	/**
	 * Success dialog for codes 4 and 5, built on first use.
	 */
	private Dialog mDownloadDialog;

	@Override
	public void showTimeSettings(int tfState, String remainingSpace, String totalSpace) {

		// A non-negative tfState means a card is present: both space rows are filled and
		// formatting is offered. INVISIBLE keeps the button's space in the layout.
		if (tfState >= 0) {
			mTvDevInfoTf.setText(R.string.tf_card);
			mSivUsedSpace.setRightText(remainingSpace);
			mSivUnUseedSpace.setRightText(totalSpace);
			mBtnFormatSd.setVisibility(View.VISIBLE);
		} else {
			mTvDevInfoTf.setText(R.string.no_tf_card);
			mBtnFormatSd.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
		mTextTitle.setText(R.string.dev_info);
		mRightImg.setVisibility(View.GONE);
		// The flicker row stays disabled until showNtscMode receives a non-zero mode.
		mSivShan.setEnabled(false);
		mBtnFormatSd.setVisibility(View.INVISIBLE);

		presenter.showDevCap();
	}

	@Override
	public void showDevCap(String deviceId, DevCap cap) {
		mSivDevId.setRightText(deviceId);
		// The stream password rows are made visible only here, and only when the capability flag
		// is set. A null cap leaves them as the layout defines them.
		if (cap != null && cap.isSupportStreamPsw) {
			mTvStreamPswSetting.setVisibility(View.VISIBLE);
			mSivStreamPswSetting.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dev_info_actiivty;
	}

	@Override
	public void showErrorCode(int errId) {
		showToast(getString(R.string.sofe_update_request_failed));
		if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
			mUpdateDialog.dismiss();
		}
	}

	@Override
	public void showVersionInfo(String xtSoft, String yySoft) {
		mSivXtSoft.setRightText(xtSoft);
		mSivYySoft.setRightText(yySoft);
	}

	@Override
	public void showDeviceName(String deviceName) {
		mSivDevName.setTitleText(deviceName);
	}

	@Override
	public void setUpdateEnabled(boolean enabled) {
		// siv_yy_soft is not in the @OnClick list, so this method is the only thing that routes
		// its clicks to onClick.
		mSivYySoft.setRightIconVisibility(enabled ? View.VISIBLE : View.GONE);
		if (enabled) {
			mSivYySoft.setOnClickListener(this);
		}
	}

	@Override
	public void showUid(String uid) {
		mSivDevType.setRightText(uid);
	}

	/**
	 * The binding class wires the listed ids; siv_yy_soft reaches this method only after
	 * setUpdateEnabled(true).
	 */
	@OnClick({R.id.back_img, R.id.siv_dev_name,
			R.id.siv_shan, R.id.btn_format_sd, R.id.siv_stream_psw_setting})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_img:
				finish();
				break;
			case R.id.siv_dev_name:
				ModifyDevNameActivity.startDeviceNameEdit(this, presenter.deviceId);
				break;
			case R.id.siv_yy_soft:
				// Without update info from the presenter there is nothing to show, so the tap is
				// ignored.
				if (presenter.newerVersionInfo == null) {
					return;
				}

				final Dialog mDialog = new Dialog(this, R.style.loading_dialog);
				mDialog.setContentView(R.layout.activity_update);
				TextView versionName = (TextView) mDialog.findViewById(R.id.tv_versionName);
				// append keeps any text the layout already holds in front of the version.
				versionName.append(presenter.newerVersionInfo.appNewVersion);
				TextView versionContent = ((TextView) mDialog.findViewById(R.id.tv_updateContent));
				// Firmware text comes first and is followed by a newline, then the app text; empty
				// parts are skipped. For example, fwDesc "A" with an empty appDesc gives "A" plus
				// a trailing newline.
				StringBuilder contentBuilder = new StringBuilder();
				if (!TextUtils.isEmpty(presenter.newerVersionInfo.fwDesc)) {
					contentBuilder.append(presenter.newerVersionInfo.fwDesc + "\n");
				}

				if (!TextUtils.isEmpty(presenter.newerVersionInfo.appDesc)) {
					contentBuilder.append(presenter.newerVersionInfo.appDesc);
				}
				versionContent.setText(contentBuilder.toString());

				mDialog.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						// Any poll still queued from an earlier run is dropped before a new update
						// starts.
						mHandler.removeMessages(100);
						// The flag must be set before the update starts so the next result shows the
						// progress dialog.
						mUpdating = true;
						presenter.startUpdate(true);
					}
				});
				mDialog.findViewById(R.id.btn_nextTime).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
				mDialog.show();
				return;
			case R.id.siv_shan:
				int select;

				// 60 maps to list index 0, and every other mode, 50 or not, maps to index 1.
				if (presenter.ntscMode == 60) {
					select = 0;
				} else {
					select = 1;
				}
				AlertDialog.Builder selectNtscBuilder = new AlertDialog.Builder(this);
				final int finalSelect = select;
				selectNtscBuilder.setSingleChoiceItems(new String[]
								{"60HZ", "50HZ"}, select, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

								// Picking the entry already selected does nothing; otherwise index
								// 0 sends 60 and index 1 sends 50.
								if (finalSelect != which) {
									presenter.setNtscMode(which == 0 ? 60 : 50);
								}
							}
						}
				);
				selectNtscBuilder.show();
				break;

			case R.id.btn_format_sd:
				final Dialog mDialog1 = new Dialog(this, R.style.loading_dialog);
				mDialog1.setContentView(R.layout.item_confirm_cancel_dialog);
				((TextView) mDialog1.findViewById(R.id.tv_msg)).setText(R.string.confirm_format_tf_card);
				mDialog1.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog1.dismiss();
						presenter.hideProgress();
					}
				});
				mDialog1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog1.dismiss();
					}
				});
				mDialog1.show();
				break;
			case R.id.siv_stream_psw_setting:
				StreamPswActivity.start(this, 1002, presenter.deviceId);
				break;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The device name is read again on every resume, which also covers returning from the name
		// editor opened from siv_dev_name.
		if (presenter != null) {
			presenter.showDeviceName();
		}
	}

	@Override
	public void showNtscMode(int ntscMode) {
		// A mode of 0 shows the automatic text and keeps the row disabled. Any other value is
		// shown with a Hz suffix, such as 50Hz, and enables the picker.
		if (ntscMode == 0) {
			mSivShan.setRightText(getString(R.string.night_auto));
			mSivShan.setEnabled(false);
		} else {
			mSivShan.setRightText(ntscMode + "Hz");
			mSivShan.setEnabled(true);
		}
	}
}

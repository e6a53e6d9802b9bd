/*
 * Detail screen for one device's cloud service. start launches CloudDetailActivityCM with the
 * device ID and the full list, using request code 100. handleIntent hands the intent to the
 * presenter, which fills the deviceId and selectedInfo fields that initData then reads. initData
 * shows the snapshot and sets the play and handle buttons from the set menu status. It then asks
 * the presenter for purchase records, which come back through showCloudSetMenus. onStart checks
 * the presenter's paid flag to unlock playback and fetch the records again.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.ui.cloud.pay.CloudPackageActivity;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivity;
import com.zaldefen.ulifeplus.util.FileUtils;
import app.device.session.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CloudDetailActivity extends BaseActivity<CloudDetailPresenter> implements CloudDetailView {

	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.text_title)
	TextView mTextTitle;
	@BindView(R.id.iv_play_cloud_record)
	ImageView mIvPlayCloudRecord;
	@BindView(R.id.view_shadow)
	View mViewShadow;
	@BindView(R.id.tv_play_cloud_record)
	TextView mTvPlayCloudRecord;
	@BindView(R.id.ll_play_cloud_record)
	LinearLayout mLlPlayCloudRecord;
	@BindView(R.id.iv_handle_cloud_service)
	ImageView mIvHandleCloudService;
	@BindView(R.id.tv_handle_cloud_service)
	TextView mTvHandleCloudService;
	@BindView(R.id.ll_handle_cloud_service)
	LinearLayout mLlHandleCloudService;
	@BindView(R.id.tv_purchase_record)
	TextView mTvPurchaseRecord;
	@BindView(R.id.recycler_view_purchase_record)
	RecyclerView mRecyclerViewPurchaseRecord;
	@BindView(R.id.ll_purchase_record)
	LinearLayout mLlPurchaseRecord;

	protected DeviceListAdapter adapter;

	/**
	 * Passes the device ID and the list as extras and starts for a result with request code 100,
	 * which CloudStatusListActivity checks in onActivityResult. The class started is
	 * CloudDetailActivityCM.
	 */
	public static void start(Activity activity, String deviceId, ArrayList<DeviceCloudServiceInfo> cloudDevices) {
		Intent intent = new Intent(activity, CloudDetailActivityCM.class);
		intent.putExtra("EXTRA_CLOUD_DEVICE_ID", deviceId);
		intent.putParcelableArrayListExtra("EXTRA_DEVICE_CLOUD_SERVICE_INFO_LIST", cloudDevices);
		activity.startActivityForResult(intent, 100);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cloud_detail;
	}

	@Override
	protected void handleIntent(Intent intent) {
		presenter.loadIntentData(intent);
		// RESULT_OK is set right away as the default result of this screen.
		setResult(Activity.RESULT_OK);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mTextTitle.setText(presenter.selectedInfo.getDeviceName());
		mTvPlayCloudRecord.setText(R.string.string_playback);
		// Loads the device snapshot the same way a list row does. The image view's current
		// drawable is the placeholder and the file's modification time is the signature.
		String url = "";
		File f = new File(FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, presenter.deviceId));
		if (f.exists()) {
			url = url + f.lastModified();
		}
		DrawableRequestBuilder<String> request = Glide.with(UlifeplusApp.instance).load(f.getAbsolutePath());
		request.placeholder(mIvPlayCloudRecord.getDrawable());
		request.signature(new StringSignature(url));
		request.crossFade(300);
		request.error(R.drawable.ic_fg_device_item);
		request.into(mIvPlayCloudRecord);

		// With no set menu, the button offers purchase, the shadow covers playback and the play
		// row stops taking clicks. The early return skips the purchase-record request.
		if (presenter.selectedInfo.getCloudSetMenuInfo() == null) {
			mTvHandleCloudService.setText(R.string.purchase);
			mViewShadow.setVisibility(View.VISIBLE);
			mLlPlayCloudRecord.setClickable(false);
			return;
		} else {
			// The status must parse as an integer. 0 offers renewal and locks playback as in the
			// no-menu case. 1 offers renewal with playback open. 7 switches the button to
			// transfer. Any other value keeps the layout defaults.
			int index = Integer.parseInt(presenter.selectedInfo.getCloudSetMenuInfo().getStatus());
			if (index == 0) {
				mTvHandleCloudService.setText(R.string.renew);
				mViewShadow.setVisibility(View.VISIBLE);
				mLlPlayCloudRecord.setClickable(false);
			} else if (index == 1) {
				mTvHandleCloudService.setText(R.string.renew);
			} else if (index == 7) {
				mIvHandleCloudService.setImageResource(R.drawable.img_transfer_service);
				mTvHandleCloudService.setText(R.string.transfer_cloud_service);
			}
		}
		presenter.requestCloudService();
	}

	@Override
	public void showCloudSetMenus(List<CloudSetMenuInfo> cloudSetMenuInfos) {
		// An empty result changes nothing, so an earlier list stays on screen. The adapter is
		// built once, on the first non-empty result. Later results replace its data in place and
		// redraw all rows.
		if (cloudSetMenuInfos.size() > 0) {
			if (adapter == null) {
				mLlPurchaseRecord.setVisibility(View.VISIBLE);
				adapter = new DeviceListAdapter<>(this, cloudSetMenuInfos);
				CloudPurchaseRecordItem adapterItem = new CloudPurchaseRecordItem();
				adapter.addItemViewDelegate(adapterItem);
				mRecyclerViewPurchaseRecord.setLayoutManager(new LinearLayoutManager(this));
				mRecyclerViewPurchaseRecord.setAdapter(adapter);
			} else {
				adapter.getData().clear();
				adapter.getData().addAll(cloudSetMenuInfos);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (presenter.paid) {
			// The flag is cleared before acting, so each time it is set causes a single refresh
			// instead of one on every return to the screen.
			presenter.paid = false;
			// Playback is unlocked and renewal offered only when the menu was missing or had
			// status "0". The record request below runs in every case.
			if (presenter.selectedInfo.getCloudSetMenuInfo() == null ||
					TextUtils.equals(presenter.selectedInfo.getCloudSetMenuInfo().getStatus(), "0")) {
				mViewShadow.setVisibility(View.GONE);
				mTvHandleCloudService.setText(R.string.renew);
				mLlPlayCloudRecord.setClickable(true);
			}
			presenter.requestCloudService();
		}
	}

	@OnClick({R.id.back_img, R.id.ll_play_cloud_record, R.id.ll_handle_cloud_service})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_img:
				finish();
				break;
			case R.id.ll_play_cloud_record:
				// Plays only when a set menu exists and its status is not "0". The other arguments
				// are passed as they stand.
				if (presenter.selectedInfo.getCloudSetMenuInfo() != null &&
						!TextUtils.equals(presenter.selectedInfo.getCloudSetMenuInfo().getStatus(), "0")) {
					CloudPlayActivity.start(this, presenter.selectedInfo.getDeviceId(), 2, 0, false, true, -1L);
				}
				break;
			case R.id.ll_handle_cloud_service:
				// Status "7" asks the presenter for a transfer dialog, which may be null and is
				// then not shown. Any other state, including no set menu, opens the package screen
				// for this device.
				if (presenter.selectedInfo.getCloudSetMenuInfo() != null &&
						TextUtils.equals(presenter.selectedInfo.getCloudSetMenuInfo().getStatus(), "7")) {
					Logger.log("CloudDetailActivity", "onClick >>> showDialog()");
					Dialog transferDialog = presenter.showTransferDialog();
					if (transferDialog != null) {
						transferDialog.show();
					}
				} else {
					CloudPackageActivity.start(this, presenter.deviceId);
				}
				break;
			default:
				break;
		}
	}

}

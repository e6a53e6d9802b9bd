/*
 * Lists the cloud service state of each device and lets the user open one for details. initData
 * asks the presenter for the list. The presenter answers through showServiceList, which builds the
 * adapter with CloudStatusItemBinder, and through updateMenuInfo, which patches a single row.
 * Tapping a row stores its position in the presenter and opens the detail screen with request code
 * 100. onActivityResult later uses that stored position to remove or refresh the row. The adapter
 * field is set only once a non-empty list arrives, and updateMenuInfo and onActivityResult both
 * read it.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.ui.cloud.subscription.detail.CloudDetailActivity;
import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CloudStatusListActivity extends BaseActivity<CloudStatusListPresenter> implements CloudStatusListView {

	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.text_title)
	TextView mTextTitle;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	protected DeviceListAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cloud_status_list;
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mTextTitle.setText(R.string.cloud_service_subscriptions);
		// Shows the loading dialog and asks for every device's set menu info.
		presenter.requestCloudServiceList();
	}

	@Override
	public void showServiceList(final List<DeviceCloudServiceInfo> deviceCloudServiceInfoList) {
		Logger.log("CloudStatusListActivity", "initRecyclerView >>> deviceCloudServiceInfoList.size()=" + deviceCloudServiceInfoList.size());
		// An empty list returns before the adapter is created, so the recycler view gets no
		// adapter and the adapter field stays null.
		if (deviceCloudServiceInfoList.size() == 0) {
			return;
		}

		Logger.log("CloudStatusListActivity", "initRecyclerView >>> deviceCloudServiceInfoList=" + deviceCloudServiceInfoList);
		adapter = new DeviceListAdapter<>(this, deviceCloudServiceInfoList);
		CloudStatusItemBinder adapterItem = new CloudStatusItemBinder();
		adapter.addItemViewDelegate(adapterItem);
		adapter.setOnItemClickListener(new DeviceListAdapter.ItemClickListener() {

			@Override
			public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
				// Saved in the presenter so onActivityResult knows which row the detail screen was
				// opened for.
				presenter.clickedPosition = position;
				DeviceCloudServiceInfo deviceCloudServiceInfo = (DeviceCloudServiceInfo) adapter.getData().get(position);
				// The whole list is passed along, cast to ArrayList so it can travel in the intent
				// as a parcelable list. The cast holds only when the presenter delivered an
				// ArrayList.
				CloudDetailActivity.start(CloudStatusListActivity.this, deviceCloudServiceInfo.getDeviceId(), (ArrayList<DeviceCloudServiceInfo>) deviceCloudServiceInfoList);
			}

			@Override
			public void onItemChildClick(View view, int pos) {

			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
				return false;
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public void updateMenuInfo(CloudSetMenuInfo cloudSetMenuInfo) {
		// Linear scan by device ID. Only the first match is replaced and redrawn, and an ID that
		// is not in the list changes nothing.
		for (int i = 0; i < adapter.getData().size(); i++) {
			DeviceCloudServiceInfo deviceCloudServiceInfo = (DeviceCloudServiceInfo) adapter.getData().get(i);
			if (TextUtils.equals(deviceCloudServiceInfo.getDeviceId(), cloudSetMenuInfo.getDeviceId())) {
				deviceCloudServiceInfo.setCloudSetMenuInfo(cloudSetMenuInfo);
				adapter.notifyItemChanged(i);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log("CloudStatusListActivity", "onActivityResult >>> requestCode=" + requestCode + " >>> resultCode=" + resultCode);
		// 100 is the request code that CloudDetailActivity.start uses.
		if (requestCode == 100 && presenter != null) {
			switch (resultCode) {
				case 1:
					Logger.log("CloudStatusListActivity", "onActivityResult >>> mPresenter.mClickedPosition=" + presenter.clickedPosition);
					// Result 1 removes the row at the saved position. The data removal comes
					// before notifyItemRemoved so that the adapter's positions match its list.
					adapter.getData().remove(presenter.clickedPosition);
					adapter.notifyItemRemoved(presenter.clickedPosition);
					// If the detail screen returned a device ID, that device's current service is
					// requested. It comes back through updateMenuInfo and is patched into a row
					// only if that ID is still listed.
					if (data != null) {
						String deviceId = data.getStringExtra("EXTRA_CLOUD_DEVICE_ID");
						if (!TextUtils.isEmpty(deviceId)) {
							presenter.requestCurrentCloudService(deviceId);
						}
					}
					break;
				case 2:
					// Result 2 keeps the row and re-requests its service by the device ID of the
					// saved position.
					DeviceCloudServiceInfo deviceCloudServiceInfo = (DeviceCloudServiceInfo) adapter.getData().get(presenter.clickedPosition);
					presenter.requestCurrentCloudService(deviceCloudServiceInfo.getDeviceId());
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({R.id.back_img})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_img:
				// The back arrow closes the screen without setting a result.
				finish();
				break;
			default:
				break;
		}
	}
}

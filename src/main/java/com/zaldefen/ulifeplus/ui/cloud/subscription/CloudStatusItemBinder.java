/*
 * Binds one DeviceCloudServiceInfo to a row of the cloud status list. Each row shows the device
 * name, an optional offline marker, the package text with its validity range, and a snapshot
 * thumbnail that Glide loads from the user's capture directory. isForViewType accepts every item,
 * so this binder draws every row the adapter holds. convert resets the offline views on each call
 * before setting them, because RecyclerView reuses row views.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.recycler.AdapterItem;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;

public class CloudStatusItemBinder implements AdapterItem<DeviceCloudServiceInfo> {

	@Override
	public int getItemLayoutId() {
		return R.layout.item_cloud_status_list;
	}

	@Override
	public boolean isForViewType(DeviceCloudServiceInfo item, int position) {
		// Always true, because the list has a single row type.
		return true;
	}

	@Override
	public void convert(ViewHolder viewHolder, DeviceCloudServiceInfo item, int position) {
		CloudSetMenuInfo cloudSetMenuInfo = item.getCloudSetMenuInfo();
		ImageView ivOnline = (ImageView) viewHolder.findView(R.id.iv_online);
		View ivOffline = viewHolder.findView(R.id.iv_offline);
		TextView tvDeviceName = (TextView) viewHolder.findView(R.id.tv_device_name);
		TextView tvDeviceStatus = (TextView) viewHolder.findView(R.id.tv_device_status);
		TextView tvCloudServiceSetMenu = (TextView) viewHolder.findView(R.id.tv_cloud_service_set_menu);
		TextView tvCloudServiceExpiryDate = (TextView) viewHolder.findView(R.id.tv_cloud_service_expiry_date);

		// Only a null name falls back to the old_device string. An empty name that is not null is
		// shown as it is.
		String name = item.getDeviceName() != null ? item.getDeviceName() : tvDeviceName.getResources().getString(R.string.old_device);
		tvDeviceName.setText(name);
		// These are hidden first because holders are recycled. Without this reset, a row that once
		// showed status "7" would keep its offline marker when rebound to another device.
		ivOffline.setVisibility(View.GONE);
		tvDeviceStatus.setVisibility(View.GONE);
		// A missing set menu and status "0" share this branch. The expiry line is set to INVISIBLE
		// rather than GONE, so it keeps its space in the layout.
		if (cloudSetMenuInfo == null || TextUtils.equals(cloudSetMenuInfo.getStatus(), "0")) {
			tvCloudServiceExpiryDate.setVisibility(View.INVISIBLE);
			tvCloudServiceSetMenu.setText(cloudSetMenuInfo == null ? R.string.cloud_service_status_not_open : R.string.cloud_service_status_expired);
		} else {
			if (TextUtils.equals(cloudSetMenuInfo.getStatus(), "7")) {
				ivOffline.setVisibility(View.VISIBLE);
				tvDeviceStatus.setVisibility(View.VISIBLE);
			}

			tvCloudServiceExpiryDate.setVisibility(View.VISIBLE);
			tvCloudServiceSetMenu.setText(cloudSetMenuInfo.getDateLife() + tvCloudServiceSetMenu.getResources().getString(R.string.loop_record_notice));
			// Start and pre-invalid times are parsed as seconds and multiplied by 1000 to get the
			// milliseconds DateFormat expects. The text becomes the validity label followed by
			// start-end, both in yyyy/MM/dd form.
			tvCloudServiceExpiryDate.setText(tvCloudServiceExpiryDate.getResources().getString(R.string.term_of_validity_of_cloud_service) + DateFormat.format("yyyy/MM/dd", Long.parseLong(cloudSetMenuInfo.getStartTime()) * 1000) + "-" +
					DateFormat.format("yyyy/MM/dd", Long.parseLong(cloudSetMenuInfo.getPreinvalidTime()) * 1000));
		}

		// the file's modification time keys the image cache, so a newer snapshot is reloaded
		String url = "";
		File f = new File(FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.getDeviceId()));
		if (f.exists()) {
			url = url + f.lastModified();
		}

		DrawableRequestBuilder<String> request = Glide.with(UlifeplusApp.instance).load(f.getAbsolutePath());
		// The row's current drawable is the placeholder, so a rebound row keeps its old image
		// until the new one loads. R.drawable.ic_fg_device_item shows if the file cannot be
		// loaded.
		request.placeholder(ivOnline.getDrawable());
		request.signature(new StringSignature(url));
		request.crossFade(300);
		request.error(R.drawable.ic_fg_device_item);
		request.into(ivOnline);
	}
}

/*
 * Lists the cloud storage packages of one device. initData and onNewIntent show loading and call
 * PlatModule.sendStatus with presenter.deviceId. The presenter then calls either showCloudSetMenus
 * with the list or showLoadFailed, which opens CloudPackageActivity and finishes. Each listed
 * entry is inflated from cloudstore_info, filled by bindCloudInfo and added to llCloudInfo. start
 * launches the PackageOrderActivityCM subclass.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.base.BaseActivity;

import java.util.Calendar;
import java.util.List;

public class PackageOrderActivity extends BaseActivity<PackageOrderPresenter> implements CloudSetMenuView {
    
    @BindView(R.id.btn_renew)
    Button mBtnRenew;
    @BindView(R.id.ll_cloud_info)
    LinearLayout llCloudInfo;
    
    @Override
    protected void handleIntent(Intent intent) {
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading state stays until the presenter's getCloudstoreService branch calls
        // hideLoading.
        showLoading();
        PlatModule.getInstance().sendStatus(presenter.deviceId);
        setTitleRes(R.string.package_order);
    }
    
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity,PackageOrderActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }
    
    
    /**
     * Fills an item view with the package info.
     *
     * @param info
     */
    public void bindCloudInfo(CloudSetMenuInfo info, View itemView) {
        // A null info leaves the item view as inflated. A null status stops after the package type
        // text, so validity and day count stay unset.
        if (info == null) {
            return;
        }
        TextView tvPackageType = itemView.findViewById(R.id.tv_package_type);
        TextView tvPackageStatus = itemView.findViewById(R.id.tv_package_status);
        TextView tvValidity = itemView.findViewById(R.id.tv_validity);
        TextView tvDay = itemView.findViewById(R.id.tv_day);
        int serviceLife = info.getDateLife();
        // Package type is the date life followed by the day and cloud storage strings, e.g. 30
        // gives "30" and then both strings.
        tvPackageType.setText(serviceLife + getResources().getString(R.string.day) + getResources().getString(R.string.cloud_storage));
        String status = info.getStatus();
        if (status == null) {
            return;
        }
        String tvStatus = null;
        // Every case picks the same accent colour. "-1" and unknown codes leave tvStatus null, so
        // the status view keeps its layout text.
        int color = getResources().getColor(R.color.colorAccent);
        switch (status) {
            case "-1":
                tvStatus = null;
                break;
            case "0":
                tvStatus = getString(R.string.out_of_date);
                color = getResources().getColor(R.color.colorAccent);
                break;
            case "1":
                tvStatus = getString(R.string.in_use);
                color = getResources().getColor(R.color.colorAccent);
                break;
            case "2":
                tvStatus = getString(R.string.not_in_use);
                color = getResources().getColor(R.color.colorAccent);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tvStatus)) {
            tvPackageStatus.setText(tvStatus);
            tvPackageStatus.setTextColor(color);
        }
        String startTime = info.getStartTime();
        String preinvalidTime = info.getPreinvalidTime();
        try {
            // times are in seconds
            long begin = Long.parseLong(startTime);
            // Seconds are scaled to milliseconds. Calendar.getInstance uses the device's default
            // time zone, so the shown day depends on it.
            Calendar beginDate = Calendar.getInstance();
            beginDate.setTimeInMillis(begin * 1000L);
            // Calendar months are zero-based, hence the +1. Parts are not zero padded, so 2 March
            // ends in /3/2.
            String strTime1 = beginDate.get(Calendar.YEAR) + "/" + (beginDate.get(Calendar.MONTH) + 1) + "/" + beginDate.get(Calendar.DATE);
            long end = Long.parseLong(preinvalidTime);
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(end * 1000L);
            String strTime2 = endDate.get(Calendar.YEAR) + "/" + (endDate.get(Calendar.MONTH) + 1) + "/" + endDate.get(Calendar.DATE);
            tvValidity.setText(strTime1 + " - " + strTime2);
        } catch (Exception e) {
            // A null or non-numeric time throws NumberFormatException, which leaves tvValidity
            // unchanged while tvDay is still filled below.
            e.printStackTrace();
        }
        tvDay.setText(serviceLife + getString(R.string.day));
    }
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_order;
    }
    
    @OnClick(R.id.btn_renew)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_renew:
                CloudPackageActivity.start(this, presenter.deviceId);
                
                break;
            default:
                break;
        }
    }
    
    @Override
    public void showCloudSetMenus(List<CloudSetMenuInfo> list) {
        // Clears earlier rows so that a repeated status reply after onNewIntent does not duplicate
        // entries.
        llCloudInfo.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            CloudSetMenuInfo item = list.get(i);
            // Status "0" entries are skipped. "-1" and other codes are still listed, just without
            // status text.
            if ("0".equals(item.getStatus())) {
                continue;
            }
            View itemView;
            itemView = getLayoutInflater().inflate(R.layout.cloudstore_info, null);
            bindCloudInfo(item, itemView);
            llCloudInfo.addView(itemView);
        }
    }
    
    @Override
    public void showLoadFailed() {
        // Reached when the request failed or no package has status "1" or "2". The user is sent to
        // CloudPackageActivity instead.
        CloudPackageActivity.start(this, presenter.deviceId);
        finish();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showLoading();
        // Repeats the status request and loading state when an existing instance receives a new
        // intent.
        PlatModule.getInstance().sendStatus(presenter.deviceId);
    }
}

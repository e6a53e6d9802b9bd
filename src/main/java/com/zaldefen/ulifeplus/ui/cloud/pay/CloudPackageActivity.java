/*
 * Shows cloud recording packages for a device, lets the user pick one and a count, and starts
 * payment or a free trial. initData builds the agreement link and asks PlatModule for data. The
 * presenter then reports back through showPackages, showPackageInfo, showLoadFailed and
 * showLoading(boolean). showPackages inflates one row per package into llPackage, and the shared
 * itemClickListener records the tapped row in selectedIndex and moves the checkmark. onClick reads
 * packages, selectedIndex, count and selectedPackage to start PayActivity, so the pay buttons do
 * nothing until those callbacks have filled them.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivity;
import com.zaldefen.ulifeplus.util.LanguageUtils;
import com.zaldefen.ulifeplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐界面
 */
public class CloudPackageActivity extends BaseActivity<CloudPackagePresenter>  implements PackageView{
    @BindView(R.id.tv_package_1)
    TextView mTvPackage1;
    @BindView(R.id.tv_package_2)
    TextView mTvPackage2;
    @BindView(R.id.tv_package_3)
    TextView mTvPackage3;
    @BindView(R.id.tv_package_type1)
    TextView mTvPackageType1;
    @BindView(R.id.tv_package_type2)
    TextView mTvPackageType2;
    @BindView(R.id.tv_minus)
    TextView mTvMinus;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.package_lin)
    LinearLayout packageLin;
    /**
     * Launches the CM subclass with the device id under EXTRA_DEVICE_ID.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, CloudPackageActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @BindView(R.id.ll_package)
    LinearLayout llPackage;
    @BindView(R.id.btn_free)
    Button btnFree;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Last list passed to showPackages; while it is null, both pay buttons return without acting.
     */
    List<PackageInfo> packages;
    /**
     * Inflated package rows in the order they were added; itemClickListener walks this list to
     * move the checkmark.
     */
    List<View> itemViews=new ArrayList<>();
    /**
     * Free-trial package from showPackageInfo; btn_free does nothing while it is null.
     */
    PackageInfo selectedPackage;

    /**
     * Outcome of the free order flow. The pending loading state is dismissed either way. true
     * opens the order screen for the device and closes this one, and false shows a request-failed
     * toast.
     */
    @Override
    public void showLoading(boolean result) {
        dismissLoading();
        if (result) {
            PackageOrderActivity.start(CloudPackageActivity.this,presenter.deviceId);
            finish();
        }else {
            showToast(getString(R.string.request_failed));
        }
    }

    /**
     * count is the quantity, kept at 1 or more by the minus button. selectedIndex starts at 0 to
     * match the row that addPackageItem pre-checks. payType decides the s value for btn_pay, and
     * chinese controls the discount badge.
     */
    int count = 1;
    int selectedIndex=0;
    int payType=1;
    boolean chinese= false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_package;
    }


    /**
     * Gives the tapped tab the filled border and resets the other two; only backgrounds change,
     * and no selection is stored.
     */
    private void updatePackageTab(int tabId) {
            mTvPackage1.setBackgroundResource(tabId == R.id.tv_package_1 ? R.drawable.background_border_shape : R.drawable.border_shape);
            mTvPackage2.setBackgroundResource(tabId == R.id.tv_package_2 ? R.drawable.background_border_shape : R.drawable.border_shape);
            mTvPackage3.setBackgroundResource(tabId == R.id.tv_package_3 ? R.drawable.background_border_shape : R.drawable.border_shape);
    }

    /**
     * Same highlight rule, applied to the two package-type tabs.
     */
    private void updatePackageTypeTab(int tabId) {
            mTvPackageType1.setBackgroundResource(tabId == R.id.tv_package_type1 ? R.drawable.background_border_shape : R.drawable.border_shape);
            mTvPackageType2.setBackgroundResource(tabId == R.id.tv_package_type2 ? R.drawable.background_border_shape : R.drawable.border_shape);
    }



    @Override
    protected void handleIntent(Intent intent) {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.cloud_recording_package));


        // Builds the agreement line with one clickable word that opens the agreement page in
        // WebPageActivity; the texts and listeners arrays are paired by index.
        tvAgreement.setText(presenter.buildAgreementText(new String[]{getResources().getString(R.string.cloud_agreement)}, new View.OnClickListener[]{new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.launch((AppCompatActivity) CloudPackageActivity.this,getResources().getString(R.string.cloud_agreement), getString(R.string.cloud_uri),"");
            }
        }}));
        // LinkMovementMethod lets the clickable span receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        showLoading();
        // chinese is true only when an app locale exists and its language code starts with "zh"; a
        // missing locale counts as not Chinese.
        if(LanguageUtils.getAppLocale(this)==null){
            chinese = false;
        }else{
            String lan_str = LanguageUtils.getLanguageCode(LanguageUtils.getAppLocale(this));
            chinese = lan_str.startsWith("zh");
        }

        // These calls come after showLoading(); the presenter hides loading again when a getPlan
        // or freePlan result arrives.
        PlatModule.getInstance().syncAll();
        PlatModule.getInstance().sendSingle(presenter.deviceId);
    }



    @OnClick({R.id.tv_package_1, R.id.tv_package_2, R.id.tv_package_3, R.id.tv_package_type1, R.id.tv_package_type2, R.id.tv_minus, R.id.tv_add, R.id.btn_pay,R.id.btn_free,R.id.btn_to_pay})
    public void onClick(View view) {
        PackageInfo packageInfo;
        // Period value passed to PayActivity. It stays 1, except on btn_pay with payType 2, where
        // it becomes 12.
        int s=1;
        switch (view.getId()) {
            case R.id.tv_package_1:
            case R.id.tv_package_2:
            case R.id.tv_package_3:
                updatePackageTab(view.getId());
                break;
            case R.id.tv_package_type1:
            case R.id.tv_package_type2:
                updatePackageTypeTab(view.getId());
                break;
            case R.id.tv_minus:
                // Keeps count at least 1. At count 1 the click returns without touching the text;
                // at count 3 it drops to 2.
                if(count-1>0)count--;
                else return ;
                mTvCount.setText(count+"");
                break;
            case R.id.tv_add:
                count++;
                mTvCount.setText(count+"");
                break;
            case R.id.btn_free:
                // Needs the package set by showPackageInfo; it starts PayActivity with that
                // package and a true flag instead of a count.
                if(selectedPackage!=null) {
                    PayActivity.start(CloudPackageActivity.this, presenter.deviceId, selectedPackage, true);
                }
                break;
            case R.id.btn_to_pay:
                // Returns when no packages are loaded or the index is out of range; otherwise it
                // pays for the selected package with s fixed at 1.
                if(packages==null||selectedIndex>=packages.size())return;
                packageInfo=packages.get(selectedIndex);

                PayActivity.start(CloudPackageActivity.this,presenter.deviceId,packageInfo,count,s);

                break;
            case R.id.btn_pay:

                // Same guard as btn_to_pay; here s becomes 12 when payType is 2 and stays 1
                // otherwise.
                if(packages==null||selectedIndex>=packages.size())return;
                packageInfo=packages.get(selectedIndex);
                if(payType==2)s=12;

                PayActivity.start(CloudPackageActivity.this,presenter.deviceId,packageInfo,count,s);
                break;
        }
    }

    /**
     * Row tap handler. The tag set in addPackageItem is the row's index, so tapping the third row
     * sets selectedIndex to 2 and checks only itemViews entry 2.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int t = (int) v.getTag();
            selectedIndex=t;
            for (int i = 0; i < itemViews.size(); i++) {
                ImageView selected= (ImageView) itemViews.get(i).findViewById(R.id.iv_selected);
                selected.setImageResource(t==i?R.drawable.message_cbox_checked:R.drawable.message_cbox_normal);
            }
        }
    };

    @Override
    public void showPackages(List<PackageInfo> packages) {
        // A null list leaves the current rows and packages untouched.
        if(packages==null) return;
        this.packages=packages;
        llPackage.removeAllViews();
        // An exception from any row, such as a non-numeric service life, stops the loop; rows
        // added before it stay shown.
        try {
            for (int i = 0; i < packages.size(); i++) {
                addPackageItem(packages.get(i),i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one package row, fills in price, data life and service life, and appends the row to
     * llPackage and itemViews.
     */
    public void addPackageItem(PackageInfo info,int index) {

        View v = LayoutInflater.from(this).inflate(R.layout.package_item, null);
        ImageView selected= (ImageView) v.findViewById(R.id.iv_selected);
        TextView date= (TextView) v.findViewById(R.id.tv_date_life);
        TextView service= (TextView) v.findViewById(R.id.tv_service_life);
        ImageView discounts= (ImageView) v.findViewById(R.id.iv_discounts);
        TextView price= (TextView) v.findViewById(R.id.tv_price);
        TextView original_price= (TextView) v.findViewById(R.id.tv_original_price);
        // Row 0 starts checked to match the default selectedIndex of 0.
        if(index==0)selected.setImageResource(R.drawable.message_cbox_checked);
        String priceStr=info.getPrice();
        String original_priceStr=info.getOriginalPrice();
        String dateStr=info.getDataLife();
        String serviceStr=info.getServiceLife();

        // A package with no price returns before the tag, listener and add steps, so no row
        // appears for it.
        if(TextUtils.isEmpty(priceStr))return;
        // The original price and badge are hidden when there is no original price or it equals the
        // price. Otherwise the original price is shown struck through, and the badge appears only
        // for Chinese.
        if(TextUtils.isEmpty(original_priceStr)||original_priceStr.equals(priceStr)){
            discounts.setVisibility(View.GONE);
            original_price.setVisibility(View.GONE);
        }else {
            if(chinese)discounts.setVisibility(View.VISIBLE);
            else discounts.setVisibility(View.GONE);
            original_price.setText(getString(R.string.rmb)+original_priceStr);
            original_price.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);//删除线
        }
        price.setText(getString(R.string.rmb)+priceStr);
        date.setText(dateStr+getString(R.string.day));
        // Shows the service life in the largest whole unit, dropping remainders. 20 days stays 20
        // days. 45 gives 45/30 = 1 month. 400 gives 400/30 = 13, then 13/12 = 1 year.
        int day = Integer.parseInt(serviceStr);
        if(day/30<1){
            service.setText(serviceStr+getString(R.string.day));
        }else {
            day /= 30;
            if(day/12<1){
                service.setText(day+getString(R.string.months));
            }else{
                day/=12;
                service.setText(day+getString(R.string.year));
            }
        }
        // The tag is the index that itemClickListener reads back.
        v.setTag(index);
        v.setOnClickListener(itemClickListener);

        llPackage.addView(v);
        itemViews.add(v);
    }

    @Override
    public void showPackageInfo(boolean success, PackageInfo packageInfo) {
        // The free button shows only on success; a null package keeps the earlier selectedPackage.
        btnFree.setVisibility(success?View.VISIBLE:View.GONE);
        if(packageInfo!=null){
            selectedPackage=packageInfo;
        }
    }

    @Override
    public void showLoadFailed() {
        // Shows a long toast and closes the screen when the package list cannot be loaded.
        ToastUtil.show(getApplicationContext(), R.string.failed_to_query_package, Toast.LENGTH_LONG);
        finish();
    }
}

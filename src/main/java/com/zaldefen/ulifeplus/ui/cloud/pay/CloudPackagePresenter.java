/*
 * Builds the agreement text and turns platform command results into calls on the package screen.
 * onResult switches on the command. Plan and free-plan results hide loading and fill the list or
 * the free-trial button. A created free order triggers a follow-up sendInfo with its order number,
 * and the payment result ends the flow through showLoading(boolean).
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.cloud.result.FreeOrderCreateResult;
import com.zaldefen.ulifeplus.cloud.result.FreePlanResult;
import com.zaldefen.ulifeplus.cloud.result.PlanListResult;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.List;

/**
 * 套餐界面
 */
public class CloudPackagePresenter extends BasePresenter<PackageView> implements PackagePresenter {
    /**
     * Starts with the pay-means-agree string and appends one clickable span per text, using the
     * listener at the same index, so listeners must be at least as long as texts. Each entry of
     * texts is replaced in place by its lower-case form.
     */
    public SpannableStringBuilder buildAgreementText(String[] texts, View.OnClickListener[] listeners) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(activity.getResources().getString(R.string.pay_means_agree));
        for (int i = 0; i < texts.length; i++) {
            texts[i]=texts[i].toLowerCase();
            style.append(AppUtils.createClickableText(activity,texts[i], listeners[i]));
        }
        return style;
    }

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd cmd=result.getPlatCmd();
        if(cmd== PlatResult.PlatCmd.getPlan){
            hideLoading();
            if(result.getResponseCode()==0){
                // Response code 0 is treated as success, and the result is then cast to
                // PlanListResult.
                PlanListResult planListResult= (PlanListResult) result;
                List<PackageInfo> packageInfos = planListResult.getPackageInfos();
                ((PackageView)view).showPackages(packageInfos);
            }else {
                ((PackageView)view).showLoadFailed();
            }

        }else if(cmd== PlatResult.PlatCmd.freePlan){
            hideLoading();
            if(result.getResponseCode()==0){
                FreePlanResult freePlanResult= (FreePlanResult) result;
                PackageInfo packageInfo = freePlanResult.getPackageInfo();
                if(packageInfo!=null){
                    view.showPackageInfo(true,packageInfo);
                }else{
                    view.showPackageInfo(false,null);
                }
            }else{
                view.showPackageInfo(false,null);
            }

        }else if(cmd== PlatResult.PlatCmd.freeOrderCreate){
            // Loading stays up here. Success with an order number chains to sendInfo, an empty
            // order number does nothing, and a failure code ends with the failed toast.
            if(result.getResponseCode()==0){
                FreeOrderCreateResult freeOrderCreateResult= (FreeOrderCreateResult) result;
                if(!TextUtils.isEmpty(freeOrderCreateResult.getOrderNo())){
                    PlatModule.getInstance().sendInfo(freeOrderCreateResult.getOrderNo());
                }
            } else {
                view.showLoading(false);
            }

        }else if(cmd== PlatResult.PlatCmd.paymentFree){
            // Success opens the order screen and closes the package screen; failure shows the
            // toast.
            if(result.getResponseCode()==0){
                view.showLoading(true);
            } else{
                view.showLoading(false);
            }
        }
    }

    @Override
    public void onResult(String uid, DevResult result) {

    }
}

/*
 * Checkout screen for a cloud recording package. handleIntent reads the package, count, multiplier
 * and free flag. initData shows the prices and, outside a zh locale, offers only PayPal. The pay
 * button either calls sendSingleNamed for a free trial or calls submitOrder. When showOrderId
 * delivers an order number, payType picks the weixin, zhifubao or PayPal request.
 * showWeixinPayInfo and showPaypalToken then start the matching client payment. A PAY_RESULT
 * broadcast or a Braintree nonce continues the flow, and showPaySuccess opens PackageOrderActivity
 * for the device and closes this screen.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.LanguageUtils;
import com.zaldefen.ulifeplus.util.PrefUtils;
import com.zaldefen.ulifeplus.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class PayActivity extends BaseActivity<PayPresenter> implements PayView {

    /**
     * Static and public, so the last appid from showWeixinPayInfo outlives this activity and is
     * shared by all instances.
     */
    public static String wxAppId = "";
    /**
     * Selected method: 3 weixin, 2 zhifubao, 1 PayPal. It defaults to 3 and is forced to 1 when
     * the locale is not Chinese.
     */
    public int payType = 3;


    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_package_name)
    TextView tv_package_name;
    @BindView(R.id.ll_weixin)
    LinearLayout mLLWeixin;
    @BindView(R.id.ll_zhifubao)
    LinearLayout mLLZhifubao;
    @BindView(R.id.ll_paypal)
    LinearLayout mLLPaypal;

    @BindView(R.id.ll_pay_type)
    LinearLayout mLLPayType;

    @BindView(R.id.iv_weixin)
    ImageView mIvWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView mIvZhifubao;
    @BindView(R.id.iv_paypal)
    ImageView mIvPaypal;
    @BindView(R.id.btn_pay)
    Button mBtnPay;


    PackageInfo packageInfo;
    private IWXAPI wxApi;
    /**
     * Held as a double though read from an int extra. It defaults to 1 when PACKAGECOUNT is
     * absent, as in the free-trial start.
     */
    double packageCount;
    /**
     * Created lazily in showPaypalToken and torn down in onDestroy.
     */
    BraintreeFragment braintreeFragment;
    boolean isChineseLocale;
    /**
     * Set from ISFREE; it changes both the layout in initData and the pay button action.
     */
    boolean isFree;
    /**
     * packageCount times price. The multiplier is applied only where prices are shown and in the
     * values submitOrder sends.
     */
    double totalAmount;
    /**
     * Scales the shown prices and the submitOrder values; it is 1 when MULTIPLY is absent.
     */
    int multiplier;
    /**
     * Set by showOrderId and read by every pay-with method and by the nonce and pending steps;
     * null until then.
     */
    String orderNo;

    /**
     * Paid-purchase entry; ISFREE is absent, so it reads as false.
     */
    public static void start(Activity activity,String deviceId, PackageInfo packageInfo, int count,int multiply) {
        Intent intent = new Intent(activity, PayActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID",deviceId);
        intent.putExtra("PACKAGEINFO", packageInfo);
        intent.putExtra("PACKAGECOUNT", count);
        intent.putExtra("MULTIPLY", multiply);
        activity.startActivity(intent);
    }

    /**
     * Free-trial entry. No count or multiplier is passed, so both default to 1.
     */
    public static void start(Activity activity, String deviceId,PackageInfo packageInfo, boolean isFree) {
        Intent intent = new Intent(activity, PayActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID",deviceId);
        intent.putExtra("PACKAGEINFO", packageInfo);
        intent.putExtra("ISFREE", isFree);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra gives null, which initData tolerates through its null check.
        packageInfo = (PackageInfo) intent.getSerializableExtra("PACKAGEINFO");
        packageCount = intent.getIntExtra("PACKAGECOUNT", 1);
        multiplier = intent.getIntExtra("MULTIPLY",1);
        isFree = intent.getBooleanExtra("ISFREE", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Resets the KEY preference before each checkout.
        PrefUtils.put(PrefUtils.PreferenceKey.KEY,"");
        setTitleText(getString(R.string.cloud_recording_package));
        // A null app locale counts as non-Chinese. Otherwise a language code starting with "zh"
        // keeps all three method rows.
        isChineseLocale = LanguageUtils.getAppLocale(this) == null ? false : LanguageUtils.getLanguageCode(LanguageUtils.getAppLocale(this)).startsWith("zh");
        if (!isChineseLocale) { //不是中文,paypal支付
            mLLWeixin.setVisibility(View.GONE);
            mLLZhifubao.setVisibility(View.GONE);
            payType = 1;
            // Marks the PayPal row so the icons match payType.
            updatePayTypeIcons(R.id.ll_paypal);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("PAY_RESULT");
        // Registered here and unregistered in onDestroy. The pair must stay balanced, or
        // unregisterReceiver throws.
        registerReceiver(payResultReceiver, filter);
        if (packageInfo != null) {
            try {
                String serviceLife = packageInfo.getServiceLife();

                String dataLife = packageInfo.getDataLife(); // 录像天数
                // Whole months by integer division. For example, serviceLife "365" gives 12 months
                // and 1 year, shown as years. "90" gives 3 months. "20" gives 0 and is shown as
                // days.
                int month = Integer.parseInt(serviceLife) / 30;
                String tips2 = dataLife + getResources().getString(R.string.day) + getResources().getString(R.string.cloud_storage);
                if (month < 1) {
                    tv_package_name.setText(tips2 + serviceLife + getString(R.string.day));
                } else {
                    int year = month / 12;
                    if (year < 1) {
                        tv_package_name.setText(tips2 + month + getString(R.string.months));
                    } else {
                        tv_package_name.setText(tips2 + year + getString(R.string.string_year));
                    }
                }

                // A price that does not parse skips all price text and the free-trial setup,
                // through the catch below.
                double price = Double.parseDouble(packageInfo.getPrice());

                totalAmount = packageCount * price;


                // Shown figures include the multiplier. For example, price 5, count 2 and
                // multiplier 3 show unit 15.0, count 2 and total 30.0.
                tvPrice.setText(getResources().getString(R.string.unit_cost) + price*multiplier);
                tvCount.setText(getResources().getString(R.string.amount) + (int) packageCount);
                tvTotalPrice.setText(getResources().getString(R.string.total) + totalAmount*multiplier);
                tvNeedPay.setText(getResources().getString(R.string.need_to_pay) + totalAmount*multiplier);

                // A free trial hides the method rows and relabels the button; the click path then
                // calls sendSingleNamed.
                if (isFree){
                    mLLPayType.setVisibility(View.GONE);
                    mBtnPay.setText(R.string.free_trial);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Receives the payment result broadcast.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("errCode", -1); // 0 paid, -1 failed, -2 cancelled
            intent.getStringExtra("transaction");
            // A missing errCode reads as -1 and is treated as failed. Codes other than 0, -1 and
            // -2 change nothing.
            if (errCode == 0) {
                // Success does not end the flow here; showPaymentPending forwards orderNo through
                // sendConfig.
                showPaymentPending();
            } else if (-1 == errCode) {
                dismissLoading();
                ToastUtil.show(getApplicationContext(), R.string.pay_failed, 1);
            } else if (-2 == errCode) {
                dismissLoading();
                ToastUtil.show(getApplicationContext(), R.string.pay_cancel, 1);
            }
        }
    };


    /**
     * Payment confirmed.
     */
    @Override
    public void showPaySuccess() {
        dismissLoading();
        ToastUtil.show(getApplicationContext(), R.string.pay_success, 1);
        // Opens the package list for the same device and finishes, so back does not return to
        // checkout.
        PackageOrderActivity.start(this, presenter.deviceId);
        finish();
    }

    /**
     * Called after the client reports a completed payment.
     */
    @Override
    public void showPaymentPending() {
        PlatModule.getInstance().sendConfig(orderNo);
    }


    @Override
    public void showWeixinPayInfo(JSONObject jsonObj) {
        // A null reply is reported as a failure before any PayReq field is read.
        if (jsonObj == null) {
            showPayError();
            return;
        }
        // optString turns missing keys into empty strings, so a partial reply still produces a
        // PayReq.
        String appId = jsonObj.optString("appid");
        String partnerId = jsonObj.optString("partnerid");
        String prepayId = jsonObj.optString("prepayid");
        String packages = jsonObj.optString("package");
        String nonceStr = jsonObj.optString("noncestr");
        String timeStamp = jsonObj.optString("timestamp");
        String sign = jsonObj.optString("sign");
        jsonObj.optString("out_trade_no");
        // Stored before the install check, so it is set even when the payment cannot start.
        wxAppId = appId;

        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        wxApi.registerApp(appId);
        // Without the client installed, the request is dropped and the loading state is cleared.
        if (!wxApi.isWXAppInstalled()) {
            dismissLoading();
            Toast.makeText(getApplicationContext(), R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = packages;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        wxApi.sendReq(payReq);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Creates an order for the selected package.
     */
    public void submitOrder() {
        showLoading();
        try {
            double price = Double.parseDouble(packageInfo.getPrice());
            // Count and amount are sent as strings with the multiplier applied. The cast binds to
            // packageCount first, so count 2 and multiplier 3 send "6", and price 5 sends "30.0".
            PlatModule.getInstance().sendQuad(presenter.deviceId, packageInfo.getPlanId(), (int) packageCount*multiplier + "", (price*multiplier) * packageCount + "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pays the order with Alipay.
     */
    public void payWithZhifubao() {
        // Reached from showOrderId once orderNo is set, like the other pay-with methods.
        PlatModule.getInstance().sendFlagged(orderNo);
    }

    /**
     * Pays the order with PayPal.
     */
    private void payWithPaypal() {
        PlatModule.getInstance().sendHealth(orderNo);
    }

    /**
     * Pays the order with WeChat.
     */
    private void payWithWeixin() {
        // Passes the pay_version string resource along with the order number.
        PlatModule.getInstance().sendNamed(orderNo, getResources().getString(R.string.pay_version));
    }


    @OnClick({R.id.ll_weixin, R.id.ll_zhifubao, R.id.ll_paypal, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                // Selecting a row only records payType and updates the icons; nothing is sent
                // until the pay button is pressed.
                payType = 3;
                updatePayTypeIcons(view.getId());
                break;
            case R.id.ll_zhifubao:
                payType = 2;
                updatePayTypeIcons(view.getId());
                break;
            case R.id.ll_paypal:
                payType = 1;
                updatePayTypeIcons(view.getId());
                break;
            case R.id.btn_pay:
                // A free trial skips order creation and sends the plan id and device id straight
                // through sendSingleNamed.
                if (isFree){
                    showLoading();
                    PlatModule.getInstance().sendSingleNamed(packageInfo.getPlanId(), presenter.deviceId);
                }else {
                    submitOrder();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(payResultReceiver);
        try {
            // Removing the three listeners stops Braintree callbacks to this activity once it is
            // destroyed.
            if (braintreeFragment != null) {
                braintreeFragment.removeListener(nonceListener);
                braintreeFragment.removeListener(cancelListener);
                braintreeFragment.removeListener(errorListener);
                if (braintreeFragment != null){
                    braintreeFragment.onDestroy();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Marks the chosen payment type.
     *
     * @param resId
     */
    private void updatePayTypeIcons(int resId) {
        // Exactly one icon is checked: the one whose row id matches resId. Any other id clears all
        // three.
        mIvWeixin.setImageResource(resId == R.id.ll_weixin ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);
        mIvZhifubao.setImageResource(resId == R.id.ll_zhifubao ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);
        mIvPaypal.setImageResource(resId == R.id.ll_paypal ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);
    }


    @Override
    public void showOrderId(String orderNo) {
        // Stores the number first, because each pay-with call and the nonce listener read the
        // field.
        this.orderNo = orderNo;
        if (payType==3){
            payWithWeixin();
        }else if (payType==2){
            payWithZhifubao();
        }else if (payType==1){
            payWithPaypal();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    PaymentMethodNonceCreatedListener nonceListener = new PaymentMethodNonceCreatedListener() {
        @Override
        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
            showLoading();
            // Forwards the Braintree nonce, totalAmount as a string and orderNo through
            // sendTriple.
            String nonce = paymentMethodNonce.getNonce();
            PlatModule.getInstance().sendTriple(nonce, totalAmount+"", orderNo);
        }
    };

    BraintreeCancelListener cancelListener = new BraintreeCancelListener() {

        @Override
        public void onCancel(int requestCode) {
            // Cancelling the PayPal flow clears loading and shows the cancel toast.
            dismissLoading();
            ToastUtil.show(getApplicationContext(),R.string.pay_cancel, 1);
        }
    };

    BraintreeErrorListener errorListener = new BraintreeErrorListener() {
        @Override
        public void onError(Exception error) {
            Log.d("PayActivity",error.getMessage());
            ToastUtil.show(getApplicationContext(), R.string.pay_failed, 1);
            showPayError();
        }
    };


    @Override
    public void showPaypalToken(String braintreeToken) {
        try {
            //Braintree
            if (braintreeFragment == null) {
                // The fragment is created once with the first token and then reused, with its
                // listeners, for later tokens.
                braintreeFragment = BraintreeFragment.newInstance(this, braintreeToken);
                braintreeFragment.addListener(nonceListener);
                braintreeFragment.addListener(cancelListener);
                braintreeFragment.addListener(errorListener);
            }

            // The amount is totalAmount turned into text by concatenation, e.g. "10.0", sent in
            // USD with the authorize intent.
            PayPalRequest paypalRequest = new PayPalRequest(""+totalAmount);
            paypalRequest.currencyCode("USD");
            paypalRequest.intent("authorize");
            PayPal.requestOneTimePayment(braintreeFragment, paypalRequest);
        }catch (InvalidArgumentException e){

        }
    }

    /**
     * Shows a payment failure.
     */
    @Override
    public void showPayError() {
        // Shared failure path for a null weixin reply and for Braintree errors.
        dismissLoading();
        ToastUtil.show(getApplicationContext(), R.string.pay_failed, 1);
    }
}

/*
 * Turns asynchronous platform payment results into PayView calls. onResult branches on the command
 * of each PlatResult. Order creation, WeChat, PayPal and Alipay setup results are passed to the
 * view or to PlatModule. queryOrder, freeOrderCreate and paymentFree results choose between
 * success, pending and error. The order number from createOrder is kept in orderId for the later
 * Alipay verify step. handler2 both delays the pending notice for unpaid queries and turns Alipay
 * result messages into PlatModule calls.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.cloud.result.AliOrderInfoResult;
import com.zaldefen.ulifeplus.cloud.result.CreateOrderResult;
import com.zaldefen.ulifeplus.cloud.result.CreateWeixinOrderResult;
import com.zaldefen.ulifeplus.cloud.result.FreeOrderCreateResult;
import com.zaldefen.ulifeplus.cloud.result.PaypalTokenResult;
import com.zaldefen.ulifeplus.cloud.result.QueryOrderResult;
import com.zaldefen.ulifeplus.cloud.result.VerifyAliOrderResult;
import com.zaldefen.ulifeplus.util.AliPayResult;

import java.util.Map;

public class PayPresenter  extends BasePresenter<PayView>  implements PayPresenterContract  {
	/**
	 * Set only by a createOrder result with code 0 and read when verifyAliOrder succeeds, so a
	 * verify result that arrives before any createOrder passes null to sendConfig.
	 */
	String orderId;
    /**
     * Device results are ignored; only platform results reach the pay view.
     */
    @Override
    public void onResult(String tag, DevResult result) {

    }

    @Override
    public void onResult(PlatResult result) {
        PlatResult.PlatCmd platCmd = result.getPlatCmd();
        // A result with a non-zero response code is dropped here, for any command, with no view
        // call.
        if (result.getResponseCode() == 0) {

            if (platCmd == PlatResult.PlatCmd.createOrder) {
                // The cast depends on the command matching the result subclass; a mismatched pair
                // throws ClassCastException.
                String orderNo = ((CreateOrderResult) result).orderNo;
                this.orderId = orderNo ;

                    view.showOrderId(orderNo);

            } else if ((platCmd == PlatResult.PlatCmd.createWeixinOrder)) {
                CreateWeixinOrderResult weixinResult = (CreateWeixinOrderResult) result;
                    view.showWeixinPayInfo(weixinResult.data);

            } else if ((platCmd == PlatResult.PlatCmd.getPaypalToken)) {
                PaypalTokenResult paypalResult = (PaypalTokenResult) result;

                    view.showPaypalToken(paypalResult.token);


            } else if ((platCmd == PlatResult.PlatCmd.paypalServerPay)) {
                // This branch shows pending, not success; showPaySuccess is reached only from
                // queryOrder and paymentFree results.
                view.showPaymentPending();

            } else if ((platCmd == PlatResult.PlatCmd.getAliOrderInfo)) {
               payWithAliOrder((AliOrderInfoResult) result);

            } else if ((platCmd == PlatResult.PlatCmd.verifyAliOrder)) {
                VerifyAliOrderResult verifyResult = (VerifyAliOrderResult) result;

                if (result.getResponseCode() == 0) {
                    PlatModule.getInstance().sendConfig(orderId);
                }

            } else if ((platCmd == PlatResult.PlatCmd.queryOrder)) {
                /*  根据支付订单查询支付结果
                status 是不是等于 1 表示是否支付成功
                */
                    if(!"1".equals(((QueryOrderResult)result).status)){
                        // queryRetryCount is never reset in this class, so its three retries are
                        // shared by every queryOrder result for the presenter's lifetime. The
                        // first three unpaid results each schedule showPaymentPending 2000 ms
                        // later, and from the fourth on they return with no view call.
                        if(queryRetryCount<3) {
                            queryRetryCount++;
                            // handler2 was built with no Looper argument, so this delayed call
                            // runs on the thread that created the presenter.
                            handler2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.showPaymentPending();
                                }
                            },2000);
                        }
                        // Returning here keeps an unpaid status from reaching showPaySuccess.
                        return;
                    }

                view.showPaySuccess();
            }else if((platCmd == PlatResult.PlatCmd.freeOrderCreate)){

                if(result.getResponseCode() == 0){
                    FreeOrderCreateResult freeOrderCreateResult = (FreeOrderCreateResult) result;
                    String orderNo = freeOrderCreateResult.getOrderNo();
                    // A null or empty order number sends nothing and shows no error, so the view
                    // is left unchanged.
                    if(!TextUtils.isEmpty(orderNo)){
                        PlatModule.getInstance().sendInfo(freeOrderCreateResult.getOrderNo());
                    }
                }else{
                    // 显示支付错误
                    view.showPayError();
                }
            }else if(platCmd == PlatResult.PlatCmd.paymentFree){
                if(result.getResponseCode() != 0) {
                    // 显示支付错误
                    view.showPayError();
                } else {
                    view.showPaySuccess();
                }
            }
        }
    }
    /**
     * Counts the delayed pending notices scheduled for unpaid queryOrder results and is capped at
     * 3 by the check in onResult.
     */
    private int queryRetryCount =0;

    public void payWithAliOrder(AliOrderInfoResult aliInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Passes order number, memo and result status to sendNamedTriple in that argument order.
     * handler2 calls it only after the "9000" check, but it is public and can be called directly
     * without that check.
     */
    public void handleAliPayResult(AliPayResult aliPayResult) {
        String orderNo = aliPayResult.getOrderNo();
        String resultStatus = aliPayResult.getResultStatus();
        String memo = aliPayResult.getMemo();
        PlatModule.getInstance().sendNamedTriple(orderNo,memo,resultStatus);
    }
    /**
     * Messages with what == 1 must carry a Map<String, String> in obj; any other object type
     * throws ClassCastException at the cast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map<String, String> resultMap = (Map<String, String>) msg.obj;
                AliPayResult aliPayResult = new AliPayResult(resultMap);
                String orderNo = aliPayResult.getOrderNo();
                String resultStatus = aliPayResult.getResultStatus();
                // TextUtils.equals accepts null, so a missing status also takes the error path;
                // only an exact "9000" reaches handleAliPayResult.
                if (!TextUtils.equals(resultStatus, "9000")) {
                    view.showPayError();
                    return;

                }


                handleAliPayResult(aliPayResult);

            }
        }
    };
}

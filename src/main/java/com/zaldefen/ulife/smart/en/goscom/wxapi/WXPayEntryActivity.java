/*
 * Activity that receives responses returned through the IWXAPI and rebroadcasts them inside the
 * app. Both onCreate and onNewIntent pass the delivering intent to the same api instance, which
 * then calls back onReq or onResp on this activity. onResp turns a matching response into a
 * "PAY_RESULT" broadcast and closes the screen.
 */
package com.zaldefen.ulife.smart.en.goscom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.cloud.pay.PayActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // The api must be created before handleIntent runs, because onNewIntent reuses this field
        // and expects it to be set.
        api = WXAPIFactory.createWXAPI(this, PayActivity.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.checkArgs();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only responses of type 5 are forwarded. For any other type the activity stays open.
        if (baseResp.getType() == 5) {
            int errCode = baseResp.errCode;
            String transaction = baseResp.transaction;
            Intent intent = new Intent();
            intent.putExtra("errCode", errCode);
            intent.putExtra("transaction", transaction);
            intent.setAction("PAY_RESULT");
            // Receivers registered for the "PAY_RESULT" action read the "errCode" int extra and
            // the "transaction" string extra.
            sendBroadcast(intent);
            finish();
        }
    }
}

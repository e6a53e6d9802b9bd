/*
 * Builds the sharing QR text for a device from the user name and password held by the app, renders
 * it to a bitmap and hands it to ShareView. A loading dialog is shown at the start and is hidden
 * when the generator calls back, just before the view is told.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.goscam.qrcode.QRCodec;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.QrCodeGenerator;

import app.device.session.log.Logger;

public class SharePresenter extends BasePresenter<ShareView> implements SharePresenterContract
{
    /**
     * 显示二维码图片
     */
    public void showQrCode(final String devId, final int width)
    {
        reloadDialog();

        String userName;
        String psw;
        UserInfo userInfo = UlifeplusApp.instance.userInfo;
        // With no user info, both credentials fall back to empty strings and the text is still
        // built.
        userName = userInfo == null ? "" : userInfo.userName;
        psw = userInfo == null ? "" : userInfo.psw;

        Logger.log("SharePresenter", "devID=" + devId);
        String sharingQRTextV1 = QRCodec.getSharingQRTextV1(devId, userName, psw);


        Logger.log("SharePresenter", "mWidth=" + width);

        Logger.log("SharePresenter", "分享二维码：" + (sharingQRTextV1 == null ? 0 : sharingQRTextV1.length()));

        String qrText = sharingQRTextV1;

        Logger.log("SharePresenter", "qrText length=" + (qrText == null ? 0 : qrText.length()));
        // With null or empty text no generator runs, so neither hideLoading nor the view callback
        // happens.
        if (!TextUtils.isEmpty(qrText))
        {
            // 生成二维码
            new QrCodeGenerator(qrText, (int) (1.5 * width), (int) (1.5 * width), new QrCodeGenerator.QrCodeCallback() {
                @Override
                public void onQrCodeReady(final Bitmap bitmap, final boolean success) {
                    hideLoading();
                    view.onQrCodeReady(success, bitmap);
                }
            }).generate();
        }

    }

    @Override
    public void onResult(PlatResult platResult)
    {

    }

    @Override
    public void onResult(String devid, DevResult devResult)
    {

    }
}

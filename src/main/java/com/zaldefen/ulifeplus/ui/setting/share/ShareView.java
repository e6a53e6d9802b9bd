/*
 * Callback the share presenter uses to deliver the QR bitmap and its outcome.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.graphics.Bitmap;

interface ShareView {

    void onQrCodeReady(boolean success, Bitmap bitmap);
}

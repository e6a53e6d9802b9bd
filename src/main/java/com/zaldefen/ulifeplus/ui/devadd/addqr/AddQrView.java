/*
 * Callbacks for showing a generated QR bitmap or a failure.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import android.graphics.Bitmap;

interface AddQrView {

    void showQrCode(int size, int minSize, Bitmap bitmap);

    void showQrError();

}

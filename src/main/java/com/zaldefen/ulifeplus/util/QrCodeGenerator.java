/*
 * Encodes text into a QR code bitmap of the given pixel size. Each generate call starts a new
 * thread that runs encode, then posts the result to the main looper, so the callback always runs
 * on the UI thread. A WriterException becomes a null bitmap with success false.
 */
package com.zaldefen.ulifeplus.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片：在后台线程编码，结果回到主线程交给回调。
 */
public class QrCodeGenerator {

    private final String text;
    private final int width;
    private final int height;
    private final QrCodeCallback callback;

    public QrCodeGenerator(String text, int width, int height, QrCodeCallback callback) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public void generate() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = encode();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onQrCodeReady(bitmap, bitmap != null);
                    }
                });
            }
        }).start();
    }

    private Bitmap encode() {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Margin is counted in QR modules: one module of quiet zone instead of ZXing's default of
        // four.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major copy of the matrix: with width 200, pixel (3, 2) lands at index
                    // 2*200+3 = 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 takes four bytes per pixel, so a 200×200 code costs 160,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    public interface QrCodeCallback {
        void onQrCodeReady(Bitmap bitmap, boolean success);
    }
}

// Stand-in for com.uuzuche.lib_zxing's CaptureFragment (cn.yipianfengye.android:zxing-library), which is not served.
// Own code: a camera QR scanner (the ZXingView stand-in) with the layout from the arguments laid over it.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Runs a ZXingView scanner from onResume to onPause, under the layout named in the arguments.
 */
public class CaptureFragment extends Fragment implements QRCodeView.Delegate {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private ZXingView scanView;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        scanView = new ZXingView(inflater.getContext(), null);
        scanView.setDelegate(this);
        root.addView(scanView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getInt(CodeUtils.LAYOUT_ID, -1) != -1) {
            inflater.inflate(bundle.getInt(CodeUtils.LAYOUT_ID), root, true);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    public void onPause() {
        super.onPause();
        scanView.stopCamera();
    }

    @Override
    public void onDestroyView() {
        scanView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        scanView.stopSpotAndHiddenRect();
        if (analyzeCallback != null) {
            // This stub passes a null bitmap, whereas the library passes the scanned barcode
            // image.
            analyzeCallback.onAnalyzeSuccess(null, result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}

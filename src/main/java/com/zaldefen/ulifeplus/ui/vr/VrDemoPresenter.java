package com.zaldefen.ulifeplus.ui.vr;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

/**
 * Presenter that shows a locally cached VR demo file, downloading it first into the fixed download
 * folder when it is not already there.
 */
public class VrDemoPresenter extends BasePresenter<VrStreamControl> implements VrDeviceContract {
    /** The phone's download folder (a setting: tests point it at a folder of their own). */
    public static String downloadDir = "/storage/emulated/0/download/";

    @Override
    public void onResult(PlatResult result) {
    }

    @Override
    public void onResult(String id, DevResult devResult) {
    }



    public  void downloadFile(String url,String fileName){
        File  file1=new File(downloadDir+fileName);
        // An existing file with the same name is reused as is: a download is saved under .part and
        // takes the name only when it is complete. Nothing checks that it matches the url.
        if (file1.exists()){
            view.setSource(downloadDir+fileName);
        }else {
            reloadDialog();
            OkGo.<File>get(url)//
                    .tag(this)//
                    .execute(new FileCallback(downloadDir, fileName + ".part") {  //文件下载时，需要指定下载的文件目录和文件名
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {

                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            response.body().renameTo(file1);
                            // Cancels every OkGo request in the app, not only the one tagged with
                            // this presenter.
                            OkGo.getInstance().cancelAll();
                            // The view may already be detached when the download finishes, so it
                            // is read once and checked for null.
                            VrStreamControl streamControl=VrDemoPresenter.this.view;
                            if (null!=streamControl){
                                streamControl.setSource(downloadDir+fileName);
                                hideLoading();
                                // 注意这里传的参数不是文件夹，而是最终的文件
                            }
                        }
                        @Override
                        public void downloadProgress(Progress progress) {

                        }
                        @Override
                        public void onError(Response<File> response) {
                            // On failure the view is released rather than given a source, and the
                            // loading dialog is hidden.
                            VrStreamControl streamControl=VrDemoPresenter.this.view;
                            if (null!=streamControl){
                                streamControl.release();
                                hideLoading();
                            }
                        }


                    });
        }



    }
}

/*
 * Binds one Device to a device-list row. The row shows the device name with a share tag when the
 * device is not owned, an offline marker, the last captured image loaded through Glide and, when a
 * resource flag is set, a red dot for updates. isForViewType decides which Device items use this
 * row layout.
 */
package com.zaldefen.ulifeplus.device.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.recycler.AdapterItem;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.FileUtils;

import app.device.session.log.Logger;

import java.io.File;

public class DefaultDeviceAdapter implements AdapterItem<Device> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_device_list;
    }

    @Override
    public void convert(final ViewHolder holder, final Device item, int position) {
        // For devices the user does not own, the localized share string is appended in
        // parentheses.
        holder.setText2(R.id.tv_device_name, item.isOwn ? item.deviceName : item.deviceName + "(" + UlifeplusApp.instance.getResources().getString(R.string.share) + ")");
        holder.findView(R.id.img_dev_view_offline_tag).setVisibility(item.isPlatDevOnline() ? View.INVISIBLE : View.VISIBLE);

        String imgPath = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid);

        File file = new File(imgPath);
        ImageView bg = (ImageView) holder.findView(R.id.img_dev_view_capture);
        // The file's modification time becomes the Glide cache signature, so a capture rewritten
        // at the same path is loaded again instead of served from cache; with no file the
        // signature stays empty.
        String filePathStr = "";
        if (file.exists()) {
            long s = file.lastModified();
            filePathStr = s + "";
        }

        DrawableRequestBuilder<String> b = Glide.with(UlifeplusApp.instance).load(imgPath);
        // Using the view's current drawable as placeholder keeps the old image visible while the
        // row is rebound.
        b.placeholder(bg.getDrawable());
        b.signature(new StringSignature(filePathStr));
        b.crossFade(300);
        b.error(R.drawable.ic_fg_device_item);
        b.into(bg);

        if (UlifeplusApp.instance.getApplicationContext().getResources().getBoolean(R.bool.is_emerson)) {
            //有更新的设备显示小红点提醒
            Logger.info("tag1015", "is acme! id===>" + item.deviceUid + "\n device is mine? ===>" + item.isOwn);
            final View devUpdataTipsView = holder.findView(R.id.iv_ipc_list_setting_updata_red_point);

            Logger.info("tag1015", "device is mine? ===>" + item.isOwn);

            // The dot can show only when update tips are on, the view exists and the device is
            // online and owned, and then only if hasDevNewUpdate is set; otherwise the view is set
            // to GONE.
            if (AppUtils.isUpdateTipsEnabled() && devUpdataTipsView != null && item.isPlatDevOnline() && item.isOwn) {
                Logger.info("tag1015", "device.hasDevNewUpdate===>" + item.hasDevNewUpdate);
                Logger.info("tag1015", "device is mine? ===>" + item.isOwn);
                devUpdataTipsView.setVisibility(item.hasDevNewUpdate ? View.VISIBLE : View.INVISIBLE);
                if (item.hasDevNewUpdate)
                    Logger.info("tag1019", "要显示小红点的设备ID是 ===>" + item.deviceUid);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            Logger.info("tag1015", "new thread device.hasDevNewUpdate===>" + item.hasDevNewUpdate + "   device.deviceUid====>" + item.deviceUid);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                devUpdataTipsView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isForViewType(Device item, int position) {
        // Matches items with deviceType 1 or with productType 2.
        return item.deviceType == 1 || item.productType == 2;
    }
}

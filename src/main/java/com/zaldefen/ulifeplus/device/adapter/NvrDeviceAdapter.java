/*
 * Binds a Device row that shows four capture thumbnails loaded with Glide, along with the name
 * (with a share tag when not owned) and an offline marker. isForViewType limits it to items whose
 * deviceType is 2.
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
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;

public class NvrDeviceAdapter implements AdapterItem<Device> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_nvr_list;
    }

    @Override
    public void convert(final ViewHolder holder, final Device item, int position) {
        holder.setText2(R.id.tv_device_name, item.isOwn ? item.deviceName : item.deviceName + "(" + UlifeplusApp.instance.getResources().getString(R.string.share) + ")");
        // The offline marker shows unless the device is online and createChn equals 9; an online
        // device with any other createChn still shows it.
        holder.findView(R.id.img_dev_view_offline_tag).setVisibility(!(item.isPlatDevOnline() && item.createChn == 9) ? View.VISIBLE : View.INVISIBLE);

        // The four capture paths use the uid with suffix 0 to 3, one for each thumbnail view.
        String imgPath1 = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid + "0");
        String imgPath2 = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid + "1");
        String imgPath3 = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid + "2");
        String imgPath4 = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid + "3");

        File file1 = new File(imgPath1);
        ImageView bg1 = (ImageView) holder.findView(R.id.img_dev_view_capture_one);
        ImageView bg2 = (ImageView) holder.findView(R.id.img_dev_view_capture_two);
        ImageView bg3 = (ImageView) holder.findView(R.id.img_dev_view_capture_three);
        ImageView bg4 = (ImageView) holder.findView(R.id.img_dev_view_capture_four);
        // The signature comes from the modification time of capture 0 only and is applied to all
        // four loads, so all four cache keys change together when that one file changes.
        String filePathStr = "";
        if (file1.exists()) {
            long s = file1.lastModified();
            filePathStr = s + "";
        }

        // Each load keeps the view's current drawable as placeholder, cross-fades over 300 ms and
        // falls back to the default device image on error.
        DrawableRequestBuilder<String> b1 = Glide.with(UlifeplusApp.instance).load(imgPath1);
        b1.placeholder(bg1.getDrawable());
        b1.signature(new StringSignature(filePathStr));
        b1.crossFade(300);
        b1.error(R.drawable.ic_fg_device_item);
        b1.into(bg1);

        DrawableRequestBuilder<String> b2 = Glide.with(UlifeplusApp.instance).load(imgPath2);
        b2.placeholder(bg2.getDrawable());
        b2.signature(new StringSignature(filePathStr));
        b2.crossFade(300);
        b2.error(R.drawable.ic_fg_device_item);
        b2.into(bg2);

        DrawableRequestBuilder<String> b3 = Glide.with(UlifeplusApp.instance).load(imgPath3);
        b3.placeholder(bg3.getDrawable());
        b3.signature(new StringSignature(filePathStr));
        b3.crossFade(300);
        b3.error(R.drawable.ic_fg_device_item);
        b3.into(bg3);

        DrawableRequestBuilder<String> b4 = Glide.with(UlifeplusApp.instance).load(imgPath4);
        b4.placeholder(bg4.getDrawable());
        b4.signature(new StringSignature(filePathStr));
        b4.crossFade(300);
        b4.error(R.drawable.ic_fg_device_item);
        b4.into(bg4);
    }

    @Override
    public boolean isForViewType(Device item, int position) {
        return item.deviceType == 2;
    }
}

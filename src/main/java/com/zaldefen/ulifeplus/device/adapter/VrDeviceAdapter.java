/*
 * Binds a Device row whose deviceType is 3. The row shows the name with a share tag when the
 * device is not owned, an offline marker while the device is offline, and the capture image loaded
 * by Glide through GlideCircleTransform.
 */
package com.zaldefen.ulifeplus.device.adapter;

import android.goscam.imageloader.transformation.GlideCircleTransform;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.recycler.AdapterItem;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.FileUtils;

public class VrDeviceAdapter implements AdapterItem<Device> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_vr_list;
    }

    @Override
    public void convert(final ViewHolder holder, final Device item, int position) {
        holder.setText2(R.id.tv_device_name, item.isOwn ? item.deviceName : item.deviceName + "(" + UlifeplusApp.instance.getResources().getString(R.string.share) + ")");
        holder.findView(R.id.img_dev_view_offline_tag).setVisibility(!item.isPlatDevOnline() ? View.VISIBLE : View.INVISIBLE);

        FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid);
        String imgPath = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid);
        ImageView bg = (ImageView) holder.findView(R.id.img_dev_view_capture);

        // No signature is set, so Glide's cache key here is the path alone.
        DrawableRequestBuilder<String> b = Glide.with(UlifeplusApp.instance).load(imgPath);
        b.placeholder(bg.getDrawable());
        b.crossFade(300);
        // Applies GlideCircleTransform to the loaded image; if the load fails, circle_bg is shown
        // instead.
        b.transform(new BitmapTransformation[]{new GlideCircleTransform(bg.getContext())});
        b.error(R.drawable.circle_bg);
        b.into(bg);
    }

    @Override
    public boolean isForViewType(Device item, int position) {
        return item.deviceType == 3;
    }
}

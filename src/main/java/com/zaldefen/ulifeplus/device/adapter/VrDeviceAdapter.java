package com.zaldefen.ulifeplus.device.adapter;

import android.goscam.imageloader.transformation.GlideCircleTransform;
import android.view.View;
import android.widget.ImageView;

import b.b.a.i;
import b.b.a.p.k.e.d_2;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.base.AdapterItem;
import com.zaldefen.ulifeplus.adapter.base.ViewHolder;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.FileUtils;

/**
 * Binder for deviceType 3 items, showing the capture cropped to a circle.
 */
public class VrDeviceAdapter implements AdapterItem<Device> {
    @Override
    public int getLayoutId() {
        return R.layout.item_vr_list;
    }

    @Override
    public void bindView(final ViewHolder holder, final Device item, int position) {
        holder.setText(R.id.tv_device_name, item.isOwn ? item.deviceName : item.deviceName + "(" + UlifeplusApp.instance.getResources().getString(R.string.share) + ")");
        holder.getView(R.id.img_dev_view_offline_tag).setVisibility(!item.isPlatDevOnline() ? View.VISIBLE : View.INVISIBLE);

        FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid);
        // No file-time signature is set here, so a replaced capture at the same path can keep
        // showing the cached image.
        String imgPath = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid);
        ImageView bg = (ImageView) holder.getView(R.id.img_dev_view_capture);

        b.b.a.c_2 b = i.c(UlifeplusApp.instance).a(imgPath);
        b.a_6(bg.getDrawable());
        b.c(300);
        // Circle transform on the loaded image, with a round placeholder below to match its shape.
        b.a(new d_2[]{new GlideCircleTransform(bg.getContext())});
        b.a_5(R.drawable.circle_bg);
        b.a(bg);
    }

    @Override
    public boolean isSupported(Device item, int position) {
        return item.deviceType == 3;
    }
}

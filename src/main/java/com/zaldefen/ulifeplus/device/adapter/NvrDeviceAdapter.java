package com.zaldefen.ulifeplus.device.adapter;

import android.view.View;
import android.widget.ImageView;

import b.b.a.i;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.adapter.base.AdapterItem;
import com.zaldefen.ulifeplus.adapter.base.ViewHolder;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.FileUtils;

import java.io.File;

/**
 * Binder for deviceType 2 items, showing four channel captures per row.
 */
public class NvrDeviceAdapter implements AdapterItem<Device> {
    @Override
    public int getLayoutId() {
        return R.layout.item_nvr_list;
    }

    @Override
    public void bindView(final ViewHolder holder, final Device item, int position) {
        holder.setText(R.id.tv_device_name, item.isOwn ? item.deviceName : item.deviceName + "(" + UlifeplusApp.instance.getResources().getString(R.string.share) + ")");
        // The row counts as online only if the platform reports it online and createChn equals 9;
        // anything else shows the offline tag.
        holder.getView(R.id.img_dev_view_offline_tag).setVisibility(!(item.isPlatDevOnline() && item.createChn == 9) ? View.VISIBLE : View.INVISIBLE);

        // Channel captures are stored under the uid with the channel digit 0 to 3 appended.
        String imgPath1 = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid + "0");
        String imgPath2 = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid + "1");
        String imgPath3 = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid + "2");
        String imgPath4 = FileUtils.getCaptureImgPath(UlifeplusApp.instance.userInfo.userName, item.deviceUid + "3");

        File file1 = new File(imgPath1);
        ImageView bg1 = (ImageView) holder.getView(R.id.img_dev_view_capture_one);
        ImageView bg2 = (ImageView) holder.getView(R.id.img_dev_view_capture_two);
        ImageView bg3 = (ImageView) holder.getView(R.id.img_dev_view_capture_three);
        ImageView bg4 = (ImageView) holder.getView(R.id.img_dev_view_capture_four);
        String filePathStr = "";
        // Only channel 0's file time is read, and that one signature is shared by all four loads,
        // so a newer capture on channels 1 to 3 alone does not change their signature.
        if (file1.exists()) {
            long s = file1.lastModified();
            filePathStr = s + "";
        }

        b.b.a.c_2 b1 = i.c(UlifeplusApp.instance).a(imgPath1);
        b1.a_6(bg1.getDrawable());
        b1.a_9(new b.b.a.u.c_2(filePathStr));
        b1.c(300);
        b1.a_5(R.drawable.ic_fg_device_item);
        b1.a(bg1);

        b.b.a.c_2 b2 = i.c(UlifeplusApp.instance).a(imgPath2);
        b2.a_6(bg2.getDrawable());
        b2.a_9(new b.b.a.u.c_2(filePathStr));
        b2.c(300);
        b2.a_5(R.drawable.ic_fg_device_item);
        b2.a(bg2);

        b.b.a.c_2 b3 = i.c(UlifeplusApp.instance).a(imgPath3);
        b3.a_6(bg3.getDrawable());
        b3.a_9(new b.b.a.u.c_2(filePathStr));
        b3.c(300);
        b3.a_5(R.drawable.ic_fg_device_item);
        b3.a(bg3);

        b.b.a.c_2 b4 = i.c(UlifeplusApp.instance).a(imgPath4);
        b4.a_6(bg4.getDrawable());
        b4.a_9(new b.b.a.u.c_2(filePathStr));
        b4.c(300);
        b4.a_5(R.drawable.ic_fg_device_item);
        b4.a(bg4);
    }

    @Override
    public boolean isSupported(Device item, int position) {
        return item.deviceType == 2;
    }
}

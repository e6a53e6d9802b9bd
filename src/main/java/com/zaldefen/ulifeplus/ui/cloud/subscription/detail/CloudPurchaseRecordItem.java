/*
 * Fills one purchase record row from a CloudSetMenuInfo: the getDateLife value followed by a loop
 * recording notice, then a validity line built from two timestamps.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.AdapterItem;
import com.zaldefen.ulifeplus.adapter.recycler.ViewHolder;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;

public class CloudPurchaseRecordItem implements AdapterItem<CloudSetMenuInfo> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_cloud_purchase_record_list;
    }

    @Override
    public boolean isForViewType(CloudSetMenuInfo cloudSetMenuInfo, int position) {
        // Every item matches, so this single layout is used for all rows.
        return true;
    }

    @Override
    public void convert(ViewHolder viewHolder, CloudSetMenuInfo cloudSetMenuInfo, int i) {
        TextView cloudSetMenuTv = (TextView) viewHolder.findView(R.id.tv_cloud_service_set_menu);
        TextView cloudValidityTv = (TextView) viewHolder.findView(R.id.tv_cloud_service_expiry_date);
        cloudSetMenuTv.setText(cloudSetMenuInfo.getDateLife() + cloudSetMenuTv.getResources().getString(R.string.loop_record_notice));
        // Start and preinvalid times are held as strings of seconds, and multiplying by 1000 gives
        // milliseconds (86400 becomes 86400000). A null or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        cloudValidityTv.setText(cloudValidityTv.getResources().getString(R.string.term_of_validity_of_cloud_service)
                + DateFormat.format("yyyy/MM/dd", Long.parseLong(cloudSetMenuInfo.getStartTime()) * 1000)
                + "-"
                + DateFormat.format("yyyy/MM/dd", Long.parseLong(cloudSetMenuInfo.getPreinvalidTime()) * 1000));
    }
}

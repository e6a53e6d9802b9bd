/*
 * Add-way screen variant that sends the LAN type (3) to AddLanTipsActivityCM and leaves every
 * other type to the parent's routing.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanTipsActivityCM;

public class AddWaySelectActivityCM extends AddWaySelectActivity {

    @Override
    public void onAddWaySelected(int addType) {
        if (3 == addType) {
            navigateTo(AddLanTipsActivityCM.class);
        } else {
            super.onAddWaySelected(addType);
        }
    }
}

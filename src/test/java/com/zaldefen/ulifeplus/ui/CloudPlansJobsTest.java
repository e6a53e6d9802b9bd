package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.cloud.pay.CloudPackageActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.CloudServer;

/** A camera's cloud plans, from the settings hub's cloud row (which this brand's hub hides), against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlansJobsTest extends JobsTest {

    private Activity plans(Class<?> screen) throws Exception {
        settings().findViewById(R.id.siv_cloud).performClick();
        Activity opened = until(screen);
        phone.run(1500);
        return opened;
    }

    @Test
    public void planStatusListsTheCamerasServiceInUse() throws Exception {
        CloudServer.get().addService(CAM, 7, System.currentTimeMillis() / 1000, 30);
        Activity status = plans(PackageOrderActivityCM.class);
        assertTrue(texts(status).contains(status.getString(R.string.in_use)));
        assertTrue(texts(status).contains("7" + status.getString(R.string.day)));
    }

    @Test
    public void withNoServiceThePlansOnSaleAreOfferedWithTheFreeTrial() throws Exception {
        CloudServer.get().addPlan("p1", "0", 3, 30).addPlan("p2", "9.99", 7, 90);
        Activity choose = plans(CloudPackageActivityCM.class);
        assertEquals(2, ((LinearLayout) choose.findViewById(R.id.ll_package)).getChildCount());
        assertTrue(texts(choose).contains("3" + choose.getString(R.string.months)));
        assertEquals(android.view.View.VISIBLE, choose.findViewById(R.id.btn_free).getVisibility());
    }

    @Test
    public void payingByPayPalCreatesTheOrderWhichStaysUnpaid() throws Exception {
        CloudServer.get().addPlan("p2", "9.99", 7, 90);
        Activity choose = plans(CloudPackageActivityCM.class);
        choose.findViewById(R.id.btn_pay).performClick();
        Activity pay = until(com.zaldefen.ulifeplus.ui.cloud.pay.PayActivityCM.class);
        phone.run(500);
        pay.findViewById(R.id.btn_pay).performClick();
        phone.run(2000);
        assertEquals(pay.getString(R.string.pay_cancel), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, CloudServer.get().orders(CAM).size());
        assertEquals(0, CloudServer.get().servicesOf(CAM));
    }

    @Test
    public void theFreeTrialStartsAServiceOnce() throws Exception {
        CloudServer.get().addPlan("p1", "0", 3, 30).addPlan("p2", "9.99", 7, 90);
        Activity choose = plans(CloudPackageActivityCM.class);
        choose.findViewById(R.id.btn_free).performClick();
        Activity pay = until(com.zaldefen.ulifeplus.ui.cloud.pay.PayActivityCM.class);
        phone.run(500);
        pay.findViewById(R.id.btn_pay).performClick();
        Activity status = until(PackageOrderActivityCM.class);
        phone.run(1500);
        assertTrue(texts(status).contains(status.getString(R.string.in_use)));
        assertEquals(1, CloudServer.get().servicesOf(CAM));
        status.findViewById(R.id.btn_renew).performClick();
        Activity again = until(CloudPackageActivityCM.class);
        phone.run(1500);
        assertEquals(android.view.View.GONE, again.findViewById(R.id.btn_free).getVisibility());
        // the trial's success is heard by both plan screens: they bring back one status screen
        again.finish();
        status.finish();
        phone.run(500);
        org.junit.Assert.assertFalse(phone.top() instanceof PackageOrderActivityCM);
    }
}

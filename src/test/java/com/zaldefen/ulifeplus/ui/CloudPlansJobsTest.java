/*
 * Drives a camera's cloud plan screens and checks the services and orders the CloudServer object
 * holds. plans() opens the settings cloud row and waits for the screen the camera's state leads
 * to: the status screen when a service exists, the plan list otherwise. subscriptions() sets the
 * camera's cloud storage capability, logs in and starts the subscription list by explicit intent.
 * A payment that cannot complete leaves one order and no service. The free trial adds one service
 * and is hidden on the next visit.
 */
package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.cloud.pay.CloudPackageActivityCM;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivityCM;

import android.support.v7.widget.RecyclerView;

import com.zaldefen.ulifeplus.ui.cloud.subscription.CloudStatusListActivity;
import com.zaldefen.ulifeplus.ui.cloud.subscription.detail.CloudDetailActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.CloudServer;

/** A camera's cloud plans, from the settings hub's cloud row (which this brand's hub hides), against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlansJobsTest extends JobsTest {

    private Activity plans(Class<?> screen) throws Exception {
        // settings() comes from the base class; the caller names the screen it expects the cloud
        // row to open.
        settings().findViewById(R.id.siv_cloud).performClick();
        Activity opened = until(screen);
        phone.run(1500);
        return opened;
    }

    @Test
    public void planStatusListsTheCamerasServiceInUse() throws Exception {
        // A service for CAM starting now; the status screen must show 7 followed by the day
        // string.
        CloudServer.get().addService(CAM, 7, System.currentTimeMillis() / 1000, 30);
        Activity status = plans(PackageOrderActivityCM.class);
        assertTrue(texts(status).contains(status.getString(R.string.in_use)));
        assertTrue(texts(status).contains("7" + status.getString(R.string.day)));
    }

    @Test
    public void withNoServiceThePlansOnSaleAreOfferedWithTheFreeTrial() throws Exception {
        // Two plans, p1 priced 0 and p2 priced 9.99; both must be listed, with 3 shown before the
        // months string.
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
        // The attempt ends with the cancel toast, yet the order has already been created: one
        // order, no service.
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
        // Renewing from the status screen opens the plan list again, where the free button is now
        // gone.
        status.findViewById(R.id.btn_renew).performClick();
        Activity again = until(CloudPackageActivityCM.class);
        phone.run(1500);
        assertEquals(android.view.View.GONE, again.findViewById(R.id.btn_free).getVisibility());
        // the trial's success is heard by both plan screens: they bring back one status screen
        again.finish();
        status.finish();
        phone.run(500);
        // Closing both plan screens must not leave a status screen on top.
        org.junit.Assert.assertFalse(phone.top() instanceof PackageOrderActivityCM);
    }

    /** Logged in, the subscription list (which nothing in the app opens) started, after it read the services. */
    private Activity subscriptions() throws Exception {
        // The capability is set on CAM before login, so the app reads it already set.
        stub.Camera.get(CAM).setCapability("c_cloud_storage_flag", 1);
        logIn(USER, "secret1");
        Activity main = until(com.zaldefen.ulifeplus.ui.main.MainActivityCM.class);
        phone.run(1000);
        main.startActivity(new android.content.Intent(main, CloudStatusListActivity.class));
        Activity list = until(CloudStatusListActivity.class);
        phone.run(2000);
        return list;
    }

    @Test
    public void theSubscriptionListOpensACamerasServiceAndItsPlayback() throws Exception {
        // A service that started one day ago.
        CloudServer.get().addService(CAM, 7, System.currentTimeMillis() / 1000 - 86400, 30);
        Activity list = subscriptions();
        assertTrue(texts(list).contains("7" + list.getString(R.string.loop_record_notice)));
        rowOf((RecyclerView) list.findViewById(R.id.recycler_view), "Porch").performClick();
        Activity detail = until(CloudDetailActivityCM.class);
        phone.run(1500);
        assertTrue(texts(detail).contains(detail.getString(R.string.renew)));
        detail.findViewById(R.id.ll_play_cloud_record).performClick();
        until(com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM.class);
    }

    @Test
    public void aCameraWithoutServiceIsOfferedThePlansFromItsDetail() throws Exception {
        Activity list = subscriptions();
        assertTrue(texts(list).contains(list.getString(R.string.cloud_service_status_not_open)));
        rowOf((RecyclerView) list.findViewById(R.id.recycler_view), "Porch").performClick();
        Activity detail = until(CloudDetailActivityCM.class);
        phone.run(500);
        detail.findViewById(R.id.ll_play_cloud_record).performClick();
        phone.run(500);
        // Without a service, the playback row does nothing and the detail stays on top.
        assertEquals(detail, phone.top());
        detail.findViewById(R.id.ll_handle_cloud_service).performClick();
        until(CloudPackageActivityCM.class);
    }

    @Test
    public void aRemovedCamerasServiceIsTransferredToAnotherCamera() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The service belongs to an id USER has no camera with; the list shows it under the
        // old-device label.
        CloudServer.get().addService("A99960000OLD0001", 3, now - 86400, 30);
        Activity list = subscriptions();
        rowOf((RecyclerView) list.findViewById(R.id.recycler_view), list.getString(R.string.old_device)).performClick();
        Activity old = until(CloudDetailActivityCM.class);
        phone.run(1500);
        old.findViewById(R.id.ll_handle_cloud_service).performClick();
        phone.run(500);
        android.widget.ListView cameras = ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Picks the first camera in the chooser dialog, then confirms with the next dialog's
        // positive button.
        cameras.performItemClick(cameras.getChildAt(0), 0, 0);
        phone.run(500);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(3000);
        assertEquals(list, phone.top());
        assertEquals(1, CloudServer.get().servicesOf(CAM));
        assertEquals(0, CloudServer.get().servicesOf("A99960000OLD0001"));
        // A single row remains, and it shows the moved service's 3 with the loop-record notice.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(texts(list).contains("3" + list.getString(R.string.loop_record_notice)));
        // The loading shown while the camera's current service is asked for closes with the answer.
        org.junit.Assert.assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** In a Chinese locale, the plan on sale chosen and paid by the given way. */
    private Activity payBy(int way) throws Exception {
        // The same plan and path as the pay-screen test above, except that a payment way is chosen
        // before paying.
        CloudServer.get().addPlan("p2", "9.99", 7, 90);
        Activity choose = plans(CloudPackageActivityCM.class);
        choose.findViewById(R.id.btn_pay).performClick();
        Activity pay = until(com.zaldefen.ulifeplus.ui.cloud.pay.PayActivityCM.class);
        phone.run(500);
        pay.findViewById(way).performClick();
        phone.run(300);
        pay.findViewById(R.id.btn_pay).performClick();
        phone.run(2000);
        assertEquals(1, CloudServer.get().orders(CAM).size());
        assertEquals(0, CloudServer.get().servicesOf(CAM));
        return pay;
    }

    /**
     * The Chinese locale makes the pay screen show the way buttons this test and the next one
     * press.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN")
    public void payingByWeChatWithoutWeChatInstalledLeavesTheOrderUnpaid() throws Exception {
        Activity pay = payBy(R.id.ll_weixin);
        assertEquals(pay.getString(R.string.weixin_not_installed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN")
    public void payingByAlipayAsksForTheOrderAndLeavesItUnpaid() throws Exception {
        payBy(R.id.ll_zhifubao);
        // The server's record of requests must include the order-info request made for this way.
        assertTrue(CloudServer.get().asked().contains("getAliOrderInfo"));
    }
}

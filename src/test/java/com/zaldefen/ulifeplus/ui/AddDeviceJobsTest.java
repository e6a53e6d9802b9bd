/*
 * Adds a camera in each supported way and checks that the cloud platform object ends with it bound
 * to USER and that the main list shows it. addWay logs in and picks a way from the main chooser.
 * scan hands a code to the capture screen as though the phone's camera had read it. waysForLabel
 * scans a device label whose flags field each test chooses to match the way button it presses
 * next. bindsAndLists and addOnLan end each path on the main screen, checking the binding, the
 * shown name and how many success toasts appeared. Camera.add and CloudPlatform.get set up the
 * cameras and accounts before any screen is driven.
 */
package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.goscam.qrcode.QRCodec;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.devadd.addap.BindDeviceActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addap.ConnectDeviceActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addap.DescriptionActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addap.SetWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceConfigWifiActivity;
import com.zaldefen.ulifeplus.ui.devadd.addvoice.AddVoiceNoticeActivity;
import com.zaldefen.ulifeplus.ui.devadd.addwifi.AddWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanTipsActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addqr.AddQrActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.capture.CaptureActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.qrscann.ScanDevInfoActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.way.AddWaySelectActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddDevNoticeActivity;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddWaySelectActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.streampsw.StreamPswActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Camera;
import stub.CloudPlatform;

/** Adding a camera from the main screen's add button, each way, against the platform and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest extends JobsTest {
    /**
     * Id of the camera each test adds; the LAN test also adds a second id that differs only in its
     * last digit.
     */
    private static final String NEW_CAM = "Z99960000NEW0000000000000001";

    /** Logged in, the main screen's add button, then one of the add ways. */
    private Activity addWay(int button, Class<?> next) throws Exception {
        logIn(USER, "secret1");
        until(MainActivityCM.class).findViewById(R.id.btn_add_dev).performClick();
        // The chooser button pressed decides the next screen, which the caller names as next.
        until(AddWaySelectActivityCM.class).findViewById(button).performClick();
        return until(next);
    }

    /** The scan screen's QR button, and the camera sees the code. */
    private void scan(Activity scan, String code) throws Exception {
        // The capture screen is cast to the QR library's delegate and given the code directly in
        // place of a camera read; the run afterwards lets the app act on it before the caller
        // asserts.
        scan.findViewById(R.id.ibtn_qr_scan).performClick();
        ((QRCodeView.Delegate) until(CaptureActivityCM.class)).onScanQRCodeSuccess(code);
        phone.run(1000);
    }

    @Test
    public void sharedCameraIsAddedByItsShareCode() throws Exception {
        CloudPlatform.get().addAccount("bob@mail.test", "secret2");
        Camera.add(NEW_CAM, "admin", "pw");
        CloudPlatform.get().bindDevice("bob@mail.test", NEW_CAM, "Garage", true, 1);
        scan(addWay(R.id.btn_add_dev_share, ScanDevInfoActivityCM.class), QRCodec.getSharingQRTextV1(NEW_CAM, "admin", "pw"));
        Activity main = until(MainActivityCM.class);
        phone.run(1000);
        // A shared camera is listed with (Shared) after its name, and exactly one success toast
        // must have appeared.
        assertTrue(texts(main).contains("Garage(Shared)"));
        assertTrue(CloudPlatform.get().isBound(USER, NEW_CAM));
        assertEquals(1, toasts(main.getString(R.string.bind_dev_success)));
        leavesOnSecondBack(main);
    }

    @Test
    public void codeOfNoCameraOrOfACameraAnotherAccountOwnsIsRefused() throws Exception {
        Activity scanScreen = addWay(R.id.btn_add_dev_share, ScanDevInfoActivityCM.class);
        // A plain URL is no camera code: the error toast shows and the next step stays disabled.
        scan(scanScreen, "https://www.example.com/not-a-camera");
        assertEquals(scanScreen.getString(R.string.add_dev_qr_error), ShadowToast.getTextOfLatestToast());
        assertFalse(scanScreen.findViewById(R.id.btn_add_dev_next_step).isEnabled());
        CloudPlatform.get().addAccount("bob@mail.test", "secret2");
        Camera.add(NEW_CAM, "admin", "pw");
        CloudPlatform.get().bindDevice("bob@mail.test", NEW_CAM, "Garage", true, 1);
        // A label code for a camera another account has already bound is refused with the
        // already-bound toast, and USER stays unbound.
        scan(scanScreen, "GQR1|D|" + NEW_CAM + "|100|FQEWAV|1");
        assertEquals(scanScreen.getString(R.string.dev_already_bind), ShadowToast.getTextOfLatestToast());
        assertFalse(CloudPlatform.get().isBound(USER, NEW_CAM));
    }

    /** The camera's label scanned on the scan screen, its bind status checked, then the ways it supports. */
    private Activity waysForLabel(String flags) throws Exception {
        // With no name given, the default is kept, which bindsAndLists() then checks for as
        // Camera.
        return waysForLabel(flags, null);
    }

    /** As above, the camera named on the way (an empty name is refused). */
    private Activity waysForLabel(String flags, String name) throws Exception {
        Activity scanScreen = addWay(R.id.btn_add_dev_share, ScanDevInfoActivityCM.class);
        scan(scanScreen, "GQR1|D|" + NEW_CAM + "|100|" + flags + "|1");
        if (name != null) {
            // The name field opens the naming screen. A single space is tried first and must count
            // as empty, bringing the empty-name toast.
            scanScreen.findViewById(R.id.et_device_name).performClick();
            Activity naming = until(ModifyDevNameActivityCM.class);
            ((EditText) naming.findViewById(R.id.et_dev_name)).setText(" ");
            naming.findViewById(R.id.right_text).performClick();
            assertEquals(naming.getString(R.string.device_name_empty), ShadowToast.getTextOfLatestToast());
            phone.run(100);
            ((EditText) naming.findViewById(R.id.et_dev_name)).setText(name);
            naming.findViewById(R.id.right_text).performClick();
            // Saving a real name returns to the scan screen, where the next step is then pressed.
            until(ScanDevInfoActivityCM.class);
        }
        scanScreen.findViewById(R.id.btn_add_dev_next_step).performClick();
        return until(AddWaySelectActivity.class);
    }

    private void bindsAndLists() throws Exception {
        bindsAndLists("Camera");
    }

    private void bindsAndLists(String name) throws Exception {
        Activity main = until(MainActivityCM.class);
        // The run gives the binding and list refresh time before the checks.
        phone.run(1500);
        assertTrue(CloudPlatform.get().isBound(USER, NEW_CAM));
        assertTrue(texts(main).contains(name));
        // Once, or not at all where the way shows its steps done (smart Wi-Fi).
        assertTrue(toasts(main.getString(R.string.bind_dev_success)) <= 1);
        leavesOnSecondBack(main);
    }

    /** The LAN way picked from the main screen's chooser: the camera found is tapped and bound. */
    private void addOnLan(String id, int listed) throws Exception {
        // Starts from an already logged-in main screen, not through addWay, so one test can log in
        // once and add twice.
        until(MainActivityCM.class).findViewById(R.id.btn_add_dev).performClick();
        until(AddWaySelectActivityCM.class).findViewById(R.id.btn_add_dev_lan).performClick();
        until(AddLanTipsActivityCM.class).findViewById(R.id.btn_add_dev_next_step).performClick();
        Activity lan = until(AddLanActivityCM.class);
        phone.run(1000);
        ListView found = (ListView) lan.findViewById(R.id.lv_lan_device);
        // listed is both the expected row count and, minus one, the row tapped; the second add,
        // for example, expects 2 rows and taps row 1, the newest camera.
        assertEquals(listed, found.getCount());
        found.performItemClick(found.getChildAt(listed - 1), listed - 1, 0);
        phone.run(500);
        Activity main = until(MainActivityCM.class);
        phone.run(1500);
        assertTrue(CloudPlatform.get().isBound(USER, id));
        // The success toast count runs across the whole test, so the second add expects 2.
        assertEquals(listed, toasts(main.getString(R.string.bind_dev_success)));
    }

    @Test
    public void camerasOnTheLanAreFoundAndAddedOneAfterAnother() throws Exception {
        // On the LAN at .20; the camera added later sits at .21, so both can be found.
        Camera.add(NEW_CAM, "admin", "pw").setLan("192.168.1.20");
        logIn(USER, "secret1");
        addOnLan(NEW_CAM, 1);
        Camera.add("Z99960000NEW0000000000000002", "admin", "pw").setLan("192.168.1.21");
        addOnLan("Z99960000NEW0000000000000002", 2);
        leavesOnSecondBack(phone.top());
    }

    @Test
    public void apModeFindsTheCameraOnItsHotspotAndGivesItTheWifi() throws Exception {
        // A second camera on the hotspot subnet means the connect screen must show NEW_CAM and not
        // the other one found.
        Camera.add("Z99960000OTH0000000000000002", "admin", "pw").setLan("192.168.4.2");
        // The new camera starts offline at the hotspot address; by the end the AP way must have
        // brought it online on HomeNet.
        Camera camera = Camera.add(NEW_CAM, "admin", "pw").setOnline(false).setLan("192.168.4.1");
        waysForLabel("FA").findViewById(R.id.btn_add_dev_ap).performClick();
        until(DescriptionActivityCM.class).findViewById(R.id.next_btn).performClick();
        Activity connect = until(ConnectDeviceActivityCM.class);
        // Two and a half seconds for the connect screen's search before its shown text is read.
        phone.run(2500);
        TextView shown = (TextView) connect.findViewById(R.id.ap_wifi_tv);
        assertEquals(NEW_CAM, shown.getText().toString());
        shown.performClick();
        Activity setWifi = until(SetWifiActivityCM.class);
        ((EditText) setWifi.findViewById(R.id.et_wifi_ssid)).setText("HomeNet");
        ((EditText) setWifi.findViewById(R.id.et_wifi_psw)).setText("homepass1");
        setWifi.findViewById(R.id.btn_add_dev_next_step).performClick();
        until(BindDeviceActivityCM.class);
        bindsAndLists();
        assertTrue(camera.isOnline());
        assertEquals("HomeNet", camera.ssid());
    }

    private static void wifiForm(Activity form) {
        ((EditText) form.findViewById(R.id.et_wifi_ssid)).setText("HomeNet");
        ((EditText) form.findViewById(R.id.et_wifi_psw)).setText("homepass1");
        form.findViewById(R.id.btn_add_dev_next_step).performClick();
    }

    @Test
    public void smartWifiGivesTheNewCameraTheWifiThenBindsIt() throws Exception {
        Camera camera = Camera.add(NEW_CAM, "admin", "pw").waitToBeAdded();
        // FW flags with a name given, so the list must show Nursery instead of the default.
        waysForLabel("FW", "Nursery").findViewById(R.id.btn_add_dev_wifi_smart).performClick();
        wifiForm(until(ConfigWifiActivityCM.class));
        until(AddDevNoticeActivity.class).findViewById(R.id.btn_add_dev_next_step).performClick();
        until(AddWifiActivityCM.class);
        bindsAndLists("Nursery");
        assertEquals("HomeNet", camera.ssid());
    }

    /** From the main screen's chooser the Wi-Fi form comes first, then the camera's label is scanned: a code of no camera is refused. */
    private Activity wifiThenLabel(int way, String flags) throws Exception {
        Activity form = addWay(way, ConfigWifiActivityCM.class);
        // The form's text names the way chosen: the QR title for the QR button, the smart Wi-Fi
        // title otherwise.
        assertTrue(texts(form).contains(form.getString(way == R.id.btn_add_dev_qr_scan ? R.string.add_dev_qr : R.string.add_dev_wifi_smart)));
        wifiForm(form);
        // The label screen on this path is the qrscan package's class, not the qrscann one the
        // share way uses.
        Activity label = until(com.zaldefen.ulifeplus.ui.devadd.qrscan.ScanDevInfoActivityCM.class);
        scan(label, "https://www.example.com/not-a-camera");
        assertEquals(label.getString(R.string.add_dev_qr_error), ShadowToast.getTextOfLatestToast());
        assertFalse(label.findViewById(R.id.btn_add_dev_next_step).isEnabled());
        scan(label, "GQR1|D|" + NEW_CAM + "|100|" + flags + "|1");
        label.findViewById(R.id.btn_add_dev_next_step).performClick();
        return until(AddDevNoticeActivity.class);
    }

    @Test
    public void wifiSetupPickedFirstScansTheLabelThenBindsThatCamera() throws Exception {
        Camera camera = Camera.add(NEW_CAM, "admin", "pw").waitToBeAdded();
        wifiThenLabel(R.id.btn_add_dev_wifi_smart, "FW").findViewById(R.id.btn_add_dev_next_step).performClick();
        until(AddWifiActivityCM.class);
        bindsAndLists();
        assertEquals("HomeNet", camera.ssid());
    }

    @Test
    public void qrCodePickedFirstScansTheLabelThenBindsThatCamera() throws Exception {
        Camera camera = Camera.add(NEW_CAM, "admin", "pw").waitToBeAdded().setLan("192.168.1.30");
        wifiThenLabel(R.id.btn_add_dev_qr_scan, "FQ").findViewById(R.id.btn_add_dev_next_step).performClick();
        Activity qr = until(AddQrActivityCM.class);
        phone.run(1000);
        // The camera is given the QR code drawn on the screen's image, which carries the Wi-Fi
        // form's values.
        camera.sees(qrOn((android.widget.ImageView) qr.findViewById(R.id.iv_qr_code)));
        qr.findViewById(R.id.btn_lan_scan).performClick();
        bindsAndLists();
    }

    @Test
    public void soundPairingGivesTheNewCameraTheWifiThenBindsIt() throws Exception {
        Camera camera = Camera.add(NEW_CAM, "admin", "pw").waitToBeAdded();
        waysForLabel("FV").findViewById(R.id.btn_add_dev_voice).performClick();
        until(AddVoiceNoticeActivity.class).findViewById(R.id.btn_add_dev_next_step).performClick();
        wifiForm(until(AddVoiceConfigWifiActivity.class));
        bindsAndLists();
        assertEquals("HomeNet", camera.ssid());
    }

    @Test
    public void qrWayShowsTheWifiToTheNewCameraThenFindsAndBindsIt() throws Exception {
        Camera camera = Camera.add(NEW_CAM, "admin", "pw").waitToBeAdded().setLan("192.168.1.30");
        waysForLabel("FQ").findViewById(R.id.btn_add_dev_qr_scan).performClick();
        wifiForm(until(ConfigWifiActivityCM.class));
        until(AddDevNoticeActivity.class).findViewById(R.id.btn_add_dev_next_step).performClick();
        Activity qr = until(AddQrActivityCM.class);
        phone.run(1000);
        camera.sees(qrOn((android.widget.ImageView) qr.findViewById(R.id.iv_qr_code)));
        // Reading the shown code alone must already bring the camera online, before any LAN scan.
        assertTrue(camera.isOnline());
        qr.findViewById(R.id.btn_lan_scan).performClick();
        bindsAndLists();
    }

    @Test
    public void streamPasswordChangeRefusesAWrongOldOne() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(MainActivityCM.class);
        phone.run(1000);
        // Porch is CAM, the camera USER already has; the settings button on its row opens the
        // settings screen.
        rowOf((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_view), "Porch").findViewById(R.id.ibtn_setting).performClick();
        until(DevSettingActivityCM.class).findViewById(R.id.siv_dev_info).performClick();
        phone.run(1000);
        phone.top().findViewById(R.id.siv_stream_psw_setting).performClick();
        Activity psw = until(StreamPswActivity.class);
        ((EditText) psw.findViewById(R.id.et_psw_1)).setText("wrong");
        ((EditText) psw.findViewById(R.id.et_psw_2)).setText("newpw456");
        ((EditText) psw.findViewById(R.id.et_psw_3)).setText("newpw456");
        psw.findViewById(R.id.btn_save).performClick();
        phone.run(1000);
        assertEquals(psw.getString(R.string.old_psw_error), ShadowToast.getTextOfLatestToast());
        ((EditText) psw.findViewById(R.id.et_psw_1)).setText("pw123");
        // Only the old field is corrected, to pw123, the stream password CAM must currently hold;
        // both new fields still read newpw456.
        psw.findViewById(R.id.btn_save).performClick();
        phone.run(1000);
        assertEquals(psw.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        // The camera object itself must now hold the new stream password.
        assertEquals("newpw456", Camera.get(CAM).streamPassword());
    }
}

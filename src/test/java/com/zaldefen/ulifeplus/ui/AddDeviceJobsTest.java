package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.goscam.qrcode.QRCodec;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.devadd.capture.CaptureActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.qrscann.ScanDevInfoActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.way.AddWaySelectActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;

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
    private static final String NEW_CAM = "Z99960000NEW0000000000000001";

    /** Logged in, the main screen's add button, then one of the add ways. */
    private Activity addWay(int button, Class<?> next) throws Exception {
        logIn(USER, "secret1");
        until(MainActivityCM.class).findViewById(R.id.btn_add_dev).performClick();
        until(AddWaySelectActivityCM.class).findViewById(button).performClick();
        return until(next);
    }

    /** The scan screen's QR button, and the camera sees the code. */
    private void scan(Activity scan, String code) throws Exception {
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
        assertTrue(texts(main).contains("Garage(Shared)"));
        assertTrue(CloudPlatform.get().isBound(USER, NEW_CAM));
    }

    @Test
    public void codeOfNoCameraOrOfACameraAnotherAccountOwnsIsRefused() throws Exception {
        Activity scanScreen = addWay(R.id.btn_add_dev_share, ScanDevInfoActivityCM.class);
        scan(scanScreen, "https://www.example.com/not-a-camera");
        assertEquals(scanScreen.getString(R.string.add_dev_qr_error), ShadowToast.getTextOfLatestToast());
        assertFalse(scanScreen.findViewById(R.id.btn_add_dev_next_step).isEnabled());
        CloudPlatform.get().addAccount("bob@mail.test", "secret2");
        Camera.add(NEW_CAM, "admin", "pw");
        CloudPlatform.get().bindDevice("bob@mail.test", NEW_CAM, "Garage", true, 1);
        scan(scanScreen, "GQR1|D|" + NEW_CAM + "|100|FQEWAV|1");
        assertEquals(scanScreen.getString(R.string.dev_already_bind), ShadowToast.getTextOfLatestToast());
        assertFalse(CloudPlatform.get().isBound(USER, NEW_CAM));
    }
}

/*
 * Runs PlatformManager's account jobs under Robolectric against CloudPlatform: login,
 * registration, password reset and change, connection and heartbeat, and app version checks. Each
 * call answers asynchronously through a listener that appends to a shared list. await polls that
 * list while running main-looper work and takes out the first result for the command it wants.
 * Each test starts from a reset platform with a single account.
 */
package app.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.callback.ResultCallback;

import com.obravia.platform.api.result.AppHeartResult;
import com.obravia.platform.api.result.CheckAppVersionResult;
import com.obravia.platform.api.result.LoginResult;
import com.obravia.platform.api.result.NetConnectResult;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.api.result.PlatResult.PlatCmd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.CloudPlatform;

/** The cloud platform jobs, through PlatformManager and the real PlatformSession, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformManagerTest {

    /**
     * A copy-on-write list lets results be added from other threads while await iterates and
     * removes, because each iteration walks a snapshot.
     */
    private final List<PlatResult> results = new CopyOnWriteArrayList<>();
    private final ResultCallback listener = results::add;
    private PlatformManager pm;

    @Before
    public void setUp() {
        // Resetting before each test stops accounts, codes and sessions from an earlier test
        // leaking into this one.
        CloudPlatform.reset();
        CloudPlatform.get().addAccount("ann@mail.test", "secret1");
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), 1, 0, 0, 0, false);
        pm = PlatformManager.getInstance();
        pm.addListener(listener);
    }

    /**
     * Gives up after five seconds. Removing the matched result means a second await for the same
     * command needs a new result.
     */
    private PlatResult await(PlatCmd cmd) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Runs callbacks posted to the main thread, so results delivered there reach the list.
            ShadowLooper.idleMainLooper();
            for (PlatResult r : results) {
                if (r.getPlatCmd() == cmd) {
                    results.remove(r);
                    return r;
                }
            }
            Thread.yield();
        }
        throw new AssertionError("no " + cmd + " result");
    }

    private int login(String user, String password) {
        pm.login(user, password, "", true);
        return await(PlatCmd.login).getResponseCode();
    }

    @Test
    public void loginGivesSessionAndErrorsForWrongPasswordOrUnknownUser() {
        pm.login("ann@mail.test", "secret1", "", true);
        LoginResult ok = (LoginResult) await(PlatCmd.login);
        assertEquals(0, ok.getResponseCode());
        assertEquals("ann@mail.test", ok.userName);
        assertNotNull(ok.token);
        // The manager must keep the session id that the login result reported.
        assertEquals(ok.getSessionId(), pm.getSessionId());

        // Each helper login consumes its own result, so these codes cannot be confused with the
        // first login's.
        assertEquals(CloudPlatform.PASSWORD_ERROR, login("ann@mail.test", "wrong"));
        assertEquals(CloudPlatform.USER_NOT_EXIST, login("bob@mail.test", "secret1"));
    }

    @Test
    public void registerNeedsTheVerifyCodeSentToTheAddress() {
        pm.getVerifyCode(2, "bob@mail.test", 1, 0, "");
        assertEquals(0, await(PlatCmd.getVerifyCode).getResponseCode());
        // Reads the code the platform issued for this address, as if taken from the message sent
        // to it.
        String code = CloudPlatform.get().lastVerifyCode("bob@mail.test");

        // Picks a six-digit code that differs from the issued one, so this registration must fail
        // with the verify-code error.
        pm.register(1, 2, "bob@mail.test", "pw2", "", "bob@mail.test", "", "000000".equals(code) ? "111111" : "000000", "", false);
        assertEquals(CloudPlatform.VERIFY_CODE_ERROR, await(PlatCmd.regist).getResponseCode());
        pm.register(1, 2, "bob@mail.test", "pw2", "", "bob@mail.test", "", code, "", false);
        assertEquals(0, await(PlatCmd.regist).getResponseCode());
        assertEquals(0, login("bob@mail.test", "pw2"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheVerifyCode() {
        pm.getVerifyCode(2, "ann@mail.test", 2, 0, "");
        await(PlatCmd.getVerifyCode);
        pm.modifyPasswordByVerify(2, "ann@mail.test", "newpass", CloudPlatform.get().lastVerifyCode("ann@mail.test"), true);
        assertEquals(0, await(PlatCmd.modifyPasswordByVerify).getResponseCode());
        // After the reset the old password must be refused and the new one accepted.
        assertEquals(CloudPlatform.PASSWORD_ERROR, login("ann@mail.test", "secret1"));
        assertEquals(0, login("ann@mail.test", "newpass"));
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        pm.modifyUserPassword("ann@mail.test", "wrong", "next1", true);
        assertEquals(CloudPlatform.PASSWORD_ERROR, await(PlatCmd.modifyUserPassword).getResponseCode());
        pm.modifyUserPassword("ann@mail.test", "secret1", "next1", true);
        assertEquals(0, await(PlatCmd.modifyUserPassword).getResponseCode());
        assertEquals(0, login("ann@mail.test", "next1"));
    }

    @Test
    public void connectStartsTheHeartbeatOfTheLoggedInSession() {
        pm.getBsAddress("", "");
        assertEquals(0, await(PlatCmd.appGetBSAddress).getResponseCode());
        assertEquals(0, login("ann@mail.test", "secret1"));
        // Connecting is attempted only after the address lookup and the login both succeed; the
        // connect result must report status 0, and a heartbeat result follows.
        assertTrue(pm.connect(3));
        assertEquals(0, ((NetConnectResult) await(PlatCmd.netConnect)).getConnectStatus());
        AppHeartResult heart = (AppHeartResult) await(PlatCmd.appHeart);
        assertEquals(0, heart.getResponseCode());

        // Once the account's sessions expire, the next heartbeat must report the expired-session
        // code.
        CloudPlatform.get().expireSessions("ann@mail.test");
        pm.startHeartBeat();
        assertEquals(CloudPlatform.SESSION_EXPIRED, await(PlatCmd.appHeart).getResponseCode());
    }

    @Test
    public void appVersionCheckAnswersFromThePlatformTable() {
        // Registers version 42 for this package and type, which the check must then return.
        CloudPlatform.get().setAppVersion("com.annke.annkelight1", "camera", 42, "4.2", "fixes", "http://127.0.0.1/app.apk");
        pm.checkAppVersion("camera", "com.annke.annkelight1");
        CheckAppVersionResult r = (CheckAppVersionResult) await(PlatCmd.checkAppVersion);
        assertEquals(0, r.getResponseCode());
        assertEquals(42, r.getAppVersion().versionNumber);
        assertEquals("4.2", r.getAppVersion().versionName);
    }
}

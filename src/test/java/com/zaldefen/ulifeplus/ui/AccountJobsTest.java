/*
 * Drives the account screens end to end under Robolectric. Each test starts from the login screen
 * or a logged-in main screen, clicks through to a screen and types into its fields. It then checks
 * the latest toast, which screen is reached, or what the cloud platform object recorded. Two
 * helpers share the typed steps: codeAndPassword fills in the account, code and password pair for
 * sign-up and reset, and logsInAs finishes on the login screen. The update and demo video tests
 * start a FileServer held in a field, so stopFiles closes it after whichever test used it.
 */
package com.zaldefen.ulifeplus.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.forgetpwd.ForgetPwdActivityCM;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.about.AboutActivityCM;
import com.zaldefen.ulifeplus.ui.main.ExperienceActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.modifypsw.ModifyPswActivityCM;
import com.zaldefen.ulifeplus.ui.onlineweb.OnLineWebActivityCM;
import com.zaldefen.ulifeplus.ui.signup.SignUpActivityCM;
import com.zaldefen.ulifeplus.ui.update.UpdateActivityCM;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivityCM;
import com.zaldefen.ulifeplus.util.PrefUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import stub.CloudPlatform;
import stub.FileServer;

/** The account screens the login screen and the drawer open, against the cloud platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobsTest {
    /**
     * Set only by the tests that serve files; every other test leaves it null, which stopFiles
     * checks before closing.
     */
    private FileServer files;

    @After
    public void stopFiles() {
        if (files != null) files.close();
    }

    /**
     * Casts the view with the given id to EditText, so the id must name an EditText on that screen
     * or the test ends with a ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The account typed, a code asked for and typed as the platform mailed it, the password twice. */
    private Activity codeAndPassword(Activity screen, String account, String password) throws Exception {
        type(screen, R.id.et_account, account);
        screen.findViewById(R.id.btn_getVerifyCode).performClick();
        // Time is run after the request click and before the code is read, so the code taken is
        // the one the platform object last recorded for this account after that click.
        phone.run(1000);
        type(screen, R.id.et_verifyCode, CloudPlatform.get().lastVerifyCode(account));
        type(screen, R.id.et_inputPwd, password);
        type(screen, R.id.et_inputPwdAgain, password);
        // Returns the same screen so the caller can chain its own submit click.
        return screen;
    }

    /** Back on the login screen, the account logs in to the main screen. */
    private void logsInAs(String account, String password) throws Exception {
        // The tests rely on sign-up, reset and password change each landing back on the login
        // screen after submitting.
        Activity login = until(LoginActivityCM.class);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Reaching the main screen is the whole check; nothing else is asserted here.
        until(MainActivityCM.class);
    }

    @Test
    public void signUpWithTheMailedCodeThenLogIn() throws Exception {
        loginScreen().findViewById(R.id.tv_sign_up).performClick();
        Activity signUp = codeAndPassword(until(SignUpActivityCM.class), "new@mail.test", "abcd1234");
        ((CheckBox) signUp.findViewById(R.id.cbox_readAgreement)).setChecked(true);
        // The agreement box is ticked before the click, so the form is complete when the click
        // reads it.
        signUp.findViewById(R.id.btn_signUp).performClick();
        logsInAs("new@mail.test", "abcd1234");
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        loginScreen().findViewById(R.id.tv_forget_pwd).performClick();
        // USER is the base class's existing account; logging in with newpass99 afterwards shows
        // the reset replaced its password.
        codeAndPassword(until(ForgetPwdActivityCM.class), USER, "newpass99").findViewById(R.id.btn_submit).performClick();
        logsInAs(USER, "newpass99");
    }

    @Test
    public void signUpRefusesABadMailOrAWeakPassword() throws Exception {
        loginScreen().findViewById(R.id.tv_sign_up).performClick();
        Activity signUp = until(SignUpActivityCM.class);
        type(signUp, R.id.et_account, "not-a-mail");
        signUp.findViewById(R.id.btn_getVerifyCode).performClick();
        // A malformed account is refused before any code is asked for, so the latest toast must be
        // the account format tip.
        assertEquals(signUp.getString(R.string.account_format_error_tip), ShadowToast.getTextOfLatestToast());
        // Time passes between attempts so each assertion reads the toast raised by its own click.
        phone.run(100);
        type(signUp, R.id.et_account, "new@mail.test");
        // A made-up code is enough here, since the password check must refuse before the code
        // matters.
        type(signUp, R.id.et_verifyCode, "123456");
        // abc12 is five characters long and abcdefgh has no digit; each must bring the password
        // format tip.
        for (String weak : new String[]{"abc12", "abcdefgh"}) {
            type(signUp, R.id.et_inputPwd, weak);
            type(signUp, R.id.et_inputPwdAgain, weak);
            ((CheckBox) signUp.findViewById(R.id.cbox_readAgreement)).setChecked(true);
            signUp.findViewById(R.id.btn_signUp).performClick();
            assertEquals(signUp.getString(R.string.password_format_error_tip), ShadowToast.getTextOfLatestToast());
            phone.run(100);
        }
        phone.run(500);
        // The sign-up screen is still on top after both attempts, so neither went through.
        assertEquals(SignUpActivityCM.class, phone.top().getClass());
    }

    @Test
    public void changePasswordRefusesAWrongOldOneThenLogsInWithTheNewOne() throws Exception {
        logIn(USER, "secret1");
        until(MainActivityCM.class).findViewById(R.id.tv_modify_psw).performClick();
        Activity modify = until(ModifyPswActivityCM.class);
        // A wrong old password with a matching valid new pair must show the old-password error
        // toast.
        type(modify, R.id.et_old_psw, "wrong99");
        type(modify, R.id.et_new_psw, "better123");
        type(modify, R.id.et_new_psw_again, "better123");
        modify.findViewById(R.id.btn_save_psw).performClick();
        assertEquals(modify.getString(R.string.old_psw_error), ShadowToast.getTextOfLatestToast());
        phone.run(100);
        // Only the old field is retyped; both new fields still hold better123.
        type(modify, R.id.et_old_psw, "secret1");
        modify.findViewById(R.id.btn_save_psw).performClick();
        logsInAs(USER, "better123");
    }

    @Test
    public void userAgreementFallsBackToTheLocalPageWhenItCannotLoad() throws Exception {
        logIn(USER, "secret1");
        until(MainActivityCM.class).findViewById(R.id.tv_about).performClick();
        Activity about = until(AboutActivityCM.class);
        // The version text must read exactly 1.0.0.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_versionName)).getText().toString());
        TextView agreement = (TextView) about.findViewById(R.id.tv_user_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // The click on the first ClickableSpan in the agreement text must open this web page
        // screen.
        Activity page = until(WebPageActivityCM.class);
        WebView web = (WebView) page.findViewById(R.id.webView);
        ShadowWebView shadow = org.robolectric.Shadows.shadowOf(web);
        assertEquals(page.getString(R.string.user_agreement_url), shadow.getLastLoadedUrl());
        // Error code -2, WebViewClient's ERROR_HOST_LOOKUP, is fed to the page's client as if
        // loading the agreement URL failed; the screen must then load its local page.
        shadow.getWebViewClient().onReceivedError(web, -2, "host lookup", shadow.getLastLoadedUrl());
        assertEquals(page.getString(R.string.local_uri), shadow.getLastLoadedUrl());
    }

    @Test
    public void onlineStorePageSharesWhatThePageOffers() throws Exception {
        logIn(USER, "secret1");
        until(MainActivityCM.class).findViewById(R.id.tv_online_store).performClick();
        Activity store = until(OnLineWebActivityCM.class);
        WebView web = (WebView) store.findViewById(R.id.onLineWebView);
        ShadowWebView shadow = org.robolectric.Shadows.shadowOf(web);
        View share = store.findViewById(R.id.right_img);
        // The share button shows once the user has gone from the store's entry page to another page.
        shadow.getWebViewClient().onPageFinished(web, store.getString(R.string.online_store_url));
        assertEquals(View.INVISIBLE, share.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, "https://www.example.com/store/cam");
        assertEquals(View.VISIBLE, share.getVisibility());
        // Finishing a page other than the entry page also makes the screen call shareInfo()
        // through a javascript: URL, and the result comes back as a JavaScript alert.
        assertEquals("javascript:alert(shareInfo())", shadow.getLastLoadedUrl());
        // The alert text carries the page's share data as JSON with URL, Title, Content and
        // Picture keys; the empty JsResult listener ignores confirm or cancel.
        shadow.getWebChromeClient().onJsAlert(web, "https://www.example.com/store/cam",
                "{\"URL\":\"https://www.example.com/store/cam\",\"Title\":\"Cam\",\"Content\":\"A camera\",\"Picture\":\"https://www.example.com/cam.png\"}",
                new JsResult(r -> { }));
        share.performClick();
        // The share click starts a chooser. The intent it wraps under EXTRA_INTENT must carry the
        // title as subject and the page URL somewhere in the text.
        Intent chooser = org.robolectric.Shadows.shadowOf(store).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Cam", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.example.com/store/cam"));
    }

    @Test
    public void newerAppIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        files = new FileServer();
        // Kept to compare, byte for byte, with the file left at the download destination at the
        // end.
        byte[] apk = "a newer app package".getBytes("UTF-8");
        Context app = RuntimeEnvironment.getApplication();
        // Registers version code 2, name 2.0.0 and its note for this app's package, using the
        // location files.put returns for the package bytes.
        CloudPlatform.get().setAppVersion(app.getPackageName(), "app", 2, "2.0.0", "Faster live view", files.put("/app-2.apk", apk));
        logIn(USER, "secret1");
        // The newer version makes the update screen come up right after login, with no drawer tap.
        Activity update = until(UpdateActivityCM.class);
        assertTrue(texts(update).contains("Faster live view"));
        // The phone's download service (its ids start at 1, Robolectric's at 0) fetches the package into
        // the file the app asked for, then tells the app.
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager service = org.robolectric.Shadows.shadowOf(downloads);
        // One unrelated download is queued first so the app's request is the second one. The count
        // below is then 2, and the id the app stored must be the one the service gave its own
        // request.
        downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/another-app")));
        update.findViewById(R.id.btn_update).performClick();
        assertEquals(2, service.getRequestCount());
        // The app stores the id under DOWNLOAD_ID prefixed by the version name and an underscore;
        // a stored 2.0.0_7, for example, gives id 7.
        long id = Long.parseLong(PrefUtils.get(PrefUtils.PreferenceKey.DOWNLOAD_ID, "").replace("2.0.0_", ""));
        ShadowDownloadManager.ShadowRequest request = org.robolectric.Shadows.shadowOf(service.getRequest(id));
        File target = new File(request.getDestination().getPath());
        // The test acts as the download service: it reads the request's URL from the file server
        // and writes the bytes to the destination the app chose.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, target.toPath());
        }
        // The request is marked successful before the completion broadcast. That broadcast carries
        // the id and is limited to the app's own package.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        phone.run(300);
        // Update again from the drawer: the package is there, so the installer is opened with it.
        until(MainActivityCM.class).findViewById(R.id.tv_check_update).performClick();
        Activity u2 = until(UpdateActivityCM.class);
        u2.findViewById(R.id.btn_update).performClick();
        // The installer intent is read from the application rather than the update screen and must
        // carry the package-archive MIME type.
        Intent install = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void demoVideoDownloadsWithProgressThenPlays() throws Exception {
        files = new FileServer();
        // 300000 zero bytes; only the length matters, checked against the played file below.
        byte[] video = new byte[300000];
        // The static demoUrl is overwritten before the demo screen opens, so the screen fetches
        // from the file server.
        ExperienceActivityCM.demoUrl = files.put("/demo.mp4", video);
        logIn(USER, "secret1");
        until(MainActivityCM.class).findViewById(R.id.experience_btn).performClick();
        Activity demo = until(ExperienceActivityCM.class);
        // Two seconds later the download must be done: the player has a local path whose file
        // holds all 300000 bytes, and the progress bar is gone.
        phone.run(2000);
        ShadowVideoView player = org.robolectric.Shadows.shadowOf((android.widget.VideoView) demo.findViewById(R.id.videoView));
        assertNotNull(player.getVideoPath());
        assertEquals(video.length, new File(player.getVideoPath()).length());
        assertEquals(View.GONE, demo.findViewById(R.id.progressBar).getVisibility());
    }
}

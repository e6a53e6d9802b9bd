package com.zaldefen.ulifeplus.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.splash.userguide.UserGuideActivityCM;

import java.util.List;

import org.junit.After;
import org.junit.Before;

import stub.Camera;
import stub.CloudPlatform;
import stub.Launcher;

/** What the screens' tests share: a phone with the app installed, the platform's account and camera, and steps through the screens. */
public abstract class JobsTest {
    /**
     * CAM is bound to USER in setUp; the others are added by the tests that use them.
     */
    static final String USER = "ann@mail.test", CAM = "A99960000CAM0001", VR = "A99960000VRC0001", NVR = "A99960000NVR0001";
    /**
     * JUnit makes a new instance per test, so each test gets its own phone.
     */
    final Launcher phone = new Launcher();

    @Before
    public void setUp() throws Exception {
        // Statics that outlive an earlier test's windows and looper in this JVM.
        reset(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        // Static state is cleared so this test does not reuse a dialog or helper built on an
        // earlier test's screens.
        reset(com.zaldefen.ulifeplus.util.LoadingDialog.class, "loadingDialog", null);
        reset(com.zaldefen.ulifeplus.util.NotificationHelper.class, "instance", null);
        com.zaldefen.ulifeplus.data.PushDataModule.destroy();
        // FileProvider keeps the roots it found under an earlier test's app folder.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The cache is a static map, so clearing it lets this test's roots be found again.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Counts from an earlier test's pushes would otherwise carry over.
        com.zaldefen.ulifeplus.receiver.UlifePushMsgBroadReceiver.unreadCounts.clear();
        // Each test starts as a first login, matching the fresh install.
        reset(com.zaldefen.ulifeplus.data.PlatModule.class, "firstLogin", true);
        CloudPlatform.reset();
        stub.CloudServer.get().reset();
        CloudPlatform.get().addAccount(USER, "secret1");
        Camera.add(CAM, "admin", "pw123");
        CloudPlatform.get().bindDevice(USER, CAM, "Porch", true, 1);
    }

    @After
    public void tearDown() {
        // The phone is closed after each test, whether the test passed or failed.
        phone.close();
    }

    /**
     * Sets a static field, private or not. The null target means the field must be static.
     */
    static void reset(Class<?> cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the app run until the screen on top is of the given class. */
    Activity until(Class<?> screen) throws Exception {
        // The limit is 15 s of real time; each round lets the app run 200 ms. The class must match
        // exactly, so a subclass does not count.
        long end = System.currentTimeMillis() + 15000;
        Activity top = phone.top();
        while (System.currentTimeMillis() < end) {
            top = phone.run(200);
            if (top != null && top.getClass() == screen) return top;
        }
        // The failure names the screen that was on top instead.
        throw new AssertionError("on " + (top == null ? null : top.getClass().getSimpleName()) + ", not " + screen.getSimpleName());
    }

    /** Starts the app on a fresh install and goes past the guide to the login screen. */
    Activity loginScreen() throws Exception {
        phone.start(0);
        until(UserGuideActivityCM.class).findViewById(R.id.btn_start).performClick();
        return until(LoginActivityCM.class);
    }

    /**
     * Returns the login screen just after the tap, without waiting for the login to finish.
     */
    Activity logIn(String user, String password) throws Exception {
        Activity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logged in, the main screen's row of this device tapped: the screen it opens, after a few seconds' play. */
    Activity fromRow(String name, Class<?> screen) throws Exception {
        logIn(USER, "secret1");
        Activity main = until(com.zaldefen.ulifeplus.ui.main.MainActivityCM.class);
        phone.run(1500);
        rowOf((RecyclerView) main.findViewById(R.id.recycler_view), name).performClick();
        Activity opened = until(screen);
        phone.run(3000);
        return opened;
    }

    /** Logged in, the gear on the camera's row tapped: the settings hub, after it read the camera. */
    Activity settings() throws Exception {
        logIn(USER, "secret1");
        Activity main = until(com.zaldefen.ulifeplus.ui.main.MainActivityCM.class);
        phone.run(1000);
        rowOf((RecyclerView) main.findViewById(R.id.recycler_view), "Porch").findViewById(R.id.ibtn_setting).performClick();
        Activity settings = until(com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM.class);
        phone.run(1500);
        return settings;
    }

    /**
     * Only rows that are laid out are searched, so a row scrolled off the list is not found.
     */
    static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Launcher.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** What a user finds by the words on it: the shown view with this text, or the setting row it titles. */
    static View seen(Activity screen, String words) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // findViewsWithText matches any part of the text, ignoring case. This keeps only shown
            // views whose whole text equals the words.
            if (!v.isShown() || !words.equals(((android.widget.TextView) v).getText().toString())) continue;
            // A setting row's title gives back the row itself, so a click reaches the row's
            // listener.
            return v.getParent() instanceof com.zaldefen.ulifeplus.views.SettingItemView ? (View) v.getParent() : v;
        }
        throw new AssertionError("nothing shown reads " + words);
    }

    /**
     * After an add or a delete, one main screen is open, over no add or settings screen: its first back press warns, the
     * second leaves it for the guide that the fresh install began on (the guide opens the login screen and stays).
     */
    void leavesOnSecondBack(Activity main) throws Exception {
        main.onBackPressed();
        // After the first back, run returns the same main screen, so the screen stayed.
        org.junit.Assert.assertSame(main, phone.run(300));
        main.onBackPressed();
        org.junit.Assert.assertSame(UserGuideActivityCM.class, phone.run(300).getClass());
    }

    /** How many toasts read these words. */
    static int toasts(String words) throws Exception {
        int n = 0;
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The toast's text is read from its shadow. Only exact matches count, across every
            // toast shown in this test.
            if (words.equals(field(org.robolectric.shadow.api.Shadow.extract(t), "text"))) n++;
        }
        return n;
    }

    /** A tap on a file's row: the row's own view, inside a swipe menu's frame. */
    static void tap(RecyclerView list, String name) {
        View v = rowOf(list, name).findViewById(R.id.tv_name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static List<String> texts(Activity a) {
        return Launcher.texts(a.getWindow().getDecorView());
    }

    /** What a camera reads off the phone's screen: the QR code in the image view. */
    static String qrOn(android.widget.ImageView view) throws Exception {
        // The image view must hold a BitmapDrawable.
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE tells ZXing the image holds only the code, unrotated, so no search for the
        // code is made.
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source)),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** A field of the object or of a class it extends. */
    static Object field(Object o, String name) throws Exception {
        // The walk goes from the object's class upward, so a subclass's field hides a same-named
        // one above it.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException next) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}

// Stands in for the phone's launcher and screen: starts the app the way Android does (the
// manifest's application, then its launcher activity), lets the main looper run so the app moves
// on by itself, starts each activity the app asks for, answers permission prompts with "allow",
// then prints the screen it is on with its texts and saves a screenshot to target/start.png.
// Run with: mvn -B test -Dtest=Launcher
package stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** A screen started for a result -> the screen that asked and the intent it asked with. */
    private final java.util.Map<Activity, Object[]> resultTo = new java.util.IdentityHashMap<>();

    /** Starts the manifest's launcher activity and runs the app for the given time; returns the screen on top. */
    public Activity start(long millis) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the app's cloud-storage server setting: the cloud server stand-in
        com.zaldefen.ulifeplus.data.CommandModule.serverUrl = CloudServer.get().url();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open(launch);
        return run(millis);
    }

    /** Lets the app run: time passes on the main looper, asked-for activities start, prompts are allowed. */
    public Activity run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A screen started for a result was asked for by the screen on top.
            ShadowActivity.IntentForResult forResult = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivityForResult();
            Activity asking = null;
            if (forResult != null && forResult.intent == next) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
                asking = top();
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                Activity a = c.get();
                allowPermissions(a);
                // The system destroys activities that finished, and hands a result to the screen that asked for it.
                if (a.isFinishing() && !a.isDestroyed()) {
                    c.pause().stop().destroy();
                    running.remove(c);
                    Object[] to = resultTo.remove(a);
                    if (to != null) shadowOf((Activity) to[0]).receiveResult((Intent) to[1], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
            }
            if (next != null) {
                Activity opened = open(next);
                if (asking != null && opened != null) resultTo.put(opened, new Object[]{asking, next});
            }
            Thread.sleep(20);
        }
        return top();
    }

    private Activity open(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            // An intent without a class goes where the phone would send it; outside the app it is not followed.
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            // An intent that resolves to another app is dropped, where Android would start that
            // app's activity.
            if (info == null || !context.getPackageName().equals(info.activityInfo.packageName)) return null;
            name = info.activityInfo.name;
        }
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // A single-task screen already running comes back to the top with the new intent.
        int mode = context.getPackageManager().getActivityInfo(new android.content.ComponentName(context, cls), 0).launchMode;
        // Only single-task is honoured here. Single-top and single-instance screens and the
        // intent's flags get a new instance, where Android would reuse the running one.
        for (int i = 0; mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK && i < running.size(); i++) {
            ActivityController<? extends Activity> c = running.get(i);
            if (c.get().getClass() != cls || c.get().isFinishing()) continue;
            for (ActivityController<? extends Activity> above : running.subList(i + 1, running.size())) above.get().finish();
            c.newIntent(intent).resume();
            return c.get();
        }
        Activity current = top();
        if (current != null) {
            // The screen below is stopped before the new one is set up. Android stops it only
            // after the new screen has resumed.
            for (ActivityController<? extends Activity> c : running) if (c.get() == current) c.pause().stop();
        }
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, intent).setup();
        running.add(opened);
        return opened.get();
    }

    private void allowPermissions(Activity a) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Every request is granted, once each, where Android shows a prompt the user may deny.
        if (request == null || !answered.add(request)) return;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = PackageManager.PERMISSION_GRANTED;
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Closes the app's screens, as the system does when the app is swiped away. */
    public void close() {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity a = running.get(i).get();
            if (!a.isDestroyed()) {
                if (!a.isFinishing()) a.finish();
                running.get(i).pause().stop().destroy();
            }
        }
        running.clear();
        ShadowLooper.idleMainLooper();
    }

    /** The screen on top: the last started activity that has not finished. */
    public Activity top() {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity a = running.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (h != null && h.length() > 0) out.add("[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void launch() throws Exception {
        Activity screen = start(8000);
        View root = screen.getWindow().getDecorView();
        System.out.println("SCREEN " + screen.getClass().getName());
        System.out.println("TEXTS " + texts(root));
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}

/*
 * Starts the application the way the manifest declares it under Robolectric and checks that a
 * fresh install first shows the user guide.
 */
package com.zaldefen.ulifeplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaldefen.ulifeplus.ui.splash.userguide.UserGuideActivityCM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.CloudPlatform;
import stub.Launcher;

/** The app starts as Android starts it: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Launches the app's launcher activity; tearDown closes it after each test.
     */
    private final Launcher phone = new Launcher();

    @Before
    public void setUp() {
        // A reset platform holds no account, which is the state a fresh install starts from.
        CloudPlatform.reset();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void freshInstallStartsWithTheUserGuide() throws Exception {
        // Robolectric must have created the manifest's application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof UlifeplusApp);
        Activity screen = phone.start(6000);
        // The activity the launcher returns must be the user guide screen.
        assertEquals(UserGuideActivityCM.class, screen.getClass());
    }
}

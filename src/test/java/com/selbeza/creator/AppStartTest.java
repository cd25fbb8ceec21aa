/*
 * Starts the application from its manifest under Robolectric. It checks that the application is
 * MainApplication, that it cached a Flutter engine under cross_app, and that a launched
 * MainActivity resumes and is recorded as the host's activity.
 */
package com.selbeza.creator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngineCache;

/** The app starts from its manifest and the launcher activity resumes attached to the host. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherResumesWithHostAttached() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(FlutterEngineCache.getInstance().get("cross_app"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.isResuming());
        assertSame(activity, MainApplication.appHost.activity);
    }
}

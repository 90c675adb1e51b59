/*
 * Launches MainActivity through the package's launch intent and checks what the app exposes to the
 * dashboard library and the system. That covers the application class, the resumed state and
 * accent theme, the four dashboard theme resources, the fixed feature switches, and the Muzei
 * provider declared in the manifest.
 */
package com.calvinex.circle;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume, so callers get a resumed activity built from the
        // real launch intent.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void startsResumedWithDefaultTheme() {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        TypedValue accent = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true));
        assertEquals(activity.getColor(R.color.m3_accent), accent.data);
    }

    @Test
    public void dashboardSettings() {
        MainActivity activity = launch();
        Resources res = activity.getResources();
        assertEquals("MyApp.Default", res.getResourceEntryName(activity.defaultTheme()));
        assertEquals("MyApp.Default.Amoled", res.getResourceEntryName(activity.amoledTheme()));
        assertEquals("MyApp.Default.MaterialYou", res.getResourceEntryName(activity.defaultMaterialYouTheme()));
        assertEquals("MyApp.Default.Amoled.MaterialYou", res.getResourceEntryName(activity.amoledMaterialYouTheme()));

        // A null licence checker means the BlueprintActivity stub never calls finish, which the
        // next assertion confirms.
        assertNull(activity.getLicenseChecker());
        assertFalse(activity.isFinishing());
        assertTrue(activity.getBillingEnabled());
        assertTrue(activity.amazonInstallsEnabled());
        assertFalse(activity.isDebug());
        assertEquals("YOUR_LICENSE_KEY", activity.getLicKey());
        assertFalse(activity.checkLPF());
        assertFalse(activity.checkStores());
    }

    @Test
    public void muzeiProviderComesFromManifest() {
        // Resolving the authority goes through the manifest, so this fails unless that entry maps
        // to MuzeiService.
        ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.calvinex.circle.muzei");
        assertTrue(client.getLocalContentProvider() instanceof MuzeiService);
    }
}

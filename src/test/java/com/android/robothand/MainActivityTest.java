/*
 * Launches the app's launcher screen under Robolectric and checks that its switches both show and
 * change the static Configuration flags. The flags are set before launch because the screen reads
 * them only when it is created. They are static, so values left by another test would otherwise
 * leak in.
 */
package com.android.robothand;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherScreenShowsAndSetsTheSwitches() throws Exception {
        Configuration.TOTAL_IS_ENABLED = false;
        Configuration.WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED = false;
        Configuration.WX_MOMENTS_DELETE_AD_IS_ENABLED = true;
        Configuration.WX_DELETE_ONE_COLLECT_IS_ENABLED = false;
        Configuration.XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED = false;
        Configuration.XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED = false;

        // The screen is found through the manifest's launch intent rather than by class, so the
        // test also covers which activity the launcher opens.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.android.robothand");
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        Switch total = activity.findViewById(R.id.st_total);
        assertFalse(total.isChecked());
        // The moments-ad flag was set true before launch, so a checked switch here shows the
        // starting value was read.
        assertTrue(((Switch) activity.findViewById(R.id.st_moments_delete_ad)).isChecked());

        // performClick toggles each switch from off to on, and its listener writes true into the
        // matching flag.
        total.performClick();
        ((Switch) activity.findViewById(R.id.st_delete_one_chat_record_xhs)).performClick();

        assertTrue(Configuration.TOTAL_IS_ENABLED);
        assertTrue(Configuration.XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED);
        // The untouched flags keep their values, showing that each click writes only its own
        // field.
        assertTrue(Configuration.WX_MOMENTS_DELETE_AD_IS_ENABLED);
        assertFalse(Configuration.WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED);
        assertFalse(Configuration.WX_DELETE_ONE_COLLECT_IS_ENABLED);
        assertFalse(Configuration.XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED);
    }
}

/*
 * Checks the manifest wiring the system relies on: the custom Application class, and one
 * accessibility service whose declared configuration can be parsed.
 */
package com.android.robothand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.accessibility.AccessibilityEvent;

import com.android.robothand.accessibilityservice.RobotHandAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RobotHandApplicationTest {
    @Test
    public void startsTheApplicationFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RobotHandApplication);
    }

    @Test
    public void declaresTheAccessibilityServiceAsTheSystemReadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // GET_META_DATA is needed so the resolved service carries the meta-data that
        // AccessibilityServiceInfo reads its settings from.
        List<ResolveInfo> found = pm.queryIntentServices(new Intent(AccessibilityService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        // Exactly one match is required, so a second service answering the accessibility interface
        // would fail the test.
        assertEquals(1, found.size());
        ResolveInfo ri = found.get(0);
        assertEquals(RobotHandAccessibilityService.class.getName(), ri.serviceInfo.name);
        // Requiring BIND_ACCESSIBILITY_SERVICE limits binding to holders of that permission.
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, ri.serviceInfo.permission);

        // Building AccessibilityServiceInfo from the ResolveInfo parses the service's
        // configuration, so the asserts below check the declared description, the all-events mask
        // and window-content access.
        AccessibilityServiceInfo info = new AccessibilityServiceInfo(ri, app);
        assertEquals(app.getString(R.string.description_weixin), info.loadDescription(pm));
        assertEquals(AccessibilityEvent.TYPES_ALL_MASK, info.eventTypes);
        assertTrue(info.getCanRetrieveWindowContent());
    }
}

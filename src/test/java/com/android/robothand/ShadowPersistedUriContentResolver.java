package com.android.robothand;

import android.content.ContentResolver;
import android.content.UriPermission;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;
import java.util.List;

/**
 * Test stand-in: Robolectric does not back the persisted URI permissions that Baidu's background
 * thread asks for, and its exception would let Bugly's crash handler end the JVM.
 */
@Implements(ContentResolver.class)
public class ShadowPersistedUriContentResolver extends ShadowContentResolver {
    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        return Collections.emptyList();
    }
}

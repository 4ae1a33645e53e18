/*
 * A Robolectric shadow of Settings.Secure whose getString defers to the default shadow. Only when
 * that shadow has no ANDROID_ID does it return the fixed value that MyAppTest expects as
 * MyApp.androidId.
 */
package com.valrolin.cp;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/** Gives Robolectric's device the ANDROID_ID that every real device has. */
@Implements(Settings.Secure.class)
public class DeviceSecure extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        String value = ShadowSettings.ShadowSecure.getString(cr, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "9774d56d682e549c" : value;
    }
}

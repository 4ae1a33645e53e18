package com.valrolin.learnpharmacyathome.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/**
 * Tells whether this device may show the protected ("special") videos. Each failed check has its
 * own code: 111 rooted, 222 emulator, 333 USB debugging on; 0 while the device is supported.
 */
public class CompatibilityChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/app/Superuser.apk"};

    public int resultCode;
    private final Context context;

    public CompatibilityChecker(Context context) {
        this.context = context;
    }

    /** Runs the checks; the first that fails sets resultCode. */
    public boolean isUnsupported() {
        if (isRooted()) {
            resultCode = 111;
        } else if (isEmulator()) {
            resultCode = 222;
        } else if (isDebuggingEnabled()) {
            resultCode = 333;
        }
        return resultCode != 0;
    }

    public void reset() {
        resultCode = 0;
    }

    private static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    private boolean isDebuggingEnabled() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }
}

/*
 * Static helpers: a running-service check by class name, a long toast, and the signing-certificate
 * string that ProductActivity sends as its packageSig header.
 */
package com.valrolin.learnpharmacyathome.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.Toast;

public class AppUtils {

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Fully qualified class names are compared, and the first match returns true.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The app's signing certificates, each as its hex characters; empty when the package is unknown or unsigned. */
    public static String getSignature(PackageManager pm, String packageName) {
        StringBuilder signature = new StringBuilder();
        try {
            Signature[] signatures = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // The null check sits in the loop condition, so a null signatures array gives an empty
            // string. Several certificates are joined with no separator.
            for (int i = 0; signatures != null && i < signatures.length; i++) {
                signature.append(signatures[i].toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signature.toString();
    }
}

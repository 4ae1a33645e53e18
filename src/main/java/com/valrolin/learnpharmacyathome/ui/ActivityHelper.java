/*
 * Puts two MainTabsActivity actions, opening the check screen and opening a product, behind the
 * write-external-storage permission. withPermission runs the action at once when the permission is
 * granted. Otherwise it first shows the activity's rationale when Android suggests one, or it
 * requests the permission directly. The activity must pass its result on to
 * onRequestPermissionsResult, which runs the action on a grant. The request code tells which
 * action to run, and a product's pid waits in static state meanwhile.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import permissions.dispatcher.PermissionRequest;

/**
 * What PermissionsDispatcher generates for MainTabsActivity: the check and product screens open
 * only once the storage permission that the downloads use is granted.
 */
public final class ActivityHelper {
  private static final String[] PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
  private static final int REQUEST_OPENCHECKACTIVITY = 0;
  private static final int REQUEST_OPENPRODUCTACTIVITY = 1;
  /**
   * Only one product request can be pending. A second openProductActivity before the result
   * overwrites the pid, and the later grant opens the newest one.
   */
  private static String pendingPid;

  private ActivityHelper() {}

  public static void openCheckActivity(MainTabsActivity target) {
    withPermission(target, REQUEST_OPENCHECKACTIVITY);
  }

  public static void openProductActivity(MainTabsActivity target, String pid) {
    pendingPid = pid;
    withPermission(target, REQUEST_OPENPRODUCTACTIVITY);
  }

  public static void onRequestPermissionsResult(
      MainTabsActivity target, int requestCode, int[] grantResults) {
    if (requestCode != REQUEST_OPENCHECKACTIVITY && requestCode != REQUEST_OPENPRODUCTACTIVITY) {
      return;
    }
    // An empty grantResults, as when the request is interrupted, counts as a denial.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      proceed(target, requestCode);
    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(target, PERMISSION[0])) {
      target.onPermissionNeverAskAgain();
    } else {
      target.onPermissionDenied();
    }
  }

  private static void withPermission(MainTabsActivity target, int requestCode) {
    if (ContextCompat.checkSelfPermission(target, PERMISSION[0])
        == PackageManager.PERMISSION_GRANTED) {
      proceed(target, requestCode);
    } else if (ActivityCompat.shouldShowRequestPermissionRationale(target, PERMISSION[0])) {
      target.showPermissionRationale(
          new PermissionRequest() {
            @Override
            public void proceed() {
              ActivityCompat.requestPermissions(target, PERMISSION, requestCode);
            }

            @Override
            public void cancel() {
              target.onPermissionDenied();
            }
          });
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION, requestCode);
    }
  }

  private static void proceed(MainTabsActivity target, int requestCode) {
    if (requestCode == REQUEST_OPENCHECKACTIVITY) {
      target.openCheckActivity();
    } else {
      target.openProductActivity(pendingPid);
    }
  }
}

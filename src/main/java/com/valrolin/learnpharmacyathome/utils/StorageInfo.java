/*
 * Reports the data partition's free and total space through StatFs and turns each byte count into
 * text with formatSize.
 */
package com.valrolin.learnpharmacyathome.utils;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/** Free and total size of the internal storage, as readable text ("1.5 GB"). */
public class StorageInfo {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Long block counts times a long block size, so large partitions do not overflow int.
        return formatSize(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    public static String getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatSize(stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    private static String formatSize(long bytes) {
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit is TB: 1610612736 bytes becomes
        // 1.5 GB, and 512 bytes stays 512.0 B. Locale.US keeps a dot as the decimal separator.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }
}

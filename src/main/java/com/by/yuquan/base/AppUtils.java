/*
 * Reports two versions: the installed package's version name, read from the package manager, and
 * the fixed backend API version.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /** The backend API version this app speaks. */
    private static final String APP_VERSION = "1.0";

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string rather than an exception.
            return "";
        }
    }

    public static String getAppVersion() {
        return APP_VERSION;
    }
}

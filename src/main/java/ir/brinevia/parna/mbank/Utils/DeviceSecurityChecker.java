/*
 * Three independent static tests, each returning true at the first sign it finds. isRooted looks
 * at build tags, known su file paths and known root-manager packages. isInDebugMode combines the
 * debuggable flag with the live debugger state, and isUsbDebuggingEnabled reads a global setting.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;

import java.io.File;

/**
 * The device checks the splash makes before it lets the app start: root, a debuggable or debugged
 * app, and USB debugging.
 */
public class DeviceSecurityChecker {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su",
            "/system/usr/we-need-root/su", "/system/app/Superuser.apk", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/cache/su", "/dev/su",
    };

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.kingroot.kinguser", "com.kingo.root",
    };

    /**
     * True when a su binary is on the device, a root manager app is installed, or the system was
     * built with test keys.
     */
    public static boolean isRooted(Context context) {
        // Build.TAGS can be null, so it is tested before contains is called.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Only existence is checked, so a file found at any of these paths is enough, whether or
        // not it can be run.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        for (String name : ROOT_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for a package it cannot find, so
                // reaching the return means the package was found.
                packageManager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // not this one
            }
        }
        return false;
    }

    /**
     * True when the app is debuggable or a debugger is attached to it or awaited.
     */
    public static boolean isInDebugMode(Context context) {
        // isDebuggerConnected reports a debugger that is already attached, and waitingForDebugger
        // reports one the process is paused for.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                || Debug.isDebuggerConnected()
                || Debug.waitingForDebugger();
    }

    /**
     * True when USB debugging (adb) is switched on in the developer settings.
     */
    public static boolean isUsbDebuggingEnabled(Context context) {
        // When the setting is absent, the default 0 is used and reads as switched off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }
}

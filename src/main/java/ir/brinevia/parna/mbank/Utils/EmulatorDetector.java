/*
 * isEmulator lowercases the Build fields through lower and returns true when any of them holds a
 * marker of an emulator build. One match is enough, except that brand and device must both start
 * with "generic".
 */
package ir.brinevia.parna.mbank.Utils;

import android.os.Build;

/**
 * Recognises the Android emulators (the SDK's, Genymotion and the common player emulators) by the
 * build properties they report.
 */
public class EmulatorDetector {

    public static boolean isEmulator() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        // The tests are joined by ||, so evaluation stops at the first marker found.
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("emulator")
                || model.contains("android sdk built for")
                || lower(Build.MANUFACTURER).contains("genymotion")
                || (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic"))
                || product.equals("sdk")
                || product.startsWith("sdk_")
                || product.contains("google_sdk")
                || product.contains("emulator")
                || product.contains("simulator")
                || product.contains("vbox86")
                || product.contains("nox")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || hardware.contains("vbox86")
                || hardware.contains("nox")
                || lower(Build.BOARD).contains("nox")
                || lower(Build.BOOTLOADER).contains("nox");
    }

    /**
     * Null fields become empty text so no test throws, and Locale.ROOT keeps the lowercasing
     * independent of the device language.
     */
    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(java.util.Locale.ROOT);
    }
}

/*
 * Compares the CRC-32 values recorded in the installed APK's zip directory against expected
 * decimal strings. verifyApkChecksums opens the package file, looks up the two entries and hands
 * each one to matches, and any failure along the way gives false instead of an exception.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Checks that the installed APK is the one released: the CRC-32 of its classes and of its manifest,
 * as the APK's zip directory records them, must equal the released values.
 */
public class ApkIntegrityChecker {

    /**
     * True only when the APK can be read and the CRC of classes.dex equals classesCrc and the CRC of
     * AndroidManifest.xml equals manifestCrc (both in decimal). An empty expected value, an
     * unreadable APK or a missing entry fail.
     */
    public static boolean verifyApkChecksums(Context context, String classesCrc, String manifestCrc) {
        if (TextUtils.isEmpty(classesCrc) || TextUtils.isEmpty(manifestCrc)) {
            return false;
        }
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return matches(apk.getEntry("classes.dex"), classesCrc)
                    && matches(apk.getEntry("AndroidManifest.xml"), manifestCrc);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean matches(ZipEntry entry, String expectedCrc) {
        // getCrc returns -1 when the directory records no CRC. Otherwise the value is an unsigned
        // decimal such as 305419896, so hex or zero-padded expected text never matches.
        return entry != null && entry.getCrc() != -1 && String.valueOf(entry.getCrc()).equals(expectedCrc.trim());
    }
}

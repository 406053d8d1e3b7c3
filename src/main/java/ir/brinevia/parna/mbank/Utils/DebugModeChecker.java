/*
 * Tests the FLAG_DEBUGGABLE bit of the app's ApplicationInfo, the same test that
 * DeviceSecurityChecker.isInDebugMode starts with.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Reads whether this build of the app was made debuggable.
 */
public class DebugModeChecker {

    /**
     * True when the installed app carries the debuggable flag of its manifest.
     */
    public static boolean isDebugModeEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

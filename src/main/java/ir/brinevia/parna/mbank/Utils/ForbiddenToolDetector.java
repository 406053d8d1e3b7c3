/*
 * findForbiddenTool runs three probes in a fixed order and stops at the first hit. It checks
 * installed packages from TOOL_PACKAGES, then known Frida server files, then the lines of
 * /proc/self/maps against HOOK_LIBRARIES. The result is the display name from the matching row, so
 * several packages can report the same name, and null means all three probes found nothing.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Finds tools that hook or patch apps: an installed hooking framework or patcher app, a Frida
 * server left on the device, or a hooking library loaded into this process.
 */
public class ForbiddenToolDetector {

    /** Package name, then the name shown to the user. */
    private static final String[][] TOOL_PACKAGES = {
            {"de.robv.android.xposed.installer", "Xposed"},
            {"org.meowcat.edxposed.manager", "EdXposed"},
            {"org.lsposed.manager", "LSPosed"},
            {"io.va.exposed", "VirtualXposed"},
            {"com.saurik.substrate", "Cydia Substrate"},
            {"com.chelpus.lackypatch", "Lucky Patcher"},
            {"com.dimonvideo.luckypatcher", "Lucky Patcher"},
            {"com.android.vending.billing.InAppBillingService.LACK", "Lucky Patcher"},
            {"com.forpda.lp", "Lucky Patcher"},
            {"org.creeplays.hack", "Game Hacker"},
            {"com.cih.game_cih", "Game CIH"},
            {"catch_.me_.if_.you_.can_", "Game Killer"},
    };

    /**
     * A file existing at any of these paths reports "Frida", whether or not the file can be read.
     */
    private static final String[] FRIDA_FILES = {
            "/data/local/tmp/frida-server",
            "/data/local/tmp/re.frida.server",
            "/system/bin/frida-server",
            "/system/xbin/frida-server",
    };

    /** Library names in this process's memory map that betray a hooking tool. */
    private static final String[][] HOOK_LIBRARIES = {
            {"frida", "Frida"},
            {"xposedbridge", "Xposed"},
            {"libsubstrate", "Cydia Substrate"},
    };

    /**
     * The name of the first forbidden tool found, or null when there is none.
     */
    public static String findForbiddenTool(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String[] tool : TOOL_PACKAGES) {
            try {
                // A missing package throws NameNotFoundException, so getting past this call means
                // the package is installed.
                packageManager.getPackageInfo(tool[0], 0);
                return tool[1];
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // not this one
            }
        }
        for (String path : FRIDA_FILES) {
            if (new File(path).exists()) {
                return "Frida";
            }
        }
        try (BufferedReader maps = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = maps.readLine()) != null) {
                // Each line is lowercased before the substring test, so a mapped path containing
                // "Frida" in any case reports "Frida".
                String lower = line.toLowerCase(java.util.Locale.ROOT);
                for (String[] library : HOOK_LIBRARIES) {
                    if (lower.contains(library[0])) {
                        return library[1];
                    }
                }
            }
        } catch (Exception unreadable) {
            // no memory map to read
        }
        return null;
    }
}

/*
 * Maps Build.MANUFACTURER to the auto-start manager screen of a few makers and opens that screen.
 * isCustomRom and openAutoStartSettings both go through getAutoStartComponent, which builds a new
 * ComponentName on every call. When the mapped screen cannot be started, openAutoStartSettings
 * falls back to MarshmallowUtils.openAppSettings.
 */
package comp.reknotsolpvt.educsatlive.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

/**
 * Makers whose ROMs keep apps from starting on their own until the user allows it in the maker's
 * auto-start manager.
 */
public class CustomROMUtils {

    /**
     * True only for the six manufacturer names in the switch; any other maker gives false.
     */
    public static boolean isCustomRom() {
        return getAutoStartComponent() != null;
    }

    /**
     * Opens the maker's auto-start screen, or this app's settings page when that screen is missing.
     */
    public static void openAutoStartSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setComponent(getAutoStartComponent());
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity matches the component, so the user still lands on
            // a settings page.
            MarshmallowUtils.openAppSettings(activity);
        }
    }

    private static ComponentName getAutoStartComponent() {
        // Lowercased so the switch matches regardless of the letter case the device reports.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "xiaomi":
                return new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            case "oppo":
                return new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            case "vivo":
                return new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
            case "letv":
                return new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
            // These two names share one package but open different activities.
            case "honor":
                return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            case "huawei":
                return new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            default:
                return null;
        }
    }
}

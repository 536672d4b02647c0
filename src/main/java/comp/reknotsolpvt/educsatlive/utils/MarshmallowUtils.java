/*
 * Small platform helpers: an API-level check for Android M (API 23) and above, and a shortcut to
 * this app's page in system settings.
 */
package comp.reknotsolpvt.educsatlive.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class MarshmallowUtils {

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Opens this app's details page in the system settings, where permissions can be granted.
     */
    public static void openAppSettings(Activity activity) {
        // The package: URI names this app, so settings opens its own details page rather than the
        // list of all apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}

/*
 * Built with with(context), optionally given a listener through setListener in the same chain, and
 * then check() is called. check() reads three Remote Config values without fetching, so it sees
 * whichever values are active at that moment. It does nothing when the flag is off, when the
 * version names match or when no listener is set. The Context serves only to read the installed
 * package's version name.
 */
package comp.reknotsolpvt.educsatlive.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads the force-update keys that AbstractAppContext defaults. When an update is required and
 * this app's version name differs from the current version, the store URL goes to the listener.
 */
public class ForceUpdateChecker {

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    private Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    private ForceUpdateChecker(Context context) {
        this.context = context;
    }

    public static ForceUpdateChecker with(Context context) {
        return new ForceUpdateChecker(context);
    }

    public ForceUpdateChecker setListener(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // getBoolean gives false for a key with no value at all, so an update is demanded only
        // when the flag is set.
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            String appVersion = getAppVersion(context);
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);
            // Any difference counts, not only an older version: a newer local build also triggers
            // the listener.
            if (!appVersion.equals(currentVersion) && onUpdateNeededListener != null) {
                onUpdateNeededListener.onUpdateNeeded(updateUrl);
            }
        }
    }

    private String getAppVersion(Context context) {
        String result = "";
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // versionName may be null, and a failed lookup keeps the initial value; either way check()
        // gets a non-null string to compare.
        return result == null ? "" : result;
    }
}

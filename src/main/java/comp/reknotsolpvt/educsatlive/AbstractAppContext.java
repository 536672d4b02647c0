/*
 * Sets up Firebase Remote Config when the application starts. It installs local defaults for three
 * force-update keys, then starts a fetch whose result is activated only if the fetch succeeds.
 * Until a fetch is activated, reads of those keys return these defaults.
 */
package comp.reknotsolpvt.educsatlive;

import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAppContext extends MultiDexApplication {

    private int counter = 0;

    private static final String logTag = "AbstractAppContext";

    @Override
    public void onCreate() {
        super.onCreate();
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Defaults let reads of the force-update keys return a value before any fetch has
        // completed, offline included.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("force_update_required", false);
        defaults.put("force_update_current_version", "1.0.0");
        defaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=comp.reknotsolpvt.educsatlive");

        firebaseRemoteConfig.setDefaults(defaults);
        // A fetched set younger than 60 seconds is reused instead of being fetched again.
        long cacheExpiration = 60 ; // in seconds.
        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // On a failed fetch nothing is activated, so the values already in force stay in
                // force.
                if (task.isSuccessful()) {
                    Log.d(logTag, "remote config is fetched.");
                    // task successful. Activate the fetched data.
                    firebaseRemoteConfig.activateFetched();
                }
            }
        });
    }
}

/*
 * Extends the Remote Config setup of the parent class. It keeps the application context in a
 * static field, initializes the Mobile Ads SDK, and replaces the default uncaught-exception
 * handler. The new handler passes the stack trace to another activity and ends the process.
 */
package comp.reknotsolpvt.educsatlive;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AppContext extends AbstractAppContext {

    private static Context appContext;
    private static boolean initialized = true;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before code that lives in them is touched.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initAds();

        // Runs on whichever thread threw, and replaces any default handler installed before it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> AppContext.this.sendCrashLog(thread, e));
    }

    private void initAds() {
        MobileAds.initialize(this, getString(R.string.admob_app_id));
    }

    /**
     * Prints the stack trace into a string and sends it as the "exception" extra of an implicit
     * SEND_LOG action, then exits with status 1. NEW_TASK is needed because startActivity is
     * called on the application, not on an activity.
     */
    public void sendCrashLog(Thread t, Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        Intent intent = new Intent();
        intent.setAction("comp.reknotsolpvt.educsat.SEND_LOG");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("exception", writer.toString());
        startActivity(intent);
        System.exit(1);
    }

}

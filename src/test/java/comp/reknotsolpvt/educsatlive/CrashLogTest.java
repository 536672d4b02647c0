/*
 * Checks the app's default uncaught-exception handler: it must start the crash-log activity with
 * the stack trace and then exit with status 1. A temporary SecurityManager turns System.exit into
 * a SecurityException, so the JVM survives. The started intent is read afterwards from
 * Robolectric's shadow of the application.
 */
package comp.reknotsolpvt.educsatlive;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CrashLogTest extends ScreenTest {

    @Test
    public void anUncaughtExceptionStartsTheCrashLogAndExits() {
        // An array so the anonymous manager can record the status; -1 means that exit was never
        // called.
        int[] exitStatus = {-1};
        SecurityManager old = System.getSecurityManager();
        // Lets everything through but System.exit, which must not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Called directly on this thread, so the trace includes this test method's frame.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
            fail("the handler returned without exiting");
        } catch (SecurityException exited) {
            assertEquals(1, exitStatus[0]);
        } finally {
            // Restored even when an assertion fails, so the override never outlives this test.
            System.setSecurityManager(old);
        }

        Intent log = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("comp.reknotsolpvt.educsat.SEND_LOG", log.getAction());
        // Starting an activity from a non-activity context needs NEW_TASK; only that bit is
        // checked.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, log.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        String trace = log.getStringExtra("exception");
        assertTrue(trace, trace.startsWith("java.lang.RuntimeException: boom"));
        assertTrue(trace, trace.contains("at comp.reknotsolpvt.educsatlive.CrashLogTest.anUncaughtExceptionStartsTheCrashLogAndExits"));
    }
}

/*
 * Callback receiving a list position and an int action for it.
 */
package comp.reknotsolpvt.educsatlive.interfaces;

public interface NotificationInterface {
    void onNotificationAction(int position, int action);
}

/*
 * Callback receiving a list position and an int action code.
 */
package comp.reknotsolpvt.educsatlive.interfaces;

public interface MockHistoryInteface {
    void onHistoryChanged(int position, int action);
}

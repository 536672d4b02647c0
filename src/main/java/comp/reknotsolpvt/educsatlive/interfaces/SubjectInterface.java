/*
 * Callback receiving a chosen position together with a name string.
 */
package comp.reknotsolpvt.educsatlive.interfaces;

public interface SubjectInterface {
    void onSubjectSelected(int position, String name);
}

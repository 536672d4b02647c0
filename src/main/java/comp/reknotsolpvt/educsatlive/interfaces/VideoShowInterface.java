/*
 * Single callback carrying the list position of one shown item.
 */
package comp.reknotsolpvt.educsatlive.interfaces;

public interface VideoShowInterface {
    void onVideoShown(int position);
}

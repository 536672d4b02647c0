/*
 * Single callback carrying the list position of a chosen entry.
 */
package comp.reknotsolpvt.educsatlive.interfaces;

public interface NotesInterface {
    void onNoteSelected(int position);
}

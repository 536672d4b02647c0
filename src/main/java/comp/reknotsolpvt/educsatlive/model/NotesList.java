/*
 * Note entry holding a title and a url string, read through getters only.
 */
package comp.reknotsolpvt.educsatlive.model;

/**
 * Plain holder. Gson fills the fields by matching JSON keys to these names.
 */
public class NotesList {
    String title;
    String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

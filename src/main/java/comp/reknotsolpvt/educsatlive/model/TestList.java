/*
 * Test entry holding id and title strings, which only Gson or code in this package can set.
 */
package comp.reknotsolpvt.educsatlive.model;

/**
 * Plain holder. Gson fills the fields by matching JSON keys to these names.
 */
public class TestList {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * One batch entry made of four string fields, exposed only through getters; a key missing from the
 * JSON leaves its field null.
 */
package comp.reknotsolpvt.educsatlive.model;

/**
 * Plain holder. Gson fills the fields by matching JSON keys to these names.
 */
public class BatchesList {
    String title;
    String startdate;
    String from;
    String days;

    public String getTitle() {
        return title;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getFrom() {
        return from;
    }

    public String getDays() {
        return days;
    }
}

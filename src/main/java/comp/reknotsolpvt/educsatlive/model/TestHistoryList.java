/*
 * Test-history entry of five strings; score and isdue stay text, so callers compare or parse them
 * themselves. Missing keys leave fields null.
 */
package comp.reknotsolpvt.educsatlive.model;

/**
 * Plain holder. Gson fills the fields by matching JSON keys to these names.
 */
public class TestHistoryList {
    String id;
    String title;
    String score;
    String isdue;
    String endate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getIsdue() {
        return isdue;
    }

    public String getEndate() {
        return endate;
    }
}

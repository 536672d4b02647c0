/*
 * Holds a chapter's id and name as two strings with plain accessors, filled from a JSON list by
 * Gson.
 */
package comp.reknotsolpvt.educsatlive.model;

public class ChaptList {
    String chapid;
    String name;

    public String getChapid() {
        return chapid;
    }

    public void setChapid(String chapid) {
        this.chapid = chapid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Ranking row with name, score and dur, all strings, so numbers arrive as unparsed text.
 */
package comp.reknotsolpvt.educsatlive.model;

/**
 * Plain holder. Gson fills the fields by matching JSON keys to these names.
 */
public class RankList {
    String name;
    String score;
    String dur;

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getDur() {
        return dur;
    }
}

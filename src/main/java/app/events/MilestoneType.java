/*
 * Lists three milestone kinds, each tied to a display label that toString returns and that a
 * static block indexes in labelMap when the class loads.
 */
package app.events;

import java.util.HashMap;
import java.util.Map;

public enum MilestoneType {

    /**
     * The names start with an underscore because a Java identifier cannot begin with a digit; the
     * label keeps the readable form, e.g. "5 Wins in a Row".
     */
    _7_CORRECT_QUESTIONS("7 Correct Questions"),
    _5_WINS_IN_A_ROW("5 Wins in a Row"),
    _15_GAMES_IN_A_SESSION("15 Games in a Session");
    private final String label;
    private static Map<String, MilestoneType> labelMap = new HashMap<String, MilestoneType>();

    static {
        MilestoneType[] all = MilestoneType.values();
        int count = all.length;
        int i;
        for (i = 0;i < count;++i) {
            MilestoneType entry = all[i];
            MilestoneType.labelMap.put(entry.label, entry);
        }
    }

    private MilestoneType(String label) {
        this.label = label;
    }

    public String toString() {
        return this.label;
    }
}

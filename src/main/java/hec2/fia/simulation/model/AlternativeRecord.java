/*
 * An immutable run of a simulation: an alternative's name and file, paired with one event and one
 * time window. Simulation stores each run as a numbered Run property.
 */
package hec2.fia.simulation.model;

import com.rma.io.RmaFile;

public class AlternativeRecord {

    private final String mAlternativeName;
    private final RmaFile mAlternativeFile;
    private final String mEventName;
    private final String mTimeWindowName;

    public AlternativeRecord(String alternativeName, RmaFile alternativeFile, String eventName, String timeWindowName) {
        mAlternativeName = alternativeName;
        mAlternativeFile = alternativeFile;
        mEventName = eventName;
        mTimeWindowName = timeWindowName;
    }

    public String getAlternativeName() {
        return mAlternativeName;
    }

    public RmaFile getAlternativeFile() {
        return mAlternativeFile;
    }

    public String getEventName() {
        return mEventName;
    }

    public String getTimeWindowName() {
        return mTimeWindowName;
    }

    @Override
    public String toString() {
        // Used as the text of each run in the editor's list. For example, alternative Base, event
        // E1 and window W1 show as "Base / E1 / W1".
        return mAlternativeName + " / " + mEventName + " / " + mTimeWindowName;
    }
}

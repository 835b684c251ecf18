/*
 * Converts a simulation's runs between AlternativeRecord objects and numbered Run properties in
 * both directions.
 */
package hec2.fia.simulation.model;

import com.rma.model.Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * A simulation: its runs, kept as Run.N = alternative name|alternative file|event|time window.
 */
public class Simulation extends Manager {

    /**
     * Each Run record is split into four parts in order, and the stored file part is passed
     * through toProjectFile.
     */
    public List<AlternativeRecord> getAlternativeList() {
        List<AlternativeRecord> runs = new ArrayList<AlternativeRecord>();
        for (String[] run : getRecords("Run")) {
            runs.add(new AlternativeRecord(run[0], toProjectFile(run[1]), run[2], run[3]));
        }
        return runs;
    }

    /**
     * Replaces the runs; saveData() writes them to the simulation's file.
     */
    public void setAlternativeList(List<AlternativeRecord> runs) {
        // All old Run keys are removed first, so a shorter list leaves no stale runs behind.
        mProperties.keySet().removeIf(key -> key.toString().startsWith("Run."));
        for (int i = 0; i < runs.size(); i++) {
            AlternativeRecord run = runs.get(i);
            // The alternative file is stored as a path relative to the project folder.
            String file = getProjectFolder().relativize(run.getAlternativeFile().getAbsoluteFile().toPath()).toString();
            // Keys are numbered from 1 in list order, so the second run becomes Run.2.
            mProperties.setProperty("Run." + (i + 1), run.getAlternativeName() + "|" + file + "|"
                    + run.getEventName() + "|" + run.getTimeWindowName());
        }
    }
}

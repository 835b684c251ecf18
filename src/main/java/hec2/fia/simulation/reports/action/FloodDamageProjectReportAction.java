/*
 * Reports the flood damage project DBF file in the given directory as one table named after the
 * alternative. The title also names the event, so the label with event E1 reads "label - E1".
 */
package hec2.fia.simulation.reports.action;

import hec2.fia.alternative.model.Alternative;
import hec2.fia.simulation.computation.output.SimulationOutputFiles;

import java.io.File;

public class FloodDamageProjectReportAction extends ReportAction {

    private final String mEventName;

    public FloodDamageProjectReportAction(String simulationDirectory, Alternative alternative, String eventName) {
        super("Report.Action.FloodDamageProjectReport.label",
                new File(simulationDirectory, SimulationOutputFiles.FLOOD_DAMAGE_PROJECT.getFileName()), alternative.getName());
        mEventName = eventName;
    }

    @Override
    protected String getTitle() {
        return super.getTitle() + " - " + mEventName;
    }
}

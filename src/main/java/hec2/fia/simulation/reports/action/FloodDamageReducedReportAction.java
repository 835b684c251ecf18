/*
 * Reports the flood damage reduced DBF file in the given directory as one table named after the
 * alternative.
 */
package hec2.fia.simulation.reports.action;

import hec2.fia.alternative.model.Alternative;
import hec2.fia.simulation.computation.output.SimulationOutputFiles;

import java.io.File;

public class FloodDamageReducedReportAction extends ReportAction {

    public FloodDamageReducedReportAction(String simulationDirectory, Alternative alternative) {
        super("Report.Action.FloodDamageReducedReport.label",
                new File(simulationDirectory, SimulationOutputFiles.FLOOD_DAMAGE_REDUCED.getFileName()), alternative.getName());
    }
}

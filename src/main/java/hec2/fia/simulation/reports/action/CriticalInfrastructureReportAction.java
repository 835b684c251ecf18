/*
 * Reports the critical infrastructure results DBF file in a simulation directory as one table
 * named after the alternative.
 */
package hec2.fia.simulation.reports.action;

import com.rma.io.RmaFile;

import hec2.fia.simulation.computation.output.SimulationOutputFiles;

import java.io.File;

public class CriticalInfrastructureReportAction extends ReportAction {

    public CriticalInfrastructureReportAction(String alternativeName, RmaFile simulationDirectory) {
        super("Report.Action.CriticalInfrastructureReport.label",
                new File(simulationDirectory, SimulationOutputFiles.CRITICAL_INFRASTRUCTURE_RESULTS.getFileName()), alternativeName);
    }
}

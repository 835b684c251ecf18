/*
 * Builds one structure results table per alternative, each read from the simulation directory at
 * the same index.
 */
package hec2.fia.simulation.reports.action;

import hec2.fia.alternative.model.Alternative;
import hec2.fia.simulation.computation.output.SimulationOutputFiles;
import hec2.fia.simulation.reports.ui.DbfTableModel;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;

import java.io.File;

public class IndividualStructureReportAction extends ReportAction {

    private final String[] mSimulationDirectory;
    private final Alternative[] mAlternatives;

    public IndividualStructureReportAction(String[] simulationDirectory, Alternative[] alternatives) {
        super("Report.Action.IndividualStructureReport.label");
        mSimulationDirectory = simulationDirectory;
        mAlternatives = alternatives;
    }

    @Override
    protected void addTables(ReportTablesDialog dialog) {
        // As in the consequence report, extra alternatives read the last directory.
        for (int i = 0; i < mAlternatives.length; i++) {
            // With three alternatives and two directories, alternative index 2 clamps to directory
            // index 1.
            File directory = new File(mSimulationDirectory[Math.min(i, mSimulationDirectory.length - 1)]);
            dialog.addTable(mAlternatives[i].getName(),
                    new DbfTableModel(new File(directory, SimulationOutputFiles.STRUCTURE_RESULTS.getFileName())));
        }
    }
}

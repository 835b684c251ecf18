/*
 * Shows every life sim results file found in each simulation directory. Each table is labelled
 * with an alternative name followed by the file name.
 */
package hec2.fia.simulation.reports.action;

import hec2.fia.alternative.model.Alternative;
import hec2.fia.simulation.computation.output.SimulationOutputFiles;
import hec2.fia.simulation.reports.ui.DbfTableModel;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;

import java.io.File;

public class LifeSimReportAction extends ReportAction {

    private final String[] mSimulationDirectory;
    private final Alternative[] mAlternatives;

    public LifeSimReportAction(String[] simulationDirectory, Alternative[] alternatives) {
        super("Report.Action.LifeSimReport.label");
        mSimulationDirectory = simulationDirectory;
        mAlternatives = alternatives;
    }

    @Override
    protected void addTables(ReportTablesDialog dialog) {
        for (int i = 0; i < mSimulationDirectory.length; i++) {
            // Names are matched by substring, so any file whose name contains the results name
            // appears.
            File[] files = new File(mSimulationDirectory[i]).listFiles(
                    (dir, name) -> name.contains(SimulationOutputFiles.LIFE_SIM_RESULTS.getFileName()));
            // listFiles gives null for a missing or unreadable directory, and that directory is
            // skipped.
            for (File file : files != null ? files : new File[0]) {
                // The alternative index clamps to the last alternative. With two alternatives,
                // directory index 2 uses the second alternative.
                dialog.addTable(mAlternatives[Math.min(i, mAlternatives.length - 1)].getName() + " " + file.getName(),
                        new DbfTableModel(file));
            }
        }
    }
}

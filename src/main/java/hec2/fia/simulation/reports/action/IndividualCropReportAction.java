/*
 * Reports the agriculture results DBF file in the simulation directory through an
 * AgricultureResultsTableModel, shown as one table named after the alternative.
 */
package hec2.fia.simulation.reports.action;

import com.rma.io.RmaFile;

import hec2.fia.simulation.computation.output.SimulationOutputFiles;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;
import hec2.fia.simulation.reports.ui.agriculture.AgricultureResultsTableModel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import org.openide.util.Exceptions;

/**
 * The DBF file of the crop results stays open until the dialog closes.
 */
public class IndividualCropReportAction extends ReportAction {

    private final String mAlternativeName;
    private final RmaFile mSimulationDirectory;

    public IndividualCropReportAction(String alternativeName, RmaFile simulationDirectory, String eventName, String timeWindowName) {
        super("Report.Action.IndividualCropReport.label");
        mAlternativeName = alternativeName;
        mSimulationDirectory = simulationDirectory;
    }

    @Override
    protected void addTables(ReportTablesDialog dialog) {
        AgricultureResultsTableModel model = new AgricultureResultsTableModel();
        try {
            // A read failure is only logged, and the table is still added with whatever the model
            // then holds.
            model.setData(new RmaFile(mSimulationDirectory + "/" + SimulationOutputFiles.AGRICULTURE_RESULTS.getFileName()));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        dialog.addTable(mAlternativeName, model);
        // windowClosed fires after the dialog is disposed, not when it is only hidden. Only then
        // is the model closed.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                model.close();
            }
        });
    }
}

/*
 * Opens one consequence damage report dialog for each alternative, pairing each alternative with a
 * simulation directory by array position. The main window is looked up when the action fires and
 * used as the parent and anchor for every dialog.
 */
package hec2.fia.simulation.reports.action;

import com.rma.io.FileManagerImpl;

import hec2.fia.alternative.model.Alternative;
import hec2.fia.simulation.reports.ui.consequense.ConsequenceDamageReportDialog;
import hec2.windows.WindowManager;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;

public class ConsequenceSummaryReportAction extends AbstractAction {
    
    
    Alternative[] mAlternatives = null;
    String[] mSimulationDirectory;
    public ConsequenceSummaryReportAction(String [] simulationDirectory,Alternative[] alternatives) {
        super();
        // The label comes from the FIA resource bundle, so a missing bundle or key fails here in
        // the constructor.
        this.putValue(Action.NAME, ResourceBundle.getBundle("hec2/fia/client/FIA").getString("Report.Action.ConsquenceSummaryReport.label"));
        mAlternatives = alternatives;
        mSimulationDirectory = simulationDirectory;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // create report dialog....
         JFrame mainWindow = WindowManager.getDefault().getMainWindow();
        for (int i=0;i<mAlternatives.length;i++){
            ConsequenceDamageReportDialog dialog = new ConsequenceDamageReportDialog(mainWindow, false);
            int simIndex  = i;
            // With fewer directories than alternatives, the last directory is reused: 3
            // alternatives and 1 directory give indices 0, 0, 0. An empty directory array gives
            // index -1 and throws.
            if (i>=mSimulationDirectory.length)
                simIndex = mSimulationDirectory.length-1;
            dialog.setData(FileManagerImpl.getFileManager().getFile(mSimulationDirectory[simIndex]), mAlternatives[i]);
            dialog.pack();
            dialog.setLocationRelativeTo(mainWindow);
            // Called after pack, so every dialog ends up 500x400 whatever its packed size.
            dialog.setSize(500,400);
            dialog.setVisible(true);
        }
    }
}

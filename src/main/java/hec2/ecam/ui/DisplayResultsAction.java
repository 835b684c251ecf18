/*
 * A Swing action labelled ECAM that shows the ECAM results of one county in a report dialog. The
 * provider list is given at construction and can be replaced with setFileNameProviders, and each
 * run reads the current list. A combo box of providers drives a label with the two loss ratios and
 * two tables, Output and Employment. Their models are rebuilt from the chosen county's DBF files
 * on every selection.
 */
package hec2.ecam.ui;

import hec2.fia.simulation.reports.ui.DbfTableModel;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;
import hec2.windows.WindowManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * The ECAM results of the chosen county: its loss ratios, output and employment.
 */
public class DisplayResultsAction extends AbstractAction {

    private List<DbfFileNameProvider> mFileNameProviders;

    public DisplayResultsAction(List<DbfFileNameProvider> fileNameProviders) {
        super("ECAM");
        mFileNameProviders = fileNameProviders;
    }

    public void setFileNameProviders(List<DbfFileNameProvider> fileNameProviders) {
        mFileNameProviders = fileNameProviders;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFrame mainWindow = WindowManager.getDefault().getMainWindow();
        // The list must not be null. When it is empty, a message replaces the dialog because there
        // would be nothing to select.
        if (mFileNameProviders.isEmpty()) {
            JOptionPane.showMessageDialog(mainWindow, "There are no ECAM results.");
            return;
        }
        ReportTablesDialog dialog = new ReportTablesDialog(mainWindow, "ECAM");
        // Both tables are added without a model, and the selection listener below sets one.
        JTable output = dialog.addTable("Output", null);
        JTable employment = dialog.addTable("Employment", null);
        // The combo box renders each provider through its toString.
        JComboBox<DbfFileNameProvider> counties = new JComboBox<DbfFileNameProvider>(new Vector<DbfFileNameProvider>(mFileNameProviders));
        JLabel ratios = new JLabel();
        counties.addActionListener(a -> {
            DbfFileNameProvider county = (DbfFileNameProvider) counties.getSelectedItem();
            ratios.setText("Labor loss ratio: " + county.getLaborLossRatio() + "   Capital loss ratio: " + county.getCapitalLossRatio());
            output.setModel(new DbfTableModel(county.getOutputFile()));
            employment.setModel(new DbfTableModel(county.getEmploymentFile()));
        });
        // Selecting index 0 after the listener is attached fires it once. The label and both
        // tables therefore show the first county before the dialog opens.
        counties.setSelectedIndex(0);
        JPanel county = new JPanel();
        county.add(counties);
        county.add(ratios);
        dialog.add(county, BorderLayout.NORTH);
        dialog.setVisible(true);
    }
}

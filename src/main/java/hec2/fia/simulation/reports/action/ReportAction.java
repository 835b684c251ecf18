/*
 * A base report action whose label comes from the FIA resource bundle. actionPerformed opens a
 * ReportTablesDialog on the main window titled by getTitle, lets addTables fill it, then shows it.
 * By default it shows one DBF file, and subclasses change either hook.
 */
package hec2.fia.simulation.reports.action;

import hec2.fia.simulation.reports.ui.DbfTableModel;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;
import hec2.windows.WindowManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * A report labelled from FIA.properties; by default it shows one DBF file.
 */
public class ReportAction extends AbstractAction {

    private final File mDbfFile;
    private final String mTableName;

    protected ReportAction(String labelKey) {
        // Subclasses using this constructor have no DBF file or table name, so they override
        // addTables.
        this(labelKey, null, null);
    }

    protected ReportAction(String labelKey, File dbfFile, String tableName) {
        // A missing bundle or key throws MissingResourceException while the action is being built.
        putValue(Action.NAME, ResourceBundle.getBundle("hec2/fia/client/FIA").getString(labelKey));
        mDbfFile = dbfFile;
        mTableName = tableName;
    }

    protected String getTitle() {
        // The title defaults to the label.
        return (String) getValue(Action.NAME);
    }

    protected void addTables(ReportTablesDialog dialog) {
        dialog.addTable(mTableName, new DbfTableModel(mDbfFile));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ReportTablesDialog dialog = new ReportTablesDialog(WindowManager.getDefault().getMainWindow(), getTitle());
        addTables(dialog);
        dialog.setVisible(true);
    }
}

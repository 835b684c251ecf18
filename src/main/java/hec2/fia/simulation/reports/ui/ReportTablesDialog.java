/*
 * Non-modal 600 by 400 dialog centred on its owner. Each addTable call adds one scroll-wrapped tab
 * and returns the JTable so the caller can adjust it.
 */
package hec2.fia.simulation.reports.ui;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ReportTablesDialog extends JDialog {

    private final JTabbedPane mTabs = new JTabbedPane();

    public ReportTablesDialog(JFrame owner, String title) {
        super(owner, title, false);
        add(mTabs);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(600, 400);
        setLocationRelativeTo(owner);
    }

    public JTable addTable(String name, TableModel model) {
        JTable table = new JTable(model);
        mTabs.addTab(name, new JScrollPane(table));
        return table;
    }
}

/*
 * Reads the run's structure results DBF through DbfTableModel and sums DAMAGE per DAMCAT. It shows
 * the per-category sums and their total in one tab named after the alternative.
 */
package hec2.fia.simulation.reports.ui.consequense;

import com.rma.io.RmaFile;

import hec2.fia.alternative.model.Alternative;
import hec2.fia.simulation.computation.output.SimulationOutputFiles;
import hec2.fia.simulation.reports.ui.DbfTableModel;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.table.DefaultTableModel;

import rma.util.RMAIO;

/**
 * Structure damage (field DAMAGE) summed by damage category (field DAMCAT), then a Total row.
 */
public class ConsequenceDamageReportDialog extends ReportTablesDialog {

    public ConsequenceDamageReportDialog(JFrame owner, boolean modal) {
        super(owner, "Damage by Category");
        // ReportTablesDialog always builds a non-modal dialog, so modality is set afterwards.
        setModal(modal);
    }

    public void setData(RmaFile simulationDirectory, Alternative alternative) {
        DbfTableModel results = new DbfTableModel(new File(simulationDirectory, SimulationOutputFiles.STRUCTURE_RESULTS.getFileName()));
        int category = results.findColumn("DAMCAT");
        int damage = results.findColumn("DAMAGE");
        // TreeMap keeps categories in sorted order, so the rows come out as COM, PUB, RES and not
        // in file order.
        Map<String, Double> damageByCategory = new TreeMap<String, Double>();
        double total = 0.;
        for (int row = 0; row < results.getRowCount(); row++) {
            // The second argument is the fallback value used for the DAMAGE text.
            double value = RMAIO.parseDouble((String) results.getValueAt(row, damage), 0.);
            // merge adds to an existing category's sum: two RES rows of 1500.50 and 2300.00 give
            // 3800.50.
            damageByCategory.merge((String) results.getValueAt(row, category), value, Double::sum);
            // total sums every row, so with COM 12000.00 and PUB 800.00 as well it comes to
            // 16600.50.
            total += value;
        }
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Damage Category", "Damage"}, 0);
        // Sums are stored as two-decimal strings, not numbers.
        damageByCategory.forEach((name, value) -> model.addRow(new Object[]{name, String.format("%.2f", value)}));
        model.addRow(new Object[]{"Total", String.format("%.2f", total)});
        addTable(alternative.getName(), model);
    }
}

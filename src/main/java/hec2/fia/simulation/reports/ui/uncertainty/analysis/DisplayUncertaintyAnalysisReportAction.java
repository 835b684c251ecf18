/*
 * Fills a report dialog from a DSS file. It searches for pathnames with the configured C part,
 * reads each record's values and adds one row giving the pathname's B and F parts and the count,
 * minimum, mean and maximum of those values. All rows go into a single tab named after the DSS
 * file. The public constructor fixes the C part to UNCERTAINTY. Subclasses pass their own label
 * key and C part through the protected constructor.
 */
package hec2.fia.simulation.reports.ui.uncertainty.analysis;

import com.rma.io.RmaFile;

import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.HecDSSUtilities;

import hec2.fia.simulation.reports.action.ReportAction;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;

import java.util.DoubleSummaryStatistics;
import java.util.Vector;
import java.util.stream.DoubleStream;

import javax.swing.table.DefaultTableModel;

/**
 * Statistics of each record of the run's DSS file with C part UNCERTAINTY.
 */
public class DisplayUncertaintyAnalysisReportAction extends ReportAction {

    private final RmaFile mDssFile;
    private final String mCPart;

    public DisplayUncertaintyAnalysisReportAction(RmaFile dssFile) {
        this("Report.Action.UncertaintyAnalysisReport.label", dssFile, "UNCERTAINTY");
    }

    protected DisplayUncertaintyAnalysisReportAction(String labelKey, RmaFile dssFile, String cPart) {
        super(labelKey);
        mDssFile = dssFile;
        mCPart = cPart;
    }

    @Override
    protected void addTables(ReportTablesDialog dialog) {
        DefaultTableModel model = new DefaultTableModel(
                new Object[]{"Location", "Event", "Count", "Minimum", "Mean", "Maximum"}, 0);
        HecDSSUtilities dss = new HecDSSUtilities();
        dss.setDSSFileName(mDssFile.getAbsolutePath());
        Vector pathnames = new Vector();
        dss.searchDSSPaths("", "", mCPart, "", "", "", pathnames);
        // One DSSPathname is reused and re-parsed by setPathname for each path.
        DSSPathname pathname = new DSSPathname();
        for (Object path : pathnames) {
            pathname.setPathname(path.toString());
            // Values 3, 4, 5, 8 give count 4, minimum 3.0, mean 5.0 and maximum 8.0. An empty
            // record gives count 0, mean 0.0, minimum Infinity and maximum -Infinity.
            DoubleSummaryStatistics statistics = DoubleStream.of(dss.readValues(path.toString())).summaryStatistics();
            model.addRow(new Object[]{pathname.bPart(), pathname.fPart(), statistics.getCount(),
                statistics.getMin(), statistics.getAverage(), statistics.getMax()});
        }
        dss.close();
        dialog.addTable(mDssFile.getName(), model);
    }
}

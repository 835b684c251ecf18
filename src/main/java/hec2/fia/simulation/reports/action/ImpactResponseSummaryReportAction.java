/*
 * Builds a single-row report with the number of rules and the number that reach their thresholds.
 */
package hec2.fia.simulation.reports.action;

import com.rma.io.RmaFile;

import hec2.fia.impactresponse.model.FlowStageImpacts;
import hec2.fia.inundationConfiguration.model.DssInundationConfiguration;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;

import java.util.List;

import javax.swing.table.DefaultTableModel;

public class ImpactResponseSummaryReportAction extends ImpactResponseReportAction {

    public ImpactResponseSummaryReportAction(RmaFile dssFile, String impactResponseName, DssInundationConfiguration ic,
            List<FlowStageImpacts> flowStageImpacts, String eventName) {
        super("Report.Action.ImpactResponseSummaryReport.label", dssFile, impactResponseName, flowStageImpacts, eventName);
    }

    @Override
    protected void addTables(ReportTablesDialog dialog) {
        // Each rule searches the DSS file through isReached, and rules without records count as
        // not reached.
        long reached = mFlowStageImpacts.stream().filter(this::isReached).count();
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Rules", "Rules Reached"}, 0);
        model.addRow(new Object[]{mFlowStageImpacts.size(), reached});
        dialog.addTable("Summary", model);
    }
}

/*
 * Builds a report with one row per rule, listing its impact, location, parameter, threshold,
 * highest value and Yes or No for whether the threshold is reached.
 */
package hec2.fia.simulation.reports.action;

import com.rma.io.RmaFile;

import hec2.fia.impactresponse.model.FlowStageImpacts;
import hec2.fia.inundationConfiguration.model.DssInundationConfiguration;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;

import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * One row per rule: its highest value and whether it reaches the threshold.
 */
public class ImpactResponseReportByRuleAction extends ImpactResponseReportAction {

    public ImpactResponseReportByRuleAction(RmaFile dssFile, String impactResponseName, DssInundationConfiguration ic,
            List<FlowStageImpacts> flowStageImpacts, String eventName) {
        super("Report.Action.ImpactResponseByRuleReport.label", dssFile, impactResponseName, flowStageImpacts, eventName);
    }

    @Override
    protected void addTables(ReportTablesDialog dialog) {
        DefaultTableModel model = new DefaultTableModel(
                new Object[]{"Impact", "Location", "Parameter", "Threshold", "Highest Value", "Reached"}, 0);
        for (FlowStageImpacts impact : mFlowStageImpacts) {
            // The value is read once and passed to the static isReached. Calling isReached(impact)
            // instead would search the DSS file a second time.
            double highest = getHighestValue(impact);
            // A rule with no record shows an empty Highest Value and No.
            model.addRow(new Object[]{impact.getImpact(), impact.getLocation(), impact.getParameter(),
                impact.getThreshold(), Double.isNaN(highest) ? "" : highest, isReached(impact, highest) ? "Yes" : "No"});
        }
        dialog.addTable("By Rule", model);
    }
}

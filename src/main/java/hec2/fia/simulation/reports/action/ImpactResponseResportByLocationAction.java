/*
 * Groups the rules by location and lists, for each location, the impacts whose thresholds are
 * reached, joined by commas.
 */
package hec2.fia.simulation.reports.action;

import com.rma.io.RmaFile;

import hec2.fia.impactresponse.model.FlowStageImpacts;
import hec2.fia.inundationConfiguration.model.DssInundationConfiguration;
import hec2.fia.simulation.reports.ui.ReportTablesDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

/**
 * One row per location with the impacts reached there.
 */
public class ImpactResponseResportByLocationAction extends ImpactResponseReportAction {

    public ImpactResponseResportByLocationAction(RmaFile dssFile, String impactResponseName, DssInundationConfiguration ic,
            List<FlowStageImpacts> flowStageImpacts, String eventName) {
        super("Report.Action.ImpactResponseByLocationReport.label", dssFile, impactResponseName, flowStageImpacts, eventName);
    }

    @Override
    protected void addTables(ReportTablesDialog dialog) {
        // LinkedHashMap keeps locations in the order they first appear among the rules.
        Map<String, List<String>> reachedByLocation = new LinkedHashMap<String, List<String>>();
        for (FlowStageImpacts impact : mFlowStageImpacts) {
            // The location is registered before the test, so a location where nothing is reached
            // still gets a row with an empty cell.
            List<String> reached = reachedByLocation.computeIfAbsent(impact.getLocation(), location -> new ArrayList<String>());
            if (isReached(impact)) {
                reached.add(impact.getImpact());
            }
        }
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Location", "Impacts Reached"}, 0);
        // A location where Road and Bridge are reached shows "Road, Bridge".
        reachedByLocation.forEach((location, reached) -> model.addRow(new Object[]{location, String.join(", ", reached)}));
        dialog.addTable("By Location", model);
    }
}

/*
 * The same statistics report, but over the WARNING ISSUANCE records and under the warning issuance
 * menu label.
 */
package hec2.fia.simulation.reports.ui.uncertainty.warningIssuance;

import com.rma.io.RmaFile;

import hec2.fia.simulation.reports.ui.uncertainty.analysis.DisplayUncertaintyAnalysisReportAction;

public class DisplayWarningIssuanceReport extends DisplayUncertaintyAnalysisReportAction {

    public DisplayWarningIssuanceReport(RmaFile dssFile) {
        super("Report.Action.WarningIssuanceReport.label", dssFile, "WARNING ISSUANCE");
    }
}

/*
 * Report action that keeps all of ConsequenceSummaryReportAction's behaviour and only replaces its
 * menu name with the structure damage label from the FIA resource bundle.
 */
package hec2.fia.simulation.reports.action;

import hec2.fia.alternative.model.Alternative;

import java.util.ResourceBundle;

import javax.swing.Action;

public class StructureDamageReportAction extends ConsequenceSummaryReportAction {

    public StructureDamageReportAction(String[] simulationDirectory, Alternative[] alternatives) {
        super(simulationDirectory, alternatives);
        putValue(Action.NAME, ResourceBundle.getBundle("hec2/fia/client/FIA").getString("Report.Action.StructureDamageReport.label"));
    }
}

/*
 * A project-tree node for one simulation run (an alternative, an event and a time window) that
 * builds a right-click menu of report actions for that run's output directory. displayPopupMenu
 * loads the alternative's inundation configuration and decides whether it is a holdout type. It
 * then enables or disables each report from that flag, the alternative's compute options and the
 * files present in the output directory. The fields are set once in the constructor and only read
 * here, and the menu is rebuilt from scratch on every popup request.
 */
package hec2.fia.simulation.nf.ui;

import com.rma.io.RmaFile;
import com.rma.ui.DefaultContentNode;

import hec2.fia.alternative.model.Alternative;
import hec2.fia.impactresponse.model.FlowStageImpacts;
import hec2.fia.impactresponse.model.ImpactResponseManager;
import hec2.fia.inundationConfiguration.holdout.model.HoldoutInundationConfiguration;
import hec2.fia.inundationConfiguration.holdoutGrids.model.HoldoutGridsInundationConfiguration;
import hec2.fia.inundationConfiguration.model.DssInundationConfiguration;
import hec2.fia.inundationConfiguration.model.InundationConfiguration;
import hec2.fia.inundationConfiguration.model.InundationConfigurationLoader;
import hec2.fia.simulation.computation.output.SimulationOutputFiles;
import hec2.fia.simulation.reports.action.CriticalInfrastructureReportAction;
import hec2.fia.simulation.reports.action.EcamReportAction;
import hec2.fia.simulation.reports.action.FloodDamageProjectReportAction;
import hec2.fia.simulation.reports.action.FloodDamageReducedReportAction;
import hec2.fia.simulation.reports.action.ImpactResponseReportByRuleAction;
import hec2.fia.simulation.reports.action.ImpactResponseResportByLocationAction;
import hec2.fia.simulation.reports.action.ImpactResponseSummaryReportAction;
import hec2.fia.simulation.reports.action.IndividualCropReportAction;
import hec2.fia.simulation.reports.action.IndividualStructureReportAction;
import hec2.fia.simulation.reports.action.LifeSimReportAction;
import hec2.fia.simulation.reports.action.StructureDamageReportAction;
import hec2.fia.simulation.reports.ui.uncertainty.analysis.DisplayUncertaintyAnalysisReportAction;
import hec2.fia.simulation.reports.ui.uncertainty.warningIssuance.DisplayWarningIssuanceReport;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

import rma.util.RMAIO;

public class AlternativeContentNode extends DefaultContentNode {

    /**
     * Supplies the inundation configuration path, the compute flags and the name that decide which
     * reports are enabled; the directory is the run output location handed to every report.
     */
    Alternative mAlternative;
    RmaFile mSimulationDirectory;

    /**
     * Passed through unchanged to the reports that need to pick out this run's event and time
     * window results.
     */
    private final String mEventName;
    private final String mTimeWindowName;

    public AlternativeContentNode(String label, Alternative alternative, RmaFile simulationDirectory, String eventName, String timeWindowName) {
        super(label);
        mSimulationDirectory = simulationDirectory;
        mAlternative = alternative;
        mEventName = eventName;
        mTimeWindowName = timeWindowName;
    }

    /**
     * Overridden to provide name for node.
     *
     * @return Formated name of node.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public void displayPopupMenu(final JTree tree, final MouseEvent e) {

        Action a = null;
        JPopupMenu menu = new JPopupMenu();

        // If loading throws, the error is posted and ic stays null. A null ic is neither holdout
        // type nor a DSS configuration, so the non-holdout reports stay eligible and the impact
        // reports get no DSS configuration.
        RmaFile inundationConfigurationPath = mAlternative.getInundationConfigurationPath();
        InundationConfiguration ic = null;
        try {
            ic = InundationConfigurationLoader.getDefault().loadInundationConfiguration(inundationConfigurationPath);
        } catch (IOException ex) {
            RMAIO.postError(null, ex.getMessage());
        }
        // The flag splits the menu into two groups: structure, life loss, crop, ECAM, critical
        // infrastructure, impact and uncertainty reports require it to be false, while the two
        // flood damage reports require it to be true.
        boolean isHoldoutIc
                = ic instanceof HoldoutInundationConfiguration
                || ic instanceof HoldoutGridsInundationConfiguration;

        /**
         * Individual Structure Report
         *
         */
        a = new IndividualStructureReportAction(new String[]{mSimulationDirectory.getAbsolutePath()},
                new Alternative[]{mAlternative});
        a.setEnabled(!isHoldoutIc);
        menu.add(a);

        /**
         * Structure Damage Report
         */
        a = new StructureDamageReportAction(new String[]{mSimulationDirectory.getAbsolutePath()},
                new Alternative[]{mAlternative});
        a.setEnabled(!isHoldoutIc);
        menu.add(a);

        // The flood damage reduced and project reports are the only entries enabled for holdout
        // configurations.
        a = new FloodDamageReducedReportAction(mSimulationDirectory.getAbsolutePath(), mAlternative);
        a.setEnabled(isHoldoutIc);
        menu.add(a);

        a = new FloodDamageProjectReportAction(mSimulationDirectory.getAbsolutePath(), mAlternative, mEventName);
        a.setEnabled(isHoldoutIc);
        menu.add(a);

        a = new LifeSimReportAction(new String[]{mSimulationDirectory.getAbsolutePath()},
                new Alternative[]{mAlternative});
        // The null check below covers a directory that cannot be listed, so a missing run
        // directory disables the life loss report instead of throwing.
        String[] list = mSimulationDirectory.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // A substring match, so any file whose name merely contains the results file name
                // counts as present.
                return name.contains(SimulationOutputFiles.LIFE_SIM_RESULTS.getFileName());
            }
        });
        // All four conditions must hold: not holdout, the directory listing succeeded, at least
        // one matching results file exists, and life loss computation is switched on.
        a.setEnabled(!isHoldoutIc && list != null && list.length > 0
                && mAlternative.getComputeLifeLoss());
        menu.add(a);

        a = new IndividualCropReportAction(mAlternative.getName(), mSimulationDirectory, mEventName, mTimeWindowName);
        boolean enabled = !isHoldoutIc;
        // Uses non-short-circuit &, so every getter runs even after enabled is already false.
        enabled = enabled & mAlternative.getComputeAgriculture();
        // Because != binds tighter than &, this reads as enabled & (path != null), so a missing
        // agriculture inventory disables the crop report.
        enabled = enabled & mAlternative.getAgricultureInventoryPath() != null;
        a.setEnabled(enabled);
        menu.add(a);

        /* ECAM */
        EcamReportAction action = new EcamReportAction(mAlternative.getName(), mSimulationDirectory);
        action.setEnabled(!isHoldoutIc && mAlternative.getComputeEcam());
        menu.add(action);

        /**
         * Critical Infrastructure Report
         */
        CriticalInfrastructureReportAction criticalInfrastructureAction = new CriticalInfrastructureReportAction(mAlternative.getName(), mSimulationDirectory);
        criticalInfrastructureAction.setEnabled(!isHoldoutIc && mAlternative.getCriticalInfrastructurePath() != null);
        menu.add(criticalInfrastructureAction);

        /**
         * Impact Reports
         */
        RmaFile impactResponsePath = mAlternative.getImpactResponsePath();
        // Built from the directory's string form, so a directory ending in "TW1" and an
        // alternative named "Alt1" give "TW1/Alt1.dss" inside that directory.
        RmaFile impactResponseDssPath = new RmaFile(mSimulationDirectory + "/" + mAlternative.getName() + ".dss");
        // Stays as the immutable empty list, with an empty name, unless the impact response file
        // is read below.
        List<FlowStageImpacts> flowStageImpacts
                = Collections.EMPTY_LIST;
        String impactResponseName = "";
        // Impact response data is read only when the alternative has an impact response file and
        // the configuration is DSS based; any other case leaves the reports with no impacts.
        if (impactResponsePath != null && ic instanceof DssInundationConfiguration) {
            ImpactResponseManager irm = new ImpactResponseManager();
            irm.setFile(impactResponsePath);
            irm.readData();
            flowStageImpacts = irm.getFlowStageImpacts();
            impactResponseName = irm.getName();
        }
        // Null for every non-DSS configuration, including when loading failed.
        DssInundationConfiguration dcic
                = ic instanceof DssInundationConfiguration ? (DssInundationConfiguration) ic : null;

        ImpactResponseReportByRuleAction irra
                = new ImpactResponseReportByRuleAction(impactResponseDssPath, impactResponseName, dcic,
                        flowStageImpacts, mEventName);
        // These display names replace the actions' own names inside the "Impact Response Reports"
        // submenu.
        irra.putValue(Action.NAME, "By Rule");

        ImpactResponseResportByLocationAction impactResponseReportByLocationAction
                = new ImpactResponseResportByLocationAction(impactResponseDssPath, impactResponseName, dcic,
                        flowStageImpacts, mEventName);
        impactResponseReportByLocationAction.putValue(Action.NAME, "By Location");

        ImpactResponseSummaryReportAction impactResponseReportTableAction
                = new ImpactResponseSummaryReportAction(impactResponseDssPath, impactResponseName, dcic,
                        flowStageImpacts, mEventName);
        impactResponseReportTableAction.putValue(Action.NAME, "Summary");

        JMenu impactResponseReportMenu = new JMenu("Impact Response Reports");
        impactResponseReportMenu.add(irra);
        impactResponseReportMenu.add(impactResponseReportByLocationAction);
        impactResponseReportMenu.add(impactResponseReportTableAction);
        // The submenu's state depends only on the holdout flag and the impact response path, not
        // on whether data was actually read above.
        impactResponseReportMenu.setEnabled(!isHoldoutIc
                && impactResponsePath != null);
        menu.add(impactResponseReportMenu);

        //UncertaintyAnalysisReport
        RmaFile dssFile = new RmaFile(mSimulationDirectory + "/" + mAlternative.getName() + ".dss");
        JMenu uncertaintyAnalysisMenu = new JMenu("Uncertainty Analysis Report");
        // The setEnabled call further down replaces this value, so that later call alone decides
        // the submenu's final state.
        uncertaintyAnalysisMenu.setEnabled(dssFile.exists());
        uncertaintyAnalysisMenu.add(new DisplayUncertaintyAnalysisReportAction(dssFile));
        uncertaintyAnalysisMenu.add(new DisplayWarningIssuanceReport(dssFile));
        // Requires the DSS output file to exist, a non-holdout configuration and uncertainty
        // computation switched on.
        uncertaintyAnalysisMenu.setEnabled(dssFile.exists() && !isHoldoutIc
                && mAlternative.getComputeWithUncertainty());
        menu.add(uncertaintyAnalysisMenu);

        // The coordinates come from the triggering mouse event, so the menu opens where the tree
        // was clicked.
        menu.show(tree, e.getX(), e.getY());
    }

}

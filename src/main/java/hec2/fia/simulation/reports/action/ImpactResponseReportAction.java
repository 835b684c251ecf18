/*
 * Base of the impact response reports, which test each rule against values stored in a DSS file
 * for one event. Subclasses override addTables and work on the protected rule list with
 * getHighestValue or isReached. The title appends the impact response name and the event name to
 * the label.
 */
package hec2.fia.simulation.reports.action;

import com.rma.io.RmaFile;

import hec.heclib.dss.HecDSSUtilities;

import hec2.fia.impactresponse.model.FlowStageImpacts;

import java.util.List;
import java.util.Vector;

/**
 * A rule is reached when the highest value of its record in the run reaches its threshold.
 */
public abstract class ImpactResponseReportAction extends ReportAction {

    protected final List<FlowStageImpacts> mFlowStageImpacts;
    private final RmaFile mDssFile;
    private final String mImpactResponseName;
    private final String mEventName;

    protected ImpactResponseReportAction(String labelKey, RmaFile dssFile, String impactResponseName,
            List<FlowStageImpacts> flowStageImpacts, String eventName) {
        super(labelKey);
        mDssFile = dssFile;
        mImpactResponseName = impactResponseName;
        mFlowStageImpacts = flowStageImpacts;
        mEventName = eventName;
    }

    @Override
    protected String getTitle() {
        return super.getTitle() + " - " + mImpactResponseName + " - " + mEventName;
    }

    // NaN when there is no record.
    protected double getHighestValue(FlowStageImpacts impact) {
        HecDSSUtilities dss = new HecDSSUtilities();
        dss.setDSSFileName(mDssFile.getAbsolutePath());
        Vector pathnames = new Vector();
        // The search parts are filled with the rule's location, its parameter and the event name,
        // and the remaining parts are left empty.
        dss.searchDSSPaths("", impact.getLocation(), impact.getParameter(), "", "", mEventName, pathnames);
        double highest = Double.NaN;
        for (Object pathname : pathnames) {
            for (double value : dss.readValues(pathname.toString())) {
                // The first value replaces NaN, because Math.max with NaN stays NaN. For values 3,
                // 7 and 5 the result is 7.
                highest = Double.isNaN(highest) ? value : Math.max(highest, value);
            }
        }
        // Each call opens its own handle, so a report with many rules reopens the file once per
        // rule.
        dss.close();
        return highest;
    }

    protected boolean isReached(FlowStageImpacts impact) {
        return isReached(impact, getHighestValue(impact));
    }

    protected static boolean isReached(FlowStageImpacts impact, double highestValue) {
        // NaN compares false, so a rule with no record is never reached. A value equal to the
        // threshold counts, as with 10.0 against 10.0.
        return highestValue >= impact.getThreshold();
    }
}

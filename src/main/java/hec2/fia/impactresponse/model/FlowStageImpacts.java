package hec2.fia.impactresponse.model;

/**
 * One impact response rule: an impact that happens at a location once its stage or flow reaches
 * the threshold.
 */
public class FlowStageImpacts {

    private final String mImpact;
    private final String mLocation;
    private final String mParameter;
    private final double mThreshold;

    public FlowStageImpacts(String impact, String location, String parameter, double threshold) {
        mImpact = impact;
        mLocation = location;
        mParameter = parameter;
        mThreshold = threshold;
    }

    public String getImpact() {
        return mImpact;
    }

    public String getLocation() {
        return mLocation;
    }

    /**
     * @return STAGE or FLOW.
     */
    public String getParameter() {
        return mParameter;
    }

    public double getThreshold() {
        return mThreshold;
    }
}

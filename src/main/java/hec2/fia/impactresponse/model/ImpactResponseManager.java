package hec2.fia.impactresponse.model;

import com.rma.model.Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The impact response rules of an alternative, kept as Rule.N = impact|location|STAGE or
 * FLOW|threshold.
 */
public class ImpactResponseManager extends Manager {

    public List<FlowStageImpacts> getFlowStageImpacts() {
        List<FlowStageImpacts> impacts = new ArrayList<FlowStageImpacts>();
        for (String[] rule : getRecords("Rule")) {
            impacts.add(new FlowStageImpacts(rule[0], rule[1], rule[2], Double.parseDouble(rule[3])));
        }
        return impacts;
    }
}

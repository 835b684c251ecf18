/*
 * Turns each name in the comma-separated Events property into a HoldoutEvent, keeping the listed
 * order, in a new list per call.
 */
package hec2.fia.inundationConfiguration.holdout.model;

import hec2.fia.inundationConfiguration.model.InundationConfiguration;

import java.util.List;
import java.util.stream.Collectors;

public class HoldoutInundationConfiguration extends InundationConfiguration {

    public List<HoldoutEvent> getEvents() {
        return getEventNames().stream().map(HoldoutEvent::new).collect(Collectors.toList());
    }
}

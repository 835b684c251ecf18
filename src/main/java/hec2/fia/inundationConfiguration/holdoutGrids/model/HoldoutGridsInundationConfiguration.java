/*
 * Turns each name in the comma-separated Events property into a HoldoutGridsEvent, keeping the
 * listed order, in a new list per call.
 */
package hec2.fia.inundationConfiguration.holdoutGrids.model;

import hec2.fia.inundationConfiguration.model.InundationConfiguration;

import java.util.List;
import java.util.stream.Collectors;

public class HoldoutGridsInundationConfiguration extends InundationConfiguration {

    public List<HoldoutGridsEvent> getEvents() {
        return getEventNames().stream().map(HoldoutGridsEvent::new).collect(Collectors.toList());
    }
}

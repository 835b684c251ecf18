/*
 * Turns each name in the comma-separated Events property into a GridEvent, keeping the listed
 * order, in a new list per call.
 */
package hec2.fia.inundationConfiguration.grids.model;

import hec2.fia.inundationConfiguration.model.InundationConfiguration;

import java.util.List;
import java.util.stream.Collectors;

public class GridsInundationConfiguration extends InundationConfiguration {

    public List<GridEvent> getEvents() {
        return getEventNames().stream().map(GridEvent::new).collect(Collectors.toList());
    }
}

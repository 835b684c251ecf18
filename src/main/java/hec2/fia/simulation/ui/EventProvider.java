/*
 * Lists the event names available for the named alternative.
 */
package hec2.fia.simulation.ui;

import java.util.List;

public interface EventProvider {

    List<String> getEvents(String alternativeName);
}

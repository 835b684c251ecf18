/*
 * Base of the inundation configuration managers. It splits the Events property into names for its
 * subclasses.
 */
package hec2.fia.inundationConfiguration.model;

import com.rma.model.Manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class InundationConfiguration extends Manager {

    // Key Events: names separated by commas.
    protected List<String> getEventNames() {
        String events = mProperties.getProperty("Events", "").trim();
        // A blank or missing value gives an empty list. Otherwise spaces around commas are
        // dropped, so "A , B" gives A and B.
        return events.isEmpty() ? new ArrayList<String>() : Arrays.asList(events.split("\\s*,\\s*"));
    }
}

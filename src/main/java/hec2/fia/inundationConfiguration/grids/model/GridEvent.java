/*
 * An immutable grid event that carries only its name.
 */
package hec2.fia.inundationConfiguration.grids.model;

public class GridEvent {

    private final String mName;

    public GridEvent(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}

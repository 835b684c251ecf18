/*
 * An immutable holdout grids event that carries only its name.
 */
package hec2.fia.inundationConfiguration.holdoutGrids.model;

public class HoldoutGridsEvent {

    private final String mName;

    public HoldoutGridsEvent(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}

/*
 * An immutable holdout event that carries only its name.
 */
package hec2.fia.inundationConfiguration.holdout.model;

public class HoldoutEvent {

    private final String mName;

    public HoldoutEvent(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}

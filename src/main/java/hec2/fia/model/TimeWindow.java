/*
 * A Manager subclass that adds no members of its own.
 */
package hec2.fia.model;

import com.rma.model.Manager;

public class TimeWindow extends Manager {
}

/*
 * An inundation configuration that adds nothing to DssInundationConfiguration.
 */
package hec2.fia.inundationConfiguration.ccp.model;

import hec2.fia.inundationConfiguration.model.DssInundationConfiguration;

public class CCPInundationConfiguration extends DssInundationConfiguration {
}

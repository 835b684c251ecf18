/*
 * A further inundation configuration that adds nothing to DssInundationConfiguration.
 */
package hec2.fia.inundationConfiguration.gridsCrossSections.model;

import hec2.fia.inundationConfiguration.model.DssInundationConfiguration;

public class GridsCrossSectionsInundationConfiguration extends DssInundationConfiguration {
}

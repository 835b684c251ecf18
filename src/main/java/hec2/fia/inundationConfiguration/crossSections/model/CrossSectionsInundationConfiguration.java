/*
 * An inundation configuration that adds nothing to DssInundationConfiguration.
 */
package hec2.fia.inundationConfiguration.crossSections.model;

import hec2.fia.inundationConfiguration.model.DssInundationConfiguration;

public class CrossSectionsInundationConfiguration extends DssInundationConfiguration {
}

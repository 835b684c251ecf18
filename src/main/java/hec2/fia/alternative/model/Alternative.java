/*
 * Reads an alternative's settings from the properties held by its Manager superclass: the name of
 * its inundation configuration, five compute flags and three input file paths. Only
 * getInundationConfigurationPath looks beyond the alternative, by resolving that name through the
 * current project.
 */
package hec2.fia.alternative.model;

import com.rma.io.RmaFile;
import com.rma.model.Manager;
import com.rma.model.Project;

import hec2.fia.inundationConfiguration.model.InundationConfiguration;

public class Alternative extends Manager {

    public String getInundationConfigurationName() {
        return mProperties.getProperty("InundationConfiguration");
    }

    // Null when the project has no inundation configuration of that name.
    public RmaFile getInundationConfigurationPath() {
        // The lookup is by name and by the InundationConfiguration type in whichever project is
        // current when this is called.
        Manager ic = Project.getCurrentProject().getManager(getInundationConfigurationName(), InundationConfiguration.class);
        return ic != null ? ic.getFile() : null;
    }

    public boolean getComputeLifeLoss() {
        return getBoolean("ComputeLifeLoss");
    }

    public boolean getComputeAgriculture() {
        return getBoolean("ComputeAgriculture");
    }

    public boolean getComputeEcam() {
        return getBoolean("ComputeEcam");
    }

    public boolean getComputeWithUncertainty() {
        return getBoolean("ComputeWithUncertainty");
    }

    public boolean getComputeReconstruction() {
        return getBoolean("ComputeReconstruction");
    }

    public RmaFile getAgricultureInventoryPath() {
        return getPath("AgricultureInventory");
    }

    public RmaFile getCriticalInfrastructurePath() {
        return getPath("CriticalInfrastructure");
    }

    public RmaFile getImpactResponsePath() {
        return getPath("ImpactResponse");
    }
}

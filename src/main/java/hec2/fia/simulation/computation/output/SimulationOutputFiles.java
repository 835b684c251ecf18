/*
 * Names of the DBF result files of a simulation. Report actions join getFileName with a simulation
 * directory to locate them.
 */
package hec2.fia.simulation.computation.output;

public enum SimulationOutputFiles {

    LIFE_SIM_RESULTS("lifeSimResults.dbf"),
    STRUCTURE_RESULTS("structureResults.dbf"),
    AGRICULTURE_RESULTS("agricultureResults.dbf"),
    FLOOD_DAMAGE_REDUCED("floodDamageReduced.dbf"),
    FLOOD_DAMAGE_PROJECT("floodDamageProject.dbf"),
    CRITICAL_INFRASTRUCTURE_RESULTS("criticalInfrastructureResults.dbf");

    private final String mFileName;

    SimulationOutputFiles(String fileName) {
        mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }
}

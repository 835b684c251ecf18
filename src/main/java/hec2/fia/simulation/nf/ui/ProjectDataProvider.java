/*
 * Answers the simulation UI's questions about the current project: its time windows, its
 * alternatives, the alternatives flagged for reconstruction, and the event names for a given
 * alternative. Each list call reads managers from Project.getCurrentProject() and wraps them in
 * ManagerProviderImpl, which exposes a name and a file and compares by name. Event names come from
 * the alternative's inundation configuration. Grid and holdout types list their events directly,
 * while DSS-backed types collect the distinct F parts of the pathnames in their DSS file. Nothing
 * is cached, so every call reflects the project as it stands at that moment.
 */
package hec2.fia.simulation.nf.ui;

import com.rma.io.RmaFile;
import com.rma.model.Manager;
import com.rma.model.Project;

import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.HecDSSUtilities;

import hec2.fia.inundationConfiguration.ccp.model.CCPInundationConfiguration;
import hec2.fia.inundationConfiguration.crossSections.model.CrossSectionsInundationConfiguration;
import hec2.fia.inundationConfiguration.grids.model.GridEvent;
import hec2.fia.inundationConfiguration.grids.model.GridsInundationConfiguration;
import hec2.fia.inundationConfiguration.gridsCrossSections.model.GridsCrossSectionsInundationConfiguration;
import hec2.fia.inundationConfiguration.holdout.model.HoldoutEvent;
import hec2.fia.inundationConfiguration.holdout.model.HoldoutInundationConfiguration;
import hec2.fia.inundationConfiguration.holdoutGrids.model.HoldoutGridsEvent;
import hec2.fia.inundationConfiguration.holdoutGrids.model.HoldoutGridsInundationConfiguration;
import hec2.fia.inundationConfiguration.model.InundationConfiguration;
import hec2.fia.simulation.ui.AlternativeProvider;
import hec2.fia.simulation.ui.EventProvider;
import hec2.fia.simulation.ui.ReconstructionAlternativeProvider;
import hec2.fia.simulation.ui.TimeWindowProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class ProjectDataProvider implements TimeWindowProvider, AlternativeProvider, EventProvider, ReconstructionAlternativeProvider {

    @Override
    public List<TimeWindowProvider.TimeWindow> getTimeWindows() {
        List<TimeWindowProvider.TimeWindow> twList = new ArrayList<TimeWindowProvider.TimeWindow>();

        Project p = Project.getCurrentProject();
        // Managers are selected by a fully qualified type name string, not by a Class object.
        List<Manager> managerListForType = p.getManagerListForType("hec2.fia.model.TimeWindow");
        for (Manager manager : managerListForType) {
            twList.add(new ManagerProviderImpl(manager));
        }
        return twList;
    }

    @Override
    public List<ReconstructionAlternativeProvider.Alternative> getReconstructionAlternatives() {
        List<ReconstructionAlternativeProvider.Alternative> alternativeList = new ArrayList<ReconstructionAlternativeProvider.Alternative>();

        Project p = Project.getCurrentProject();
        List<Manager> managerListForType = p.getManagerListForType("hec2.fia.alternative.model.Alternative");
        for (Manager manager : managerListForType) {

            // The cast assumes every manager registered under the alternative type name is an
            // Alternative; only those with reconstruction computation switched on are returned.
            if (((hec2.fia.alternative.model.Alternative) manager).getComputeReconstruction()) {
                alternativeList.add(new ManagerProviderImpl(manager));
            }
        }
        return alternativeList;
    }

    @Override
    public List<AlternativeProvider.Alternative> getAlternatives() {
        List<AlternativeProvider.Alternative> alternativeList = new ArrayList<AlternativeProvider.Alternative>();

        Project p = Project.getCurrentProject();
        List<Manager> managerListForType = p.getManagerListForType("hec2.fia.alternative.model.Alternative");
        for (Manager manager : managerListForType) {
            alternativeList.add(new ManagerProviderImpl(manager));
        }
        return alternativeList;
    }

    private class ManagerProviderImpl implements
            TimeWindowProvider.TimeWindow,
            AlternativeProvider.Alternative,
            ReconstructionAlternativeProvider.Alternative {

        /**
         * The wrapped manager, whose name is the only value used for hashing, equality and
         * display.
         */
        Manager m = null;

        public ManagerProviderImpl(Manager mgr) {
            m = mgr;
        }

        @Override
        public String getName() {
            return m.getName();
        }

        @Override
        public RmaFile getFile() {
            return m.getFile();
        }

        @Override
        public int hashCode() {
            // Depends only on the manager name: for example, a null name gives Objects.hashCode 0,
            // so the hash is 79 * 7 + 0 = 553.
            int hash = 7;
            hash = 79 * hash + Objects.hashCode(this.m.getName());
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            // Compares the name to obj.toString(), so another wrapper (whose toString is its name)
            // or a plain String holding the same name counts as equal.
            return m.getName().equals(obj.toString());
        }

        @Override
        public String toString() {
            return getName();
        }
    }
    private static final Logger logger = Logger.getLogger(ProjectDataProvider.class.getName());

    @Override
    public List<String> getEvents(String alternativeName) {
        // A null name is logged at FINE and yields the immutable empty list, so callers cannot add
        // to that result.
        if (alternativeName == null) {
            logger.log(Level.FINE, "NULL Alternative Name", alternativeName);
            return Collections.EMPTY_LIST;
        }
        Project p = Project.getCurrentProject();
        hec2.fia.alternative.model.Alternative alt = (hec2.fia.alternative.model.Alternative) p.getManager(alternativeName,
                "hec2.fia.alternative.model.Alternative");
        // An alternative name unknown to the project is logged at INFO and also yields the
        // immutable empty list.
        if (alt == null) {
            logger.log(Level.INFO, "Unable to find alternative for name: \"{0}\"", alternativeName);
            return Collections.EMPTY_LIST;
        }
        String inundationConfigurationName = alt.getInundationConfigurationName();
        // The configuration is looked up by the name stored on the alternative. If it is not found
        // or is of an unhandled type, none of the branches below match and an empty, modifiable
        // list is returned.
        InundationConfiguration ic = (InundationConfiguration) p.getManager(inundationConfigurationName,
                InundationConfiguration.class);

        List<String> eventNames = new ArrayList<String>();

        if (ic instanceof GridsInundationConfiguration) {
            List<GridEvent> events = ((GridsInundationConfiguration) ic).getEvents();
            for (GridEvent gridEvent : events) {
                eventNames.add(gridEvent.getName());
            }
        } else if (ic instanceof GridsCrossSectionsInundationConfiguration) {
            GridsCrossSectionsInundationConfiguration gcsic = (GridsCrossSectionsInundationConfiguration) ic;
            RmaFile dssFilePath = gcsic.getDssFilePath();
            // Cross-section, grid cross-section and CCP configurations all take their event names
            // from the F parts of their DSS file.
            eventNames = returnUniqueEventNamesFromDSS(dssFilePath);
        } else if (ic instanceof CCPInundationConfiguration) {
            CCPInundationConfiguration ccpic = (CCPInundationConfiguration) ic;
            RmaFile dssFilePath = ccpic.getDssFilePath();
            eventNames = returnUniqueEventNamesFromDSS(dssFilePath);

        } else if (ic instanceof CrossSectionsInundationConfiguration) {
            CrossSectionsInundationConfiguration csic = (CrossSectionsInundationConfiguration) ic;
            RmaFile dssFilePath = csic.getDssFilePath();
            eventNames = returnUniqueEventNamesFromDSS(dssFilePath);
        } else if (ic instanceof HoldoutInundationConfiguration) {
            List<HoldoutEvent> events = ((HoldoutInundationConfiguration) ic).getEvents();
            // Holdout event names keep the configuration's order, and duplicates are not removed.
            eventNames = events.stream().map(HoldoutEvent::getName).collect(Collectors.toList());
        } else if (ic instanceof HoldoutGridsInundationConfiguration) {
            List<HoldoutGridsEvent> events = ((HoldoutGridsInundationConfiguration) ic).getEvents();
            eventNames = events.stream().map(HoldoutGridsEvent::getName).collect(Collectors.toList());
        }

        return eventNames;
    }

    /**
     * Opens the DSS file, reads all pathnames found, and returns each distinct F part once, in
     * HashMap key order, which is unrelated to file order.
     */
    private List<String> returnUniqueEventNamesFromDSS(RmaFile dssFile) {

        // A null file returns an empty list without touching DSS.
        if (dssFile == null) {
            return new ArrayList<String>();
        }
        List<String> eventNames = new ArrayList<String>();
        HecDSSUtilities util = new HecDSSUtilities();
        Map<String, String> uniqueMap = new HashMap<String, String>();
        Vector pathNameList = new Vector();
        util.setDSSFileName(dssFile.getAbsolutePath());
        util.searchDSSPaths("", "", "", "", "", "", pathNameList);
        // The file is closed before parsing because the pathnames have already been copied into
        // pathNameList.
        util.close();
        DSSPathname dssPathName = new DSSPathname();
        for (int i = 0; i < pathNameList.size(); i++) {
            dssPathName.setPathname(pathNameList.get(i).toString());
            String fPart = dssPathName.fPart();
            // The map deduplicates by F part: for example, /A/B/C/D/E/EVT1/ and /A/X/C/D/E/EVT1/
            // both put "EVT1" and give a single event name.
            uniqueMap.put(fPart, fPart);
        }
        for (String fpart : uniqueMap.keySet()) {
            eventNames.add(fpart);
        }
        return eventNames;
    }
}

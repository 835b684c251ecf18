/*
 * A project-tree node for a Simulation manager. It opens the simulation editor through
 * EditSimulationAction, saves the project before computing, and builds the child tree shown under
 * the simulation. getContentNodes turns the simulation's alternative records into three levels
 * (alternative, event and time window) and reuses nodes through name-keyed maps. Each time-window
 * leaf is an AlternativeContentNode that points at that run's output directory. The nested
 * provider maps the Simulation class to this node class for the project node factory.
 */
package hec2.fia.simulation.nf.ui;

import com.rma.editors.DataEditor;
import com.rma.factories.ProjectNodeFactory;
import com.rma.io.FileManagerImpl;
import com.rma.io.RmaFile;
import com.rma.model.Project;
import com.rma.ui.DefaultContentNode;
import com.rma.ui.ManagerNode;

import hec2.fia.alternative.model.Alternative;
import hec2.fia.simulation.model.AlternativeRecord;
import hec2.fia.simulation.model.Simulation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.openide.util.Exceptions;

public class SimulationManagerNode extends ManagerNode {

    public SimulationManagerNode() {
        super("");
    }

    public void editManager() {
        // Editing goes through the action, which receives a null event, instead of through
        // getEditor.
        new EditSimulationAction((Simulation) getManager()).actionPerformed(null);
    }

    public boolean hasEditor() {
        return true;
    }

    public DataEditor getEditor() {
        return null;
    }

    @Override
    public void computeManager() {
        // The project is saved first, so its files are written before the superclass compute
        // starts.
        Project.getCurrentProject().saveProject();
        super.computeManager();
    }

    public List getContentNodes() {

        List nodeList = new ArrayList();
        Simulation simulation = (Simulation) getManager();
        // Without a manager there is nothing to group, so an empty list is returned.
        if (simulation == null) {
            return nodeList;
        }

        // Keys join names with "-": an alternative "Alt1", an event "Ev1" and a time window "TW1"
        // give event key "Alt1-Ev1" and time window key "Alt1-Ev1-TW1".
        Map<String, DefaultContentNode> twNodeMap = new HashMap<String, DefaultContentNode>();
        Map<String, DefaultContentNode> eventNodeMap = new HashMap<String, DefaultContentNode>();
        Map<String, DefaultContentNode> altNodeMap = new HashMap<String, DefaultContentNode>();
        List<AlternativeRecord> alternativeList = simulation.getAlternativeList();

        Project p = Project.getCurrentProject();
        for (AlternativeRecord alternativeRecord : alternativeList) {
            String alternativeName = alternativeRecord.getAlternativeName();
            // The alternative node is created before the manager lookup, so an alternative whose
            // file cannot be resolved still appears, as an empty non-leaf node.
            DefaultContentNode node = altNodeMap.get(alternativeName);
            if (node == null) {
                node = new DefaultContentNode(alternativeName);
                altNodeMap.put(alternativeName, node);
                nodeList.add(node);
                node.setIsLeaf(false);
            }

            try {
                // The alternative is resolved by the canonical path of its file; a record with no
                // file gives null and is skipped by the continue below.
                Alternative managerByPath = alternativeRecord.getAlternativeFile() != null
                        && alternativeRecord.getAlternativeFile().getCanonicalPath() != null
                        ? (Alternative) p.getManagerByPath(alternativeRecord.getAlternativeFile().getCanonicalPath(), Alternative.class) : null;
                if (managerByPath == null) {
                    continue;
                }
                DefaultContentNode eventNode = eventNodeMap.get(alternativeName + "-" + alternativeRecord.getEventName());
                if (eventNode == null) {
                    eventNode = new DefaultContentNode(alternativeRecord.getEventName());
                    node.add(eventNode);
                    eventNodeMap.put(alternativeName + "-" + alternativeRecord.getEventName(), eventNode);
                    eventNode.setIsLeaf(false);
                }

                // The output directory is <project
                // dir>/runs/<simulation>/<alternative>/<event>/<time window>, using the resolved
                // manager's name rather than the record's name.
                String absolutePath = p.getProjectFile().getParentFile().getAbsolutePath();
                String twName = alternativeRecord.getTimeWindowName();
                absolutePath += File.separator
                        + "runs"
                        + File.separator + simulation.getName()
                        + File.separator + managerByPath.getName()
                        + File.separator + alternativeRecord.getEventName()
                        + File.separator + twName;

                RmaFile outputDirectory = FileManagerImpl.getFileManager().getFile(absolutePath);

                // Repeated records with the same alternative, event and time window produce a
                // single leaf.
                DefaultContentNode twNode = twNodeMap.get(alternativeName + "-" + alternativeRecord.getEventName() + "-" + twName);
                if (twNode == null) {
                    twNode = new AlternativeContentNode(alternativeRecord.getTimeWindowName(), managerByPath, outputDirectory, alternativeRecord.getEventName(), alternativeRecord.getTimeWindowName());
                    eventNode.add(twNode);
                    twNodeMap.put(alternativeName + "-" + alternativeRecord.getEventName() + "-" + twName, twNode);
                }

            } catch (IOException ex) {
                // getCanonicalPath can throw; the error is reported and the loop moves on to the
                // next record.
                Exceptions.printStackTrace(ex);
            }
        }

        return nodeList;
    }

    public Icon getIcon() {

        return null;
    }

    public static class SimulationManagerNodeFactorProvider implements ProjectNodeFactory.ProjectNodeMappingProvider {

        public Class getObjectClass() {
            return Simulation.class;
        }

        public Class getProjectNodeClass() {
            return SimulationManagerNode.class;
        }
    }
}

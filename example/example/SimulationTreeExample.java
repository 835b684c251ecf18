/*
 * Opens the project file named by the first command-line argument and builds a Swing tree of it.
 * The root is labelled with the project file's name. Under it sit the project's simulation
 * managers, each with its content nodes attached. The tree is shown in the host's main window,
 * where a right click on a content node opens that node's popup menu.
 */
package example;

import com.rma.factories.ProjectNodeFactory;
import com.rma.io.RmaFile;
import com.rma.model.Manager;
import com.rma.model.Project;
import com.rma.ui.DefaultContentNode;
import com.rma.ui.ManagerNode;

import hec2.fia.simulation.model.Simulation;
import hec2.windows.WindowManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Does the host program's part: opens the project file given as argument and shows a tree of its
 * simulations, whose nodes show their popup menus on a right click.
 */
public class SimulationTreeExample {

    public static void main(String[] args) throws IOException {
        Project project = Project.open(new RmaFile(args[0]));
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(project.getProjectFile().getName());
        for (Manager manager : project.getManagerListForType(Simulation.class.getName())) {
            ManagerNode node = ProjectNodeFactory.createNode(manager);
            for (Object child : node.getContentNodes()) {
                // getContentNodes yields plain objects, so each one is cast to MutableTreeNode
                // before it is attached. A child of any other type throws ClassCastException.
                node.add((MutableTreeNode) child);
            }
            root.add(node);
        }
        JTree tree = new JTree(root);
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Some platforms report the popup trigger on press and others on release, so both
                // events go through the same check.
                mouseReleased(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (e.isPopupTrigger() && path != null && path.getLastPathComponent() instanceof DefaultContentNode) {
                    // The node is selected first, so the selection matches the node whose menu is
                    // shown.
                    tree.setSelectionPath(path);
                    ((DefaultContentNode) path.getLastPathComponent()).displayPopupMenu(tree, e);
                }
            }
        });
        JFrame frame = WindowManager.getDefault().getMainWindow();
        frame.add(new JScrollPane(tree));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(400, 500);
        frame.setVisible(true);
    }
}

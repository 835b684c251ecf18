// Stand-in for the host framework's tree node of a manager. computeManager() stands in for the
// host's compute engine, which is not rebuilt here.
package com.rma.ui;

import com.rma.editors.DataEditor;
import com.rma.model.Manager;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * Tree node holding a Manager; its popup offers Edit, enabled only when hasEditor(), which here
 * always returns false, and Compute, which here only prints a message.
 */
public class ManagerNode extends DefaultContentNode {

    private Manager mManager;

    public ManagerNode(String label) {
        super(label);
    }

    public Manager getManager() {
        return mManager;
    }

    public void setManager(Manager manager) {
        mManager = manager;
    }

    public void editManager() {
    }

    public boolean hasEditor() {
        return false;
    }

    public DataEditor getEditor() {
        return null;
    }

    public void computeManager() {
        System.out.println("Manager " + mManager.getName()
                + " was handed to the compute engine, which this stand-in does not have.");
    }

    public List getContentNodes() {
        return new ArrayList();
    }

    public Icon getIcon() {
        return null;
    }

    @Override
    public String toString() {
        return mManager != null ? mManager.getName() : super.toString();
    }

    @Override
    public void displayPopupMenu(JTree tree, MouseEvent e) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem edit = menu.add("Edit");
        edit.setEnabled(hasEditor());
        edit.addActionListener(a -> {
            editManager();
            removeAllChildren();
            for (Object node : getContentNodes()) {
                add((MutableTreeNode) node);
            }
            ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(this);
        });
        menu.add("Compute").addActionListener(a -> computeManager());
        menu.show(tree, e.getX(), e.getY());
    }
}

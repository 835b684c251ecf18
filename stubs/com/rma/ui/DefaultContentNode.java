// Stand-in for the host framework's project tree node.
package com.rma.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class DefaultContentNode extends DefaultMutableTreeNode {

    private boolean mIsLeaf = true;

    public DefaultContentNode(String label) {
        super(label);
    }

    // A node set to false shows as a folder even when it has no children.
    public void setIsLeaf(boolean isLeaf) {
        mIsLeaf = isLeaf;
    }

    @Override
    public boolean isLeaf() {
        return mIsLeaf && super.isLeaf();
    }

    public void displayPopupMenu(JTree tree, MouseEvent e) {
    }
}

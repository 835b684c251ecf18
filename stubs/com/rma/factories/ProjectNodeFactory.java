// Stand-in for the host framework's node factory: finds the node class mapped to a manager class
// among the providers registered with java.util.ServiceLoader.
package com.rma.factories;

import com.rma.model.Manager;
import com.rma.ui.ManagerNode;

import java.util.ServiceLoader;

public class ProjectNodeFactory {

    public interface ProjectNodeMappingProvider {

        Class getObjectClass();

        Class getProjectNodeClass();
    }

    public static ManagerNode createNode(Manager manager) {
        for (ProjectNodeMappingProvider provider : ServiceLoader.load(ProjectNodeMappingProvider.class)) {
            if (provider.getObjectClass().isInstance(manager)) {
                try {
                    ManagerNode node = (ManagerNode) provider.getProjectNodeClass().getDeclaredConstructor().newInstance();
                    node.setManager(manager);
                    return node;
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return null;
    }
}

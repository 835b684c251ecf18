// Stand-in for the host framework's project: a project file that lists one manager a line as
// "<class> <path relative to the project file's folder>".
package com.rma.model;

import com.rma.io.RmaFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Project {

    private static Project sCurrentProject;

    private final RmaFile mProjectFile;
    private final List<Manager> mManagers = new ArrayList<Manager>();

    private Project(RmaFile projectFile) {
        mProjectFile = projectFile;
    }

    public static Project open(RmaFile projectFile) throws IOException {
        Project project = new Project(new RmaFile(projectFile.getAbsolutePath()));
        File folder = project.mProjectFile.getParentFile();
        for (String line : Files.readAllLines(projectFile.toPath())) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 2);
            try {
                Manager manager = (Manager) Class.forName(parts[0]).getDeclaredConstructor().newInstance();
                manager.setFile(new RmaFile(new File(folder, parts[1]).getPath()));
                project.mManagers.add(manager);
            } catch (ReflectiveOperationException | ArrayIndexOutOfBoundsException ex) {
                throw new IOException("Bad project line: " + line, ex);
            }
        }
        sCurrentProject = project;
        for (Manager manager : project.mManagers) {
            manager.readData();
        }
        return project;
    }

    public static Project getCurrentProject() {
        return sCurrentProject;
    }

    public RmaFile getProjectFile() {
        return mProjectFile;
    }

    /**
     * Managers whose class name is exactly the one given.
     */
    public List<Manager> getManagerListForType(String className) {
        return mManagers.stream().filter(m -> m.getClass().getName().equals(className)).collect(Collectors.toList());
    }

    public Manager getManager(String name, String className) {
        return getManagerListForType(className).stream().filter(m -> name.equals(m.getName())).findFirst().orElse(null);
    }

    public Manager getManager(String name, Class managerClass) {
        return mManagers.stream().filter(m -> managerClass.isInstance(m) && name != null && name.equals(m.getName()))
                .findFirst().orElse(null);
    }

    public Manager getManagerByPath(String canonicalPath, Class managerClass) throws IOException {
        for (Manager manager : mManagers) {
            if (managerClass.isInstance(manager) && manager.getFile().getCanonicalPath().equals(canonicalPath)) {
                return manager;
            }
        }
        return null;
    }

    /**
     * Saves every manager whose file is there; a missing file is not made anew.
     */
    public void saveProject() {
        for (Manager manager : mManagers) {
            if (manager.getFile().exists()) {
                manager.saveData();
            }
        }
    }
}

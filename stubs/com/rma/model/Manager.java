// Stand-in for the host framework's manager: a named object kept in one java.util.Properties file.
package com.rma.model;

import com.rma.io.RmaFile;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.openide.util.Exceptions;

public class Manager {

    protected final Properties mProperties = new Properties();
    private RmaFile mFile;

    public void setFile(RmaFile file) {
        mFile = file;
    }

    public RmaFile getFile() {
        return mFile;
    }

    public String getName() {
        return mProperties.getProperty("Name");
    }

    public boolean readData() {
        try (Reader reader = new FileReader(mFile)) {
            mProperties.load(reader);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    public boolean saveData() {
        try (Writer writer = new FileWriter(mFile)) {
            mProperties.store(writer, null);
            return true;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }
    }

    protected boolean getBoolean(String key) {
        return Boolean.parseBoolean(mProperties.getProperty(key));
    }

    // A path value is relative to the project folder.
    protected RmaFile getPath(String key) {
        return toProjectFile(mProperties.getProperty(key));
    }

    protected static RmaFile toProjectFile(String path) {
        return path == null ? null : new RmaFile(getProjectFolder().resolve(path.trim()).toString());
    }

    protected static Path getProjectFolder() {
        return Project.getCurrentProject().getProjectFile().getParentFile().toPath();
    }

    // The values of key.1, key.2, ... each split at "|".
    protected List<String[]> getRecords(String key) {
        List<String[]> records = new ArrayList<String[]>();
        for (int i = 1; mProperties.getProperty(key + "." + i) != null; i++) {
            records.add(mProperties.getProperty(key + "." + i).split("\\|", -1));
        }
        return records;
    }
}

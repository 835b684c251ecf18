/*
 * Uses one shared loader to build a fresh instance of a project's inundation configuration and
 * read it from its file. The manager the project already holds only supplies the concrete class
 * and is not changed here. Every failure is reported as an IOException.
 */
package hec2.fia.inundationConfiguration.model;

import com.rma.io.RmaFile;
import com.rma.model.Manager;
import com.rma.model.Project;

import java.io.IOException;

/**
 * Loads an inundation configuration of the current project afresh from its file.
 */
public class InundationConfigurationLoader {

    private static final InundationConfigurationLoader DEFAULT = new InundationConfigurationLoader();

    public static InundationConfigurationLoader getDefault() {
        return DEFAULT;
    }

    public InundationConfiguration loadInundationConfiguration(RmaFile file) throws IOException {
        if (file == null) {
            throw new IOException("The inundation configuration of the alternative is missing");
        }
        // The lookup uses the file's canonical path, so a file the project does not list is
        // refused.
        Manager held = Project.getCurrentProject().getManagerByPath(file.getCanonicalPath(), InundationConfiguration.class);
        if (held == null) {
            throw new IOException(file + " is no inundation configuration of the project");
        }
        InundationConfiguration ic;
        try {
            // The concrete class needs a no-argument constructor. Reflection failures are wrapped
            // so that callers handle only IOException.
            ic = (InundationConfiguration) held.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IOException(ex);
        }
        ic.setFile(file);
        // When readData reports false, an exception is thrown instead of returning an unread
        // configuration.
        if (!ic.readData()) {
            throw new IOException("Cannot read the inundation configuration file " + file);
        }
        return ic;
    }
}

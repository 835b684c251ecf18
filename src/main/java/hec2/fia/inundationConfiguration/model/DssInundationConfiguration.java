package hec2.fia.inundationConfiguration.model;

import com.rma.io.RmaFile;

/**
 * A configuration whose events are the F parts of the records of its DSS file.
 */
public abstract class DssInundationConfiguration extends InundationConfiguration {

    public RmaFile getDssFilePath() {
        return getPath("DssFile");
    }
}

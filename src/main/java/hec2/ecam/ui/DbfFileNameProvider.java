package hec2.ecam.ui;

import com.rma.io.RmaFile;

/**
 * The ECAM results of one county: its loss ratios and its output and employment DBF files.
 */
public interface DbfFileNameProvider {

    RmaFile getOutputFile();

    RmaFile getEmploymentFile();

    String getCountyName();

    String getFips();

    String getAlternativeName();

    String getLaborLossRatio();

    String getCapitalLossRatio();
}

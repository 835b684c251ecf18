/*
 * Builds an ECAM results display action from the ecamResults.txt file in a run's output directory.
 * Each line beginning with the county key is parsed into a county provider that points at that
 * county's output and employment DBF files. The providers are handed to the superclass through
 * setFileNameProviders. When the text file is absent, the action is disabled and no providers are
 * set.
 */
package hec2.fia.simulation.reports.action;

import com.rma.io.RmaFile;

import hec2.ecam.ui.DbfFileNameProvider;
import hec2.ecam.ui.DisplayResultsAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.Exceptions;

public class EcamReportAction extends DisplayResultsAction {

    /**
     * Per-county provider: DBF paths are built under the base directory's ecam folder, keyed by
     * the FIPS code.
     */
    private class CountyNameFileProvider implements DbfFileNameProvider {

        String mCountyName = "";
        String mFipsCode = "";
        String mBaseDirectory = "";
        String mAlternativeName;
        String mEventName = "";
        String mTwName = "";
        private final String mCLR;
        private final String mLLR;

        public CountyNameFileProvider(String baseDirectory, String countyName, String fips, String alternativeName, String llr, String clr) {
            mCountyName = countyName;
            mFipsCode = fips;
            mBaseDirectory = baseDirectory;
            mAlternativeName = alternativeName;
            mLLR = llr;
            mCLR = clr;

            // Takes the last path element as the tw name and the one before it as the event name,
            // e.g. base ".../EventA/TwB" gives event "EventA" and tw "TwB". With fewer than two
            // elements the exception is swallowed, and any name not yet reached stays empty.
            try {
                Path outPath = new File(mBaseDirectory).toPath();
                int m = outPath.getNameCount();
                mTwName = outPath.subpath(m -1, m).toString();
                mEventName = outPath.subpath(m -2, m -1).toString();
            } catch (Exception e) {
            }

        }

        public String getTwName(){
            return mTwName;
        }

        public String getEventName(){
            return mEventName;
        }

        @Override
        public RmaFile getOutputFile() {
            // E.g. FIPS "01001" gives base/ecam/01001_output.dbf.
            return new RmaFile(mBaseDirectory + "/ecam/" + mFipsCode + "_output.dbf");
        }

        @Override
        public RmaFile getEmploymentFile() {
            return new RmaFile(mBaseDirectory + "/ecam/" + mFipsCode + "_employ.dbf");
        }

        @Override
        public String toString() {
            return mCountyName;
        }

        @Override
        public String getCountyName() {
            return mCountyName;
        }

        @Override
        public String getFips() {
            return mFipsCode;
        }

        @Override
        public String getAlternativeName() {
            return mAlternativeName;
        }

        @Override
        public String getLaborLossRatio() {
            return mLLR;
        }

        @Override
        public String getCapitalLossRatio() {
            return mCLR;
        }
    }

    public EcamReportAction(String alternativeName, RmaFile outputDirectory) {
        // Starts with an empty provider list, which is replaced once the results file has been
        // parsed.
        super(new ArrayList<>());
        String outputFile = outputDirectory.getAbsolutePath() + "/ecamResults.txt";
        // A missing results file leaves the action disabled and its providers empty.
        if (!new File(outputFile).exists()) {
            this.setEnabled(false);
        } else {
            String startingKey = "Results for county:";

            List<DbfFileNameProvider> providers = new ArrayList<>();
            try (BufferedReader br = new BufferedReader(new FileReader(outputFile))) {

                String line;

                while ((line = br.readLine()) != null) {
                    if (!line.startsWith(startingKey)) {
                        continue;
                    }
                    String dataLine = line.substring(startingKey.length());
                    // Fields must appear in the order fips, llr, clr. "Results for county: Foo
                    // fips: 01001 llr: 0.5 clr: 0.25" yields county "Foo", fips "01001", llr
                    // "0.500000" and clr "0.250000". A missing marker gives index -1, and the
                    // substring call then throws an unchecked exception that the IOException
                    // handler does not catch.
                    int fipsIdx = dataLine.indexOf("fips:");
                    int llrIdx = dataLine.indexOf("llr:");
                    int clrIdx = dataLine.indexOf("clr:");
                    String countyName = dataLine.substring(0, fipsIdx).trim();
                    String fips = dataLine.substring(fipsIdx + "fips:".length(), llrIdx).trim();
                    String llr = dataLine.substring(llrIdx + "llr:".length(), clrIdx).trim();
                    String clr = dataLine.substring(clrIdx + "clr:".length()).trim();
                    // Both ratios are reformatted to six decimals, so a non-numeric value throws
                    // NumberFormatException out of the constructor.
                    providers.add(new CountyNameFileProvider(outputDirectory.getAbsolutePath(), countyName, fips, alternativeName, String.format("%.6f",Float.parseFloat(llr)),String.format("%.6f",Float.parseFloat(clr))));
                }
            } catch (IOException ex) {
                // An I/O failure is only logged, and the providers parsed before it are still set
                // below.
                Exceptions.printStackTrace(ex);
            }
            this.setFileNameProviders(providers);
        }
    }

    /**
     * Builds the action for a fixed local run directory and fires it with a null event.
     */
    public static void main(String[] args) {
        new EcamReportAction("BLAH", new RmaFile("C:\\Users\\someuser\\Desktop\\Workshop4\\Workshop4\\runs\\ALT_Grids\\SunnyDayNOH_G\\Warn 30 min after breach")).actionPerformed(null);
    }
}

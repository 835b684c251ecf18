// Stand-in for the DSS library's file access. A DSS file here is text, one record a line: the
// pathname "/A/B/C/D/E/F/", then its values separated by white space.
package hec.heclib.dss;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HecDSSUtilities {

    private static final Pattern PATHNAME = Pattern.compile("(/[^/]*){6}/");

    private final Map<String, double[]> mRecords = new LinkedHashMap<String, double[]>();

    public void setDSSFileName(String fileName) {
        mRecords.clear();
        try {
            for (String line : Files.readAllLines(Paths.get(fileName))) {
                Matcher pathname = PATHNAME.matcher(line);
                if (pathname.lookingAt()) {
                    String values = line.substring(pathname.end()).trim();
                    mRecords.put(pathname.group(), values.isEmpty() ? new double[0]
                            : Arrays.stream(values.split("\\s+")).mapToDouble(Double::parseDouble).toArray());
                }
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Adds each pathname whose parts equal the given ones; an empty part matches all.
     */
    public void searchDSSPaths(String a, String b, String c, String d, String e, String f, Vector pathnames) {
        String[] wanted = {a, b, c, d, e, f};
        DSSPathname pathname = new DSSPathname();
        for (String path : mRecords.keySet()) {
            pathname.setPathname(path);
            boolean matches = true;
            for (int i = 0; i < wanted.length; i++) {
                matches &= wanted[i].isEmpty() || wanted[i].equals(pathname.mParts[i]);
            }
            if (matches) {
                pathnames.add(path);
            }
        }
    }

    public double[] readValues(String pathname) {
        return mRecords.getOrDefault(pathname, new double[0]);
    }

    public void close() {
    }
}

// Stand-in for the DSS library's pathname "/A/B/C/D/E/F/".
package hec.heclib.dss;

/**
 * Splits a pathname into its six parts.
 */
public class DSSPathname {

    final String[] mParts = new String[6];

    public void setPathname(String pathname) {
        String[] parts = pathname.split("/", -1);
        for (int i = 0; i < mParts.length; i++) {
            mParts[i] = i + 1 < parts.length ? parts[i + 1] : "";
        }
    }

    public String bPart() {
        return mParts[1];
    }

    public String fPart() {
        return mParts[5];
    }
}

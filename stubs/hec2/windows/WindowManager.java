// Stand-in for the host program's window manager: owns the main window.
package hec2.windows;

import javax.swing.JFrame;

public class WindowManager {

    private static final WindowManager DEFAULT = new WindowManager();

    private JFrame mMainWindow;

    public static WindowManager getDefault() {
        return DEFAULT;
    }

    public synchronized JFrame getMainWindow() {
        if (mMainWindow == null) {
            mMainWindow = new JFrame("Flood Simulations");
        }
        return mMainWindow;
    }
}

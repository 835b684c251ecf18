// Stand-in for the host framework's I/O helpers.
package rma.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows error dialogs; parses doubles, else returns fallback.
 */
public class RMAIO {

    public static void postError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static double parseDouble(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException ex) {
            return fallback;
        }
    }
}

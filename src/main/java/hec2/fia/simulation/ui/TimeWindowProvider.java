/*
 * Supplies time windows, each exposing a name and a file.
 */
package hec2.fia.simulation.ui;

import com.rma.io.RmaFile;

import java.util.List;

public interface TimeWindowProvider {

    List<TimeWindowProvider.TimeWindow> getTimeWindows();

    interface TimeWindow {

        String getName();

        RmaFile getFile();
    }
}

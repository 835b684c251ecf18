/*
 * Supplies alternatives, each exposing a name and a file.
 */
package hec2.fia.simulation.ui;

import com.rma.io.RmaFile;

import java.util.List;

public interface AlternativeProvider {

    List<AlternativeProvider.Alternative> getAlternatives();

    interface Alternative {

        String getName();

        RmaFile getFile();
    }
}

/*
 * Supplies reconstruction alternatives, which expose the same name and file as alternatives.
 */
package hec2.fia.simulation.ui;

import java.util.List;

public interface ReconstructionAlternativeProvider {

    List<ReconstructionAlternativeProvider.Alternative> getReconstructionAlternatives();

    interface Alternative extends AlternativeProvider.Alternative {
    }
}

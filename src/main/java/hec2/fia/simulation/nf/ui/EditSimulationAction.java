/*
 * An Edit action that opens a modal dialog over a working copy of a simulation's runs. Three combo
 * boxes offer the alternatives, events and time windows from a ProjectDataProvider. Add appends a
 * run built from the three choices, and Remove deletes the selected runs. Only OK writes the list
 * back through setAlternativeList; saving the file is left to saveData.
 */
package hec2.fia.simulation.nf.ui;

import hec2.fia.simulation.model.AlternativeRecord;
import hec2.fia.simulation.model.Simulation;
import hec2.fia.simulation.ui.AlternativeProvider;
import hec2.windows.WindowManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.util.RMAIO;

/**
 * Modal editor of a simulation's runs. OK sets the listed runs on the simulation; Cancel changes
 * nothing.
 */
public class EditSimulationAction extends AbstractAction {

    private final Simulation mSimulation;

    public EditSimulationAction(Simulation simulation) {
        super("Edit");
        mSimulation = simulation;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ProjectDataProvider provider = new ProjectDataProvider();
        DefaultListModel<AlternativeRecord> runs = new DefaultListModel<AlternativeRecord>();
        // The dialog edits this list model, not the simulation, so Cancel needs no undo.
        mSimulation.getAlternativeList().forEach(runs::addElement);
        JList<AlternativeRecord> runList = new JList<AlternativeRecord>(runs);
        JComboBox<Object> alternatives = new JComboBox<Object>(new Vector<Object>(provider.getAlternatives()));
        JComboBox<String> events = new JComboBox<String>();
        JComboBox<Object> timeWindows = new JComboBox<Object>(new Vector<Object>(provider.getTimeWindows()));
        // The events follow the chosen alternative.
        alternatives.addActionListener(a -> {
            events.removeAllItems();
            Object alternative = alternatives.getSelectedItem();
            if (alternative != null) {
                // Event names are requested by the alternative's toString.
                provider.getEvents(alternative.toString()).forEach(events::addItem);
            }
        });
        // Reselecting the current item fires the listener once, which fills the events of the
        // first alternative before the dialog shows.
        alternatives.setSelectedItem(alternatives.getSelectedItem());

        JDialog dialog = new JDialog(WindowManager.getDefault().getMainWindow(), "Edit Simulation " + mSimulation.getName(), true);
        JButton add = new JButton("Add");
        add.addActionListener(a -> {
            // The provider's alternatives must be AlternativeProvider.Alternative objects, because
            // any other type throws ClassCastException here.
            AlternativeProvider.Alternative alternative = (AlternativeProvider.Alternative) alternatives.getSelectedItem();
            // Any box can be empty, for example when an alternative has no events. In that case an
            // error is posted and nothing is added.
            if (alternative == null || events.getSelectedItem() == null || timeWindows.getSelectedItem() == null) {
                RMAIO.postError(dialog, "Choose an alternative, an event and a time window.");
                return;
            }
            // Duplicates are allowed: adding the same choices twice lists two runs.
            runs.addElement(new AlternativeRecord(alternative.getName(), alternative.getFile(),
                    events.getSelectedItem().toString(), timeWindows.getSelectedItem().toString()));
        });
        JButton remove = new JButton("Remove");
        // AlternativeRecord keeps Object identity for equality, so removeElement removes exactly
        // the selected entries, even when two of them look the same.
        remove.addActionListener(a -> runList.getSelectedValuesList().forEach(runs::removeElement));
        JButton ok = new JButton("OK");
        ok.addActionListener(a -> {
            // The model's elements are copied in display order, and that order becomes the Run
            // numbering.
            mSimulation.setAlternativeList(Collections.list(runs.elements()));
            dialog.dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(a -> dialog.dispose());

        JPanel choice = new JPanel(new GridLayout(1, 0));
        choice.add(alternatives);
        choice.add(events);
        choice.add(timeWindows);
        choice.add(add);
        choice.add(remove);
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        dialog.add(choice, BorderLayout.NORTH);
        dialog.add(new JScrollPane(runList), BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        // The dialog is modal, so this call returns only after the dialog is closed.
        dialog.setVisible(true);
    }
}

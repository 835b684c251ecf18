/*
 * JUnit tests that drive the simulation module through its Swing popup menus, dialogs and data
 * provider, each on a fresh copy of example/project. copySampleProject copies the project into a
 * temporary folder, and open loads floods.prj and builds the simulation manager node into mNode.
 * Tests that rewrite project files call open again to reload. Dialogs are opened from a background
 * thread by showing, which stores that thread in mTask so a test can click buttons and then join
 * it. Table contents are read on the event thread and flattened to text for string comparison.
 */
package hec2.fia.simulation.nf.ui;

import com.rma.factories.ProjectNodeFactory;
import com.rma.io.RmaFile;
import com.rma.model.Project;
import com.rma.ui.DefaultContentNode;

import hec2.fia.simulation.model.AlternativeRecord;
import hec2.fia.simulation.model.Simulation;
import hec2.fia.simulation.reports.ui.agriculture.AgricultureResultsTableModel;
import hec2.windows.WindowManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tests of the simulation module, run on a copy of the sample project opened as the example does.
 */
public class SimulationModuleTest {

    /**
     * The rule gives each test its own folder and deletes it afterwards, so file edits never carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    SimulationManagerNode mNode;
    /**
     * Thread started by the latest showing call; tests join it to wait until the clicked action
     * has returned.
     */
    Thread mTask;
    private final ProjectDataProvider mProvider = new ProjectDataProvider();

    @Before
    public void copySampleProject() throws IOException {
        Path source = Paths.get("example/project");
        // Files.walk yields a folder before its contents, so each directory is created, empty,
        // before its files are copied into it.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // The source root relativizes to the empty path and so targets the existing
                // temporary root; REPLACE_EXISTING lets that first copy succeed instead of
                // throwing FileAlreadyExistsException.
                Files.copy(file, mFolder.getRoot().toPath().resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        open();
    }

    void open() throws IOException {
        Project project = Project.open(new RmaFile(mFolder.getRoot() + "/floods.prj"));
        // get(0) throws if the project lists no simulation manager.
        mNode = (SimulationManagerNode) ProjectNodeFactory.createNode(project.getManagerListForType(Simulation.class.getName()).get(0));
    }

    @Test
    public void runsAreGroupedByAlternativeEventAndTimeWindow() {
        Simulation simulation = (Simulation) mNode.getManager();
        List<AlternativeRecord> runs = simulation.getAlternativeList();
        // A duplicate of the first run must not add a second leaf.
        runs.add(runs.get(0));
        // An alternative missing from the project still gets a top node, which prints with an
        // empty child list.
        runs.add(new AlternativeRecord("Ghost", new RmaFile(mFolder.getRoot() + "/Ghost.alt"), "100yr", "Day"));
        simulation.setAlternativeList(runs);
        // Runs are nested by alternative, then event, then time window, so Breach's two 100yr runs
        // share one event node.
        assertEquals("[Breach [100yr [Day, Night], 500yr [Day]], Holdout [WithLevee [Day]], Ghost []]", tree(mNode.getContentNodes()));
    }

    @Test
    public void editChangesTheRunsOnOkOnly() throws Exception {
        // The first popup item opens the run editor; showing runs the click on its own thread so
        // the test can keep working the editor.
        JDialog editor = showing(((JMenuItem) popup(mNode).getComponent(0))::doClick);
        ((JList) find(editor, JList.class).get(0)).setSelectedIndex(0);
        click(editor, "Remove");
        // Cancel discards the removal, so the tree is unchanged once the editing thread ends.
        click(editor, "Cancel");
        mTask.join();
        assertEquals("[Breach [100yr [Day, Night], 500yr [Day]], Holdout [WithLevee [Day]]]", tree(Collections.list(mNode.children())));

        // Without its DSS file the cross sections alternative has no events.
        Files.delete(mFolder.getRoot().toPath().resolve("data/events.dss"));
        JDialog adding = showing(((JMenuItem) popup(mNode).getComponent(0))::doClick);
        // Keep the editor's thread, because the Add warning below replaces mTask with its own
        // thread.
        Thread editing = mTask;
        // Add with nothing chosen shows a message; message clicks its OK and joins the thread that
        // showed it.
        assertEquals("Choose an alternative, an event and a time window.", message(showing(() -> click(adding, "Add"))));
        List<JComboBox> choices = find(adding, JComboBox.class);
        // Second alternative (Holdout), event NoLevee and second time window (Night), matching the
        // new leaf expected below.
        choices.get(0).setSelectedIndex(1);
        choices.get(1).setSelectedItem("NoLevee");
        choices.get(2).setSelectedIndex(1);
        click(adding, "Add");
        ((JList) find(adding, JList.class).get(0)).setSelectedIndex(2);
        click(adding, "Remove");
        click(adding, "OK");
        // The editor's thread ends once OK has applied the changes.
        editing.join();
        assertEquals("[Breach [100yr [Day, Night]], Holdout [WithLevee [Day], NoLevee [Night]]]", tree(Collections.list(mNode.children())));
    }

    @Test
    public void computeSavesTheEditedRunsFirst() throws Exception {
        Simulation simulation = (Simulation) mNode.getManager();
        // subList(3, 4) keeps only the fourth run, Holdout WithLevee Day.
        simulation.setAlternativeList(simulation.getAlternativeList().subList(3, 4));
        mNode.computeManager();
        // Reopening from disk shows that computeManager saved the edited list.
        open();
        assertEquals("[Holdout [WithLevee [Day]]]", tree(mNode.getContentNodes()));
    }

    @Test
    public void listsTheProjectsTimeWindowsAndAlternatives() {
        assertEquals("[Day, Night]", mProvider.getTimeWindows().toString());
        assertEquals("[Breach, Holdout]", mProvider.getAlternatives().toString());
        assertEquals("[Breach]", mProvider.getReconstructionAlternatives().toString());
    }

    @Test
    public void eventsComeFromEachKindOfInundationConfiguration() throws Exception {
        // Each entry is a package and class prefix; the project line adds InundationConfiguration
        // to form the class name.
        String[] kinds = {"grids.model.Grids", "holdoutGrids.model.HoldoutGrids", "ccp.model.CCP", "gridsCrossSections.model.GridsCrossSections"};
        for (String kind : kinds) {
            String name = kind.substring(kind.lastIndexOf('.') + 1);
            // The two names ending in Grids list their events inline in reverse order; CCP and
            // GridsCrossSections point at the shared DSS file.
            write(name + ".ic", "Name=" + name + (name.endsWith("Grids") ? "\nEvents=E2, E1" : "\nDssFile=data/events.dss"));
            write(name + ".alt", "Name=" + name + "\nInundationConfiguration=" + name);
            // Appending manager lines to floods.prj makes the next open load the new configuration
            // and alternative.
            write("floods.prj", "hec2.fia.inundationConfiguration." + kind + "InundationConfiguration " + name + ".ic\n"
                    + "hec2.fia.alternative.model.Alternative " + name + ".alt\n", StandardOpenOption.APPEND);
        }
        open();
        // TreeSet sorts the events, so E2, E1 compares as [E1, E2] whatever order the provider
        // uses.
        assertEquals("[E1, E2]", new TreeSet<String>(mProvider.getEvents("Grids")).toString());
        assertEquals("[E1, E2]", new TreeSet<String>(mProvider.getEvents("HoldoutGrids")).toString());
        // Compared unsorted, so the order WithLevee, NoLevee is checked too.
        assertEquals("[WithLevee, NoLevee]", mProvider.getEvents("Holdout").toString());
        for (String dssBased : new String[]{"Breach", "CCP", "GridsCrossSections"}) {
            assertEquals("[100yr, 500yr]", new TreeSet<String>(mProvider.getEvents(dssBased)).toString());
        }
        // A null or unknown alternative name gives an empty list.
        assertEquals("[]", mProvider.getEvents(null).toString());
        assertEquals("[]", mProvider.getEvents("Nobody").toString());
    }

    @Test
    public void menuEnablesTheReportsThatApplyToTheRun() throws Exception {
        // One character per popup item, + for enabled. Breach 100yr Day enables all ten items but
        // the third and fourth.
        assertEquals("++--++++++", flags(popup("Breach", "100yr", "Day")));
        // No life sim results in this run folder.
        assertEquals("++---++++-", flags(popup("Breach", "100yr", "Night")));
        // Holdout enables only the third and fourth items, the ones read below for the Holdout
        // run.
        assertEquals("--++------", flags(popup("Holdout", "WithLevee", "Day")));
        // Pointing Breach at the River XS configuration leaves only the first two items enabled.
        write("alternatives/Breach.alt", "Name=Breach\nInundationConfiguration=River XS\n");
        open();
        assertEquals("++--------", flags(popup("Breach", "100yr", "Day")));

        Files.delete(mFolder.getRoot().toPath().resolve("configurations/RiverXS.ic"));
        open();
        // With the configuration file gone, the popup first shows an error dialog, so it must run
        // on its own thread. message then joins that thread, so the menu read below is already up.
        JDialog error = showing(() -> popup("Breach", "100yr", "Day"));
        assertEquals("The inundation configuration of the alternative is missing", message(error));
        assertEquals("++--------", flags((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]));
    }

    @Test
    public void reportsShowTheRunsOutputFiles() throws Exception {
        JPopupMenu menu = popup("Breach", "100yr", "Day");
        assertEquals("S1 RES 1500.50\nS2 RES 2300.00\nS3 COM 12000.00\nS4 PUB 800.00", report((JMenuItem) menu.getComponent(0)));
        // 1500.50 + 2300.00 = 3800.50 for RES, and Total 16600.50 sums all four structures.
        assertEquals("COM 12000.00\nPUB 800.00\nRES 3800.50\nTotal 16600.50", report((JMenuItem) menu.getComponent(1)));
        assertEquals("Downtown 1200 300 1.25\nRiverside 400 150 0.50", report((JMenuItem) menu.getComponent(4)));
        // The Total row leaves its second and third columns empty, hence the run of spaces. 1200 +
        // 800.25 + 300 = 2300.25 and 40 + 25.5 + 10 = 75.5.
        assertEquals("Corn 2 3.5 1200 40\nSoybeans 3 2 800.25 25.5\nWheat 1 5 300 10\nTotal   2300.25 75.5",
                report((JMenuItem) menu.getComponent(5)));
        assertEquals("City Hospital HOSPITAL 0.80\nWater Plant UTILITY 2.10", report((JMenuItem) menu.getComponent(7)));

        menu = popup("Holdout", "WithLevee", "Day");
        assertEquals("RES 50000.00 12000.00 38000.00\nCOM 80000.00 30000.00 50000.00", report((JMenuItem) menu.getComponent(2)));
        assertEquals("Levee 42000.00\nFloodwall 15000.00", report((JMenuItem) menu.getComponent(3)));

        AgricultureResultsTableModel crops = new AgricultureResultsTableModel();
        RmaFile file = new RmaFile(mFolder.getRoot() + "/runs/Spring/Breach/100yr/Day/agricultureResults.dbf");
        crops.setData(file);
        // A second setData on the same file must leave the total at row 3, column 3 at 2300.25.
        crops.setData(file);
        assertEquals("2300.25", crops.getValueAt(3, 3));

        // A missing output file gives an empty table.
        assertEquals("", report((JMenuItem) popup("Breach", "100yr", "Night").getComponent(0)));
    }

    @Test
    public void ecamShowsTheChosenCountysResults() throws Exception {
        JDialog dialog = showing(((JMenuItem) popup("Breach", "100yr", "Day").getComponent(6))::doClick);
        // Joining waits for the ECAM item's action to return before its tables are read.
        mTask.join();
        assertEquals("Agriculture 250000.00\nRetail 120000.00", rows(find(dialog, JTable.class).get(0).getModel()));
        find(dialog, JComboBox.class).get(0).setSelectedIndex(1);
        assertEquals("Benton", find(dialog, JComboBox.class).get(0).getSelectedItem().toString());
        // The loss ratios are printed with six decimals.
        assertTrue(find(dialog, JLabel.class).stream().anyMatch(l -> "Labor loss ratio: 0.300000   Capital loss ratio: 0.250000".equals(l.getText())));
        assertEquals("Manufacturing 80\nServices 22\nRetail 4", rows(find(dialog, JTable.class).get(1).getModel()));

        dialog = showing(((JMenuItem) popup("Breach", "100yr", "Night").getComponent(6))::doClick);
        // A run without ECAM results shows a message instead of the results dialog.
        assertEquals("There are no ECAM results.", message(dialog));
    }

    @Test
    public void impactResponseAndUncertaintyReportsComputeFromTheRunsDssFile() throws Exception {
        // A fourth rule, in the name|location|parameter|threshold form, whose Levee location has
        // no value, so its observed column is empty and it reads No.
        write("impact/Town.irp", "Rule.4=Levee overtopped|Levee|STAGE|20\n", StandardOpenOption.APPEND);
        JPopupMenu menu = popup("Breach", "100yr", "Day");
        JMenu impacts = (JMenu) menu.getComponent(8);
        // In these rows Yes goes with an observed value at or above the threshold: 12.5 against
        // 12.0, and 1200.0 against 1000.0.
        assertEquals("Road closed Main St STAGE 12.0 12.5 Yes\nBasements flooded Main St STAGE 14.0 12.5 No\n"
                + "Bridge closed Bridge FLOW 1000.0 1200.0 Yes\nLevee overtopped Levee STAGE 20.0  No", report(impacts.getItem(0)));
        assertEquals("Main St Road closed\nBridge Bridge closed\nLevee ", report(impacts.getItem(1)));
        // Four rules, two of them with Yes.
        assertEquals("4 2", report(impacts.getItem(2)));
        JMenu uncertainty = (JMenu) menu.getComponent(9);
        // Item 0 reads the UNCERTAINTY records, and item 1 reads the WARNING ISSUANCE ones.
        assertEquals("Town 100yr 4 3.0 5.0 8.0\nFarms 100yr 3 0.0 1.0 2.0", report(uncertainty.getItem(0)));
        assertEquals("Town 100yr 3 20.0 25.0 30.0", report(uncertainty.getItem(1)));
    }

    void write(String file, String text, StandardOpenOption... options) throws IOException {
        // With no options the file is created or truncated; APPEND alone fails if the file does
        // not exist.
        Files.write(mFolder.getRoot().toPath().resolve(file), text.getBytes(), options);
    }

    // "[node [child, ...], ...]"
    static String tree(List nodes) {
        // Uses each node's toString as its label; a leaf prints alone, and any other node prints
        // with its children's rendering, recursively.
        return nodes.stream().map(n -> n + (((TreeNode) n).isLeaf() ? "" : " " + tree(Collections.list(((TreeNode) n).children()))))
                .collect(Collectors.toList()).toString();
    }

    JPopupMenu popup(String... path) {
        return popup((DefaultContentNode) run(path));
    }

    DefaultMutableTreeNode run(String... path) {
        // A throwaway root holds the top content nodes so the walk below can start from one node.
        DefaultMutableTreeNode node = new DefaultMutableTreeNode();
        mNode.getContentNodes().forEach(n -> node.add((MutableTreeNode) n));
        DefaultMutableTreeNode found = node;
        for (String name : path) {
            // get() throws NoSuchElementException when no child carries that name.
            found = (DefaultMutableTreeNode) Collections.list(found.children()).stream().filter(n -> n.toString().equals(name)).findFirst().get();
        }
        return found;
    }

    static JPopupMenu popup(DefaultContentNode node) {
        JFrame frame = WindowManager.getDefault().getMainWindow();
        JTree tree = new JTree(node);
        frame.setContentPane(tree);
        frame.pack();
        // The tree must be on screen for a popup to be shown over it.
        frame.setVisible(true);
        // The event is a release at (5, 5) flagged as a popup trigger; the menu shown then heads
        // MenuSelectionManager's selected path.
        node.displayPopupMenu(tree, new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true));
        return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    }

    static String flags(JPopupMenu menu) {
        // Enabled and disabled items print as + and - in menu order.
        return Arrays.stream(menu.getComponents()).map(c -> c.isEnabled() ? "+" : "-").collect(Collectors.joining());
    }

    // Runs the task on a thread of its own and returns the new dialog that it shows.
    JDialog showing(Runnable task) throws InterruptedException {
        // Snapshot of the existing windows, so only a dialog opened by this task counts.
        List<Window> before = Arrays.asList(Window.getWindows());
        mTask = new Thread(task);
        mTask.start();
        // Polls up to 200 times at 50 ms, about 10 seconds, before failing.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && !before.contains(window)) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    String report(JMenuItem item) throws Exception {
        JDialog dialog = showing(item::doClick);
        // Joining ensures the report action has returned before its table is read.
        mTask.join();
        return rows(find(dialog, JTable.class).get(0).getModel());
    }

    String message(JDialog dialog) throws InterruptedException {
        Object message = find(dialog, JOptionPane.class).get(0).getMessage();
        // Clicking OK closes the message so the thread that showed it can finish before the join.
        click(dialog, "OK");
        mTask.join();
        return message.toString();
    }

    // Read on the event thread, which also paints the table.
    static String rows(TableModel model) throws Exception {
        FutureTask<String> rows = new FutureTask<String>(() -> IntStream.range(0, model.getRowCount())
                .mapToObj(row -> IntStream.range(0, model.getColumnCount()).mapToObj(column -> String.valueOf(model.getValueAt(row, column)))
                .collect(Collectors.joining(" "))).collect(Collectors.joining("\n")));
        // invokeLater queues the read behind events already waiting on the event thread; get
        // blocks until it has run.
        SwingUtilities.invokeLater(rows);
        return rows.get();
    }

    /**
     * Depth-first search that returns matches parents first, in component order; indexes into its
     * result rely on that order.
     */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    static void click(Container container, String button) {
        // The first button with that text is clicked; get throws if none has it.
        find(container, JButton.class).stream().filter(b -> button.equals(b.getText())).findFirst().get().doClick();
    }
}

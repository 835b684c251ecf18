/*
 * Loads a whole DBF file into memory when constructed: field names become the column names, and
 * each record becomes a row of trimmed strings kept in mRows. Row count and cell lookups then read
 * only that list. A read or I/O error is printed, and the table keeps whatever columns and rows
 * were loaded before it.
 */
package hec2.fia.simulation.reports.ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.Exceptions;
import org.xBaseJ.DBF;
import org.xBaseJ.xBaseJException;

import rma.swing.table.AbstractRmaTableModel;

/**
 * A read-only table of a DBF file: every field a column, every record a row. A missing file gives
 * no rows.
 */
public class DbfTableModel extends AbstractRmaTableModel {

    private final List<String[]> mRows = new ArrayList<String[]>();

    public DbfTableModel(File dbfFile) {
        // Starting from an empty array means a missing file leaves zero columns rather than null
        // names.
        m_columnNames = new String[0];
        if (!dbfFile.exists()) {
            return;
        }
        try {
            DBF dbf = new DBF(dbfFile.getAbsolutePath(), DBF.READ_ONLY);
            try {
                m_columnNames = new String[dbf.getFieldCount()];
                for (int i = 0; i < m_columnNames.length; i++) {
                    // DBF fields are numbered from 1, so column i reads field i + 1.
                    m_columnNames[i] = dbf.getField(i + 1).getName();
                }
                for (int record = 0; record < dbf.getRecordCount(); record++) {
                    /**
                     * Each read() moves to the next record, so the record count drives one
                     * sequential pass.
                     */
                    dbf.read();
                    String[] row = new String[m_columnNames.length];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = dbf.getField(i + 1).get().trim();
                    }
                    mRows.add(row);
                }
            } finally {
                // Closing in finally releases the file even when a field read throws.
                dbf.close();
            }
        } catch (xBaseJException | IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public int getRowCount() {
        return mRows.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return mRows.get(rowIndex)[columnIndex];
    }
}

/*
 * Presents a crop damage DBF as a read-only table: one row per record, followed by a final "Total"
 * row. setData closes any open file, opens the new one, sets the row count to records plus one and
 * sums the DAMAGE and ACREAGE fields. getValueAt moves the DBF to the record for the requested row
 * and reads the column's field. The total row shows the sums stored in TotalRow instead of record
 * values.
 */
package hec2.fia.simulation.reports.ui.agriculture;

import com.rma.io.RmaFile;

import hec.lang.Const;
import hec.lang.DoubleContainer;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Map;

import org.openide.util.Exceptions;
import org.xBaseJ.DBF;
import org.xBaseJ.fields.Field;
import org.xBaseJ.xBaseJException;

import rma.swing.table.AbstractRmaTableModel;
import rma.util.RMAConst;
import rma.util.RMAIO;

public class AgricultureResultsTableModel extends AbstractRmaTableModel {

    public AgricultureResultsTableModel() {
        super();
        m_columnNames = new String[5];
        m_columnNames[0] =  "Crop Name";
        m_columnNames[1] = "Arrival";
        m_columnNames[2] = "Duration";
        m_columnNames[3] = "Damage";
        m_columnNames[4] = "Acreage";
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * No grouping and at most two decimals: 3.14159 shows as "3.14" and 1234.5 as "1234.5".
     */
    DecimalFormat df = new DecimalFormat("#############.##");

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Before the first successful setData there is no DBF, so every cell is blank.
        if (mdbf == null) {
            return "";
        }
        
        // the last row is the total row and has no record
        if (rowIndex < this.getRowCount()-1){
            try {
                // DBF records are 1-based, so row 0 reads record 1.
                mdbf.gotoRecord(rowIndex + 1);
            } catch (xBaseJException ex) {
                Exceptions.printStackTrace(ex);
                return "";
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
                return "";
            }
        }
        try {
            switch (columnIndex) {
                case 0: {
                    Field f = mdbf.getField("CROPTYPE");
                    // For the total row no record is positioned, so the field value is ignored and
                    // the label "Total" is returned.
                    return rowIndex < this.getRowCount() - 1 ? f.get().trim() : totalRow.name;
                    
                }
                case 1: {
                    Field f = mdbf.getField("ARRIVAL");
                    // The total row shows nothing for arrival or duration.
                    return rowIndex < this.getRowCount() - 1 ? f != null && f.get() != null ? f.get().trim() : "" : "";
                }
                case 2:
                    double value;
                {
                    Field f = mdbf.getField("DURATION");
                    // An empty or unparseable duration becomes 0.
                    value = RMAIO.parseDouble(f != null ? f.get().trim() : "",0.);
                    return rowIndex < this.getRowCount() - 1&&RMAConst.isValidValue(value)  ? df.format(value) : ""; 
                }
                case 3: {
                    Field f = mdbf.getField("DAMAGE");
                    value = RMAIO.parseDouble(f != null ? f.get().trim() : "",0.);
                    // On the total row, the damage sum computed in setData is shown.
                    return rowIndex < this.getRowCount() - 1 ? RMAConst.isValidValue(value) ? df.format(value) : "" : df.format(totalRow.damage);
                }
                case 4:{
                    Field f = mdbf.getField("ACREAGE");
                    value = RMAIO.parseDouble(f != null ? f.get().trim() : "",0.);
                    return rowIndex < this.getRowCount() - 1 ? RMAConst.isValidValue(value) ? df.format(value) : "" : df.format(totalRow.acreage);
                }
                default:
                    return "";
            }
        } catch (xBaseJException e) {
            Exceptions.printStackTrace(e);
            return "";
        }
    }

    public void close() {
        try {
            if (mdbf != null) {
                mdbf.close();
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    Map<String, String> mColumnMap = null;
    DBF mdbf;
    TotalRow totalRow = new TotalRow();
    /**
     * Set to 0 when the file is missing, or to record count plus one for the total row, e.g. 3
     * records give 4 rows with row 3 as the total.
     */
    int rowCount = 0;
    
    DoubleContainer totalAcreage = new DoubleContainer(0.);
    DoubleContainer totalDamage = new DoubleContainer(0.);
    public void setData(RmaFile dbfFile) throws IOException {
        // Releases any previously opened DBF before a new one is opened.
        close();
        // Reset so that repeated setData calls do not add onto earlier sums.
        totalDamage.value = totalAcreage.value = 0.;
        if (!dbfFile.exists() ){
            rowCount = 0;
        } else {
            try {
                mdbf = new DBF(dbfFile.getAbsolutePath());
                rowCount = mdbf.getRecordCount()+1;
                Field field;
                for (int i = 0; i < mdbf.getRecordCount();i++) {
                    // Reads records in order, advancing one record per pass to build the totals.
                    mdbf.read();
                    
                    field =  mdbf.getField("DAMAGE");
                    // Unparseable values default to 0 before being added.
                    addToTotal(RMAIO.parseDouble(field.get(),0.),totalDamage);
                    
                    field =  mdbf.getField("ACREAGE");
                    addToTotal(RMAIO.parseDouble(field.get(),0.),totalAcreage);
                    
                    
                }
                totalRow.damage = totalDamage.value;
                totalRow.acreage = totalAcreage.value;
            } catch (xBaseJException e) {
                // Wrapped as IOException, so fireTableDataChanged is skipped on this failure.
                throw new IOException(e.getMessage(), e);
            }
        }
        this.fireTableDataChanged();

    }

    @Override
    public int getRowCount() {
        return rowCount;
    }
    
    /**
     * Values that fail Const.isDefined are skipped. If the running total fails it, the value
     * replaces the total instead of being added to it.
     */
    private void addToTotal(double d,DoubleContainer total){
            if (Const.isDefined(d)){
                if (Const.isDefined(total.value)){
                    total.value+=d;
                } else {
                    total.value = d;
                }
            }

    }

    /**
     * Holds the label and the damage and acreage sums shown on the final row.
     */
    private class TotalRow {

        String name = "Total";
        double damage = 0.;
        double acreage = 0.;
    }
}

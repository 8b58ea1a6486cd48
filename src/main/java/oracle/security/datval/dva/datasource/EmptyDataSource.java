/*
 * A data source with no rows, no columns and no objects; writes are ignored and every cell reads
 * as null.
 */
package oracle.security.datval.dva.datasource;

import java.util.ArrayList;

public class EmptyDataSource extends BaseDataSource {

  public EmptyDataSource() {
  }

  public int getColumnCount() {
    return 0;
  }

  public int getRowCount() {
    return 0;
  }

  public Object getDataAt(int row, int column) {
    return null;
  }

  public void setDataAt(int row, int col, Object value) {
  }

  public java.util.ArrayList getObjects() {
    return null;
  }

}

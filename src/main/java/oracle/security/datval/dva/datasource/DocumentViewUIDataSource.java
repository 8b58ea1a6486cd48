/*
 * Adapts a DocumentViewDataSource for the UI: cells are read through the base class, form values
 * are named "DocumentView", and getTableDataSource casts the wrapped source back.
 */
package oracle.security.datval.dva.datasource;

public class DocumentViewUIDataSource extends BaseUIDataSource {

  public DocumentViewUIDataSource(DocumentViewDataSource dataSource) {
    super(dataSource);
    this.indexOfFirstVisibleRow = 0;
  }

  // Columns past the last available column fall back to the first column
  public Object getDataAt(int row, int column) {
    // With three view columns, column 5 reads column 0.
    if (column >= getTableDataSource().getColumnCount())
      column = 0;
    return super.getDataAt(row, column);
  }

  public String getFormValueName(int columnIndex) {
    return "DocumentView";
  }

  public DocumentViewDataSource getTableDataSource() {
    return (DocumentViewDataSource)getTwoDDataSource();
  }

}

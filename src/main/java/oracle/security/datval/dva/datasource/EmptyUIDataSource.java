/*
 * Wraps an EmptyDataSource for the UI; every cell reads null without consulting the wrapped
 * source, and form values are named "Empty".
 */
package oracle.security.datval.dva.datasource;

public class EmptyUIDataSource extends BaseUIDataSource {

  public EmptyUIDataSource(EmptyDataSource dataSource) {
    super(dataSource);
    this.indexOfFirstVisibleRow = 0;
  }

  public Object getDataAt(int row, int column) {
    return null;
  }

  public String getFormValueName(int columnIndex) {
    return "Empty";
  }

  public EmptyDataSource getTableDataSource() {
    return (EmptyDataSource)getTwoDDataSource();
  }

}

package oracle.security.datval.dva.datasource;

/**
 * <p> UI DataSource for IdentityMapView. </p>
 */
public class IdentityMapViewUIDataSource extends BaseUIDataSource
{
  public IdentityMapViewUIDataSource(IdentityMapViewDataSource source)
  {
    super(source);
    indexOfFirstVisibleRow = 0;
  }
  
  @Override
  public Object getDataAt(int row, int col)
  {
    
     // Works on custom column sets
     int maxCol = getTableDataSource().getColumnCount();
     // A column past the configured column count yields no value instead of reading
     // outside the view list.
     if (col>=maxCol) return null;
     
     return super.getDataAt(row, col);
  }
  
  
  /**
   * <p> Get form value name. </p>
   */
  public String getFormValueName(int index)
  {
    return "IdentityMapView";
  }
  
  /**
   * Return table datasource with correct type.
   */
  public IdentityMapViewDataSource getTableDataSource()
  {
    return (IdentityMapViewDataSource)getTwoDDataSource();
  }
  
  

}

package oracle.security.datval.dva.datasource;

import java.io.Serializable;

import oracle.sysman.emSDK.data.SimpleTableUIDataSource;

/**
 * Helper class to manage Strings for displaying data in the BUI and OUI 
 */

public abstract class BaseUIDataSource extends SimpleTableUIDataSource 
                                       implements Serializable
{
  /**
   * Construct an empty base UI table data source.
   */
  public BaseUIDataSource()
  {
    super();

    // Both constructors call this after the superclass, so paging mode and start row are set
    // before any subclass code runs.
    localInit();
  }
  
  /**
   * Construct a base UI table data source.
   */
  public BaseUIDataSource(BaseDataSource dataSource)
  {
    super(dataSource);

    localInit();
  }
  
  /**
   * Local initialization methods shared by all constructors.
   * This method should be used by subclasses in order to 
   * provide consistent constructor behaviors.
   */
  public void localInit()
  {
    // By default do not display all rows. We use pagination (the default).
    this.setShowAll("no");
    
    // Make sure we start the pagination at the first page.
    indexOfFirstVisibleRow = 0;
  }
   
  /**
   * Get the data source being used by the data table.
   * @return the underlying BaseDataSource
   */
  
  public BaseDataSource getBaseDataSource()
  {
    // Cast holds only when the wrapped two-dimensional source is a BaseDataSource, as the
    // non-empty constructor requires.
    return (BaseDataSource) getTwoDDataSource();
  }
  
  /**
   * @return the current row.
   */
  public int getCurrentRow()
  {
    // Row numbers shown to users are one-based, so a first visible index of 0 reports row 1.
    return this.indexOfFirstVisibleRow + 1;
  }  
  
  public String getImageWidthAt(int row, int col)
  {
    return "13";
  }

  public String getImageHeightAt(int row, int col)
  {
    return "17";
  }


}

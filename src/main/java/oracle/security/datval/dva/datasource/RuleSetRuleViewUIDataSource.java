/*
 * Wraps a RuleSetRuleViewDataSource for the UI layer, which passes reads on to BaseUIDataSource
 * after it replaces an out-of-range column with column 0. getTableDataSource returns the wrapped
 * source as its concrete type.
 */
package oracle.security.datval.dva.datasource;

//-------------------------------------------------------------------------
//	The RuleSetRuleView UI table data source
//-------------------------------------------------------------------------

public class RuleSetRuleViewUIDataSource extends BaseUIDataSource {

//-------------------------------------------------------------------------
//	Constructor
//-------------------------------------------------------------------------

/* constructor
 *--------------------------------------------------------------------------*/
  public RuleSetRuleViewUIDataSource(RuleSetRuleViewDataSource ds) {
    super(ds);
    // Starts display at the first row.
    indexOfFirstVisibleRow = 0;
  }

//-------------------------------------------------------------------------
//	BaseUIDataSource Implementation
//-------------------------------------------------------------------------

//---------------------------------------------------------------------------
//	get Data at row/column
//---------------------------------------------------------------------------
  @Override
  public Object getDataAt(int rowIndex, int columnIndex) {

    // Only columns at or above the count are replaced: with no view list, column 13 reads column 0
    // instead of failing.
    if (columnIndex >= getTableDataSource().getColumnCount() ) {
      columnIndex = 0; // return the first column for bad column
    }

    return super.getDataAt(rowIndex, columnIndex);
  }

//---------------------------------------------------------------------------
//	get value name
//---------------------------------------------------------------------------
  public String getFormValueName(int rowIndex) {
    // Returns the same name for every row; rowIndex is not used.
    return "RuleSetRuleView";
  }

//---------------------------------------------------------------------------
//	return the type safe data source
//---------------------------------------------------------------------------
  public RuleSetRuleViewDataSource getTableDataSource() {
    // Casts whatever getTwoDDataSource returns; the constructor accepts only a
    // RuleSetRuleViewDataSource.
    return (RuleSetRuleViewDataSource) getTwoDDataSource();
  }
}

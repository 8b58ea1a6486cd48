/*
 * Wraps a CommandRuleViewDataSource for the UI layer through BaseUIDataSource, starting with the
 * first visible row at zero and naming form values CommandRuleView.
 */
package oracle.security.datval.dva.datasource;

/**
 *  This is a data object for interfacing with the command rule view table in a UI
 *
 */
public class CommandRuleViewUIDataSource extends BaseUIDataSource
{
    // -------------------------------------------------------
    // Constructors
    // -------------------------------------------------------

    public CommandRuleViewUIDataSource(CommandRuleViewDataSource tds)
    {
        super(tds);

        this.indexOfFirstVisibleRow = 0;
    }

    public Object getDataAt(int aRow, int aColumn)
    {
        // A column number at or beyond the display count falls back to column 0. Example: with 4
        // display columns, column 5 reads column 0.
        if (aColumn >= getTableDataSource().getColumnCount() )
        {
            aColumn = 0;
        }

        return (super.getDataAt(aRow, aColumn));
    }

    public String getFormValueName(int i)
    {
        return ("CommandRuleView");
    }

    public CommandRuleViewDataSource getTableDataSource()
    {
        return (CommandRuleViewDataSource) getTwoDDataSource();
    }
}

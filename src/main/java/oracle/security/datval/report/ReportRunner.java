/*
 * Runs report SQL through the JdbcStatement wrapper and copies the results into report model
 * objects. loadParameterOptions fills one parameter's option list from that parameter's own query.
 * runReport puts the date format into the report SQL, binds parameter values taken from a
 * Properties map, and stores up to a row limit of records in the ReportDefinition. Each method
 * opens its own statement on the caller's connection and closes it in finally, but leaves the
 * connection open. Errors are logged and then rethrown.
 */
package oracle.security.datval.report;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.database.JdbcStatement;
import oracle.security.datval.util.LogUtil;
import oracle.security.datval.util.StringUtil;

public class ReportRunner
{

    // result set start in recordset for pagination
    public static final String PARAM_RESULT_START  = "dvrepstart";
    // max number of rows to return
    public static final String PARAM_RESULT_SIZE   = "dvrepsize";
    public static final String PARAM_BEGIN_DATE    = "dvbegindate";
    public static final String PARAM_END_DATE      = "dvenddate";

    private String m_DateTimeFormat  = "'MON DD, YYYY HH:MI:SS A.M.'";

    public ReportRunner()
    {
    }

    /**
     * Affects only runReport calls made after this one; the format is copied into the SQL text
     * unchanged.
     */
    public void setDateTimeFormat(String f)
    {
        m_DateTimeFormat = f;
    }

    /**
     * Runs a query to get report parameter options
     */
    public void loadParameterOptions(ReportParameter rp, JdbcConnection jconn) throws Exception
    {
        JdbcStatement stmt = null;
        try
        {
            stmt = new JdbcStatement(jconn);
            stmt.prepareStatement(rp.getSql());
            stmt.executeQuery();

            // With one column, each row's value is also its label; a query returning (code, name)
            // gives value=code and label=name.
            int numColumns = stmt.getColumnCount();
            while (stmt.next())
            {
                ReportParameterOption o = new ReportParameterOption();
                o.setValue(stmt.getString(1));
                if (numColumns > 1)
                {
                    o.setLabel(stmt.getString(2));
                }
                else
                {
                    o.setLabel(stmt.getString(1));
                }
                rp.addOption(o);
            }
        }
        catch (Exception e)
        {
            LogUtil.getInstance().log("Error getting report parameters " + rp.getName(), e);
            throw e;
        }
        finally
        {
            // stmt stays null if the JdbcStatement constructor threw, and then there is nothing to
            // close.
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }


    /**
     * Runs the SQL in an instance of report definition and sets the records in the
     * report def
     * <p>properties parameter can be used to supply:
     * <ul>
     * <li>the maximum number of rows to return
     * <li>the values of the report parameters
     * </ul>
     */
    public void runReport(ReportDefinition rd, JdbcConnection jconn, Properties props)
        throws Exception
    {
        JdbcStatement stmt = null;
        try
        {
            // Applies when props is null or has no dvrepsize entry.
            int max = 1000;
            String sql = rd.getSql();

            String formatStrValue = m_DateTimeFormat;
            // Done before prepareStatement because the format is part of the SQL text, not a bind
            // value.
            sql = StringUtil.getInstance().substitute(sql, "@@sql_date_format@@", formatStrValue);

            stmt = new JdbcStatement(jconn);
            stmt.prepareStatement(sql);
            if (props != null)
            {
                //set max return
                String maxRet = (String)props.get(PARAM_RESULT_SIZE);
                if (maxRet != null)
                {
                    max = Integer.parseInt(maxRet);
                }

                //set params
                Iterator ii = rd.getParameters().iterator();
                while (ii.hasNext())
                {
                    ReportParameter rp = (ReportParameter)ii.next();

                    String val = (String) props.get(rp.getName());
                    // An empty string is bound as null, the same as an absent property.
                    if (val == null || val.length() == 0)
                    {
                        val = null;
                    }
                    // A parameter used at several placeholders lists every position in its index
                    // list, and each position gets the same value; otherwise its single index is
                    // used.
                    if (rp.getIndexList().size() > 0)
                    {
                        Iterator ii2 = rp.getIndexList().iterator();
                        while (ii2.hasNext())
                        {
                            Integer ppos = (Integer) ii2.next();
                            stmt.setValue(ppos.intValue(), val);
                        }
                    }
                    else
                    {
                        int pos = rp.getIndex();
                        stmt.setValue(pos, val);
                    }
                }
            }

            stmt.executeQuery();
            ArrayList rl = new ArrayList();
            int pos = 0;
            // Set to true first, and set to false only when a row exists beyond the cap. With
            // max=2 and three rows, rows 1 and 2 are stored; the third next() finds pos=2, clears
            // the flag and stops. With exactly two rows, the flag stays true.
            rd.setAllRecords(true);
            while (stmt.next())
            {
                if (max > 0 && pos >= max)
                {
                    rd.setAllRecords(false);
                    break;
                }

                pos++;
                Iterator ii = rd.getColumnDefs().iterator();
                ReportRecord rr = new ReportRecord();
                while (ii.hasNext())
                {
                    ReportColumn rc = (ReportColumn) ii.next();
                    // Each value is read by the column's field name and stored under that same
                    // key, so records hold only the defined columns.
                    String value = stmt.getString(rc.getField());
                    rr.put(rc.getField(), value);
                }
                rl.add(rr);
            }
            // The number of rows stored, not the size of the full result.
            rd.setRecordSize(pos);
            rd.setRecords(rl);
        }
        catch (Exception e)
        {
            LogUtil.getInstance().log("Error running report" + rd.getTitle(), e);
            throw e;
        }
        finally
        {
            if (stmt != null)
            {
                stmt.close();
            }
        }

    }

}

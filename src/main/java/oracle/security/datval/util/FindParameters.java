package oracle.security.datval.util;

import java.io.Serializable;
import java.util.Date;

/**
 * bundles parameters for find operation. Class does not validate all legal value
 * combinations.
 */
public class FindParameters
implements Serializable, Cloneable
{
    /**
     * Count value meaning no limit; it is also the default.
     */
    public static final int FIND_ALL                   = -1;


    /** the starting position in a returned list needed for prev/next */
    private int startIndex_                 = 0;
    /** the maximum number of objects to return **/
    private int count_                      = FIND_ALL;

    /** search by start date **/
    private Date        startDate_;
    /** search by end date **/
    private Date        endDate_;

    private String      name_;
    private String      typeCode_;
    private String      clearCode_;
    /**
     * Left out of toString along with the type and clearance codes.
     */
    private Long        situationId_;


    /** default constructor */
    public FindParameters()
    {
    }

    /** convenience constructor. */
    public FindParameters(String name)
    {
        this();
        setName(name);
    }

    /** sets the starting row which will be returned. */
    public void setStartIndex(int i)
    {
        // Zero-based row offset for paging; no range check is done here.
        startIndex_         = i;
    }

    /** returns the starting row which will be returned. */
    public int getStartIndex()
    {
        return startIndex_;
    }
    /** sets the maximum number of objects to return. */
    public void setCount(int i)
    {
        count_              = i;
    }

    /** returns the maximum number of objects to return. */
    public int getCount()
    {
        return count_;
    }



    /** sets the name for the search.  Callers should set %, _ as needed to commence a search **/
    public void setName(String s)
    {
        name_        = s;
    }

    /** returns the name for the search which may contain % or _ Oracle wild cards */
    public String getName()
    {
        return name_;
    }

    /** sets as the type used  for searching */
    public void setTypeCode(String s)
    {
        typeCode_    = s;
    }

    /** returns the type used for query */
    public String getTypeCode()
    {
        return typeCode_;
    }

    /** sets the situation as the target for searching */
    public void setSituationId(Long l)
    {
        situationId_    = l;
    }

    /** returns the situation id used for searching */
    public Long getSituationId()
    {
        return situationId_;
    }


    /** sets as the clearance level used for a search */
    public void setClearanceCode(String s)
    {
        clearCode_    = s;
    }

    /** returns the clearance level used for a search */
    public String getClearanceCode()
    {
        return clearCode_;
    }

    /**
     * sets the earliest tranisition date as the target for searching.
     */
    public void setStartDate(Date d)
    {
        this.startDate_ = d;
    }

    /**
     * gets the earliest tranisition date as the target for searching.
     */
    public Date getStartDate()
    {
        return this.startDate_;
    }

    /**
     * sets the latest transition date as the target for searching.
     */
    public void setEndDate(Date d)
    {
        this.endDate_ = d;
    }

    /**
     * gets the latest transition date as the target for searching.
     */
    public Date getEndDate()
    {
        return this.endDate_;
    }

    /**
     * if name is set, formats name for Oracle search.
     * @return the name to use for name search, null if not set
     */
    public String getOracleSearchName()
    {
        // Wraps a plain name for a contains match: "ab" becomes "%ab%". A name with any % is used
        // as given, and one with only _ wildcards is still wrapped.
        if (name_ == null)
        {
            return null;
        }
        else if (name_.indexOf("%") >= 0)
        {
            return name_;
        }
        else
        {
            return "%" + name_ + "%";
        }
    }

    /** prints to string */
    public String toString()
    {
        return "name=" + name_ + ",start=" + startIndex_ + ",count=" + count_ + ",start date=" + startDate_ + ",end date="+endDate_;
    }
}

package oracle.security.datval.util;

import java.io.Serializable;
import java.util.HashMap;

import oracle.cabo.ui.RenderingContext;

/**
 * base class for ui transfer objects.
 */
public abstract class BaseValueObject
implements Serializable, Cloneable
{
	//  used to generate negative keys for new objects.
	private static long     startingPrimaryKeyValue_    = 0L;


	//  indicates if object has been changed.
	private boolean         dirty_                      = false;

	/**
	 * Created lazily on first setCustomObject, so getCustomObjectMap returns null until then.
	 */
	private HashMap         customObjects_;

	// backup of the object state before a transaction
	private Object          previousState_;

	/** constructor **/
	public BaseValueObject()
	{
	}

	/** returns true if object is new **/
	public boolean isNewObject()
	{
		// Any null or negative key counts as new, because client-side keys come from
		// getClientPrimaryKey and are always negative.
		if (getPrimaryKey() == null)
		{
			return true;
		}
		else
		{
	    	return (getPrimaryKey().longValue() < 0);
		}
	}

	/** generates a negative surrogate key which can be used for objects created on client. */
	public synchronized Long getClientPrimaryKey()
	{
		// The counter is shared across all instances and restarts at 0 before it could wrap,
		// giving -1, -2, ... again.
		if (startingPrimaryKeyValue_ == Long.MIN_VALUE)
		{
			startingPrimaryKeyValue_    = 0L;  // reset
		}
		startingPrimaryKeyValue_--;
		return new Long(startingPrimaryKeyValue_);
	}

	/**
	 * sets primary key to the next surrogate client key.
	 * @see #getClientPrimaryKey()
	  */
	public void setDefaultPrimaryKey()
	{
       	setPrimaryKey(getClientPrimaryKey());
	}

	/** sub-classes require a primary key setter **/
	public abstract void setPrimaryKey(Long l);

	/** sub-classes require a primary key getter **/
	public abstract Long getPrimaryKey();

	/** sub-classes can override default equals method **/
	public boolean equals(BaseValueObject obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (obj.getPrimaryKey() == null)
		{
			return false;
		}

		if (this.getPrimaryKey() == null)
		{
			return false;
		}
		else
		{
			return getPrimaryKey().equals(obj.getPrimaryKey());
		}
	}

	/** compares with any object, delegating to equals(BaseValueObject) **/
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj instanceof BaseValueObject)
		{
			return equals((BaseValueObject)obj);
		}
		return false;
	}

	/** compare based on primary key **/
	public int hashCode()
	{
		// Objects without a key fall back to identity hashing, so the hash changes once a key is
		// assigned.
		if (this.getPrimaryKey() != null)
		{
			return this.getPrimaryKey().hashCode();
		}
		else
		{
			return super.hashCode();
		}
	}

	/**
	 * returns a map of custom objects for the transfer object. map can be used
	 * to set values for display.
	 */
	public HashMap getCustomObjectMap()
	{
		return customObjects_;
	}

		/**
	 * returns a custom object for the transfer object. object can be used
	 * to retrieve values for display.
	 */
	public Object getCustomObject(String name)
	{
    	if (customObjects_ == null)
    	{
        	return null;
    	}
    	return customObjects_.get(name);
	}

	/**
	 * sets a custom object for the transfer object. object can be used
	 * to store values for display (this is not stored in db but helpful for ui)
	 */
	public void setCustomObject(String name, Object o)
	{
    	if (customObjects_ == null)
    	{
        	customObjects_ = new HashMap();
    	}
    	customObjects_.put(name, o);
	}

    /**
	 * returns the custom object named by the part of the key after a "map" prefix,
	 * null if the key has no such prefix.
	 */
	public Object selectValue(RenderingContext ctx, Object name)
	{
    	if (customObjects_ == null)
    	{
        	return null;
    	}
    	if (name instanceof String)
    	{
            String s     = (String)name;
            // A name like "mapTotal" looks up "Total"; the first three characters are always
            // dropped.
            if (s.startsWith("map"))
            {
                String key  = s.substring(3);
                return customObjects_.get(key);
            }


    	}
    	return null;
	}

	/** clones by relying on super implementation from parent Object.  **/
	public Object clone()
		throws CloneNotSupportedException
	{
		// Shallow copy: the custom-object map and previous state stay shared with the clone.
		return super.clone();
	}

    /** returns a backup of object before transaction */
    public Object getPreviousState()
    {
       return this.previousState_;
    }

    /** saves a backup of object before transaction */
    public void setPreviousState(Object previousState)
    {
       this.previousState_ = previousState;
    }

	/** sets the state of the object on whether something in it has changed after read* */
    public void setDirty(boolean f)
    {
    	this.dirty_     = f;
    }

	/** indicates if something in object has changed after read * */
	public boolean isDirty()
	{
    	return dirty_;
	}
}

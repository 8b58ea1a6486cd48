/*
 * Holds one row of the DV$SYS_OBJECT entity as a serializable value object, with one field per
 * column and a plain getter and setter for each. The key column OBJECT_ID is kept in objectId_,
 * and both the object-id accessors and the primary-key accessors read and write that same field.
 * The object can be shown as text in two ways: toXML, which toString also returns, and the
 * bracketed list from toStringDebug. As a DataObject it exposes each field to rendering code
 * through selectValue, using the camel-case field name as the key and passing any other key to the
 * base class.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

/**
 * Keys for selectValue are the camel-case field names, such as objectId or lastDdlTime, not the
 * upper-case column names.
 */
public class SysObjectView extends BaseValueObject implements Serializable, Cloneable, DataObject {
    /**
     * Returned by getEntityName whatever the state of the instance.
     */
    public static final String ENTITY_NAME = "DV$SYS_OBJECT";
    /**
     * Returned by getPrimaryKeyName; it names the column whose value is held in objectId_.
     */
    public static final String PRIMARY_KEY_COLUMN = "OBJECT_ID";

    /**
     * Serves both as the object id and as the primary key, so setObjectId and setPrimaryKey change
     * the same value.
     */
    private Long objectId_;
    private String owner_;
    private String objectName_;
    private String subobjectName_;
    private Long dataObjectId_;
    private String objectType_;
    /**
     * created_ and lastDdlTime_ are Dates, while timestamp_ is kept as a String with no parsing.
     */
    private Date created_;
    private Date lastDdlTime_;
    private String timestamp_;
    private String status_;
    /**
     * temporary_, generated_ and secondary_ are stored as plain Strings; nothing here converts
     * them to booleans.
     */
    private String temporary_;
    private String generated_;
    private String secondary_;

    /**
     * Leaves every field null until the setters are called.
     */
    public SysObjectView () {
      }

    /**
     * Sets only the key; every other field stays null.
     */
    public SysObjectView (Long objectId) {
      objectId_ = objectId;
    }

    public Long getObjectId () {
        return objectId_;
    }

    public void setObjectId (Long objectId) {
          objectId_ = objectId;
    }

    public String getOwner () {
        return owner_;
    }

    public void setOwner (String owner) {
          owner_ = owner;
    }

    public String getObjectName () {
        return objectName_;
    }

    public void setObjectName (String objectName) {
          objectName_ = objectName;
    }

    public String getSubobjectName () {
        return subobjectName_;
    }

    public void setSubobjectName (String subobjectName) {
          subobjectName_ = subobjectName;
    }

    public Long getDataObjectId () {
        return dataObjectId_;
    }

    public void setDataObjectId (Long dataObjectId) {
          dataObjectId_ = dataObjectId;
    }

    public String getObjectType () {
        return objectType_;
    }

    public void setObjectType (String objectType) {
          objectType_ = objectType;
    }

    public Date getCreated () {
        return created_;
    }

    public void setCreated (Date created) {
          created_ = created;
    }

    public Date getLastDdlTime () {
        return lastDdlTime_;
    }

    public void setLastDdlTime (Date lastDdlTime) {
          lastDdlTime_ = lastDdlTime;
    }

    public String getTimestamp () {
        return timestamp_;
    }

    public void setTimestamp (String timestamp) {
          timestamp_ = timestamp;
    }

    public String getStatus () {
        return status_;
    }

    public void setStatus (String status) {
          status_ = status;
    }

    public String getTemporary () {
        return temporary_;
    }

    public void setTemporary (String temporary) {
          temporary_ = temporary;
    }

    public String getGenerated () {
        return generated_;
    }

    public void setGenerated (String generated) {
          generated_ = generated;
    }

    public String getSecondary () {
        return secondary_;
    }

    public void setSecondary (String secondary) {
          secondary_ = secondary;
    }

    /**
     * Constant name, the same for every instance.
     */
    public String getEntityName () {
        return ENTITY_NAME;
    }

    public String getPrimaryKeyName () {
        return PRIMARY_KEY_COLUMN;
    }

    /**
     * Returns the same value as getObjectId.
     */
    @Override
    public Long getPrimaryKey () {
        return objectId_;
    }

    @Override
    public void setPrimaryKey (Long objectId) {
        this.objectId_ = objectId;
    }

    /**
     * Builds "SysObjectView[" followed by name=value pairs. Null fields print as null. For
     * example, with only objectId 5 set it yields
     * SysObjectView[objectId=5,owner=null,...,secondary=null,].
     */
    public String toStringDebug () {
        StringBuffer sb = new StringBuffer("SysObjectView[");

        sb.append("objectId=");
        sb.append(objectId_);
        sb.append(",");

        sb.append("owner=");
        sb.append(owner_);
        sb.append(",");

        sb.append("objectName=");
        sb.append(objectName_);
        sb.append(",");

        sb.append("subobjectName=");
        sb.append(subobjectName_);
        sb.append(",");

        sb.append("dataObjectId=");
        sb.append(dataObjectId_);
        sb.append(",");

        sb.append("objectType=");
        sb.append(objectType_);
        sb.append(",");

        sb.append("created=");
        sb.append(created_);
        sb.append(",");

        sb.append("lastDdlTime=");
        sb.append(lastDdlTime_);
        sb.append(",");

        sb.append("timestamp=");
        sb.append(timestamp_);
        sb.append(",");

        sb.append("status=");
        sb.append(status_);
        sb.append(",");

        sb.append("temporary=");
        sb.append(temporary_);
        sb.append(",");

        sb.append("generated=");
        sb.append(generated_);
        sb.append(",");

        sb.append("secondary=");
        sb.append(secondary_);
        // The comma is appended after the last field too, so the text always ends in ",]".
        sb.append(",");

        sb.append("]");
        return sb.toString();
      }

    /**
     * Wraps each field in an element named after the field, inside a SysObjectView root. Each
     * value is appended in its string form, so a null field produces the text null, as in
     * <owner>null</owner>.
     */
    public String toXML () {
        StringBuffer sb = new StringBuffer("<SysObjectView>");


      //--- Entity objectId_
      sb.append("<objectId>");
      sb.append(objectId_);
      sb.append("</objectId>");


      //--- Entity owner_
      sb.append("<owner>");
      sb.append(owner_);
      sb.append("</owner>");


      //--- Entity objectName_
      sb.append("<objectName>");
      sb.append(objectName_);
      sb.append("</objectName>");


      //--- Entity subobjectName_
      sb.append("<subobjectName>");
      sb.append(subobjectName_);
      sb.append("</subobjectName>");


      //--- Entity dataObjectId_
      sb.append("<dataObjectId>");
      sb.append(dataObjectId_);
      sb.append("</dataObjectId>");


      //--- Entity objectType_
      sb.append("<objectType>");
      sb.append(objectType_);
      sb.append("</objectType>");


      //--- Entity created_
      sb.append("<created>");
      // A Date is appended through its own toString, so the element holds the default Date text
      // form rather than a fixed date format.
      sb.append(created_);
      sb.append("</created>");


      //--- Entity lastDdlTime_
      sb.append("<lastDdlTime>");
      sb.append(lastDdlTime_);
      sb.append("</lastDdlTime>");


      //--- Entity timestamp_
      sb.append("<timestamp>");
      sb.append(timestamp_);
      sb.append("</timestamp>");


      //--- Entity status_
      sb.append("<status>");
      sb.append(status_);
      sb.append("</status>");


      //--- Entity temporary_
      sb.append("<temporary>");
      sb.append(temporary_);
      sb.append("</temporary>");


      //--- Entity generated_
      sb.append("<generated>");
      sb.append(generated_);
      sb.append("</generated>");


      //--- Entity secondary_
      sb.append("<secondary>");
      sb.append(secondary_);
      sb.append("</secondary>");

        int i=0;

        sb.append("</SysObjectView>");
        return sb.toString();
      }

    /**
     *   This method handles string representation of this object
     */
    @Override
    public String toString () {
        // Any string use of this object, such as concatenation or logging, yields the XML form
        // from toXML.
        return toXML();
      }

    /**
     *   This method select column value given the column name.
     *   It is required for DataObject.
     */
    @Override
    public Object selectValue (RenderingContext context, Object key) {

        //--- Entity objectId_
        if ("objectId".equals(key))
            return objectId_;

        //--- Entity owner_
        if ("owner".equals(key))
            return owner_;

        //--- Entity objectName_
        if ("objectName".equals(key))
            return objectName_;

        //--- Entity subobjectName_
        if ("subobjectName".equals(key))
            return subobjectName_;

        //--- Entity dataObjectId_
        if ("dataObjectId".equals(key))
            return dataObjectId_;

        //--- Entity objectType_
        if ("objectType".equals(key))
            return objectType_;

        //--- Entity created_
        if ("created".equals(key))
            return created_;

        //--- Entity lastDdlTime_
        if ("lastDdlTime".equals(key))
            return lastDdlTime_;

        //--- Entity timestamp_
        if ("timestamp".equals(key))
            return timestamp_;

        //--- Entity status_
        if ("status".equals(key))
            return status_;

        //--- Entity temporary_
        if ("temporary".equals(key))
            return temporary_;

        //--- Entity generated_
        if ("generated".equals(key))
            return generated_;

        //--- Entity secondary_
        if ("secondary".equals(key))
            return secondary_;

        //--- other keys are resolved by the base class
        return super.selectValue(context, key);
    }
}

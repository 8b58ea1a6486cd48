package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

/**
 * Value object for one row of DBA_AUDIT_TRAIL. Every field is a String, Long or Date, so the whole
 * object stays Serializable. Every field may be null, because no setter or constructor checks its
 * argument.
 */
public class DbaAuditTrail extends oracle.security.datval.util.BaseValueObject   implements Serializable,Cloneable,DataObject {     
    /**
     * The name of the entity (table) to which the data belongs 
     */
    public static final String ENTITY_NAME= "DBA_AUDIT_TRAIL";  // NOI18N

    /**
     * The name of the primary key column
     */
    public static final String PRIMARY_KEY_COLUMN= "ENTRYID";  // NOI18N

    
    /**
     * Every field starts as null.
     */
    public DbaAuditTrail() {
        super();   
    }       

    /**
     * Only entryid is set here. Every other field stays null until its setter is called.
     */
    public DbaAuditTrail(Long entryid) {
        super();
        // The field is assigned directly, with the same effect as setPrimaryKey(entryid).
        this.entryid_=entryid;
    }
    
    
    /**
     * Gets the osUsername value                                       
     * @return String
     */  
    public String getOsUsername() {
        // This returns the field as stored, and may be null.
        return osUsername_;
    }

    /**
     * Sets the osUsername value                                       
     * @param osUsername
     */  
    public void setOsUsername(String osUsername)  {    
        // Any value is stored, including null and the empty string.
        this.osUsername_ = osUsername; 
     }
    
    /**
     * Gets the username value                                       
     * @return String
     */  
    public String getUsername() {
        return username_;
    }

    /**
     * Sets the username value                                       
     * @param username
     */  
    public void setUsername(String username)  {    
        this.username_ = username; 
     }
    
    /**
     * Gets the userhost value                                       
     * @return String
     */  
    public String getUserhost() {
        return userhost_;
    }

    /**
     * Sets the userhost value                                       
     * @param userhost
     */  
    public void setUserhost(String userhost)  {    
        this.userhost_ = userhost; 
     }
    
    /**
     * Gets the terminal value                                       
     * @return String
     */  
    public String getTerminal() {
        return terminal_;
    }

    /**
     * Sets the terminal value                                       
     * @param terminal
     */  
    public void setTerminal(String terminal)  {    
        this.terminal_ = terminal; 
     }
    
    /**
     * Gets the timestamp value                                       
     * @return Date
     */  
    public Date getTimestamp() {
        // This returns the stored Date instance itself, so a caller that modifies it changes this
        // object.
        return timestamp_;
    }

    /**
     * Sets the timestamp value                                       
     * @param timestamp
     */  
    public void setTimestamp(Date timestamp)  {    
        // The caller's Date instance is stored as given. Changing it later also changes this
        // object's timestamp.
        this.timestamp_ = timestamp; 
     }
    
    /**
     * Gets the owner value                                       
     * @return String
     */  
    public String getOwner() {
        return owner_;
    }

    /**
     * Sets the owner value                                       
     * @param owner
     */  
    public void setOwner(String owner)  {    
        this.owner_ = owner; 
     }
    
    /**
     * Gets the objName value                                       
     * @return String
     */  
    public String getObjName() {
        return objName_;
    }

    /**
     * Sets the objName value                                       
     * @param objName
     */  
    public void setObjName(String objName)  {    
        this.objName_ = objName; 
     }
    
    /**
     * Gets the action value                                       
     * @return Long
     */  
    public Long getAction() {
        // A null value means the action was never set. It is not mapped to zero.
        return action_;
    }

    /**
     * Sets the action value                                       
     * @param action
     */  
    public void setAction(Long action)  {    
        this.action_ = action; 
     }
    
    /**
     * Gets the actionName value                                       
     * @return String
     */  
    public String getActionName() {
        return actionName_;
    }

    /**
     * Sets the actionName value                                       
     * @param actionName
     */  
    public void setActionName(String actionName)  {    
        this.actionName_ = actionName; 
     }
    
    /**
     * Gets the newOwner value                                       
     * @return String
     */  
    public String getNewOwner() {
        return newOwner_;
    }

    /**
     * Sets the newOwner value                                       
     * @param newOwner
     */  
    public void setNewOwner(String newOwner)  {    
        this.newOwner_ = newOwner; 
     }
    
    /**
     * Gets the newName value                                       
     * @return String
     */  
    public String getNewName() {
        return newName_;
    }

    /**
     * Sets the newName value                                       
     * @param newName
     */  
    public void setNewName(String newName)  {    
        this.newName_ = newName; 
     }
    
    /**
     * Gets the objPrivilege value                                       
     * @return String
     */  
    public String getObjPrivilege() {
        return objPrivilege_;
    }

    /**
     * Sets the objPrivilege value                                       
     * @param objPrivilege
     */  
    public void setObjPrivilege(String objPrivilege)  {    
        this.objPrivilege_ = objPrivilege; 
     }
    
    /**
     * Gets the sysPrivilege value                                       
     * @return String
     */  
    public String getSysPrivilege() {
        return sysPrivilege_;
    }

    /**
     * Sets the sysPrivilege value                                       
     * @param sysPrivilege
     */  
    public void setSysPrivilege(String sysPrivilege)  {    
        this.sysPrivilege_ = sysPrivilege; 
     }
    
    /**
     * Gets the adminOption value                                       
     * @return String
     */  
    public String getAdminOption() {
        return adminOption_;
    }

    /**
     * Sets the adminOption value                                       
     * @param adminOption
     */  
    public void setAdminOption(String adminOption)  {    
        this.adminOption_ = adminOption; 
     }
    
    /**
     * Gets the grantee value                                       
     * @return String
     */  
    public String getGrantee() {
        return grantee_;
    }

    /**
     * Sets the grantee value                                       
     * @param grantee
     */  
    public void setGrantee(String grantee)  {    
        this.grantee_ = grantee; 
     }
    
    /**
     * Gets the auditOption value                                       
     * @return String
     */  
    public String getAuditOption() {
        return auditOption_;
    }

    /**
     * Sets the auditOption value                                       
     * @param auditOption
     */  
    public void setAuditOption(String auditOption)  {    
        this.auditOption_ = auditOption; 
     }
    
    /**
     * Gets the sesActions value                                       
     * @return String
     */  
    public String getSesActions() {
        return sesActions_;
    }

    /**
     * Sets the sesActions value                                       
     * @param sesActions
     */  
    public void setSesActions(String sesActions)  {    
        this.sesActions_ = sesActions; 
     }
    
    /**
     * Gets the logoffTime value                                       
     * @return Date
     */  
    public Date getLogoffTime() {
        // This returns the stored Date instance itself.
        return logoffTime_;
    }

    /**
     * Sets the logoffTime value                                       
     * @param logoffTime
     */  
    public void setLogoffTime(Date logoffTime)  {    
        // As with setTimestamp, the caller's Date instance is stored as given.
        this.logoffTime_ = logoffTime; 
     }
    
    /**
     * Gets the logoffLread value                                       
     * @return Long
     */  
    public Long getLogoffLread() {
        // This is a boxed Long and may be null.
        return logoffLread_;
    }

    /**
     * Sets the logoffLread value                                       
     * @param logoffLread
     */  
    public void setLogoffLread(Long logoffLread)  {    
        this.logoffLread_ = logoffLread; 
     }
    
    /**
     * Gets the logoffPread value                                       
     * @return Long
     */  
    public Long getLogoffPread() {
        // This is a boxed Long and may be null.
        return logoffPread_;
    }

    /**
     * Sets the logoffPread value                                       
     * @param logoffPread
     */  
    public void setLogoffPread(Long logoffPread)  {    
        this.logoffPread_ = logoffPread; 
     }
    
    /**
     * Gets the logoffLwrite value                                       
     * @return Long
     */  
    public Long getLogoffLwrite() {
        // This is a boxed Long and may be null.
        return logoffLwrite_;
    }

    /**
     * Sets the logoffLwrite value                                       
     * @param logoffLwrite
     */  
    public void setLogoffLwrite(Long logoffLwrite)  {    
        this.logoffLwrite_ = logoffLwrite; 
     }
    
    /**
     * Gets the logoffDlock value                                       
     * @return String
     */  
    public String getLogoffDlock() {
        return logoffDlock_;
    }

    /**
     * Sets the logoffDlock value                                       
     * @param logoffDlock
     */  
    public void setLogoffDlock(String logoffDlock)  {    
        this.logoffDlock_ = logoffDlock; 
     }
    
    /**
     * Gets the commentText value                                       
     * @return String
     */  
    public String getCommentText() {
        return commentText_;
    }

    /**
     * Sets the commentText value                                       
     * @param commentText
     */  
    public void setCommentText(String commentText)  {    
        this.commentText_ = commentText; 
     }
    
    /**
     * Gets the sessionid value                                       
     * @return Long
     */  
    public Long getSessionid() {
        // This may be null. The value is not unboxed here, so no exception is raised for a missing
        // value.
        return sessionid_;
    }

    /**
     * Sets the sessionid value                                       
     * @param sessionid
     */  
    public void setSessionid(Long sessionid)  {    
        this.sessionid_ = sessionid; 
     }
    
    /**
     * Gets the entryid value                                       
     * @return Long
     */  
    public Long getEntryid() {
        // This returns the same value as getPrimaryKey.
        return entryid_;
    }

    /**
     * Sets the entryid value                                       
     * @param entryid
     */  
    public void setEntryid(Long entryid)  {    
        // This writes the same field that getPrimaryKey returns.
        this.entryid_ = entryid; 
     }
    
    /**
     * Gets the statementid value                                       
     * @return Long
     */  
    public Long getStatementid() {
        // This is a boxed Long and may be null.
        return statementid_;
    }

    /**
     * Sets the statementid value                                       
     * @param statementid
     */  
    public void setStatementid(Long statementid)  {    
        this.statementid_ = statementid; 
     }
    
    /**
     * Gets the returncode value                                       
     * @return Long
     */  
    public Long getReturncode() {
        // This is a boxed Long and may be null when it was never set.
        return returncode_;
    }

    /**
     * Sets the returncode value                                       
     * @param returncode
     */  
    public void setReturncode(Long returncode)  {    
        this.returncode_ = returncode; 
     }
    
    /**
     * Gets the privUsed value                                       
     * @return String
     */  
    public String getPrivUsed() {
        return privUsed_;
    }

    /**
     * Sets the privUsed value                                       
     * @param privUsed
     */  
    public void setPrivUsed(String privUsed)  {    
        this.privUsed_ = privUsed; 
     }
    
    /**
     * Gets the clientId value                                       
     * @return String
     */  
    public String getClientId() {
        return clientId_;
    }

    /**
     * Sets the clientId value                                       
     * @param clientId
     */  
    public void setClientId(String clientId)  {    
        this.clientId_ = clientId; 
     }
    
    /**
     * Gets the econtextId value                                       
     * @return String
     */  
    public String getEcontextId() {
        return econtextId_;
    }

    /**
     * Sets the econtextId value                                       
     * @param econtextId
     */  
    public void setEcontextId(String econtextId)  {    
        this.econtextId_ = econtextId; 
     }
    
    /**
     * Gets the sessionCpu value                                       
     * @return Long
     */  
    public Long getSessionCpu() {
        // This is a boxed Long and may be null.
        return sessionCpu_;
    }

    /**
     * Sets the sessionCpu value                                       
     * @param sessionCpu
     */  
    public void setSessionCpu(Long sessionCpu)  {    
        this.sessionCpu_ = sessionCpu; 
     }
    
    /**
     * Gets the extendedTimestamp value                                       
     * @return Date
     */  
    public Date getExtendedTimestamp() {
        // This returns the stored Date instance itself.
        return extendedTimestamp_;
    }

    /**
     * Sets the extendedTimestamp value                                       
     * @param extendedTimestamp
     */  
    public void setExtendedTimestamp(Date extendedTimestamp)  {    
        // As with setTimestamp, the caller's Date instance is stored as given.
        this.extendedTimestamp_ = extendedTimestamp; 
     }
    
    /**
     * Gets the proxySessionid value                                       
     * @return Long
     */  
    public Long getProxySessionid() {
        // This is a boxed Long and may be null.
        return proxySessionid_;
    }

    /**
     * Sets the proxySessionid value                                       
     * @param proxySessionid
     */  
    public void setProxySessionid(Long proxySessionid)  {    
        this.proxySessionid_ = proxySessionid; 
     }
    
    /**
     * Gets the globalUid value                                       
     * @return String
     */  
    public String getGlobalUid() {
        return globalUid_;
    }

    /**
     * Sets the globalUid value                                       
     * @param globalUid
     */  
    public void setGlobalUid(String globalUid)  {    
        this.globalUid_ = globalUid; 
     }
    
    /**
     * Gets the instanceNumber value                                       
     * @return Long
     */  
    public Long getInstanceNumber() {
        // This is a boxed Long and may be null.
        return instanceNumber_;
    }

    /**
     * Sets the instanceNumber value                                       
     * @param instanceNumber
     */  
    public void setInstanceNumber(Long instanceNumber)  {    
        this.instanceNumber_ = instanceNumber; 
     }
    
    /**
     * Gets the osProcess value                                       
     * @return String
     */  
    public String getOsProcess() {
        return osProcess_;
    }

    /**
     * Sets the osProcess value                                       
     * @param osProcess
     */  
    public void setOsProcess(String osProcess)  {    
        this.osProcess_ = osProcess; 
     }
    
    /**
     * Gets the transactionid value                                       
     * @return String
     */  
    public String getTransactionid() {
        return transactionid_;
    }

    /**
     * Sets the transactionid value                                       
     * @param transactionid
     */  
    public void setTransactionid(String transactionid)  {    
        this.transactionid_ = transactionid; 
     }
    
    /**
     * Gets the scn value                                       
     * @return Long
     */  
    public Long getScn() {
        // This is a boxed Long. Callers that unbox it must handle null.
        return scn_;
    }

    /**
     * Sets the scn value                                       
     * @param scn
     */  
    public void setScn(Long scn)  {    
        this.scn_ = scn; 
     }
    
    /**
     * Gets the sqlBind value                                       
     * @return String
     */  
    public String getSqlBind() {
        // This is returned as stored. Both string forms include it in full.
        return sqlBind_;
    }

    /**
     * Sets the sqlBind value                                       
     * @param sqlBind
     */  
    public void setSqlBind(String sqlBind)  {    
        // Any value is stored, including null.
        this.sqlBind_ = sqlBind; 
     }
    
    /**
     * Gets the sqlText value                                       
     * @return String
     */  
    public String getSqlText() {
        return sqlText_;
    }

    /**
     * Sets the sqlText value                                       
     * @param sqlText
     */  
    public void setSqlText(String sqlText)  {    
        // This text is stored without any length check. It is copied in full into both string
        // forms.
        this.sqlText_ = sqlText; 
     }
    
    /**
     * Access method for the ENTITY_NAME property.
     *
     * @return   "DBA_AUDIT_TRAIL"
     */
    public String getEntityName() {
        // This always returns the constant table name, whatever the field values are.
        return ENTITY_NAME;
    }

    /**
     * Access method for the PRIMARY_KEY_COLUMN property.
     *
     * @return   "ENTRYID"
     */
    public String getPrimaryKeyName() {
        return PRIMARY_KEY_COLUMN;
    }

    /**
     * Gets the primary key value
     * @return Long
     */
    @Override
    public Long getPrimaryKey() {
        return this.entryid_;
    }  
    
    /**
     * Sets the primary key value
     * @param entryid
     */
    @Override
    public void setPrimaryKey(Long entryid) {
        // This writes the same field as setEntryid and as the one-argument constructor. A change
        // made through any of the three is seen by getEntryid, getPrimaryKey,
        // selectValue("entryid") and both string forms.
        this.entryid_=entryid;
    }
    
    /**
     * Return a debug version of this object as a String
     * @return String
     */
    public String toStringDebug() {
        // The fields appear in the same order as in toXML and selectValue. Each one is followed by
        // a comma, including the last, so the output ends with ",]". Null fields print as "null".
        StringBuffer stringbuf = new StringBuffer("DbaAuditTrail[");
        stringbuf.append("osUsername=").append(osUsername_).append(",");
        stringbuf.append("username=").append(username_).append(",");
        stringbuf.append("userhost=").append(userhost_).append(",");
        stringbuf.append("terminal=").append(terminal_).append(",");
        stringbuf.append("timestamp=").append(timestamp_).append(",");
        stringbuf.append("owner=").append(owner_).append(",");
        stringbuf.append("objName=").append(objName_).append(",");
        stringbuf.append("action=").append(action_).append(",");
        stringbuf.append("actionName=").append(actionName_).append(",");
        stringbuf.append("newOwner=").append(newOwner_).append(",");
        stringbuf.append("newName=").append(newName_).append(",");
        stringbuf.append("objPrivilege=").append(objPrivilege_).append(",");
        stringbuf.append("sysPrivilege=").append(sysPrivilege_).append(",");
        stringbuf.append("adminOption=").append(adminOption_).append(",");
        stringbuf.append("grantee=").append(grantee_).append(",");
        stringbuf.append("auditOption=").append(auditOption_).append(",");
        stringbuf.append("sesActions=").append(sesActions_).append(",");
        stringbuf.append("logoffTime=").append(logoffTime_).append(",");
        stringbuf.append("logoffLread=").append(logoffLread_).append(",");
        stringbuf.append("logoffPread=").append(logoffPread_).append(",");
        stringbuf.append("logoffLwrite=").append(logoffLwrite_).append(",");
        stringbuf.append("logoffDlock=").append(logoffDlock_).append(",");
        stringbuf.append("commentText=").append(commentText_).append(",");
        stringbuf.append("sessionid=").append(sessionid_).append(",");
        stringbuf.append("entryid=").append(entryid_).append(",");
        stringbuf.append("statementid=").append(statementid_).append(",");
        stringbuf.append("returncode=").append(returncode_).append(",");
        stringbuf.append("privUsed=").append(privUsed_).append(",");
        stringbuf.append("clientId=").append(clientId_).append(",");
        stringbuf.append("econtextId=").append(econtextId_).append(",");
        stringbuf.append("sessionCpu=").append(sessionCpu_).append(",");
        stringbuf.append("extendedTimestamp=").append(extendedTimestamp_).append(",");
        stringbuf.append("proxySessionid=").append(proxySessionid_).append(",");
        stringbuf.append("globalUid=").append(globalUid_).append(",");
        stringbuf.append("instanceNumber=").append(instanceNumber_).append(",");
        stringbuf.append("osProcess=").append(osProcess_).append(",");
        stringbuf.append("transactionid=").append(transactionid_).append(",");
        stringbuf.append("scn=").append(scn_).append(",");
        stringbuf.append("sqlBind=").append(sqlBind_).append(",");
        // The trailing comma is kept before the closing bracket, so the last entry has the same
        // "name=value," shape as every other entry.
        stringbuf.append("sqlText=").append(sqlText_).append(",");           
        // The closing bracket is the only text added after the last field.
        stringbuf.append("]");
        // This builds a new string on every call. Nothing is cached.
        return stringbuf.toString();
    } 
                
        
    private static String escapeXml(String value) {
        if (value == null) return "null";
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '&') out.append("&amp;");
            else if (c == '<') out.append("&lt;");
            else if (c == '>') out.append("&gt;");
            else out.append(c);
        }
        return out.toString();
    }

   /**
    * Return a XML version of this object as a String
    * @return String
    */
    public String toXML() {
        // String fields have &, < and > escaped; other fields are appended as they stand. A null field comes
        // out as the text "null" inside its tags, for example <owner>null</owner>, so an empty tag
        // is never produced. Dates are written in Date.toString form, not in any XML date format.
        StringBuffer xmlbuf = new StringBuffer("<DbaAuditTrail>");
        xmlbuf.append("<osUsername>");
        xmlbuf.append(escapeXml(osUsername_));
        xmlbuf.append("</osUsername>");
        xmlbuf.append("<username>");
        xmlbuf.append(escapeXml(username_));
        xmlbuf.append("</username>");
        xmlbuf.append("<userhost>");
        xmlbuf.append(escapeXml(userhost_));
        xmlbuf.append("</userhost>");
        xmlbuf.append("<terminal>");
        xmlbuf.append(escapeXml(terminal_));
        xmlbuf.append("</terminal>");
        xmlbuf.append("<timestamp>");
        xmlbuf.append(timestamp_);
        xmlbuf.append("</timestamp>");
        xmlbuf.append("<owner>");
        xmlbuf.append(escapeXml(owner_));
        xmlbuf.append("</owner>");
        xmlbuf.append("<objName>");
        xmlbuf.append(escapeXml(objName_));
        xmlbuf.append("</objName>");
        xmlbuf.append("<action>");
        xmlbuf.append(action_);
        xmlbuf.append("</action>");
        xmlbuf.append("<actionName>");
        xmlbuf.append(escapeXml(actionName_));
        xmlbuf.append("</actionName>");
        xmlbuf.append("<newOwner>");
        xmlbuf.append(escapeXml(newOwner_));
        xmlbuf.append("</newOwner>");
        xmlbuf.append("<newName>");
        xmlbuf.append(escapeXml(newName_));
        xmlbuf.append("</newName>");
        xmlbuf.append("<objPrivilege>");
        xmlbuf.append(escapeXml(objPrivilege_));
        xmlbuf.append("</objPrivilege>");
        xmlbuf.append("<sysPrivilege>");
        xmlbuf.append(escapeXml(sysPrivilege_));
        xmlbuf.append("</sysPrivilege>");
        xmlbuf.append("<adminOption>");
        xmlbuf.append(escapeXml(adminOption_));
        xmlbuf.append("</adminOption>");
        xmlbuf.append("<grantee>");
        xmlbuf.append(escapeXml(grantee_));
        xmlbuf.append("</grantee>");
        xmlbuf.append("<auditOption>");
        xmlbuf.append(escapeXml(auditOption_));
        xmlbuf.append("</auditOption>");
        xmlbuf.append("<sesActions>");
        xmlbuf.append(escapeXml(sesActions_));
        xmlbuf.append("</sesActions>");
        xmlbuf.append("<logoffTime>");
        xmlbuf.append(logoffTime_);
        xmlbuf.append("</logoffTime>");
        xmlbuf.append("<logoffLread>");
        xmlbuf.append(logoffLread_);
        xmlbuf.append("</logoffLread>");
        xmlbuf.append("<logoffPread>");
        xmlbuf.append(logoffPread_);
        xmlbuf.append("</logoffPread>");
        xmlbuf.append("<logoffLwrite>");
        xmlbuf.append(logoffLwrite_);
        xmlbuf.append("</logoffLwrite>");
        xmlbuf.append("<logoffDlock>");
        xmlbuf.append(escapeXml(logoffDlock_));
        xmlbuf.append("</logoffDlock>");
        xmlbuf.append("<commentText>");
        xmlbuf.append(escapeXml(commentText_));
        xmlbuf.append("</commentText>");
        xmlbuf.append("<sessionid>");
        xmlbuf.append(sessionid_);
        xmlbuf.append("</sessionid>");
        xmlbuf.append("<entryid>");
        xmlbuf.append(entryid_);
        xmlbuf.append("</entryid>");
        xmlbuf.append("<statementid>");
        xmlbuf.append(statementid_);
        xmlbuf.append("</statementid>");
        xmlbuf.append("<returncode>");
        xmlbuf.append(returncode_);
        xmlbuf.append("</returncode>");
        xmlbuf.append("<privUsed>");
        xmlbuf.append(escapeXml(privUsed_));
        xmlbuf.append("</privUsed>");
        xmlbuf.append("<clientId>");
        xmlbuf.append(escapeXml(clientId_));
        xmlbuf.append("</clientId>");
        xmlbuf.append("<econtextId>");
        xmlbuf.append(escapeXml(econtextId_));
        xmlbuf.append("</econtextId>");
        xmlbuf.append("<sessionCpu>");
        xmlbuf.append(sessionCpu_);
        xmlbuf.append("</sessionCpu>");
        xmlbuf.append("<extendedTimestamp>");
        xmlbuf.append(extendedTimestamp_);
        xmlbuf.append("</extendedTimestamp>");
        xmlbuf.append("<proxySessionid>");
        xmlbuf.append(proxySessionid_);
        xmlbuf.append("</proxySessionid>");
        xmlbuf.append("<globalUid>");
        xmlbuf.append(escapeXml(globalUid_));
        xmlbuf.append("</globalUid>");
        xmlbuf.append("<instanceNumber>");
        xmlbuf.append(instanceNumber_);
        xmlbuf.append("</instanceNumber>");
        xmlbuf.append("<osProcess>");
        xmlbuf.append(escapeXml(osProcess_));
        xmlbuf.append("</osProcess>");
        xmlbuf.append("<transactionid>");
        xmlbuf.append(escapeXml(transactionid_));
        xmlbuf.append("</transactionid>");
        xmlbuf.append("<scn>");
        xmlbuf.append(scn_);
        xmlbuf.append("</scn>");
        xmlbuf.append("<sqlBind>");
        xmlbuf.append(escapeXml(sqlBind_));
        xmlbuf.append("</sqlBind>");
        xmlbuf.append("<sqlText>");
        xmlbuf.append(escapeXml(sqlText_));
        // This is the last field tag. Its order matches the field declarations.
        xmlbuf.append("</sqlText>");      
        // The root element is named after the class, not after ENTITY_NAME.
        xmlbuf.append("</DbaAuditTrail>");
        // This builds a new string on every call, so later setter calls are always reflected.
        return xmlbuf.toString();
    }             
        
        
    /**
     * Returns a String representation of this object
     * @return String
     */
    @Override
    public String toString() {
        // The XML form doubles as the plain string form, so anything that logs or prints this
        // object gets the full tagged text of all forty fields.
        return this.toXML();
    }  
    
    
    /**
     * This is the lookup used when rendering. Keys are the camelCase property names, matched
     * exactly and case-sensitively, so "OS_USERNAME" or "OsUsername" does not match. A null key or
     * a key that is not a String matches nothing here, because each test calls equals on the
     * literal. Any key that is not listed falls through to the superclass. Each key appears once,
     * so the order of the tests does not change the result.
     */
    @Override
    public Object selectValue(RenderingContext context,Object key) {       
        if("osUsername".equals(key)) return osUsername_;
        if("username".equals(key)) return username_;
        if("userhost".equals(key)) return userhost_;
        if("terminal".equals(key)) return terminal_;
        if("timestamp".equals(key)) return timestamp_;
        if("owner".equals(key)) return owner_;
        if("objName".equals(key)) return objName_;
        if("action".equals(key)) return action_;
        if("actionName".equals(key)) return actionName_;
        if("newOwner".equals(key)) return newOwner_;
        if("newName".equals(key)) return newName_;
        if("objPrivilege".equals(key)) return objPrivilege_;
        if("sysPrivilege".equals(key)) return sysPrivilege_;
        if("adminOption".equals(key)) return adminOption_;
        if("grantee".equals(key)) return grantee_;
        if("auditOption".equals(key)) return auditOption_;
        // Keys use camelCase, not the underscored column names.
        if("sesActions".equals(key)) return sesActions_;
        if("logoffTime".equals(key)) return logoffTime_;
        if("logoffLread".equals(key)) return logoffLread_;
        if("logoffPread".equals(key)) return logoffPread_;
        if("logoffLwrite".equals(key)) return logoffLwrite_;
        if("logoffDlock".equals(key)) return logoffDlock_;
        if("commentText".equals(key)) return commentText_;
        if("sessionid".equals(key)) return sessionid_;
        // This returns the same value as getPrimaryKey.
        if("entryid".equals(key)) return entryid_;
        if("statementid".equals(key)) return statementid_;
        if("returncode".equals(key)) return returncode_;
        if("privUsed".equals(key)) return privUsed_;
        if("clientId".equals(key)) return clientId_;
        if("econtextId".equals(key)) return econtextId_;
        if("sessionCpu".equals(key)) return sessionCpu_;
        if("extendedTimestamp".equals(key)) return extendedTimestamp_;
        if("proxySessionid".equals(key)) return proxySessionid_;
        if("globalUid".equals(key)) return globalUid_;
        if("instanceNumber".equals(key)) return instanceNumber_;
        if("osProcess".equals(key)) return osProcess_;
        if("transactionid".equals(key)) return transactionid_;
        if("scn".equals(key)) return scn_;
        if("sqlBind".equals(key)) return sqlBind_;
        // This is the last listed key. Any key after this point is handled by the superclass.
        if("sqlText".equals(key)) return sqlText_;
        // Reached for every key not listed above, including null. What comes back then depends on
        // the superclass.
        return super.selectValue(context,key);
    }
      
    /**
     *  Instance attributes.
     */
    private String osUsername_;
    private String username_;
    private String userhost_;
    private String terminal_;
    /**
     * The Date instance is shared with whoever supplied it to setTimestamp.
     */
    private java.util.Date timestamp_;
    private String owner_;
    private String objName_;
    private Long action_;
    private String actionName_;
    private String newOwner_;
    private String newName_;
    private String objPrivilege_;
    private String sysPrivilege_;
    private String adminOption_;
    private String grantee_;
    private String auditOption_;
    private String sesActions_;
    /**
     * The Date instance is shared with whoever supplied it to setLogoffTime.
     */
    private java.util.Date logoffTime_;
    private Long logoffLread_;
    private Long logoffPread_;
    private Long logoffLwrite_;
    private String logoffDlock_;
    private String commentText_;
    private Long sessionid_;
    /**
     * This holds the value exposed both as entryid and as the primary key.
     */
    private Long entryid_;
    private Long statementid_;
    private Long returncode_;
    private String privUsed_;
    private String clientId_;
    private String econtextId_;
    private Long sessionCpu_;
    /**
     * The Date instance is shared with whoever supplied it to setExtendedTimestamp.
     */
    private java.util.Date extendedTimestamp_;
    private Long proxySessionid_;
    private String globalUid_;
    private Long instanceNumber_;
    private String osProcess_;
    private String transactionid_;
    private Long scn_;
    private String sqlBind_;
    private String sqlText_;

}

/*
 * Carries one audit record as thirty-three nullable fields and exposes them three ways: bean
 * getters and setters, text forms from toStringDebug and toXML, and string-keyed lookup through
 * selectValue for the rendering framework. id_ doubles as the primary key behind
 * PRIMARY_KEY_COLUMN, so the id and primary-key accessors read and write the same value. No method
 * validates, converts or copies values; what a setter receives is what every output shows, with
 * unset fields appearing as null.
 */
package oracle.security.datval.model;

import java.io.Serializable;
import java.util.Date;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.security.datval.util.BaseValueObject;

/**
 * DataObject is what lets rendering code read fields by name through selectValue; Serializable
 * holds because every field is a Long, String or Date, all serializable types.
 */
public class AuditTrail extends BaseValueObject implements Serializable, Cloneable, DataObject {
	/**
	 * Constant answer of getEntityName, the same for every instance.
	 */
	public static final String ENTITY_NAME = "AUDIT_TRAIL$";
	/**
	 * Returned by getPrimaryKeyName; the value for that key lives in id_, read and written by
	 * getPrimaryKey and setPrimaryKey.
	 */
	public static final String PRIMARY_KEY_COLUMN = "ID#";

	/**
	 * Backing field for both getId/setId and getPrimaryKey/setPrimaryKey, so the two pairs always
	 * agree; null until set by a setter or the Long constructor.
	 */
	private java.lang.Long id_;
	/**
	 * All fields are object types rather than primitives, so a field that was never set stays null
	 * instead of defaulting to zero or false.
	 */
	private java.lang.String osUsername_;
	private java.lang.String username_;
	private java.lang.String userhost_;
	private java.lang.String terminal_;
	/**
	 * Date fields keep the exact instance passed to their setter and hand the same instance back
	 * from their getter, so a caller who mutates that Date also changes this record.
	 */
	private java.util.Date timestamp_;
	private java.lang.String owner_;
	private java.lang.String objName_;
	private java.lang.Long action_;
	private java.lang.String actionName_;
	private java.lang.Long actionObjectId_;
	private java.lang.String actionObjectName_;
	private java.lang.String actionCommand_;
	private java.lang.String auditOption_;
	private java.lang.Long ruleSetId_;
	private java.lang.String ruleSetName_;
	private java.lang.Long ruleId_;
	private java.lang.String ruleName_;
	private java.lang.String factorContext_;
	private java.lang.String commentText_;
	private java.lang.Long sessionid_;
	private java.lang.Long entryid_;
	private java.lang.Long statementid_;
	/**
	 * Numeric fields such as returncode_ are Long objects; code that unboxes them to long must
	 * handle null first.
	 */
	private java.lang.Long returncode_;
	private java.util.Date extendedTimestamp_;
	private java.lang.Long proxySessionid_;
	private java.lang.String globalUid_;
	private java.lang.Long instanceNumber_;
	private java.lang.String osProcess_;
	/**
	 * These four fields are set only through their setters like every other field; nothing in this
	 * class fills them in automatically.
	 */
	private java.lang.String createdBy_;
	private java.util.Date createDate_;
	private java.lang.String updatedBy_;
	private java.util.Date updateDate_;

	/**
	 * Constructors
	 */
	public AuditTrail() {
		// Leaves every field null, the key included; the key can be assigned later through setId
		// or setPrimaryKey.
		super();
	}

	public AuditTrail(java.lang.Long id) {
		// Only the key is set; the superclass no-argument constructor still runs implicitly first,
		// and every other field starts null.
		this.id_ = id;
	}

	/**
	 * Getters and Setters
	 */
	public java.lang.Long getId() {
		// Each getter returns its field unchanged and each setter overwrites it with no check;
		// passing null to a setter clears the value.
		return this.id_;
	}

	public void setId(java.lang.Long id) {
		// Writes the same field as setPrimaryKey, so a later call to either one replaces the key
		// set by the other.
		this.id_ = id;
	}

	public java.lang.String getOsUsername() {
		return this.osUsername_;
	}

	public void setOsUsername(java.lang.String osUsername) {
		this.osUsername_ = osUsername;
	}

	public java.lang.String getUsername() {
		return this.username_;
	}

	public void setUsername(java.lang.String username) {
		this.username_ = username;
	}

	public java.lang.String getUserhost() {
		return this.userhost_;
	}

	public void setUserhost(java.lang.String userhost) {
		this.userhost_ = userhost;
	}

	public java.lang.String getTerminal() {
		return this.terminal_;
	}

	public void setTerminal(java.lang.String terminal) {
		this.terminal_ = terminal;
	}

	public java.util.Date getTimestamp() {
		return this.timestamp_;
	}

	public void setTimestamp(java.util.Date timestamp) {
		this.timestamp_ = timestamp;
	}

	public java.lang.String getOwner() {
		return this.owner_;
	}

	public void setOwner(java.lang.String owner) {
		this.owner_ = owner;
	}

	public java.lang.String getObjName() {
		return this.objName_;
	}

	public void setObjName(java.lang.String objName) {
		this.objName_ = objName;
	}

	public java.lang.Long getAction() {
		return this.action_;
	}

	public void setAction(java.lang.Long action) {
		this.action_ = action;
	}

	public java.lang.String getActionName() {
		return this.actionName_;
	}

	public void setActionName(java.lang.String actionName) {
		this.actionName_ = actionName;
	}

	public java.lang.Long getActionObjectId() {
		return this.actionObjectId_;
	}

	public void setActionObjectId(java.lang.Long actionObjectId) {
		this.actionObjectId_ = actionObjectId;
	}

	public java.lang.String getActionObjectName() {
		return this.actionObjectName_;
	}

	public void setActionObjectName(java.lang.String actionObjectName) {
		this.actionObjectName_ = actionObjectName;
	}

	public java.lang.String getActionCommand() {
		return this.actionCommand_;
	}

	public void setActionCommand(java.lang.String actionCommand) {
		this.actionCommand_ = actionCommand;
	}

	public java.lang.String getAuditOption() {
		return this.auditOption_;
	}

	public void setAuditOption(java.lang.String auditOption) {
		this.auditOption_ = auditOption;
	}

	public java.lang.Long getRuleSetId() {
		return this.ruleSetId_;
	}

	public void setRuleSetId(java.lang.Long ruleSetId) {
		this.ruleSetId_ = ruleSetId;
	}

	public java.lang.String getRuleSetName() {
		return this.ruleSetName_;
	}

	public void setRuleSetName(java.lang.String ruleSetName) {
		this.ruleSetName_ = ruleSetName;
	}

	public java.lang.Long getRuleId() {
		return this.ruleId_;
	}

	public void setRuleId(java.lang.Long ruleId) {
		this.ruleId_ = ruleId;
	}

	public java.lang.String getRuleName() {
		return this.ruleName_;
	}

	public void setRuleName(java.lang.String ruleName) {
		this.ruleName_ = ruleName;
	}

	public java.lang.String getFactorContext() {
		return this.factorContext_;
	}

	public void setFactorContext(java.lang.String factorContext) {
		this.factorContext_ = factorContext;
	}

	public java.lang.String getCommentText() {
		return this.commentText_;
	}

	public void setCommentText(java.lang.String commentText) {
		this.commentText_ = commentText;
	}

	public java.lang.Long getSessionid() {
		return this.sessionid_;
	}

	public void setSessionid(java.lang.Long sessionid) {
		this.sessionid_ = sessionid;
	}

	public java.lang.Long getEntryid() {
		return this.entryid_;
	}

	public void setEntryid(java.lang.Long entryid) {
		this.entryid_ = entryid;
	}

	public java.lang.Long getStatementid() {
		return this.statementid_;
	}

	public void setStatementid(java.lang.Long statementid) {
		this.statementid_ = statementid;
	}

	public java.lang.Long getReturncode() {
		return this.returncode_;
	}

	public void setReturncode(java.lang.Long returncode) {
		this.returncode_ = returncode;
	}

	public java.util.Date getExtendedTimestamp() {
		return this.extendedTimestamp_;
	}

	public void setExtendedTimestamp(java.util.Date extendedTimestamp) {
		this.extendedTimestamp_ = extendedTimestamp;
	}

	public java.lang.Long getProxySessionid() {
		return this.proxySessionid_;
	}

	public void setProxySessionid(java.lang.Long proxySessionid) {
		this.proxySessionid_ = proxySessionid;
	}

	public java.lang.String getGlobalUid() {
		return this.globalUid_;
	}

	public void setGlobalUid(java.lang.String globalUid) {
		this.globalUid_ = globalUid;
	}

	public java.lang.Long getInstanceNumber() {
		return this.instanceNumber_;
	}

	public void setInstanceNumber(java.lang.Long instanceNumber) {
		this.instanceNumber_ = instanceNumber;
	}

	public java.lang.String getOsProcess() {
		return this.osProcess_;
	}

	public void setOsProcess(java.lang.String osProcess) {
		this.osProcess_ = osProcess;
	}

	public java.lang.String getCreatedBy() {
		return this.createdBy_;
	}

	public void setCreatedBy(java.lang.String createdBy) {
		this.createdBy_ = createdBy;
	}

	public java.util.Date getCreateDate() {
		return this.createDate_;
	}

	public void setCreateDate(java.util.Date createDate) {
		this.createDate_ = createDate;
	}

	public java.lang.String getUpdatedBy() {
		return this.updatedBy_;
	}

	public void setUpdatedBy(java.lang.String updatedBy) {
		this.updatedBy_ = updatedBy;
	}

	public java.util.Date getUpdateDate() {
		return this.updateDate_;
	}

	public void setUpdateDate(java.util.Date updateDate) {
		this.updateDate_ = updateDate;
	}

	/**
	 * Ignores instance state and returns ENTITY_NAME.
	 */
	public String getEntityName() {
		return ENTITY_NAME;
	}

	/**
	 * Returns the column name constant, not the key value; getPrimaryKey supplies the value.
	 */
	public String getPrimaryKeyName() {
		return PRIMARY_KEY_COLUMN;
	}

	/**
	 * Returns id_, so it matches getId() at all times; null when no key has been set.
	 */
	public Long getPrimaryKey() {
		return this.id_;
	}

	/**
	 * Overwrites id_ directly; setId(x) and setPrimaryKey(x) have the same effect.
	 */
	public void setPrimaryKey(Long newKey) {
		this.id_ = newKey;
	}

	/**
	 * Builds the bracket form label by label in field declaration order, each pair followed by a
	 * comma; StringBuffer prints null fields as null and Dates through Date.toString, so new
	 * AuditTrail(5L) gives text starting AuditTrail[id=5,osUsername=null,username=null.
	 */
	public String toStringDebug() {
		StringBuffer sb = new StringBuffer("AuditTrail[");
		sb.append("id=");
		sb.append(this.id_);
		sb.append(",");
		sb.append("osUsername=");
		sb.append(this.osUsername_);
		sb.append(",");
		sb.append("username=");
		sb.append(this.username_);
		sb.append(",");
		sb.append("userhost=");
		sb.append(this.userhost_);
		sb.append(",");
		sb.append("terminal=");
		sb.append(this.terminal_);
		sb.append(",");
		sb.append("timestamp=");
		sb.append(this.timestamp_);
		sb.append(",");
		sb.append("owner=");
		sb.append(this.owner_);
		sb.append(",");
		sb.append("objName=");
		sb.append(this.objName_);
		sb.append(",");
		sb.append("action=");
		sb.append(this.action_);
		sb.append(",");
		sb.append("actionName=");
		sb.append(this.actionName_);
		sb.append(",");
		sb.append("actionObjectId=");
		sb.append(this.actionObjectId_);
		sb.append(",");
		sb.append("actionObjectName=");
		sb.append(this.actionObjectName_);
		sb.append(",");
		sb.append("actionCommand=");
		sb.append(this.actionCommand_);
		sb.append(",");
		sb.append("auditOption=");
		sb.append(this.auditOption_);
		sb.append(",");
		sb.append("ruleSetId=");
		sb.append(this.ruleSetId_);
		sb.append(",");
		sb.append("ruleSetName=");
		sb.append(this.ruleSetName_);
		sb.append(",");
		sb.append("ruleId=");
		sb.append(this.ruleId_);
		sb.append(",");
		sb.append("ruleName=");
		sb.append(this.ruleName_);
		sb.append(",");
		sb.append("factorContext=");
		sb.append(this.factorContext_);
		sb.append(",");
		sb.append("commentText=");
		sb.append(this.commentText_);
		sb.append(",");
		sb.append("sessionid=");
		sb.append(this.sessionid_);
		sb.append(",");
		sb.append("entryid=");
		sb.append(this.entryid_);
		sb.append(",");
		sb.append("statementid=");
		sb.append(this.statementid_);
		sb.append(",");
		sb.append("returncode=");
		sb.append(this.returncode_);
		sb.append(",");
		sb.append("extendedTimestamp=");
		sb.append(this.extendedTimestamp_);
		sb.append(",");
		sb.append("proxySessionid=");
		sb.append(this.proxySessionid_);
		sb.append(",");
		sb.append("globalUid=");
		sb.append(this.globalUid_);
		sb.append(",");
		sb.append("instanceNumber=");
		sb.append(this.instanceNumber_);
		sb.append(",");
		sb.append("osProcess=");
		sb.append(this.osProcess_);
		sb.append(",");
		sb.append("createdBy=");
		sb.append(this.createdBy_);
		sb.append(",");
		sb.append("createDate=");
		sb.append(this.createDate_);
		sb.append(",");
		sb.append("updatedBy=");
		sb.append(this.updatedBy_);
		sb.append(",");
		sb.append("updateDate=");
		sb.append(this.updateDate_);
		sb.append(",");
		sb.append("]");
		// The text is rebuilt from the fields on every call, so it reflects the latest setter
		// values.
		return sb.toString();
	}

	/**
	 * Wraps one element per field, named exactly like the selectValue keys and in declaration
	 * order, inside an AuditTrail root; values go in as their toString text, so new
	 * AuditTrail(5L).toXML() begins <AuditTrail><id>5</id><osUsername>null</osUsername>.
	 */
	public String toXML() {
		Number nbr = null;
		StringBuffer sb = new StringBuffer("<AuditTrail>");
		sb.append("<id>");
		sb.append(this.id_);
		sb.append("</id>");
		sb.append("<osUsername>");
		sb.append(this.osUsername_);
		sb.append("</osUsername>");
		sb.append("<username>");
		sb.append(this.username_);
		sb.append("</username>");
		sb.append("<userhost>");
		sb.append(this.userhost_);
		sb.append("</userhost>");
		sb.append("<terminal>");
		sb.append(this.terminal_);
		sb.append("</terminal>");
		sb.append("<timestamp>");
		// Dates appear in Date.toString form, which uses the JVM default time zone, not in a
		// numeric or ISO layout.
		sb.append(this.timestamp_);
		sb.append("</timestamp>");
		sb.append("<owner>");
		sb.append(this.owner_);
		sb.append("</owner>");
		sb.append("<objName>");
		sb.append(this.objName_);
		sb.append("</objName>");
		sb.append("<action>");
		sb.append(this.action_);
		sb.append("</action>");
		sb.append("<actionName>");
		sb.append(this.actionName_);
		sb.append("</actionName>");
		sb.append("<actionObjectId>");
		sb.append(this.actionObjectId_);
		sb.append("</actionObjectId>");
		sb.append("<actionObjectName>");
		sb.append(this.actionObjectName_);
		sb.append("</actionObjectName>");
		sb.append("<actionCommand>");
		sb.append(this.actionCommand_);
		sb.append("</actionCommand>");
		sb.append("<auditOption>");
		sb.append(this.auditOption_);
		sb.append("</auditOption>");
		sb.append("<ruleSetId>");
		sb.append(this.ruleSetId_);
		sb.append("</ruleSetId>");
		sb.append("<ruleSetName>");
		sb.append(this.ruleSetName_);
		sb.append("</ruleSetName>");
		sb.append("<ruleId>");
		sb.append(this.ruleId_);
		sb.append("</ruleId>");
		sb.append("<ruleName>");
		sb.append(this.ruleName_);
		sb.append("</ruleName>");
		sb.append("<factorContext>");
		sb.append(this.factorContext_);
		sb.append("</factorContext>");
		sb.append("<commentText>");
		sb.append(this.commentText_);
		sb.append("</commentText>");
		sb.append("<sessionid>");
		sb.append(this.sessionid_);
		sb.append("</sessionid>");
		sb.append("<entryid>");
		sb.append(this.entryid_);
		sb.append("</entryid>");
		sb.append("<statementid>");
		sb.append(this.statementid_);
		sb.append("</statementid>");
		sb.append("<returncode>");
		sb.append(this.returncode_);
		sb.append("</returncode>");
		sb.append("<extendedTimestamp>");
		sb.append(this.extendedTimestamp_);
		sb.append("</extendedTimestamp>");
		sb.append("<proxySessionid>");
		sb.append(this.proxySessionid_);
		sb.append("</proxySessionid>");
		sb.append("<globalUid>");
		sb.append(this.globalUid_);
		sb.append("</globalUid>");
		sb.append("<instanceNumber>");
		sb.append(this.instanceNumber_);
		sb.append("</instanceNumber>");
		sb.append("<osProcess>");
		sb.append(this.osProcess_);
		sb.append("</osProcess>");
		sb.append("<createdBy>");
		sb.append(this.createdBy_);
		sb.append("</createdBy>");
		sb.append("<createDate>");
		sb.append(this.createDate_);
		sb.append("</createDate>");
		sb.append("<updatedBy>");
		sb.append(this.updatedBy_);
		sb.append("</updatedBy>");
		sb.append("<updateDate>");
		sb.append(this.updateDate_);
		sb.append("</updateDate>");
		// The root closes only after all field elements, so the output is one element with
		// thirty-three children.
		sb.append("</AuditTrail>");
		nbr = null;
		return sb.toString();
	}

	/**
	 * Delegates to toXML, so string concatenation or logging of a record yields the full XML form;
	 * the bracket form needs an explicit toStringDebug call.
	 */
	public String toString() {
		return this.toXML();
	}

	/**
	 * Matches o against each field name with String.equals, so keys are case-sensitive and only
	 * String keys can match: selectValue(ctx, "ruleName") returns ruleName_, while "RuleName", a
	 * null key or a non-String object reaches the superclass lookup. The context is not consulted
	 * here and is only passed on.
	 */
	public Object selectValue(RenderingContext context, Object o) {
		// Checks run in declaration order and return at the first match, so each key maps to
		// exactly one field.
		if ("id".equals(o)) return id_;
		if ("osUsername".equals(o)) return osUsername_;
		if ("username".equals(o)) return username_;
		if ("userhost".equals(o)) return userhost_;
		if ("terminal".equals(o)) return terminal_;
		if ("timestamp".equals(o)) return timestamp_;
		if ("owner".equals(o)) return owner_;
		if ("objName".equals(o)) return objName_;
		if ("action".equals(o)) return action_;
		if ("actionName".equals(o)) return actionName_;
		if ("actionObjectId".equals(o)) return actionObjectId_;
		if ("actionObjectName".equals(o)) return actionObjectName_;
		if ("actionCommand".equals(o)) return actionCommand_;
		if ("auditOption".equals(o)) return auditOption_;
		if ("ruleSetId".equals(o)) return ruleSetId_;
		if ("ruleSetName".equals(o)) return ruleSetName_;
		if ("ruleId".equals(o)) return ruleId_;
		if ("ruleName".equals(o)) return ruleName_;
		if ("factorContext".equals(o)) return factorContext_;
		if ("commentText".equals(o)) return commentText_;
		if ("sessionid".equals(o)) return sessionid_;
		if ("entryid".equals(o)) return entryid_;
		if ("statementid".equals(o)) return statementid_;
		if ("returncode".equals(o)) return returncode_;
		if ("extendedTimestamp".equals(o)) return extendedTimestamp_;
		if ("proxySessionid".equals(o)) return proxySessionid_;
		if ("globalUid".equals(o)) return globalUid_;
		if ("instanceNumber".equals(o)) return instanceNumber_;
		if ("osProcess".equals(o)) return osProcess_;
		if ("createdBy".equals(o)) return createdBy_;
		if ("createDate".equals(o)) return createDate_;
		if ("updatedBy".equals(o)) return updatedBy_;
		if ("updateDate".equals(o)) return updateDate_;
		// Unrecognized keys fall through to BaseValueObject, so keys it handles still resolve for
		// this class.
		return super.selectValue(context, o);
	}
}

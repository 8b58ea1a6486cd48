package oracle.security.datval.delegate;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import oracle.security.datval.dao.CodeViewDAO;
import oracle.security.datval.database.JdbcConnection;
import oracle.security.datval.model.CodeView;
import oracle.security.datval.util.ServerInteraction;

/**
 * The master class delegate used for data access.  The primary 
 * responsibilities include returning CodeView objects and
 * building code/value maps.
 *
 */
public class BaseDelegate extends BaseDataProvider {

	/**
	 * Return an instance without configuration information
	 */
    public static BaseDelegate getDelegate() {
        return new BaseDelegate();
    }

	/**
	 * Return an instance with an server interaction object for retreiving 
	 * configuration properties
	 */
    public static BaseDelegate getDelegate(ServerInteraction delegateRequest) {
    	BaseDelegate delegate = getDelegate();
    	delegate.setInteraction(delegateRequest);
        return delegate;
    }

    /**
     * Return an instance with an existing connction and a server interaction object for retreiving 
     * configuration properties
     */
    public static BaseDelegate getDelegate(Connection dbc, ServerInteraction delegateRequest) {
    	BaseDelegate delegate = getDelegate(delegateRequest);
    	delegate.setConnection(dbc);
        return delegate;
    }

	/**
	 * Return an instance with an existing connction and a server interaction object for retreiving 
	 * configuration properties
	 */
	public static BaseDelegate getDelegate(JdbcConnection jdbc, ServerInteraction delegateRequest) {
		BaseDelegate delegate = getDelegate(delegateRequest);
		delegate.setJdbcConnection(jdbc);
		return delegate;
	}

    /**
     * getCodeView() returns a single CodeView object that 
     * contains the data for the specified code group and code.
     */
    public CodeView getCodeView(String codeGroup, String code) throws Exception {
        JdbcConnection jdbc = null;
        try {
            try {
                jdbc = getJdbcConnection();
                CodeViewDAO dao = new CodeViewDAO(jdbc);
                return dao.findByCodeGroupAndCode(codeGroup, code);
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
        }
    }
    
    /**
     * getCodeMapByCodeGroup() returns a HashMap containing 
     * all the codes for specified code group as code/value pairs.
     */
    public HashMap getCodeMapByCodeGroup(String codeGroup) throws Exception {
        HashMap retMap = null;
        Collection codeColl = getCodesByCodeGroup(codeGroup);
        retMap = new HashMap();
        Iterator iter = codeColl.iterator();
        while (iter.hasNext())
        {
            CodeView cval = (CodeView) iter.next();
            // A code that repeats in the group keeps the value of its last occurrence.
            retMap.put(cval.getCode(), cval.getValue());
        }
        return retMap;
 	}
   
    /**
     * getCodesByCodeGroup() takes a String parameter and will supply
     * an java.util.Collection holding the code/value combinations
     * of that code group.
     */
    public Collection getCodesByCodeGroup(String codeGroup) throws Exception {
        JdbcConnection jdbc = null;
        try {
            try {
                jdbc = getJdbcConnection();
                CodeViewDAO dao = new CodeViewDAO(jdbc);
                return dao.findByCodeGroup(codeGroup);
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (CLOSE_CONNECTIONS && jdbc != null) jdbc.reset();
        }
    }
    
    /**
     * buildCodeMeaning() takes a list of possible values and 
     * builds a string description of all the options set in the
     * parameter value.  The parameter value is converted an int
     * the return value is a comma separated list.
     */
	public String buildCodeMeaning(Collection codeList, String value) {
		if (value == null) return null;
		// Throws NumberFormatException when the string is not a decimal int.
		return buildCodeMeaning(codeList, Integer.parseInt(value));
	}
	
	public String buildCodeMeaning(Collection codeList, Long value) {
		if (value == null) return null;
		// Bits above 32 are dropped by the cast to int.
		return buildCodeMeaning(codeList, (int)value.longValue());
	}

	public String buildCodeMeaning(Collection codeList, int value) {
		StringBuffer retString = new StringBuffer();
		// bitCheck counts matched entries and decides when a comma separator is needed.
		int bitCheck = 0, codeNum = 0;
		Iterator iter = codeList.iterator();
		while (iter.hasNext()) {
			CodeView cval = (CodeView) iter.next();
	        // Every code in the group must parse as an int, or the whole call fails.
	        codeNum = Integer.parseInt(cval.getCode());
	        // An exact match covers a code of zero, which the bit test below can never select.
	        if (codeNum == value) {
	            if (bitCheck > 0) retString.append(",");
	            retString.append(cval.getValue());
	            ++bitCheck;
	        } else if ((value & codeNum) > 0) {
	            if (bitCheck > 0) retString.append(",");
	            retString.append(cval.getValue());
	            ++bitCheck;
	        }
		}
		return retString.toString();
	}
	
	/**
	 * Return the audit events available.
	 */
	public Collection getCodesAuditEvents() throws Exception {
	    return getCodesByCodeGroup("AUDIT_EVENTS");
	}
	
	/**
	 * Return the BOOLEAN values available.
	 */
	public Collection getCodesBoolean() throws Exception {
		return getCodesByCodeGroup("BOOLEAN");
	}
	
	/**
	 * Return the DDL commands available for audit filtering.
	 */
	public Collection getCodesDDLCommands() throws Exception {
		// Uses the same code group as getCodesSQLCommands.
		return getCodesByCodeGroup("SQL_CMDS");
 	}
	
	/**
	 * Return the factor audit values available.
	 */
	public Collection getCodesFactorAudit() throws Exception {
	    return getCodesByCodeGroup("FACTOR_AUDIT");
	}
	
	/**
	 * Return the factor evaluate values available.
	 */
	public Collection getCodesFactorEval() throws Exception {
	    return getCodesByCodeGroup("FACTOR_EVALUATE");
	}

	/**
	 * Return the factor fail values available.
	 */
	public Collection getCodesFactorFail() throws Exception {
	    return getCodesByCodeGroup("FACTOR_FAIL");
	}

	/**
	 * Return the factor identify values available, with the second
	 * entry moved to the front.
	 */
	public Collection getCodesFactorIdentify() throws Exception {
	    ArrayList codeLabels = (ArrayList) getCodesByCodeGroup("FACTOR_IDENTIFY");
		// Assumes the DAO returns an ArrayList with at least two entries; otherwise the cast or
		// the remove throws.
		codeLabels.add(0, (CodeView) codeLabels.remove(1));
		return codeLabels;
	}

	/**
	 * Return the factor label values available.
	 */
	public Collection getCodesFactorLabel() throws Exception {
	    return getCodesByCodeGroup("FACTOR_LABEL");
	}

	/**
	 * Return the label algorithms available.
	 */
	public Collection getCodesLabelAlgorithms() throws Exception {
	    return getCodesByCodeGroup("LABEL_ALG");
	}
		
	/**
	 * Return all the possible messages available.
	 */
	public Collection getCodesMessages() throws Exception {
	    return getCodesByCodeGroup("DV_MESSAGES");
	}

	/**
	 * Return the operators available.
	 */
	public Collection getCodesOperators() throws Exception {
	    return getCodesByCodeGroup("OPERATORS");
	}
	
	/**
	 * Return the realm audit values available.
	 */
	public Collection getCodesRealmAudit() throws Exception {
	    return getCodesByCodeGroup("REALM_AUDIT");
	}

	/**
	 * Return the realm option values available.
	 */
	public Collection getCodesRealmOption() throws Exception {
	    return getCodesByCodeGroup("REALM_OPTION");
	}
		
	/**
	 * Return the ruleset audit values available.
	 */
	public Collection getCodesRuleSetAudit() throws Exception {
	    return getCodesByCodeGroup("RULESET_AUDIT");
	}

	/**
	 * Return the ruleset evaluate values available.
	 */
	public Collection getCodesRuleSetEval() throws Exception {
	    return getCodesByCodeGroup("RULESET_EVALUATE");
	}

	/**
	 * Return the ruleset event values available.
	 */
	public Collection getCodesRuleSetEvent() throws Exception {
	    return getCodesByCodeGroup("RULESET_EVENT");
	}

	/**
	 * Return the ruleset fail values available.
	 */
	public Collection getCodesRuleSetFail() throws Exception {
	    return getCodesByCodeGroup("RULESET_FAIL");
	}

	/**
	 * Return the SQL commands available for command rules.
	 */
	public Collection getCodesSQLCommands() throws Exception {
		return getCodesByCodeGroup("SQL_CMDS");
	}

	/**
	 * Return the database object types available.
	 */
	public Collection getCodesDatabaseObjectType() throws Exception {
		return getCodesByCodeGroup("DB_OBJECT_TYPE");
	}

	/**
	 * Return the database object types with a leading "%" entry.
	 */
	public Collection getCodesDatabaseObjectTypeWithAll() throws Exception {
		// The "%" entry is added to the list the DAO returned, ahead of the real object types.
		ArrayList codeLabels = (ArrayList) getCodesByCodeGroup("DB_OBJECT_TYPE");
		CodeView defaultView = new CodeView(new Long(0));
		defaultView.setCode("%");
		defaultView.setValue("%");
		codeLabels.add(0, defaultView);
		return codeLabels;
	}
}

/*
 * Concrete DAO for DV$OLS_POLICY_LABEL that adds only constructors to its base.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;

public class OLSPolicyLabelViewDAO extends OLSPolicyLabelViewDAO_
{  
	public OLSPolicyLabelViewDAO(){}
	public OLSPolicyLabelViewDAO(JdbcConnection jdbc){super(jdbc);}
}

/*
 * Concrete DAO for DV$OLS_POLICY that only adds constructors.
 */
package oracle.security.datval.dao;

import oracle.security.datval.database.JdbcConnection;

public class OLSPolicyViewDAO extends OLSPolicyViewDAO_
{  
	public OLSPolicyViewDAO(){}
	public OLSPolicyViewDAO(JdbcConnection jdbc){super(jdbc);}
}

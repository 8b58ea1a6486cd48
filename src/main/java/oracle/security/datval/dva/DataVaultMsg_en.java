/*
 * Empty subclass of DataVaultMsg, so it adds no entries of its own.
 */
package oracle.security.datval.dva;

public class DataVaultMsg_en extends DataVaultMsg {
}

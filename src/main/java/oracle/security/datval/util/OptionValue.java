/*
 * Supplies an option's identifier and display label; NVPair implements it.
 */
package oracle.security.datval.util;

public interface OptionValue {
  public String getOptionId();
  public String getOptionLabel();
}

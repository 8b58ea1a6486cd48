/*
 * Holds two Long keys as a serializable pair with value equality, so the pair can serve as a
 * two-part map key.
 */
package oracle.security.datval.util;

import java.io.Serializable;

public class KeyPair implements Serializable {

  private Long key1_;
  private Long key2_;

  public KeyPair() { }
  public KeyPair(Long key1, Long key2) {
    key1_ = key1;
    key2_ = key2;
  }
  public void setKey1(Long key1) {
    key1_ = key1;
  }
  public Long getKey1() {
    return key1_;
  }
  public void setKey2(Long key2) {
    key2_ = key2;
  }
  public Long getKey2() {
    return key2_;
  }

  /**
   * Two pairs are equal only when all four keys are non-null and match pairwise; rhdObj must be a
   * KeyPair.
   */
  public boolean equals(Object rhdObj) {
     if(rhdObj == null) {
       return(false);
     }
     if(getKey1() == null) { return(false); }
     if(getKey2() == null) { return(false); }
     KeyPair rhd = (KeyPair)rhdObj;
     if(rhd.getKey1() == null) { return(false); }
     if(rhd.getKey2() == null) { return(false); }
     return(getKey1().equals(rhd.getKey1()) && getKey2().equals(rhd.getKey2()));
  }
  /**
   * Combines the keys as 31 * hash(key1) + hash(key2), with a null key counting as 0: key1=1 and
   * key2=2 give 31 + 2 = 33.
   */
  public int hashCode() {
    int h = (key1_ == null) ? 0 : key1_.hashCode();
    return(31 * h + ((key2_ == null) ? 0 : key2_.hashCode()));
  }
  public String toString() {
    return("{key1=" + key1_ + ",key2=" + key2_ + "}");
  }
}

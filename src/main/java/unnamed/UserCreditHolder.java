/*
 * Mutable holder exposing a single UserCreditVOResult through a public field.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UserCreditVOResult;

public class UserCreditHolder {
  public UserCreditVOResult result;
}

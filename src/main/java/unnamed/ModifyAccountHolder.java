/*
 * Wraps one ModifyAccount, set by the constructor and read through a getter; there is no setter.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.ModifyAccount;

public class ModifyAccountHolder {
  private ModifyAccount modifyAccount;

  public ModifyAccountHolder(ModifyAccount modifyAccount) {
    this.modifyAccount = modifyAccount;
  }

  public ModifyAccount getModifyAccount() {
    return modifyAccount;
  }
}

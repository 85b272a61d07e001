package unnamed;

import com.jalvotra.moneymgr.vo.PersonInformationUIData;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;

/**
 * The personal information screen as PersonInformationPresenter drives it.
 */
public interface PersonInformationView {

    void showUserInfo(PersonInformationUIData data);

    /** The phone number bound to the account. */
    void showPhoneNumber(String mobNum);

    void showPhoneNotBound();

    void setBindPhoneResult(CheckUserPhoneBindResult result);

    void showError(String error);

    /** True when the screen may only be shown to a logged-in user. */
    boolean isLoginRequired();
}

package unnamed;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

/** Told which remembered account was picked on the choose-account screen (null: none could be read). */
public interface AccountChooseListener {
    void onAccountChosen(LrAccountResp accountResp);
}

package unnamed;

/** A screen that records a fund redemption. */
public interface AddFundRedeemView extends BaseView {
    int getLayoutId();

    String getTitleText();

    void initContent();

    void onSaveMenuClick();

    /** Clears the form for another redemption. */
    void resetInput();

    void onSaveSuccess();

    void onRecordSaved();

    void onLoginRequired();

    void onSaveError(Exception e);

    void onRequestStart();

    void onRequestEnd();

    /** Asks whether to redeem everything held, when more than that was entered. */
    void showAllRedeemDialog(FundRedeemContract.ShowAllRedeemDialogListener listener);
}

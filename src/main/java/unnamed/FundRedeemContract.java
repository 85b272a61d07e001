package unnamed;

/** The redemption screens' contract. */
public interface FundRedeemContract {
    /** Told when the user agrees to redeem everything held. */
    interface ShowAllRedeemDialogListener {
        void onConfirm();
    }
}

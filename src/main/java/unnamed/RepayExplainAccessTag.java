package unnamed;

/**
 * Marker type of the extra constructor parameter of RepayBankListCallback. It only tells that
 * constructor apart; callers pass null, and no instance is ever made.
 */
public final class RepayExplainAccessTag {

    private RepayExplainAccessTag() {
    }
}

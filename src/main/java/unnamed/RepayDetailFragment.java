package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The repeat-payment form of FuyouRepayActivity (layout fragment_repay_fuyou_details, bound by
 * RepayDetailFragmentViews). It is the repayment screen of FuyouRepayFragment under this layout's
 * view names: afterViews hands the bound views to it and starts it.
 */
public class RepayDetailFragment extends FuyouRepayFragment {

    EditText amountEdit;
    TextView cardNoText;
    TextView bankNameText;
    ImageView cardIcon;
    TextView noticeText;

    void afterViews() {
        amountInput = amountEdit;
        numberText = cardNoText;
        nameText = bankNameText;
        bankIcon = cardIcon;
        balanceText = noticeText;
        initFragment();
    }
}

/*
 * Holds the views of one bank row. createView inflates the row layout and caches its logo, name
 * and divider views. bind then fills them for a given bank, so BankAdapter can rebind recycled
 * rows without looking the views up again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.csw.protocols.vo.NbkBank;

class BankItemHolder {

    final BankListFragment fragment;

    Context context;

    View rootView;

    ImageView logoView;

    TextView nameView;

    View divider;

    BankItemHolder(BankListFragment fragment) {
        super();

        this.fragment = fragment;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // The context is taken from the list the row will sit in.
        context = parent.getContext();
        rootView = inflater.inflate(R.layout.cc_account_item, null);

        logoView = (ImageView) rootView.findViewById(R.id.logo_view);
        nameView = (TextView) rootView.findViewById(R.id.name_view);
        divider = rootView.findViewById(R.id.divider);

        return rootView;
    }

    public void bind(NbkBank item, int position) {
        // A null bank changes nothing, so a recycled row keeps showing what it showed before.
        if (item != null) {
            // The bank id goes through Long.valueOf and AmountConverter before the icon lookup
            // picks a drawable.
            logoView.setBackgroundResource(BankDisplayUtils.getBankIconId(AmountConverter.convert(Long.valueOf(item.bankId))));
            nameView.setText(item.bankName);

            // The divider is hidden for every bound bank row.
            ViewUtils.setGone(divider);
        }
    }
}

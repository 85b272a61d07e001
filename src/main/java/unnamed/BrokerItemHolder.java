/*
 * Holds the views of one broker row. createView inflates the row layout and caches its logo, name
 * and divider views. bind fills them from a Broker, so BrokerAdapter can rebind recycled rows
 * without looking the views up again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.money.stock.vo.Broker;

class BrokerItemHolder {

    final BrokerListFragment fragment;

    Context context;

    View rootView;

    ImageView logoView;

    TextView nameView;

    View divider;

    BrokerItemHolder(BrokerListFragment fragment) {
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

    public void bind(Broker item, int position) {
        // A null broker changes nothing, so a recycled row keeps showing what it showed before.
        if (item != null) {
            logoView.setBackgroundResource(BankDisplayUtils.getBrokerIconId(item.brokerId));
            // A null broker name is shown as empty text through nullToEmpty.
            nameView.setText(ValidationUtils.nullToEmpty(item.brokerName));

            // The divider is hidden for every bound broker row.
            ViewUtils.setGone(divider);
        }
    }
}

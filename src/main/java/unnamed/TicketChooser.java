package unnamed;

import android.content.Context;

import com.lanrovan.sdk.assets.R;

/** The picker of the kind of ticket to add. */
public final class TicketChooser {
    private TicketChooser() {
    }

    /** The ticket kinds' names, in PlatformDiscountType order. */
    public static String[] names(Context context) {
        return new String[]{context.getString(R.string.as_interest_ticket), context.getString(R.string.as_resist_ticket)};
    }

    public interface OnTicketSelectedListener extends AmountChooser.Listener {
        void onTicketSelected(TicketType ticketType);

        @Override
        default String[] getItems() {
            return names(AssetsManager.getInstance().getContext());
        }

        @Override
        default void onItemSelected(int position) {
            onTicketSelected(PlatformDiscountType.values()[position]);
        }
    }
}

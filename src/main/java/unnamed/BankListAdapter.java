package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.Bank;

import java.util.ArrayList;
import java.util.List;

/**
 * The deposit chooser's banks: the hot ones under their title, the others by letter, and (unless
 * choosing a bank to return) a footer row for a bank not listed.
 */
public class BankListAdapter extends SectionedListAdapter<Bank> {
    private final Context context;
    private List<Bank> banks = new ArrayList<>();

    public BankListAdapter(Context context, List<Bank> banks, int hotSize) {
        this(context, banks, hotSize, false);
    }

    public BankListAdapter(Context context, List<Bank> banks, int hotSize, boolean choosing) {
        super(context, new ArrayList<>(banks), hotSize, choosing);
        this.context = context;
        this.banks = new ArrayList<>(banks);
    }

    public void setBanks(List<Bank> list, int hotSize) {
        banks = new ArrayList<>(list);
        setData(banks, hotSize);
    }

    public List<Bank> getBanks() {
        return banks;
    }

    /** The row's index in getBanks(). */
    public int getBankPosition(int position) {
        return getItemIndex(position);
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == 1;
    }

    public boolean hasIndex() {
        return hasHotSection() || hasSections();
    }

    @Override
    public String getHotSectionTitle(Context context) {
        return context.getString(R.string.as_commonly_use_bank);
    }

    @Override
    public String getFooterTitle() {
        return context == null ? null : context.getString(R.string.as_add_other_bank);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        MoneyBaseAdapterHelper helper = MoneyBaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.as_bank_item);
        Bank bank = getItemAt(position);
        helper.setText(R.id.tvBankName, bank.name);
        ImageLoader.with(parent.getContext()).load(bank.iconUrl).into((ImageView) helper.getView(R.id.icon));
        helper.setVisible(R.id.halfDivider, !isSectionEnd(position));
        helper.setVisible(R.id.fullDivider, isSectionEnd(position));
        return helper.getView();
    }
}

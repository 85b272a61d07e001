/*
 * List adapter for the bank list. setBanks replaces its private copy of the banks and tells
 * observers the data changed. getView keeps one BankItemHolder per row view, stored in the view's
 * tag, so recycled rows are rebound rather than inflated again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrovan.csw.protocols.vo.NbkBank;

import java.util.ArrayList;
import java.util.List;

class BankAdapter extends BaseAdapter {

    final BankListFragment fragment;

    /**
     * Owned by the adapter and changed only through setBanks, so callers never share it.
     */
    private final List<NbkBank> banks = new ArrayList<>();

    BankAdapter(BankListFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        return getBank(position);
    }

    /**
     * Copies the given entries instead of keeping the caller's list. A null argument leaves the
     * adapter empty, which is how a failed load clears the rows.
     */
    public void setBanks(List<NbkBank> banks) {
        this.banks.clear();

        if (banks != null) {
            this.banks.addAll(banks);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    public NbkBank getBank(int position) {
        // Index lookup goes through CollectionUtils.getItem rather than a direct list get.
        return CollectionUtils.getItem(banks, position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankItemHolder item;

        // A new row is inflated with the fragment's inflater, so initViews must have run first. A
        // recycled row gets its holder back from the tag set here.
        if (convertView == null) {
            item = new BankItemHolder(fragment);
            convertView = item.createView(fragment.inflater, parent);
            convertView.setTag(item);
        } else {
            item = (BankItemHolder) convertView.getTag();
        }

        item.bind(getBank(position), position);

        return convertView;
    }
}

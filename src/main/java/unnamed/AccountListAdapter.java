/*
 * Builds one flat row list for an Android list view from five sources: pending transfer entries,
 * import task records, an optional asset statistics object, broker account rows and bank-card
 * rows. Each setter replaces its own backing list and then calls rebuild, which joins them in a
 * fixed order into allItems and notifies the view. Transfer removals edit allItems directly
 * instead of rebuilding. getItemViewType picks a row kind from the item's runtime class, and
 * getView reuses a recycled view only when its tag holds the holder type for that kind. The owning
 * fragment supplies the inflater and the account-list result used for the wc row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrovan.csw.protocols.vo.AssetStatistics;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 账户列表适配器 */
class AccountListAdapter extends BaseAdapter {
    /**
     * Row kinds returned by getItemViewType; any item that is not a task, transfer entry or
     * statistics object falls back to the section kind (0).
     */
    public final int VIEW_TYPE_SECTION = 0;
    public final int VIEW_TYPE_RECORD = 1;
    public final int VIEW_TYPE_TRANSFER = 2;
    public final int VIEW_TYPE_STATISTICS = 3;
    public final int VIEW_TYPE_EXTRA = 4;
    
    final AccountListFragment owner;

    /**
     * A single add-account row instance, added to nbkAccounts only when at least one bank account
     * has accountType 2.
     */
    final AddAccountItem createAccountItem = new AddAccountItem();
    /** Broker Account */
    final List<BrokerAccountItem> brokerAccounts = new ArrayList<>();
    /**
     * Display order as read by getCount and getItem; edits to the source lists show up only after
     * rebuild or a direct edit of this list.
     */
    private final List<Object> allItems = new ArrayList<>();
    /** NBK Account */
    final List<ListItem> nbkAccounts = new ArrayList<>();
    private final List<Task> records = new ArrayList<>();
    private final List<FlowEntry> transfers = new ArrayList<>();
    private AssetStatistics statistics;
    AccountListItem wcAccountRow;
    
    public AccountListAdapter(AccountListFragment owner) {
        this.owner = owner;
    }
    
    /**
     * Each account is converted with BankCardItem.of and dropped if that returns null, but its
     * accountType is still checked. Example: types [1, 2], both converted, with a wc account in
     * the owner's result, gives two cards, the add row and the wc row, which are then sorted.
     */
    public void setNbkAccounts(List<NbkAccount> accounts) {
        nbkAccounts.clear();
        boolean hasNbkAccount = false;
        if (!CollectionUtils.isEmpty(accounts)) {
            for (NbkAccount account : accounts) {
                BankCardItem listItem = BankCardItem.of(account);
                if (listItem != null) {
                    nbkAccounts.add(listItem);
                }
                if (account.accountType == 2) {
                    hasNbkAccount = true;
                }
            }
        }

        // wcAccountRow is recomputed from the owner's latest result on every call, even when it
        // ends up not being added to the list.
        if (owner.nbkAccountListResult != null && owner.nbkAccountListResult.wcAccount != null) {
            wcAccountRow = new AccountListItem(owner.nbkAccountListResult.wcAccount);
        } else {
            wcAccountRow = null;
        }

        // The add row and the wc row appear only when a type-2 account was seen; otherwise the
        // list holds bank cards alone.
        if (hasNbkAccount) {
            nbkAccounts.add(createAccountItem);
            if (wcAccountRow != null) {
                nbkAccounts.add(wcAccountRow);
            }
        }

        // Sorting uses the items' natural ordering, so where the add row and the wc row end up
        // depends on that comparison, not on insertion order.
        Collections.sort(nbkAccounts);
        rebuild();
    }
    
    public void setBrokerAccounts(List<BrokerAccount> accounts) {
        brokerAccounts.clear();
        if (!CollectionUtils.isEmpty(accounts)) {
            for (BrokerAccount account : accounts) {
                BrokerAccountItem listItem = BrokerAccountItem.of(account);
                if (listItem != null) {
                    brokerAccounts.add(listItem);
                }
            }
        }

        if (!CollectionUtils.isEmpty(brokerAccounts)) {
            Collections.sort(brokerAccounts);
        }

        rebuild();
    }

    /**
     * Copies the task references; a null list just empties the records.
     */
    public void setRecords(List<Task> allRecords) {
        records.clear();
        if (allRecords != null) {
            records.addAll(allRecords);
        }
        
        rebuild();
    }

    public void setTransfers(List<FlowEntry> allTransfers) {
        transfers.clear();
        if (allTransfers != null) {
            transfers.addAll(allTransfers);
        }
        
        rebuild();
    }
    
    /**
     * removeAll must run before transfers.clear(), because it removes by the current contents of
     * transfers; after the rows go, pending items are persisted through the local data sync.
     */
    public void clearTransfers() {
        allItems.removeAll(transfers);
        transfers.clear();
        notifyDataSetChanged();
        
        AppGlobals.getNetworkModule().getLocalDataSync().persistPendingItems();
    }
    
    /**
     * Removes the first equal entry from both lists without a full rebuild, then marks it deleted
     * in the local data sync.
     */
    public void removeTransfer(FlowEntry item) {
        allItems.remove(item);
        transfers.remove(item);
        notifyDataSetChanged();
        AppGlobals.getNetworkModule().getLocalDataSync().markItemDeleted(item);
    }

    void setStatistics(AssetStatistics statistics) {
        this.statistics = statistics;
        
        rebuild();
    }

    /**
     * 重建列表
     */
    private void rebuild() {
        // Fixed order: transfers, records, statistics, brokers, bank rows. Example: 1 transfer, 2
        // records, statistics, no brokers and 3 bank rows give 7 rows, with statistics at position
        // 3.
        allItems.clear();
        allItems.addAll(transfers);
        allItems.addAll(records);
        if (this.statistics != null) {
            allItems.add(this.statistics);
        }

        allItems.addAll(brokerAccounts);
        allItems.addAll(nbkAccounts);
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return allItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers such as getItemViewType and ItemViewHolder treat a null result as no item.
        return CollectionUtils.get(allItems, position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    @Override
    public int getViewTypeCount() {
        // Four kinds: section, record, transfer and statistics.
        return 4;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Broker and bank rows keep the default 0 and render as sections.
        int itemViewType = 0;

        Object item = getItem(position);
        if (item != null) {
            if (item instanceof Task) {
                itemViewType = VIEW_TYPE_RECORD;
            } else if (item instanceof FlowEntry) {
                itemViewType = VIEW_TYPE_TRANSFER;
            } else if (item instanceof AssetStatistics) {
                itemViewType = VIEW_TYPE_STATISTICS;
            }
        }

        return itemViewType;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        int viewType = getItemViewType(position);
        View view = convertView;

        // The tag of a recycled view carries the holder that created it and decides whether the
        // view can be reused.
        Object tag = view == null ? null : view.getTag();

        if (viewType == VIEW_TYPE_RECORD) {
            ItemViewHolder holder;

            // A recycled view is reused only if its holder matches this kind; otherwise a new
            // holder inflates a fresh view and convertView is discarded.
            if (tag != null && tag instanceof ItemViewHolder) {
                holder = (ItemViewHolder) tag;

            } else {
                holder = new ItemViewHolder(owner);
                view = holder.createView(owner.inflater);

                view.setTag(holder);
            }

            // The position is passed so the holder can look at the next row.
            holder.bind(item != null ? (Task) item : null, position);
            
        } else if (viewType == VIEW_TYPE_TRANSFER) {
            TransferItemHolder holder;

            if (tag != null && tag instanceof TransferItemHolder) {
                holder = (TransferItemHolder) tag;
            } else {
                holder = new TransferItemHolder(owner);
                view = holder.createView(owner.inflater);
                view.setTag(holder);
            }

            holder.bind(item != null ? (FlowEntry) item : null, position);
        } else if (viewType == VIEW_TYPE_STATISTICS) {
            StatisticsHolder holder;
            if (tag != null && tag instanceof StatisticsHolder) {
                holder = (StatisticsHolder) tag;
            } else {
                holder = new StatisticsHolder();
                view = holder.createView(owner.inflater);
                view.setTag(holder);
            }

            holder.bind(item != null ? (AssetStatistics) item : null);
        } else {
            SectionHolder holder;

            if (tag != null && tag instanceof SectionHolder) {
                holder = (SectionHolder) tag;

            } else {
                holder = new SectionHolder(owner);
                view = holder.createView(owner.inflater);

                view.setTag(holder);
            }

            // Broker and bank rows both end here and are bound as ListItem.
            holder.bind(item != null ? (ListItem) item : null, position);
        }
        
        return view;
    }
}

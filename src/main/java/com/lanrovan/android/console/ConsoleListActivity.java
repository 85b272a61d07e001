/*
 * Shows one level of a tree of console entries held in ConsoleInfoStore as a clickable list of
 * child names. onCreate reads the "index" extra as a store key, loads the ListInfo under it, sets
 * the title and fills the adapter with the entry's item names. A click looks the child up by name
 * and opens either another ConsoleListActivity for a nested list or ConsoleTextActivity for text.
 * Each child key is the parent key plus "_" and the child name, so a deeper screen's key spells
 * out its path from the first screen.
 */
package com.lanrovan.android.console;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConsoleInfo;
import unnamed.ConsoleInfoStore;
import unnamed.ListInfo;
import unnamed.TextInfo;

public class ConsoleListActivity extends ListActivity {
    ConsoleListAdapter adapter;
    String indexPath;
    ListInfo listInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_console_list);

        // get params
        Intent intent = getIntent();
        // The launcher must supply the store key under "index"; it is used unchanged both for the
        // lookup and as the prefix of every child key.
        indexPath = intent.getExtras().getString("index");

        // The cast expects the key to name a list entry; a missing key comes back as null and is
        // handled below.
        listInfo = (ListInfo) ConsoleInfoStore.getInstance().getInfo(indexPath);
        if (listInfo == null) {
            Log.e("ConsoleListActivity", "ListInfo is null");
            finish();
            // finish() only schedules the close, so the return is what keeps onCreate from reading
            // fields of a null ListInfo.
            return;
        }

        TextView tv = (TextView) findViewById(R.id.title);
        tv.setText(listInfo.title);

        adapter = new ConsoleListAdapter(this);

        adapter.setItems(listInfo.getItemNames());
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Positions match the order of getItemNames(), because the adapter copies those names in
        // order.
        String name = adapter.getItemText(position);
        ConsoleInfo info = listInfo.getChild(name);
        Log.d("TAG", "onListItemClick: " + name);

        if (info instanceof ListInfo) {
            Intent intent = new Intent(this, ConsoleListActivity.class);
            // For example, key "root" and child "net" give "root_net", which the next screen uses
            // as its own store key.
            intent.putExtra("index", indexPath + "_" + name);
            startActivity(intent);
        } else if (info instanceof TextInfo) {
            Intent intent = new Intent(this, ConsoleTextActivity.class);
            intent.putExtra("index", indexPath + "_" + name);
            startActivity(intent);
        } else {
            Log.e("TAG", "未知数据类型: " + info.getClass().getName());
        }
    }
    
    /**
     * A minimal ListAdapter over a list of names. The observer methods keep no observers, so the
     * list is filled once through setItems before setListAdapter attaches it.
     */
    class ConsoleListAdapter implements ListAdapter{
        final LayoutInflater inflater;
        final List<String>  items = new ArrayList<>();


        ConsoleListAdapter(Context context) {
            this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Clearing first makes a second call replace the names instead of appending to them.
         */
        public void setItems(List<String> optList) {
            items.clear();
            items.addAll(optList);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemText(i);
        }

        public String getItemText(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id, and hasStableIds says ids are not kept across
            // changes.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its text is replaced; a new row is inflated only
            // when none is offered.
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(R.layout.console_list_item_2, parent, false);
            }
            TextView tv = (TextView) v.findViewById(R.id.tv_name);
            tv.setText(getItemText(position));
            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }
}

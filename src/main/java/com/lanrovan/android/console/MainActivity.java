package com.lanrovan.android.console;

import android.os.Bundle;

/** The console's first screen (opened from the shake button): the list kept under "root" in ConsoleInfoStore. */
public class MainActivity extends ConsoleListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("index", "root");
        super.onCreate(savedInstanceState);
    }
}

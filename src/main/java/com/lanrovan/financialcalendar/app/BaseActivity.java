/*
 * Common AppCompatActivity parent for the app's activities; its onCreate only calls the superclass
 * and adds no behavior.
 */
package com.lanrovan.financialcalendar.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类;
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

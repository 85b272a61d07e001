package com.jalvotra.moneymgr.app.act;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.fragment.TabFlowsFragment;

import unnamed.ParentContainer;

/**
 * The flows of all accounts on a screen of their own (the accounts tab opens it): the flows tab,
 * given the extras the screen was started with (ekFromShowTab) as its arguments.
 */
public class FlowsActivity extends BeanFragmentActivity implements ParentContainer {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.flContent);
        setContentView(content);
        if (savedInstanceState == null) {
            TabFlowsFragment flows = new TabFlowsFragment();
            flows.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.flContent, flows).commit();
        }
    }

    @Override
    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int messageId, boolean longDuration) {
        Toast.makeText(this, messageId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message, boolean longDuration) {
        Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

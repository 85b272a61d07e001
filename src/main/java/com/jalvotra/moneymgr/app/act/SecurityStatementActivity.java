/*
 * Shows the security statement as an expandable list below a fixed header, offers back navigation
 * from the title bar, and records action 13 when the views are set up.
 */
package com.jalvotra.moneymgr.app.act;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ActionTracker;
import unnamed.SecurityStatementAdapter;

@EActivity(R.layout.activity_security_statement)
public class SecurityStatementActivity extends BaseFragmentActivity{
    @ViewById(R.id.list)
    ExpandableListView statementList;

    private ExpandableListAdapter statementAdapter;

    @AfterViews
    void initViews() {
        this.getTitleBar().setTitleVisible(false);
        this.getTitleBar().setLeftItem(R.id.title_left_button, R.string.back, true);
        this.getTitleBar().setRightVisible(false);
        this.statementAdapter = new SecurityStatementAdapter(this, null);

        // The header is added before setAdapter because older ListView versions reject a header
        // view added after an adapter is set.
        this.statementList.addHeaderView(this.getLayoutInflater().inflate(R.layout.header_security_statement, null));
        this.statementList.setAdapter(this.statementAdapter);

        ActionTracker.trackAction(13);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after the base class has finished the activity.
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_right_out);
    }

    @Override
    public boolean onToolbarItemClick(int id) {
        if (R.id.title_left_button == id) {
            onBackPressed();
            // Returns true after handling back, so the base class never receives this id.
            return true;
        }
        return super.onToolbarItemClick(id);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

}

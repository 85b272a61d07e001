/*
 * Base fragment that wraps a subclass's own content layout inside a shared title-bar frame.
 * onCreateView inflates the frame and finds the centre and left title views. It shows the
 * activity's "title" intent extra and makes the left title act as a back button. It then inflates
 * getContentLayoutId() into the frame's content area. setTitle and setLeftTitle write to views
 * found in onCreateView, so they work only after it has run.
 */
package com.lanrovan.treasuresdk.ui.treasurechest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.treasuresdk.R;

public abstract class BaseServiceWindowFragment extends Fragment {
    private View screenView = null;
    private TextView titleView = null;
    private TextView leftTitleView = null;
    /**
     * Read in onCreateView to make the title-bar frame GONE or VISIBLE.
     */
    private boolean screenHidden = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null title is ignored and keeps the current text; titleView is only assigned in
     * onCreateView.
     */
    protected void setTitle(CharSequence title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    protected void setLeftTitle(CharSequence title) {
        if (title != null) {
            leftTitleView.setText(title);
        }
    }

    protected abstract int getContentLayoutId();

    /**
     * Delegates to the host activity's back handling, so it needs the fragment to be attached.
     */
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because this frame becomes the fragment's root view and is
        // returned below.
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.sw_custom_title, null);
        screenView = vg.findViewById(R.id.sw_screen);
        screenView.setVisibility(screenHidden ? View.GONE : View.VISIBLE);
        titleView = (TextView) screenView.findViewById(R.id.sw_head_center_text);
        leftTitleView = (TextView) screenView.findViewById(R.id.sw_head_left_text);
        // The title view exists only from here on, so the title extra is shown now.
        String title = getActivity().getIntent().getStringExtra("title");
        setTitle(title);
        leftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        ViewGroup content = (ViewGroup) vg.findViewById(R.id.sw_content);
        // The subclass layout is inflated without a root and appended into the frame's sw_content
        // group.
        View contentView = inflater.inflate(this.getContentLayoutId(), null);
        content.addView(contentView);
        return vg;
    }
}

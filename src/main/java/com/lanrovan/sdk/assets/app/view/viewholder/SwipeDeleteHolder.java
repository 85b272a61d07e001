/*
 * Swipe background holder whose delete view forwards clicks to the listener, together with the
 * item position stored on the holder.
 */
package com.lanrovan.sdk.assets.app.view.viewholder;

import android.view.View;

import com.lanrovan.sdk.assets.R;

public class SwipeDeleteHolder extends BaseSwipeBackgroundHolder implements View.OnClickListener {

    public SwipeDeleteHolder(View itemView) {
        super(itemView);
        bindDeleteClick(itemView);
    }

    private void bindDeleteClick(View itemView) {
        itemView.findViewById(R.id.tvDel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if (getListener() != null) {
            getListener().onAction(getItemPosition(), v);
        }
    }
}

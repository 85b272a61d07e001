/*
 * Recycler view holder for a swipe background row that stores the bound item's IPosition and an
 * action listener. Subclasses read both to report an action on that item.
 */
package com.lanrovan.sdk.assets.app.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrovan.sdk.assets.data.entity.IPosition;

public class BaseSwipeBackgroundHolder extends RecyclerView.ViewHolder {
    /**
     * Null until setPosition is called, so the adapter has to set it when binding.
     */
    private IPosition position;
    private ActionListener listener;

    public IPosition getItemPosition() {
        return position;
    }

    public ActionListener getListener() {
        return listener;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public BaseSwipeBackgroundHolder(View itemView) {
        super(itemView);
    }

    public void setPosition(IPosition position) {
        this.position = position;
    }

    public interface ActionListener {
        void onAction(IPosition position, View view);
    }

}

package unnamed;

import android.view.View;

import com.lanrovan.sdk.assets.app.view.viewholder.BaseSwipeBackgroundHolder;
import com.lanrovan.sdk.assets.data.entity.IPosition;
import com.lanrovan.sdk.assets.data.entity.PositionProfit;

/** A tap on a row's delete button deletes that row's position. */
public class SwipeActionListener implements BaseSwipeBackgroundHolder.ActionListener {
    private final SwipeHelper helper;

    public SwipeActionListener(SwipeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAction(IPosition position, View view) {
        helper.delete((PositionProfit) position);
    }
}

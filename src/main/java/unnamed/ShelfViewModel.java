package unnamed;

import com.lanrovan.android.financelib.ui.ListItem;

import java.util.List;

/**
 * The rows of the shelf, and whether any of them counts down.
 */
public class ShelfViewModel {
    public final List<ListItem> items;
    public final boolean needsCountDown;

    public ShelfViewModel(List<ListItem> items, boolean needsCountDown) {
        this.items = items;
        this.needsCountDown = needsCountDown;
    }
}

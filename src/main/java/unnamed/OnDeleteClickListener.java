package unnamed;

import android.view.View;

/** Told which ticket view's delete was tapped. */
public interface OnDeleteClickListener {
    void onDeleteClick(View view);
}

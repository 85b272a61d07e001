/*
 * Null-tolerant view helpers for visibility, underlining and closing popup frames.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {

  private static void setVisibility(View v, int visibility) {
    // Null views are ignored, and setVisibility is skipped when the view already has the target
    // value.
    if (v != null && v.getVisibility() != visibility) {
      v.setVisibility(visibility);
    }
  }

  public static void setGone(View v) {
    setVisibility(v, View.GONE);
  }

  public static void underline(TextView view) {
    if (view != null) {
      // setFlags replaces every paint flag with the underline flag alone; anti-aliasing is then
      // switched back on.
      view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      view.getPaint().setAntiAlias(true);
    }
  }

  public static void removeUnderline(TextView view) {
    if (view != null) {
      // Leaves only the anti-alias flag and then clears it, so the paint ends with no flags set.
      view.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
      view.getPaint().setAntiAlias(false);
    }
  }


  public static void setVisible(View v) {
    setVisibility(v, View.VISIBLE);
  }

  public static void setInvisible(View v) {
    setVisibility(v, View.INVISIBLE);
  }

  /** Closes a popup frame, as PopupUtils.hide. */
  public static void hidePopup(android.view.ViewGroup frame) {
    PopupUtils.hide(frame);
  }

  public static void dismissPopup(android.view.ViewGroup frame) {
    PopupUtils.hide(frame);
  }
}

/*
 * Builds a Parcelable.Creator by wrapping a ParcelProvider in a ParcelCreatorAdapter.
 */
package unnamed;

import android.os.Build;
import android.os.Parcelable;

public class ParcelableCreators {

  public static <T> Parcelable.Creator<T> newCreator(ParcelProvider<T> parcelProvider) {
    if (Build.VERSION.SDK_INT >= 13) {
      // On API level 13 or higher, ParcelSupport.instantiate runs first and its return value is
      // discarded.
      ParcelSupport.instantiate(parcelProvider);
    }
    return new ParcelCreatorAdapter<T>(parcelProvider);
  }
}

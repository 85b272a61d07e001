/*
 * Rebuilds MediaSessionCompat.Token objects from a Parcel by reading the one nested Parcelable
 * each wraps with a null class loader, and allocates typed token arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class TokenCreator implements Parcelable.Creator<MediaSessionCompat.Token> {
  public MediaSessionCompat.Token createFromParcel(Parcel source) {
    return new MediaSessionCompat.Token(source.readParcelable(null));
  }

  public MediaSessionCompat.Token[] newArray(int size) {
    return new MediaSessionCompat.Token[size];
  }
}

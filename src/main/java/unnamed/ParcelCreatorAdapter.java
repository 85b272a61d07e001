/*
 * Adapts a ParcelProvider to Android's Parcelable.Creator contract by forwarding both unparceling
 * and array creation to the wrapped helper.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreatorAdapter<T> implements Parcelable.Creator<T> {
    final ParcelProvider<T> helper;

    public ParcelCreatorAdapter(ParcelProvider<T> helper) {
        this.helper = helper;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        // Always passes null as the helper's second argument.
        return helper.createFromParcel(parcel, null);
    }

    @Override
    public T[] newArray(int size) {
        return helper.newArray(size);
    }
}

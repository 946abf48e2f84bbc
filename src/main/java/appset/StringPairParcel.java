/*
 * Parcelable pair of strings, written as fields 1 and 2 inside an object header and read back by
 * StringPairCreator.
 */
package appset;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel extends ParcelableBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairCreator();
    public final String first;
    public final String second;

    public StringPairParcel(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        // The start position must reach finishObjectHeader; ids 1 and 2 must stay in step with the
        // creator.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.first, false);
        ParcelWriter.writeString(parcel, 2, this.second, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}

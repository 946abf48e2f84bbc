/*
 * Rebuilds a StringPairParcel from a Parcel. It reads tagged fields up to the object's end
 * position, with field 1 as the first string and field 2 as the second, and skips any other id.
 */
package appset;

import safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Either string stays null if its field is absent; a parcel with only field 2 gives first
        // null.
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Dispatch is by id, so field order is free and a repeated id keeps its last value.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    str2 = ParcelReader.createString(parcel, header);
                }
            } else {
                str = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StringPairParcel(str, str2);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new StringPairParcel[i2];
    }
}

/*
 * Rebuilds an AppSetIdInfoParcel from a Parcel. It reads tagged fields up to the object's end
 * position and skips any id other than 1 or 2.
 */
package appset;

import safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Defaults stay when a field is absent: a parcel holding only field 2 with value 3 gives
        // appSetId null and scope 3.
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Fields are matched by id, not by position, so their order does not matter; a
            // repeated id keeps the last value read.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    i2 = ParcelReader.readInt(parcel, header);
                }
            } else {
                str = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new AppSetIdInfoParcel(str, i2);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new AppSetIdInfoParcel[i2];
    }
}

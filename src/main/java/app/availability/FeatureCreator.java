/*
 * Reads a Feature back from the layout Feature.writeToParcel produces: name in field 1, legacy int
 * in field 2, long version in field 3. Unknown ids are skipped.
 */
package app.availability;

import parcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int length = ParcelReader.readObjectHeader(parcel);
        // Starting at -1 means a parcel without field 3 leaves getVersion falling back to the int
        // from field 2.
        long version = -1L;
        int legacyVersion = 0;
        String name = null;

        while (parcel.dataPosition() < length) {
            int id = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(id)) {
                case 1:
                    name = ParcelReader.readString(parcel, id);
                    break;
                case 2:
                    legacyVersion = ParcelReader.readInt(parcel, id);
                    break;
                case 3:
                    version = ParcelReader.readLong(parcel, id);
                    break;
                default:
                    ParcelReader.skipField(parcel, id);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(parcel, length);

        return new Feature(name, legacyVersion, version);
    }
    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}

/*
 * Rebuilds a ConnectionResult from a parcel laid out as a header followed by tagged fields. It
 * reads field headers until the data position reaches the value the header returned, keeping field
 * 1 (status code), 2 (an int), 3 (a PendingIntent) and 4 (a message). Unknown ids are skipped, so
 * a parcel with extra fields still reads.
 */
package app.availability;

import parcel.ParcelReader;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int length = ParcelReader.readObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0, 0, null and null.
        int statusCode = 0;
        int value = 0;
        PendingIntent pci = null;
        String message = null;

        while (parcel.dataPosition() < length) {
            int id = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(id)) {
                case 1:
                    statusCode = ParcelReader.readInt(parcel, id);
                    break;
                case 2:
                    value = ParcelReader.readInt(parcel, id);
                    break;
                case 3:
                    pci = ParcelReader.readParcelable(parcel, id, PendingIntent.CREATOR);
                    break;
                case 4:
                    message = ParcelReader.readString(parcel, id);
                    break;
                default:
                    // Skipping by the field header moves past that field's payload, so the loop
                    // stays aligned on the next header.
                    ParcelReader.skipField(parcel, id);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(parcel, length);

        return new ConnectionResult(statusCode, value, pci, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResult[size];
    }
}

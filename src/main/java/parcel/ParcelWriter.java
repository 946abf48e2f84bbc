/*
 * Wraps the safe-parcel writer. A caller writes an object as beginObject, then field writes that
 * are each tagged with an id, then finishObject with the position that beginObject returned, which
 * back-fills the object's size.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes the safe-parcel format that ParcelReader reads.
 */
public final class ParcelWriter {
    /** Writes a placeholder object header and returns its position for finishObject. */
    public static int beginObject(Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishObject(Parcel parcel, int begin) {
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }

    /**
     * writeNull decides whether a null value still writes a field header or leaves the field out.
     */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        SafeParcelWriter.writeLong(parcel, id, value);
    }

    /**
     * flags pass through to the value's own parcel writing.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }
}

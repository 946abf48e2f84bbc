/*
 * Holds a service connection outcome as final fields that it compares, hashes, prints and parcels.
 * isSuccess and hasResolution are both derived from statusCode, and toString names the code
 * through ServiceAvailability.
 */
package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;
import parcel.ParcelWriter;

/**
 * The outcome of connecting to the service app: an error code (0 is success), an optional
 * resolution to start, and an optional message. Parcelled as fields 1 to 4, which
 * ConnectionResultCreator reads back.
 */
public class ConnectionResult extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new ConnectionResultCreator();
    /**
     * Shared success value: status 0, version 1, no resolution and no message.
     */
    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0);

    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    public ConnectionResult(int statusCode) {
        // The short constructors fix versionCode at 1.
        this(1, statusCode, null, null);
    }

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this(1, statusCode, resolution, null);
    }

    public int getErrorCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return message;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public boolean hasResolution() {
        // A resolution counts only on a failure, so a success that carries an intent still reports
        // false.
        return statusCode != 0 && resolution != null;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConnectionResult)) {
            return false;
        }
        ConnectionResult other = (ConnectionResult) o;
        // versionCode takes no part in equality or the hash, so results differing only in it are
        // equal.
        return statusCode == other.statusCode
                && java.util.Objects.equals(resolution, other.resolution)
                && java.util.Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(statusCode, resolution, message);
    }

    @Override
    public String toString() {
        // Status 13 prints as statusCode=CANCELED, and an unlisted code such as 12 prints as
        // UNKNOWN_ERROR_CODE(12).
        return "ConnectionResult{statusCode=" + ServiceAvailability.getInstance().getErrorString(statusCode)
                + ", resolution=" + resolution + ", message=" + message + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field ids 1 to 4 and their order must match what ConnectionResultCreator reads; the mark
        // from beginObject is passed to finishObject to close the object.
        int begin = ParcelWriter.beginObject(out);
        ParcelWriter.writeInt(out, 1, versionCode);
        ParcelWriter.writeInt(out, 2, statusCode);
        ParcelWriter.writeParcelable(out, 3, resolution, flags, false);
        ParcelWriter.writeString(out, 4, message, false);
        ParcelWriter.finishObject(out, begin);
    }
}

/*
 * Parcelable form of an app set ID and its scope. Both are written as fields 1 and 2 inside an
 * object header and read back by AppSetIdInfoCreator.
 */
package appset;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdInfoParcel extends ParcelableBase {
    /**
     * Android looks up this static CREATOR to unmarshal the type.
     */
    public static final Parcelable.Creator<AppSetIdInfoParcel> CREATOR = new AppSetIdInfoCreator();
    public final String appSetId;
    public final int scope;

    public AppSetIdInfoParcel(String str, int i2) {
        this.appSetId = str;
        this.scope = i2;
    }

    public final String getAppSetId() {
        return this.appSetId;
    }

    public final int getScope() {
        return this.scope;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        // The returned start must reach finishObjectHeader; field ids 1 and 2 must stay in step
        // with the creator.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.appSetId, false);
        ParcelWriter.writeInt(parcel, 2, this.scope);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}

/*
 * Parcelable name-and-version pair whose version can come from either a long or a deprecated int.
 * getVersion picks between them, and equals, hashCode, toString and the parcel's field 3 all go
 * through it, so two Features built different ways compare by the resolved number.
 */
package app.availability;

import parcel.BaseParcelable;
import parcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;

public class Feature extends BaseParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();
    public final String name;

    @Deprecated
    public final int legacyVersion;

    public final long version;

    public String getName() {
        return name;
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", getName());
        helper.add("version", getVersion());
        return helper.toString();
    }

    public long getVersion() {
        // -1 marks the long as unset: Feature("x", 3, -1) reports 3, while Feature("x", 7L)
        // reports 7 and stores -1 in legacyVersion.
        return version == -1 ? legacyVersion : version;
    }

    public Feature(String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }


    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
        this.legacyVersion = -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Feature) {
            final Feature other = (Feature) o;
            // Names match when both are null or equal. Versions compare through getVersion, so
            // Feature("a", 5, -1) equals Feature("a", 5L).
            return (getName() != null && getName().equals(other.getName())
                    || (getName() == null && other.getName() == null))
                    && getVersion() == other.getVersion();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(getName(), getVersion());
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int beginPosition = ParcelWriter.beginObject(out);
        ParcelWriter.writeString(out, 1, getName(), false);
        // Field 2 carries the raw int as stored, while field 3 carries the resolved version rather
        // than the raw long.
        ParcelWriter.writeInt(out, 2, this.legacyVersion);
        ParcelWriter.writeLong(out, 3, getVersion());
        ParcelWriter.finishObject(out, beginPosition);
    }
}

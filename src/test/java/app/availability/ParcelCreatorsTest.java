/*
 * Checks that Feature and ConnectionResult come back equal after being written to an Android
 * Parcel and rebuilt through their CREATOR objects. Each test sends a value through roundTrip,
 * then compares single fields and the whole object with equals.
 */
package app.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {
    /**
     * Writes the value, then rewinds to position 0 so that createFromParcel reads from the first
     * byte and not from the end of the written data. The finally block recycles the Parcel even
     * when reading throws.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void featureKeepsNameAndVersionAndFallsBackToTheLegacyVersion() {
        Feature back = roundTrip(new Feature("app_set_id", 1L), Feature.CREATOR);
        assertEquals("app_set_id", back.getName());
        assertEquals(1L, back.getVersion());
        assertEquals(new Feature("app_set_id", 1L), back);

        // Built with -1 as its last argument, this Feature reads back with the middle argument, 5,
        // as its version, and it equals Feature("a", 5L).
        Feature legacy = roundTrip(new Feature("a", 5, -1L), Feature.CREATOR);
        assertEquals(5L, legacy.getVersion());
        assertEquals(new Feature("a", 5L), legacy);
    }

    @Test
    public void connectionResultKeepsCodeAndMessage() {
        ConnectionResult back = roundTrip(new ConnectionResult(1, 18, null, "updating"), ConnectionResult.CREATOR);
        assertEquals(18, back.getErrorCode());
        assertEquals("updating", back.getErrorMessage());
        assertNull(back.getResolution());
        assertEquals(new ConnectionResult(1, 18, null, "updating"), back);
    }
}

package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the classes written with ParcelWriter.
 */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}

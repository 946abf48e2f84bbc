/*
 * Callbacks for a connection becoming available, with a Bundle, or being suspended, with an int
 * cause.
 */
package api.manager;

import android.os.Bundle;

public abstract interface ConnectionCallbacks
{

    public abstract void onConnected(Bundle bundle);

    public abstract void onConnectionSuspended(int i);
}

/*
 * Reads an identifier string from a bound service. fetchId binds with an intent carrying a fixed
 * action and component, then blocks until the connection callback puts the service binder into a
 * one-slot queue. It then sends a raw transaction with code 3 and reads a string from the reply.
 * Any failure along the way leaves the empty-string default as the result.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public final class BindingIdReader extends IdReader {
    private Context context;
    // Hands the binder from the connection callback over to the waiting caller.
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    /**
     * onServiceConnected is the only place that fills binderQueue; put waits while the single slot
     * is full, and any exception it throws is swallowed.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName nameComp, IBinder service) {
            try {
                BindingIdReader.getBinderQueue(BindingIdReader.this).put(service);
            } catch (Exception exception) {
            }

        }

        @Override
        public final void onServiceDisconnected(ComponentName nameComp) {}
    };

    public BindingIdReader(Context context) {
        this.context = context;
    }

    /**
     * Static accessor that lets the anonymous connection reach the queue of its enclosing reader.
     */
    public static LinkedBlockingQueue getBinderQueue(BindingIdReader reader) {
        return reader.binderQueue;
    }

    @Override
    public final String fetchId() {
        String id = "";
        Intent intent = new Intent();
        intent.setAction(ByteXorDecoder.decode(new byte[]{}, 75));
        intent.setComponent(new ComponentName(ByteStringDecoder.decode(new byte[]{}, 196), ByteXorDecoder.decode(new byte[]{}, 113)));
        // A true result means onServiceConnected will deliver the binder later, so take() below
        // blocks the calling thread until that callback runs.
        if (this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder service = this.binderQueue.take();
                Parcel _data = Parcel.obtain();
                Parcel _replay = Parcel.obtain();
                try {
                    // The interface token must come first in the request parcel, because a Binder
                    // stub checks it before handling the call; flag 0 makes the transaction
                    // synchronous.
                    _data.writeInterfaceToken(ByteStringDecoder.decode(new byte[]{}, 246));
                    service.transact(3, _data, _replay, 0);
                    // readException rethrows any exception the remote side wrote, so the string is
                    // read only from a successful reply.
                    _replay.readException();
                    id = _replay.readString();
                    this.context.unbindService(this.serviceConnection);
                } catch (Throwable th) {
                }
                // Reached after both success and a failed transaction, because the inner catch
                // swallows every Throwable.
                _data.recycle();
                _replay.recycle();
            } catch (Exception exception) {
                this.context.unbindService(this.serviceConnection);
            }

        } else {
            this.context.unbindService(this.serviceConnection);
        }
        return id;
    }
}

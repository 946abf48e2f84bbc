/*
 * Fetches an identifier by binding to a remote service and sending it a raw binder transaction.
 * getId binds with an explicit intent that carries the caller's package name. It then waits for
 * the connection callback to hand over the IBinder through a one-slot queue, sends transaction
 * code 3 and reads a string reply. Every exit path calls unbindService.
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

public final class ServiceBindIdSource extends IdSource {
    private final Context context;
    /**
     * When the bind completes, pushes the binder into binderQueue, which getId is blocked on.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Capacity 1 means a second put while a binder is still queued would block the callback until
     * getId takes the first.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public ServiceBindIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        Intent intent = new Intent();
        intent.setClassName(ByteStringDecoder.decode(new byte[]{}, 62),
                ByteStringDecoder.decode(new byte[]{}, 56));
        intent.setAction(ByteStringDecoder.decode(new byte[]{}, 18));
        String packageName = context.getPackageName();
        intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 255), packageName);
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // take has no time limit and blocks until onServiceConnected delivers a binder. An
                // interrupt lands in the outer catch, which unbinds.
                IBinder service = binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(ByteXorDecoder.decode(new byte[]{}, 231));
                    service.transact(3, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply; the catch below
                    // turns it into an empty result.
                    reply.readException();
                    result = reply.readString();
                } catch (Throwable e) {
                    data.recycle();
                    reply.recycle();
                    context.unbindService(connection);
                    return "";
                }
                data.recycle();
                reply.recycle();
                context.unbindService(connection);
                return result;
            } catch (Exception e) {
                context.unbindService(connection);
            }
        } else {
            context.unbindService(connection);
        }
        return "";
    }
}

/*
 * A TypedApiCall whose work comes from a Builder. doExecute fetches the builder's execute consumer
 * and hands it the client and the task source to complete.
 */
package api.manager;

import android.os.RemoteException;

import app.availability.Feature;

public final class FeatureRemoteCall extends TypedApiCall
{
    public final Builder listener;
    public FeatureRemoteCall(Builder listener, Feature[] features, boolean flag, int i){
        super(features, flag, i);
        this.listener= listener;
    }
    @Override
    public final void doExecute(com.google.android.gms.common.api.o0ooO0O_2.AnyClient client, app.task.TaskSource taskresultsource)
            throws RemoteException
    {
        Builder.getExecute(listener).accept(client,taskresultsource);
    }
}

/*
 * Describes a remote call on a client of type A that completes a TaskSource of ResultT, together
 * with the features it needs, a feature version and an auto-resolve flag. Builder collects these
 * through chained setters, and build creates a FeatureRemoteCall, passing the builder itself so
 * its execute consumer can be read through getExecute. Subclasses supply doExecute, which may
 * throw RemoteException.
 */
package api.manager;

import android.os.RemoteException;

import com.google.android.gms.common.api.o0ooO0O_2;
import com.google.android.gms.common.internal.Preconditions;

import app.availability.Feature;
import app.task.TaskSource;

public abstract class TypedApiCall<A extends o0ooO0O_2.AnyClient, ResultT> {
    public final boolean autoResolve;
    public final Feature[] features;
    public final int featureVersion;

    public static class Builder<A extends o0ooO0O_2.AnyClient, ResultT> {
        /**
         * Defaults: auto-resolve on, feature version 0, and features and execute unset.
         */
        public boolean autoResolve = true;
        public Feature[] features;
        public RemoteBiConsumer execute;
        public int featureVersion = 0;

        public Builder(EmptyMarker access) {}

        public static RemoteBiConsumer getExecute(Builder builder) {
            return builder.execute;
        }

        public Builder<A, ResultT> setFeatures(Feature... featureArr) {
            this.features = featureArr;
            return this;
        }

        public Builder<A, ResultT> setAutoResolve(boolean autoResolve) {
            this.autoResolve = autoResolve;
            return this;
        }

        public Builder<A, ResultT> setExecute(RemoteBiConsumer<A, TaskSource<ResultT>> remoteBiConsumer) {
            this.execute = remoteBiConsumer;
            return this;
        }

        public Builder<A, ResultT> setFeatureVersion(int featureVersion) {
            this.featureVersion = featureVersion;
            return this;
        }

        public TypedApiCall<A, ResultT> build() {
            // Building without setExecute fails here; features may stay null, which turns
            // auto-resolution off in the constructor.
            Preconditions.checkArgument(this.execute != null, "execute parameter required");
            return new FeatureRemoteCall(
                    this,
                    this.features,
                    this.autoResolve,
                    this.featureVersion);
        }
    }

    public static <A extends o0ooO0O_2.AnyClient, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>(null);
    }

    public abstract void doExecute(A a, TaskSource<ResultT> taskSource) throws RemoteException;

    public final Feature[] getFeatures() {
        return this.features;
    }

    public boolean isAutoResolve() {
        return this.autoResolve;
    }

    public final int getVersion() {
        return this.featureVersion;
    }

    public TypedApiCall(Feature[] featureArr, boolean autoResolve, int featureVersion) {
        boolean resolve = false;
        this.features = featureArr;
        // Auto-resolution only applies when features are given.
        if (featureArr != null && autoResolve) {
            resolve = true;
        }
        // For example, null features with autoResolve true still store false.
        this.autoResolve = resolve;
        this.featureVersion = featureVersion;
    }
}

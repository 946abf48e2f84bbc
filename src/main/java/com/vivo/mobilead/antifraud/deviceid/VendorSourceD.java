/*
 * getId starts the SDK with a listener that stores the OAID in the id field, then returns whatever
 * id holds at that moment. The call gives "" unless the listener already ran before InitSdk
 * returned. A callback that comes later only shows in the next call.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the OAID through the device-id SDK (MSA), which serves the makers without an own route.
 */
public class VendorSourceD extends IdSource {
    private final Context context;
    /**
     * Starts as "", so a call before any callback, or on an unsupported device, gives "" and not
     * null. It is volatile because the listener may write it from another thread.
     */
    private volatile String id = "";

    public VendorSourceD(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                // No support or a null supplier leaves the earlier value in place.
                if (isSupport && supplier != null) {
                    id = supplier.getOAID();
                }
            }
        });
        return id;
    }
}

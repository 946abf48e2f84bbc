/*
 * Stand-in for the device-id SDK's (MSA) callback: it hands over the id supplier.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

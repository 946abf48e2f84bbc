/*
 * Stand-in for the device-id SDK's (MSA) id supplier, which holds the ids the phone's service gave.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();
}

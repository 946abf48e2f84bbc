/*
 * Empty final class with no fields, methods or behaviour of its own.
 */
package com.vivo.mobilead.antifraud.device2;

public final class EmptyHolder {
}

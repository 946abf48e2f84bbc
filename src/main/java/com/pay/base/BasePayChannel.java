package com.pay.base;

/**
 * A pay channel in SdkManager's list of channels; the manager's native methods pick and call them.
 */
public class BasePayChannel {
}

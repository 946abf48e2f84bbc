package com.DalmeVio.cTQfhQhbjl.ads;

/**
 * One ad request of the native bridge (its id, position and type), handed from the loaders to the
 * ad views and callbacks.
 */
public class AdSession {
}

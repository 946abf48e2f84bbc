package app.net;

/**
 * The kind of network the device is on, as NetworkHelper reads it.
 */
public enum NetworkType {
    UNKNOWN,
    WIFI,
    NET_2G,
    NET_3G,
    NET_4G
}

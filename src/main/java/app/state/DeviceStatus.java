package app.state;

/**
 * The device's state when a banner is made: its screen orientation.
 */
public class DeviceStatus {
    public final int orientation;

    public DeviceStatus(int orientation) {
        this.orientation = orientation;
    }
}

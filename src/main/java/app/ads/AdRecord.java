package app.ads;

/**
 * An ad record handed to the stats submit call.
 */
public class AdRecord {
}

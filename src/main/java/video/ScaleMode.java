package video;

/**
 * How a video fills its view: DEFAULT fits it whole, CENTER_CROP fills the view around its
 * centre, CROP fills the view from the top.
 */
public enum ScaleMode {
    DEFAULT,
    CENTER_CROP,
    CROP
}

package video;

/**
 * The states of a video player.
 */
public enum ConfigItem {
    UNINITIALIZED,
    PREPARED,
    PLAY,
    PAUSE,
    END,
    ERROR
}

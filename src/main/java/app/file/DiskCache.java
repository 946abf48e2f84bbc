package app.file;

import java.io.File;

/**
 * An animated image's file with the folder its decoded frames are kept in.
 */
public class DiskCache {
    private final File source;
    private final File frameDir;

    private DiskCache(File source, File frameDir) {
        this.source = source;
        this.frameDir = frameDir;
    }

    public static DiskCache open(File source, String path) {
        File frameDir = new File(path);
        if (!frameDir.exists() && !frameDir.mkdirs()) {
            return null;
        }
        return new DiskCache(source, frameDir);
    }
}

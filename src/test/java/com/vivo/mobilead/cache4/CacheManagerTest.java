/*
 * Checks that CacheManager treats a file placed at the path it gives for a URL key as a cache
 * entry. The entry carries that URL, the file's byte length and a positive timestamp, and the file
 * is no longer found after remove.
 */
package com.vivo.mobilead.cache4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.diskcache.CacheEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void aFileStoredAtItsPathIsFoundUntilRemoved() throws Exception {
        CacheManager cache = CacheManager.getInstance();
        String key = "http://localhost/video.mp4";
        // Gives the emulated device an external storage directory before init runs.
        ShadowEnvironment.addExternalDir("external");
        cache.init(RuntimeEnvironment.getApplication(), 0, 0);
        File file = new File(cache.getPath(key));
        // The cache path's parent folders may not exist yet, so they are made before the write.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // These 1234 bytes are what entry.length must report below.
        out.write(new byte[1234]);
        out.close();

        CacheEntry entry = cache.getEntry(key);
        assertEquals(key, entry.url);
        assertEquals(1234, entry.length);
        assertTrue(entry.timestamp > 0);

        cache.remove(key);
        assertNull(cache.getEntry(key));
    }
}

/*
 * Checks the helpers in this package, one small test per area. The areas are gzip, JSON to maps
 * and lists, id generation, string helpers, file writes and moves, image headers and sample sizes,
 * toasts, and ad expiry. Files go into a TemporaryFolder that JUnit deletes after each test. The
 * expiry test advances the main looper's clock before building its AdContexts.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import app.ad.AdContext;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gunzipUndoesGzipAndRejectsOtherBytes() throws Exception {
        byte[] text = "a body that the server sent compressed".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(text);
        }
        // Compressed bytes come back unchanged. Plain bytes that are not gzip give null, while an
        // empty array gives an empty array rather than null.
        assertArrayEquals(text, GzipUtils.gunzip(zipped.toByteArray()));
        assertNull(GzipUtils.gunzip(text));
        assertEquals(0, GzipUtils.gunzip(new byte[0]).length);
    }

    @Test
    public void jsonBecomesNestedMapsAndLists() throws Exception {
        JSONObject json = new JSONObject("{\"id\":7,\"tags\":[\"a\",{\"k\":true}],\"app\":{\"name\":\"x\"}}");
        Map<String, Object> map = JsonUtils.toMap(json);
        // Numbers come back as Integer and booleans as Boolean, while nested objects become Maps
        // and arrays become Lists, including inside arrays.
        assertEquals(7, map.get("id"));
        List<?> tags = (List<?>) map.get("tags");
        assertEquals("a", tags.get(0));
        assertEquals(true, ((Map<?, ?>) tags.get(1)).get("k"));
        assertEquals("x", ((Map<?, ?>) map.get("app")).get("name"));
        // A null array gives null, and an object with no keys counts as empty.
        assertNull(JsonUtils.toList((JSONArray) null));
        assertTrue(JsonUtils.isJsonEmpty(new JSONObject()));
    }

    @Test
    public void idsAreUniqueAcrossThreads() throws Exception {
        Set<Integer> ids = ConcurrentHashMap.newKeySet();
        ExecutorService pool = Executors.newFixedThreadPool(4);
        // 400 calls from four threads must give 400 distinct ids, so the set would come up short
        // if two calls ever returned the same value.
        for (int i = 0; i < 400; i++) {
            pool.execute(() -> ids.add(IdGenerator.nextId()));
        }
        pool.shutdown();
        // awaitTermination ensures every task has finished before the set is counted.
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(400, ids.size());
    }

    @Test
    public void stringHelpers() {
        // joinWith puts the separator only between items, and a null separator joins with nothing.
        // insertZeroWidth puts U+200B after every character. startsWithAny is false for a null
        // prefix array, and parseFloatOr returns the fallback for text that is not a number.
        assertEquals("a,b,c", StringUtils.joinWith(",", new String[]{"a", "b", "c"}));
        assertEquals("ab", StringUtils.joinWith(null, new String[]{"a", "b"}));
        assertEquals("hi?", StringUtils.base64Decode("aGk_"));
        assertEquals("a\u200Bb\u200B", StringUtils.insertZeroWidth("ab"));
        assertTrue(StringUtils.startsWithAny("https://x/y", new String[]{"", "https://x"}));
        assertFalse(StringUtils.startsWithAny("https://x/y", null));
        assertEquals(1.5f, StringUtils.parseFloatOr("x", 1.5f), 0f);
    }

    @Test
    public void atomicWriteReplacesAnExistingFile() throws Exception {
        File file = new File(tmp.getRoot(), "dir/config.json");
        // The first write creates the missing dir folder, and the second write replaces the first.
        FileUtils2.writeString(file, "first");
        FileUtils2.writeString(file, "second");
        assertEquals("second", FileUtils2.readString(file));
        // Only config.json is left in the folder, so no temporary file stays behind after the
        // write.
        assertEquals(Arrays.asList("config.json"), Arrays.asList(file.getParentFile().list()));
        // A missing file reads as null, and a plain text file is not a valid zip.
        assertNull(FileUtils2.readBytes(new File(tmp.getRoot(), "missing")));
        assertFalse(FileUtils2.isValidZip(file));
    }

    // A move that cannot rename (its folder does not exist yet) copies, and leaves no source behind.
    @Test
    public void aFileMovedByCopyIsGoneFromItsOldPlace() throws Exception {
        File file = new File(tmp.getRoot(), "config.json");
        FileUtils2.writeString(file, "first");
        File moved = new File(tmp.getRoot(), "new/config.json");
        // moveFile reports success, and the content arrives intact at the new path.
        assertTrue(FileUtils2.moveFile(file, moved));
        assertEquals("first", FileUtils2.readString(moved));
        assertFalse(file.exists());
    }

    @Test
    public void imageKindsAreToldByTheirHeaders() throws Exception {
        File gif = tmp.newFile("a.gif");
        // Only the leading bytes decide the kind: GIF89a marks a GIF, and an ftyp box with brand
        // avif marks an AVIF.
        FileUtils2.saveString(gif, "GIF89a......");
        File avif = tmp.newFile("a.avif");
        FileUtils2.saveBytes(avif, new byte[]{0, 0, 0, 28, 'f', 't', 'y', 'p', 'a', 'v', 'i', 'f'});
        assertTrue(ImageDecoder.isGif(gif));
        assertFalse(ImageDecoder.isAvif(gif));
        assertTrue(ImageDecoder.isAvif(avif));
        assertFalse(ImageDecoder.isGif(avif));
        // An empty file yields null rather than an image.
        assertNull(ImageDecoder.loadImageChecked(tmp.newFile("empty.avif"), null, true));
        // Fitting 4000 by 3000 into 1000 by 1000 gives 4, and an image already inside the target
        // gives 1.
        assertEquals(4, ImageDecoder.computeSampleSize(4000, 3000, 1000, 1000));
        assertEquals(1, ImageDecoder.computeSampleSize(500, 300, 1000, 1000));
    }

    @Test
    public void toastShowsTheTextOnItsOwnView() {
        // The toast carries the text on a TextView that serves as its whole view.
        ToastUtils.showToastOnMainThread("saved");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", ((TextView) toast.getView()).getText().toString());
    }

    @Test
    public void adExpiryTakesTheShorterOfServerAndLocalLimits() throws Exception {
        // A zero on one side falls back to the other value, two nonzero values give the smaller,
        // and zero on both gives 1560 minutes.
        assertEquals(5, AdHelper.chooseDelayMinutes(5, 30));
        assertEquals(30, AdHelper.chooseDelayMinutes(0, 30));
        assertEquals(1560, AdHelper.chooseDelayMinutes(0, 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10)); // the device has been up a while
        AdContext fresh = new AdContext(new JSONObject("{\"delayLimit\":1}"));
        // A delayLimit of 1 with no deadline is not expired.
        assertFalse(AdHelper.isExpired(fresh));
        long startedAgo = System.currentTimeMillis() - 2 * 60000L;
        // With deadline set two minutes back and delayLimit 1, the ad counts as expired.
        AdContext old = new AdContext(new JSONObject().put("delayLimit", 1).put("deadline", startedAgo));
        assertTrue(AdHelper.isExpired(old));
    }
}

/*
 * Runs network jobs with no server. An ad request that cannot be signed fails through its
 * listener, and a file download writes the response body into the download folder. A material
 * download counts the bytes of its stream, and HttpUtils folds header fields that hold several
 * values into single values. Responses are built from in-memory streams and header maps rather
 * than real connections.
 */
package com.vivo.mobilead.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.DownloadPathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // The request's parameters are signed in the SDK's native library (not held here): unsigned,
    // the request is refused before anything is sent.
    @Test
    public void anAdRequestThatCannotBeSignedIsRefused() throws Exception {
        // The listener stores the error code, so the test can read it after call returns.
        final int[] error = new int[1];
        AdRequestTask task = new AdRequestTask("pos", "key", 1, 0, 1, 0, 3, "posKey", null,
                new HashMap<String, String>(), new AdRequestListener() {
                    @Override
                    public void onSuccess(List<AdItem> adItems) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        error[0] = errorCode;
                    }
                }, 0, -1, "", "", 0, 0);
        // call returns null and the listener receives 402127 when the request cannot be signed.
        assertEquals(null, task.call());
        assertEquals(402127, error[0]);
    }

    @Test
    public void aDownloadedFileIsWrittenWhereTheDownloadFolderPutsIt() throws Exception {
        byte[] body = {1, 2, 3, 4, 5};
        FileDownloadRequest request = new FileDownloadRequest(context, "http://localhost/files/a.bin", "a.bin", null);

        // parseResponse returns true once the body is written. The file's place comes from
        // DownloadPathUtil, given an empty folder part and the file name.
        assertTrue(request.parseResponse(new NetworkResponse(new ByteArrayInputStream(body), new HashMap<String, String>())));
        File saved = new File(DownloadPathUtil.getSaveFilePath(context, "", "a.bin"));
        assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aMaterialDownloadCountsTheBytesOfItsStream() {
        DownloadRequest request = new DownloadRequest("http://localhost/material.zip", null);
        DownloadRequest.ResponseData data = request.parseResponse(
                new NetworkResponse(new ByteArrayInputStream(new byte[42]), new HashMap<String, String>()));
        // A 42-byte stream gives a contentLength of 42.
        assertEquals(42, data.contentLength);
    }

    @Test
    public void headersKeepTheFirstValueOfEachNamedField() {
        HashMap<String, List<String>> fields = new HashMap<>();
        // The null key holds the status line and is left out, so only one header remains.
        fields.put(null, java.util.Arrays.asList("HTTP/1.1 200 OK"));
        fields.put("Set-Cookie", java.util.Arrays.asList("a=1", "b=2"));
        java.util.Map<String, String> headers = HttpUtils.toSingleValueMap(fields);
        assertEquals(1, headers.size());
        // Set-Cookie has two values, and only the first, "a=1", is kept.
        assertEquals("a=1", headers.get("Set-Cookie"));
    }
}

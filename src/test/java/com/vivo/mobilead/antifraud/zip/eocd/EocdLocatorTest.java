/*
 * Checks EocdLocator against archives written by java.util.zip. It must find the
 * end-of-central-directory record with and without an archive comment, report the central
 * directory's offset and size as the record stores them, find no Zip64 locator, and give null for
 * a file that has no record. zip writes one small entry plus an optional comment. check reopens
 * the file read-only and compares what the locator reports with bytes read straight from the file.
 */
package com.vivo.mobilead.antifraud.zip.eocd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EocdLocatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call makes a fresh file in the rule's temporary folder, which is removed after the
     * test.
     */
    private File zip(String comment) throws Exception {
        File file = folder.newFile();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry("a.txt"));
        out.write("hello".getBytes());
        out.closeEntry();
        out.setComment(comment);
        out.close();
        return file;
    }

    // The record's own fields, read straight from the file, must match what the locator reports.
    private static void check(File file, int commentLength) throws Exception {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            Pair<ByteBuffer, Long> eocd = EocdLocator.findEocd(raf);
            // The record's fixed part is 22 bytes and the comment follows it. With no comment the
            // record starts 22 bytes before the end of the file, and with the 24-byte comment it
            // starts 46 bytes before the end.
            long offset = file.length() - 22 - commentLength;
            assertEquals(offset, (long) eocd.second);
            ByteBuffer raw = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
            raf.seek(offset);
            raf.readFully(raw.array());
            // The offset at byte 16 and the size at byte 12 are unsigned 32-bit little-endian
            // values, so they are masked into a long before comparing.
            assertEquals(raw.getInt(16) & 0xffffffffL, EocdLocator.getCentralDirOffset(eocd.first));
            assertEquals(raw.getInt(12) & 0xffffffffL, EocdLocator.getCentralDirSize(eocd.first));
            // Nothing lies between the central directory and the end record, so the directory's
            // start plus its size lands exactly on the record's offset.
            assertEquals(offset, EocdLocator.getCentralDirOffset(eocd.first) + EocdLocator.getCentralDirSize(eocd.first));
            assertFalse(EocdLocator.hasZip64Locator(raf, offset));
        } finally {
            raf.close();
        }
    }

    @Test
    public void findsTheEndRecordWithAndWithoutAComment() throws Exception {
        check(zip(null), 0);
        // "a comment of the archive" is 24 ASCII characters, which is the commentLength passed to
        // check.
        check(zip("a comment of the archive"), 24);
    }

    @Test
    public void aFileWithoutTheRecordHasNone() throws Exception {
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        // 100 zero bytes hold no record signature, so findEocd must return null rather than throw.
        out.write(new byte[100]);
        out.close();
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        assertNull(EocdLocator.findEocd(raf));
        raf.close();
    }
}

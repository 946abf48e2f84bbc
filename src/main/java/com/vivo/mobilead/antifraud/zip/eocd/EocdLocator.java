/*
 * Locates a ZIP archive's End of Central Directory record in a file such as an APK and reads
 * central directory fields from it. findEocd reads a tail of the file into a little-endian buffer,
 * scans it backwards for the signature, and returns a slice starting at the record together with
 * the record's absolute file offset. The static getters then read fields at fixed offsets from
 * that slice, and hasZip64Locator checks the 20 bytes before the record. Every buffer reader
 * demands little-endian order and throws IllegalArgumentException otherwise.
 */
package com.vivo.mobilead.antifraud.zip.eocd;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import codec.TextResources;

final class EocdLocator {
    /**
     * These offsets are relative to the start of the EOCD record, and 22 bytes is the record's
     * size with an empty comment.
     */
    private static final int centralDirOffsetOffset = 16;
    private static final int centralDirSizeOffset = 12;
    private static final int commentLengthOffset = 20;
    private static final int eocdSignature = 101010256;
    private static final int maxCommentLength = 65535;
    private static final int minEocdSize = 22;
    /**
     * Compared against RandomAccessFile.readInt, which is big-endian, so this is the byte-reversed
     * form of the little-endian ZIP64 locator signature.
     */
    private static final int zip64LocatorSignature = 1347094023;
    private static final int zip64LocatorSize = 20;

    public EocdLocator() {
    }

    public static long getCentralDirOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        // Uses the buffer's position as the record start, which is 0 for a slice returned by
        // findEocd.
        return readUint32(eocd, eocd.position() + centralDirOffsetOffset);
    }

    public static long getCentralDirSize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUint32(eocd, eocd.position() + centralDirSizeOffset);
    }

    // Scans backwards for the EOCD signature whose comment length matches the bytes that follow it.
    private static int findEocdOffset(ByteBuffer bytes) {
        checkLittleEndian(bytes);
        int archiveSize = bytes.capacity();
        if (archiveSize < 22) {
            return -1;
        }
        int maxCommentSize = Math.min(archiveSize - 22, maxCommentLength);
        // Here i is the candidate comment length, and a hit needs the comment length field to
        // equal i, so the record ends exactly at the buffer end. Example: capacity 30 and i 8 give
        // offset 0 with an 8-byte comment.
        for (int i = 0; i <= maxCommentSize; i++) {
            int eocdOffset = (archiveSize - 22) - i;
            if (bytes.getInt(eocdOffset) == eocdSignature && readUint16(bytes, eocdOffset + commentLengthOffset) == i) {
                return eocdOffset;
            }
        }
        return -1;
    }

    private static int readUint16(ByteBuffer buffer, int offset) {
        // Masking turns the signed short into the range 0 to 65535.
        return buffer.getShort(offset) & 65535;
    }

    private static long readUint32(ByteBuffer buffer, int offset) {
        // Masking turns the signed int into the range 0 to 4294967295.
        return buffer.getInt(offset) & 4294967295L;
    }

    private static void checkLittleEndian(ByteBuffer b) {
        if (b.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(TextResources.decode(new byte[]{}, 126));
        }
    }

    // Tries an EOCD without comment first, then one with the largest possible comment.
    public static Pair<ByteBuffer, Long> findEocd(RandomAccessFile apk) throws IOException {
        if (apk.length() < 22) {
            return null;
        }
        // A 22-byte read at the end finds an archive without a comment cheaply, before falling
        // back to reading up to 65557 bytes.
        Pair<ByteBuffer, Long> pair = searchEocd(apk, 0);
        if (pair == null) {
            return searchEocd(apk, maxCommentLength);
        }
        return pair;
    }

    private static Pair<ByteBuffer, Long> searchEocd(RandomAccessFile apk, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > maxCommentLength) {
            throw new IllegalArgumentException(TextResources.decode(new byte[]{}, 0) + maxCommentSize);
        }
        long apkSize = apk.length();
        if (apkSize < 22) {
            return null;
        }
        // Example: a 1000-byte file with maxCommentSize 65535 gives a 1000-byte buffer read from
        // offset 0; with 0, only the last 22 bytes are read.
        ByteBuffer buffer = ByteBuffer.allocate(minEocdSize + ((int) Math.min(maxCommentSize, apkSize - 22)));
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = apkSize - ((long) buffer.capacity());
        apk.seek(bufOffsetInFile);
        apk.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        int eocdOffsetInBuf = findEocdOffset(buffer);
        if (eocdOffsetInBuf == -1) {
            return null;
        }
        ((Buffer) buffer).position(eocdOffsetInBuf);
        ByteBuffer eocdBuf = buffer.slice();
        // slice() returns big-endian order, so little-endian is set again for the getters' check.
        eocdBuf.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocdBuf, Long.valueOf((((long) eocdOffsetInBuf) + bufOffsetInFile)));
    }

    public static final boolean hasZip64Locator(RandomAccessFile apkFile, long eocdOffset) throws IOException {
        // The ZIP64 locator is 20 bytes long and sits directly before the EOCD, so a negative
        // offset means there is no room for it.
        long offset = eocdOffset - 20;
        if (offset < 0) {
            return false;
        }
        apkFile.seek(offset);
        return apkFile.readInt() == zip64LocatorSignature;
    }
}

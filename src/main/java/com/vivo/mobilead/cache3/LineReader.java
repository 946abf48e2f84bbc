/*
 * Reads lines from a byte stream through its own buffer. readLine scans the buffered bytes for LF
 * and strips one preceding CR. When no LF is buffered, it copies the rest into a growing stream
 * and refills until an LF turns up. End of stream surfaces as EOFException from fill, and close
 * releases the buffer and the source. Both methods lock on the source stream so they do not
 * interleave.
 */
package com.vivo.mobilead.cache3;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.codec.O0ooooO_2;
import app.codec.oOo0O0_2;

class LineReader implements Closeable {
    private final Charset charset;
    private final InputStream source;
    private byte[] buffer;
    private int readPos;
    private int endPos;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * A null stream or charset throws NullPointerException via throw null; negative capacity, or
     * any charset other than IoUtils.DEFAULT_CHARSET, is rejected.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        } else if (capacity < 0) {
            throw new IllegalArgumentException(oOo0O0_2.o0ooO0O(new byte[]{}, 26));
        } else if (!charset.equals(IoUtils.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException(oOo0O0_2.o0ooO0O(new byte[]{}, 101));
        } else {
            this.source = in;
            this.charset = charset;
            this.buffer = new byte[capacity];
        }
    }

    public String readLine() throws IOException {
        synchronized (this.source) {
            // A null buffer means close has run.
            if (this.buffer == null) {
                throw new IOException(O0ooooO_2.o0ooO0O(new byte[]{}, 49));
            } else {
                if (this.readPos >= this.endPos) {
                    this.fill();
                }

                int i;
                for (i = this.readPos; i != this.endPos; ++i) {
                    if (this.buffer[i] == 10) {
                        // A CR is stripped only when it sits in the buffer before the LF. For
                        // buffered bytes "ab\r\nc" from readPos 0, the LF is at index 3 and index
                        // 2 is CR, so the line is "ab" and readPos moves to 4.
                        int end = i != this.readPos && this.buffer[i - 1] == 13 ? i - 1 : i;
                        String line = new String(this.buffer, this.readPos, end - this.readPos, this.charset.name());
                        this.readPos = i + 1;
                        return line;
                    }
                }

                // The overridden toString drops one trailing CR, covering a CR that ended one
                // chunk while its LF starts the next.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.endPos - this.readPos + 80) {
                    @Override
                    public String toString() {
                        int length = this.count;
                        if (length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, LineReader.charsetOf(LineReader.this).name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while (true) {
                    out.write(this.buffer, this.readPos, this.endPos - this.readPos);
                    // endPos is set to -1 before refilling, so if fill throws EOFException, isEof
                    // reports true; the bytes of the unfinished line are dropped and the exception
                    // propagates.
                    this.endPos = -1;
                    this.fill();

                    for (int end = this.readPos; end != this.endPos; ++end) {
                        if (this.buffer[end] == 10) {
                            if (end != this.readPos) {
                                out.write(this.buffer, this.readPos, end - this.readPos);
                            }

                            this.readPos = end + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    /**
     * Static accessor that the anonymous stream subclass in readLine uses to reach the outer
     * charset.
     */
    public static Charset charsetOf(LineReader reader) {
        return reader.charset;
    }

    /**
     * Reads up to the buffer length and resets readPos to 0. At end of stream it throws instead of
     * returning, leaving readPos and endPos unchanged.
     */
    private void fill() throws IOException {
        int result = this.source.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.readPos = 0;
            this.endPos = result;
        }
    }

    /**
     * True only after a refill in the multi-chunk path of readLine hit end of stream; a successful
     * fill resets endPos, and an EOF on the first fill leaves it unchanged.
     */
    public boolean isEof() {
        return this.endPos == -1;
    }

    @Override
    public void close() throws IOException {
        synchronized (this.source) {
            // Closing twice is harmless: the source closes once, and later readLine calls throw
            // IOException.
            if (this.buffer != null) {
                this.buffer = null;
                this.source.close();
            }

        }
    }
}

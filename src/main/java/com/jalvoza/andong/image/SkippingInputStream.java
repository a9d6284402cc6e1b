package com.jalvoza.andong.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * skip() that falls back to reading a single byte when the wrapped stream skips nothing,
 * so it only stops early at the end of the stream.
 */
class SkippingInputStream extends FilterInputStream {

    public SkippingInputStream(final InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(final long n) throws IOException {
        long m = 0L;
        // Returns less than n only at end of stream; an n of zero or less skips nothing.
        while (m < n) {
            long i = in.skip(n - m);
            if (i == 0L) {
                // Reads one byte from the wrapped stream to make progress.
                if (read() < 0) {
                    break;
                }
                i = 1L;
            }
            m += i;
        }
        return m;
    }
}

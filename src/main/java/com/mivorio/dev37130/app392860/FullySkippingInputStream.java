/*
 * Wraps a stream so that skip() keeps going until n bytes are passed or the end of the stream is
 * reached, and returns the number actually skipped.
 */
package com.mivorio.dev37130.app392860;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that skips the exact number of bytes provided, unless it reaches EOF.
 */
final class FullySkippingInputStream extends FilterInputStream {

    public FullySkippingInputStream( final InputStream inputStreamIn ) {
        super( inputStreamIn );
    }

    @Override
    public final long skip( final long n ) throws IOException {
        long m = 0L;
        long delta = 0L;
        while ( m < n ) {
            delta = this.in.skip( n - m );
            // A zero from the wrapped skip is checked with one read. -1 stops the loop, and a byte
            // read counts as one skipped: with n=10, skips of 4 then 0 plus one read give m=5, and
            // the loop continues.
            if ( delta == 0L ) {
                if ( read() < 0 ) {
                    break;
                }
                delta = 1L;
            }
            m += delta;
        }
        return m;
    }
}

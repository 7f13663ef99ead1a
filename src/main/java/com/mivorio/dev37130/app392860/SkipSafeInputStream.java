/*
 * Skips by looping until every requested byte is passed, reading a single byte whenever the
 * wrapped stream skips zero. It stops short only at end of stream and returns the count actually
 * skipped.
 */
package com.mivorio.dev37130.app392860;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStream extends FilterInputStream
{
  public SkipSafeInputStream(InputStream stream)
  {
    super(stream);
  }

  @Override
  public final long skip(long expected) throws IOException
  {
    long bytesSkipped = 0L;
    while (bytesSkipped < expected)
    {
      long result = in.skip(expected - bytesSkipped);
      if (result == 0L)
      {
        if (read() < 0){
          break;
        }
        result = 1L;
      }
      bytesSkipped = result + bytesSkipped;
    }
    return bytesSkipped;
  }
}

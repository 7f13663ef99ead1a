/*
 * Makes skip keep going until the requested count is reached. When the wrapped stream skips
 * nothing, one byte is read instead, and only end of stream stops it early.
 */
package com.mivorio.dev37130.app392860;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipReadInputStream extends FilterInputStream
{
  public SkipReadInputStream(InputStream stream)
  {
    super(stream);
  }

  @Override
  public final long skip(long byteCount)
    throws IOException
  {
    long skipped = 0L;
    while (skipped < byteCount)
    {
      long skippedLength = in.skip(byteCount - skipped);
      if (skippedLength == 0L)
      {
        if (read() < 0)
          break;
        skippedLength = 1L;
      }
      skipped = skippedLength + skipped;
    }
  return skipped;
  }
}

package com.mivorio.dev37130.app392860;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Load an image at a remote location and return as a bitmap.
 * No caching or resizing is done.
 */
public class RemoteBitmapLoader {

    /**
     * Log tag.
     */
    private static final String logTag = RemoteBitmapLoader.class.getName();

    /**
     * Used to get a bitmap from the supplied URI.
     * 
     * @param iconURI
     * @return The new bitmap or null.
     */
    public static Bitmap loadBitmap( String iconURI ) {
        // Does network I/O on the calling thread, so it must not be called on the Android main
        // thread.
        return fetchBitmap( iconURI );
    }

    /**
     * Fetches the bitmap from the specified URL
     * 
     * @param imageUrl
     * @return The new bitmap or null.
     */
    private static Bitmap fetchBitmap( final String imageUrl ) {
        Bitmap bitmap = null;
        InputStream baseInputStream = null;
        InputStream inputStream = null; // Wrapper whose skip() skips fully
        try {
            final URL url = new URL( imageUrl );
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            baseInputStream = urlConnection.getInputStream();
            // The wrapper makes each skip() by the decoder move the full count unless the stream
            // ends.
            inputStream = new FullySkippingInputStream( baseInputStream );
            // Null is returned when the data is not a decodable image, and also after a malformed
            // URL or an I/O error, which are not reported.
            bitmap = BitmapFactory.decodeStream( inputStream );
        } catch ( MalformedURLException e1 ) {
        } catch ( IOException e1 ) {
        } finally { // Close the streams whatever happens above.
            try {
                if ( baseInputStream != null ) {
                    baseInputStream.close();
                }
                if ( inputStream != null ) {
                    inputStream.close();
                }
            } catch ( IOException e1 ) {
            }
        }
        return bitmap;
    }

}

/*
 * Hands out SimpleDateFormat instances cached per thread and per pattern, so no instance is shared
 * across threads. Each thread's map is held softly through SoftMapThreadLocal. Every format uses
 * UTC, with either the default locale or the US locale.
 */
package com.mivorio.dev37130.app392860;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {

    /**
     * 
     * @param format
     * @param useDefaultLocale
     * @return A date format that is not shared but cached in soft memory threadlocal storage.
     */
    public static SimpleDateFormat getFormat( String format, boolean useDefaultLocale ) {
        Map<String, SimpleDateFormat> dateFormatFormats =
            threadDateFormats.get().get();
        // The garbage collector may clear the soft reference. A new map is then made and stored,
        // so later calls on this thread reuse it.
        if (dateFormatFormats == null) {
            dateFormatFormats = new HashMap<String, SimpleDateFormat>();
            threadDateFormats.set(new SoftReference<Map<String, SimpleDateFormat>>(
                dateFormatFormats));
        }
        // The key is only the pattern, so the first call fixes the locale: ("yyyy", true) followed
        // by ("yyyy", false) returns the default-locale instance both times.
        SimpleDateFormat simpleDateFormat = dateFormatFormats.get(format);
        if (simpleDateFormat == null) {
            if (useDefaultLocale) {
                simpleDateFormat = new SimpleDateFormat( format, Locale.getDefault() );
            } else {
                simpleDateFormat = new SimpleDateFormat( format, Locale.US );
            }
            simpleDateFormat.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
            dateFormatFormats.put(format, simpleDateFormat);
        }

        return simpleDateFormat;
    }

    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> threadDateFormats =
            new SoftMapThreadLocal<SimpleDateFormat>();

}

package com.mivorio.dev37130.app392860;

import java.text.ParseException;
import java.util.Date;

/**
 * Feed dates in one sortable UTC form, "yyyy-MM-dd HH:mm:ss", and their display text.
 */
final class DateFormatUtil {

    static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * RFC 822 with and without the weekday and seconds, then ISO 8601 with a zone, with and
     * without fractions.
     */
    private static final String[] FEED_FORMATS = {
        "EEE, d MMM yyyy HH:mm:ss Z",
        "d MMM yyyy HH:mm:ss Z",
        "EEE, d MMM yyyy HH:mm Z",
        "d MMM yyyy HH:mm Z",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
    };

    private DateFormatUtil() {
    }

    /**
     * @return the date in the stored form, or "" when no feed format reads it.
     */
    static String format(String feedDate) {
        for (String pattern : FEED_FORMATS) {
            try {
                Date date = DateFormatCache.getFormat(pattern, false).parse(feedDate.trim());
                return DateFormatCache.getFormat(STORED_FORMAT, false).format(date);
            } catch (ParseException e) {
                // Try the next format.
            }
        }
        return "";
    }

    static String currentDate() {
        return DateFormatCache.getFormat(STORED_FORMAT, false).format(new Date());
    }

    /**
     * @return the date of a stored-form string, or null when it is not in that form.
     */
    static Date parseDate(String storedDate) {
        try {
            return DateFormatCache.getFormat(STORED_FORMAT, false).parse(storedDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The time alone for a date on today's date, else the date alone.
     */
    static String formatDate(Date date, Date today) {
        String day = DateFormatCache.getFormat("yyyy-MM-dd", false).format(date);
        if (day.equals(DateFormatCache.getFormat("yyyy-MM-dd", false).format(today))) {
            return DateFormatCache.getFormat("HH:mm", true).format(date);
        }
        return DateFormatCache.getFormat("d MMM yyyy", true).format(date);
    }
}

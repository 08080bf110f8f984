// Stand-in for the IceLink CallStats extension (fm.icelink.callstats), whose classes besides the ones in the tree no registry serves: written from the project's callers. It sends nothing: every request reports failure.
package fm.icelink.callstats;

import java.util.Date;

/** CallStats times are milliseconds since the epoch, written as JSON numbers. */
class Utility {
    static Date callStatsMillisToDateTime(String json) {
        fm.icelink.NullableLong millis = fm.icelink.JsonSerializer.deserializeLong(json);
        return millis.getHasValue() ? new Date(millis.getValue()) : null;
    }

    static String dateTimeToCallStatsMillis(Date date) {
        return date == null ? "null" : Long.toString(date.getTime());
    }
}

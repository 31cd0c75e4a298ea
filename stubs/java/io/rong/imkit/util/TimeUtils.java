// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: a message time as the time of
// day when it is today, else as the date.
package io.rong.imkit.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatTime(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date(time);
        boolean today = day.format(date).equals(day.format(new Date()));
        return today ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date) : day.format(date);
    }
}

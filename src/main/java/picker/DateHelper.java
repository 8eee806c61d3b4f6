package picker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** The time zone in which the date picker reads and writes its dates. */
public class DateHelper {
    private TimeZone timeZone = TimeZone.getDefault();

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public Calendar getCalendarOfDate(Date date) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        return calendar;
    }
}

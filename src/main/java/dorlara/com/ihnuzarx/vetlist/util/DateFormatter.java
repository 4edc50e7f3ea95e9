/*
 * Chainable helper that holds a Date, set directly with setDate or parsed from dateString by
 * parseDate. It renders that date as readable text in the default locale and time zone. A date
 * must be present before formatDate or formatDateWithTime is called, since both pass it to
 * Calendar.setTime.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateFormatter {
    private String dateString;
    private Date date;
    private SimpleDateFormat dateFormat;
    /**
     * Timestamp with milliseconds and a numeric zone offset such as +0700.
     */
    private String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private Calendar calendar;

    public DateFormatter parseDate() {
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        // A Date already set wins and dateString is not parsed; on a ParseException the trace is
        // printed and date stays null.
        if (date == null) {
            try {
                date = dateFormat.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public DateFormatter setDate(Date date) {
        this.date = date;
        return this;
    }

    public String formatDate() {
        // Parse into calendar class, and format as you want date
        String the_date;
        calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Joins the short weekday name, the unpadded day of month, the full month name and the
        // year with single spaces.
        the_date = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
                Locale.getDefault()) + " " + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG,
                Locale.getDefault()) + " " + String.valueOf(calendar.get(Calendar.YEAR));
        return the_date;
    }

    public String formatDateWithTime() {
        // Parse into calendar class, and format as you want date
        String the_date;
        calendar = new GregorianCalendar();
        calendar.setTime(date);
        String weekday = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
                Locale.getDefault());
        String dayMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG,
                Locale.getDefault());
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Hours use the 24-hour clock, and hours and minutes are padded to two digits, so 7
        // becomes 07.
        String hourStr = hour < 10 ? "0"+hour : String.valueOf(hour) ;
        String minuteStr = minute < 10 ? "0"+minute : String.valueOf(minute);
        // Same date part as formatDate, then a fixed literal, the HH:mm time and a trailing
        // literal.
        the_date = weekday + " " + dayMonth + " "
                + month + " " + year + " เวลา " + hourStr + ":"
                + minuteStr + "น.";
        return the_date;
    }
}

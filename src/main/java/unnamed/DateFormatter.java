package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats the screens show. The API speaks "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd"; the
 * date picker gives "y-M-d" without zero padding.
 */
public class DateFormatter {

    public static final String API_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String API_DATE = "yyyy-MM-dd";
    public static final Locale LOCALE = new Locale("es", "ES");

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, LOCALE).format(date);
    }

    public static Date parse(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, LOCALE).parse(value);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" to a Date; text that doesn't parse gives now. */
    public static Date parseDate(String datetime) {
        return parse(API_DATETIME, datetime);
    }

    /** With epochMillis the text is a count of milliseconds (NumberFormatException otherwise). */
    public static Date parseDate(String value, boolean epochMillis) {
        return epochMillis ? new Date(Long.parseLong(value)) : parseDate(value);
    }

    public static long parseMillis(String datetime) {
        return parseDate(datetime).getTime();
    }

    public static Date parseApiDate(String date) {
        return parse(API_DATE, date);
    }

    /** The date part of an API date-time. */
    public static String extractDate(String datetime) {
        return format(API_DATE, parseDate(datetime));
    }

    /** "lunes", or "lun" when abbreviated. */
    public static String formatDayOfWeek(long millis, boolean abbreviated) {
        return format(abbreviated ? "EEE" : "EEEE", new Date(millis));
    }

    /** "16 de diciembre", or "16 dic" when abbreviated. */
    public static String formatDay(long millis, boolean abbreviated) {
        return format(abbreviated ? "d MMM" : "d 'de' MMMM", new Date(millis));
    }

    /** The hour and minutes of an API date-time; "" stays "". */
    public static String formatTime(String datetime) {
        return datetime.equals("") ? "" : formatTime(parseMillis(datetime));
    }

    public static String formatTime(long millis) {
        return format("HH:mm", new Date(millis));
    }

    public static String formatHour(String datetime) {
        return formatTime(datetime);
    }

    /** An API date as the rows show it: "dd/MM/yyyy". */
    public static String formatDate(String date) {
        return formatDate(parseApiDate(date));
    }

    public static String formatDate(Date date) {
        return format("dd/MM/yyyy", date);
    }

    /** A picker date ("y-M-d") as shown. */
    public static String toDisplayDate(String pickerDate) {
        return formatDate(parse("y-M-d", pickerDate));
    }

    /** A picker date ("y-M-d") in the API's form. */
    public static String toApiDate(String pickerDate) {
        return format(API_DATE, parse("y-M-d", pickerDate));
    }

    /** The day of an API date-time, as the trip confirmation names it: "16/12/2026". */
    public static String formatTravelDate(String datetime) {
        return formatDate(parseDate(datetime));
    }
}

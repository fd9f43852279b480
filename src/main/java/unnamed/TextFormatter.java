package unnamed;

/**
 * Text as the screens show it.
 */
public class TextFormatter {

    /** Capitalises the first letter: "lunes" gives "Lunes". */
    public static String format(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(DateFormatter.LOCALE) + text.substring(1);
    }
}

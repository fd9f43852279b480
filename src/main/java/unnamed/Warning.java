package unnamed;

/**
 * A warning kept in the local store (RestAdapterRegistry): a reminder the user was shown, with
 * its date in milliseconds, the same instant as text, and its message.
 */
public class Warning {

    public boolean shown;
    public long date;
    public String timestamp = "";
    public String message = "";

    public Warning() {
    }

    public Warning(boolean shown, long date, String message) {
        this.shown = shown;
        this.date = date;
        this.timestamp = String.valueOf(date);
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }
}

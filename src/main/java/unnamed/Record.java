/*
 * Read-only view over one JSON object of the daily report. Each getter looks up a fixed key with
 * optString, so a non-string value comes back as text, for example 7.5 as "7.5" and 8 as "8".
 */
package unnamed;

import org.json.JSONObject;

/**
 * One day of the daily report, as the server sends it. Absent values are "".
 */
public class Record {

    /**
     * Kept as given and read again by every getter, so later changes to this object show up in
     * later calls.
     */
    public final JSONObject json;

    public Record(JSONObject json) {
        this.json = json;
    }

    public String getDate() {
        return json.optString("date");
    }

    public String getStartTime() {
        return json.optString("start_time");
    }

    public String getEndTime() {
        return json.optString("end_time");
    }

    public String getHours() {
        return json.optString("hours");
    }

    public String getTravel() {
        return json.optString("travel");
    }

    public String getTravelHours() {
        return json.optString("travel_hours");
    }

    public String getIncidence() {
        return json.optString("incidence");
    }

    public String getIncidenceType() {
        return json.optString("incidence_type");
    }

    public String getIdentifiedCollective() {
        return json.optString("identified_collective");
    }

    public String getAfternoon() {
        return json.optString("afternoon");
    }

    public String getNotes() {
        return json.optString("notes");
    }

    /**
     * The employee incidence count and the general incidence count are separate keys, read
     * independently.
     */
    public String getIncidenceCountEmp() {
        return json.optString("incidence_count_emp");
    }

    public String getIncidenceCount() {
        return json.optString("incidence_count");
    }
}

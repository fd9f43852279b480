/*
 * Copies a user's profile from a JSON object into a new RecordStore, using one setter per known
 * key and reading every value as a string.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class UserJsonParser {
    /**
     * jSONObject must not be null. Only the keys listed below are read, and any other keys in the
     * object are ignored.
     */
    public static RecordStore parse(Context context, JSONObject jSONObject) {
        RecordStore recordStore = new RecordStore();
        // optString never throws: a missing key yields an empty string, so a caller cannot tell an
        // absent field from one sent as an empty string.
        recordStore.setId(jSONObject.optString("id"));
        recordStore.setEmail(jSONObject.optString("email"));
        recordStore.setNif(jSONObject.optString("nif"));
        recordStore.setImage(jSONObject.optString("image"));
        recordStore.setToken(jSONObject.optString("token"));
        recordStore.setRoleId(jSONObject.optString("role_id"));
        recordStore.setFullName(jSONObject.optString("full_name"));
        recordStore.setSign(jSONObject.optString("sign"));
        recordStore.setName(jSONObject.optString("name"));
        recordStore.setSurname(jSONObject.optString("surname"));
        recordStore.setBirthday(jSONObject.optString("birthday"));
        recordStore.setPhone(jSONObject.optString("phone"));
        recordStore.setNumber(jSONObject.optString("number"));
        recordStore.setJobTitle(jSONObject.optString("job_title"));
        recordStore.setWorkModality(jSONObject.optString("work_modality"));
        recordStore.setUnionDelegate(jSONObject.optString("union_delegate"));
        // Flag-like and numeric fields are kept as text too. For example, a JSON number 8 for
        // max_union_hour is stored as "8", and any parsing is left to whoever reads the record.
        recordStore.setMaxUnionHour(jSONObject.optString("max_union_hour"));
        recordStore.setScheduleFlex(jSONObject.optString("schedule_flex"));
        recordStore.setScheduleFlexHour(jSONObject.optString("schedule_flex_hour"));
        recordStore.setExtraHours(jSONObject.optString("extra_hours"));
        recordStore.setGeoposition(jSONObject.optString("geoposition"));
        recordStore.setReceivePush(jSONObject.optString("receive_push"));
        recordStore.setCompanyId(jSONObject.optString("company_id"));
        recordStore.setCompanyName(jSONObject.optString("company_name"));
        recordStore.setDepartmentId(jSONObject.optString("department_id"));
        recordStore.setDepartmentName(jSONObject.optString("department_name"));
        recordStore.setWorkplaceId(jSONObject.optString("workplace_id"));
        recordStore.setWorkplaceName(jSONObject.optString("workplace_name"));
        recordStore.setWorkplaceAddress(jSONObject.optString("workplace_address"));
        // Coordinates are neither parsed nor range-checked here, so whatever text the JSON holds
        // is stored as is.
        recordStore.setWorkplaceLat(jSONObject.optString("workplace_lat"));
        recordStore.setWorkplaceLon(jSONObject.optString("workplace_lon"));
        recordStore.setAgreementId(jSONObject.optString("agreement_id"));
        recordStore.setAgreementName(jSONObject.optString("agreement_name"));
        recordStore.setScheduleModeId(jSONObject.optString("schedule_mode_id"));
        recordStore.setScheduleModeName(jSONObject.optString("schedule_mode_name"));
        recordStore.setSupervisorId(jSONObject.optString("supervisor_id"));
        recordStore.setSupervisorName(jSONObject.optString("supervisor_name"));
        recordStore.setSupervisorImage(jSONObject.optString("supervisor_image"));
        recordStore.setSupervisorEmail(jSONObject.optString("supervisor_email"));
        // Supervisor and HR contacts arrive as flat top-level keys rather than nested objects, and
        // each part goes into its own field.
        recordStore.setHrId(jSONObject.optString("hr_id"));
        recordStore.setHrName(jSONObject.optString("hr_name"));
        recordStore.setHrImage(jSONObject.optString("hr_image"));
        recordStore.setHrEmail(jSONObject.optString("hr_email"));
        recordStore.setHoursYearly(jSONObject.optString("hours_yearly"));
        recordStore.setHoursExtra(jSONObject.optString("hours_extra"));
        recordStore.setNow(jSONObject.optString("now"));
        recordStore.setAfternoon(jSONObject.optString("afternoon"));
        recordStore.setAfternoonCompleted(jSONObject.optString("afternoon_completed"));
        recordStore.setScheduleHours(jSONObject.optString("schedule_hours"));
        // The six alert settings follow one before/after pattern over start, end and pause, and
        // each one is stored independently.
        recordStore.setAlertBeforeStart(jSONObject.optString("alert_before_start"));
        recordStore.setAlertAfterStart(jSONObject.optString("alert_after_start"));
        recordStore.setAlertBeforeEnd(jSONObject.optString("alert_before_end"));
        recordStore.setAlertAfterEnd(jSONObject.optString("alert_after_end"));
        recordStore.setAlertBeforePause(jSONObject.optString("alert_before_pause"));
        recordStore.setAlertAfterPause(jSONObject.optString("alert_after_pause"));
        // Every call returns a fresh RecordStore, and nothing is cached or shared between calls.
        return recordStore;
    }
}

/*
 * Mutable holder of the user's profile, filled field by field through setters. Only some fields
 * have getters: identity, token, name and surname, workplace name, the supervisor and HR contacts,
 * the current-day state and alertAfterStart. All fields are also public, and nothing here parses
 * or validates a value, so numbers, flags, dates and coordinates stay exactly as they were set.
 */
package unnamed;

/**
 * The logged-in user, as UserJsonParser reads it from the server's user object. Every value is
 * text, "" when the server sent none.
 */
public class RecordStore {

    /**
     * Every field starts as an empty string rather than null, so reading one that was never set
     * gives "". A setter stores its argument unchanged, so passing null makes that field null.
     */
    public String id = "";
    public String email = "";
    public String nif = "";
    public String image = "";
    /**
     * Reachable through getToken and setToken as well as the public field; nothing here checks it,
     * so a store never given a token returns "".
     */
    public String token = "";
    public String roleId = "";
    public String fullName = "";
    /**
     * sign is set alongside the name fields but has no getter, so it can only be read through the
     * public field.
     */
    public String sign = "";
    public String name = "";
    public String surname = "";
    /**
     * Birthday, phone and employee number have setters only and are kept as text, so any date or
     * number use needs parsing by the reader.
     */
    public String birthday = "";
    public String phone = "";
    public String number = "";
    public String jobTitle = "";
    public String workModality = "";
    /**
     * unionDelegate, scheduleFlex, extraHours, geoposition and receivePush are strings, not
     * booleans, so any check on them compares text, and "" also means unset.
     */
    public String unionDelegate = "";
    /**
     * maxUnionHour and scheduleFlexHour hold hour amounts as text; turning them into numbers needs
     * a parse that also handles the default "".
     */
    public String maxUnionHour = "";
    public String scheduleFlex = "";
    public String scheduleFlexHour = "";
    public String extraHours = "";
    public String geoposition = "";
    public String receivePush = "";
    /**
     * Company, department, workplace, agreement and schedule mode each come as an id and name
     * pair; the workplace adds an address and two coordinates.
     */
    public String companyId = "";
    public String companyName = "";
    public String departmentId = "";
    public String departmentName = "";
    public String workplaceId = "";
    public String workplaceName = "";
    public String workplaceAddress = "";
    /**
     * Coordinates are text, for example "40.4168"; Double.parseDouble would throw
     * NumberFormatException on the default "".
     */
    public String workplaceLat = "";
    public String workplaceLon = "";
    public String agreementId = "";
    public String agreementName = "";
    public String scheduleModeId = "";
    public String scheduleModeName = "";
    /**
     * The supervisor and HR contact each hold an id, name, image and email, and all eight values
     * have both a getter and a setter.
     */
    public String supervisorId = "";
    public String supervisorName = "";
    public String supervisorImage = "";
    public String supervisorEmail = "";
    public String hrId = "";
    public String hrName = "";
    public String hrImage = "";
    public String hrEmail = "";
    /**
     * Yearly and extra hour totals have setters only and stay as text.
     */
    public String hoursYearly = "";
    public String hoursExtra = "";
    /**
     * now, afternoon and afternoonCompleted describe the current day and have getters; like the
     * rest they are text, so flag checks compare strings.
     */
    public String now = "";
    public String afternoon = "";
    public String afternoonCompleted = "";
    public String scheduleHours = "";
    /**
     * The six alert values cover before and after start, end and pause; alertAfterStart is the
     * only one with a getter.
     */
    public String alertBeforeStart = "";
    public String alertAfterStart = "";
    public String alertBeforeEnd = "";
    public String alertAfterEnd = "";
    public String alertBeforePause = "";
    public String alertAfterPause = "";

    /**
     * Getters return the stored reference as is: "" if never set, or whatever the last setter call
     * stored.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters overwrite without checks, so when a setter is called twice the last value wins.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setWorkModality(String workModality) {
        this.workModality = workModality;
    }

    public void setUnionDelegate(String unionDelegate) {
        this.unionDelegate = unionDelegate;
    }

    public void setMaxUnionHour(String maxUnionHour) {
        this.maxUnionHour = maxUnionHour;
    }

    public void setScheduleFlex(String scheduleFlex) {
        this.scheduleFlex = scheduleFlex;
    }

    public void setScheduleFlexHour(String scheduleFlexHour) {
        this.scheduleFlexHour = scheduleFlexHour;
    }

    public void setExtraHours(String extraHours) {
        this.extraHours = extraHours;
    }

    public void setGeoposition(String geoposition) {
        this.geoposition = geoposition;
    }

    public void setReceivePush(String receivePush) {
        this.receivePush = receivePush;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setWorkplaceId(String workplaceId) {
        this.workplaceId = workplaceId;
    }

    /**
     * The workplace name is the only workplace value with a getter; id, address and coordinates
     * are reachable only through their public fields.
     */
    public String getWorkplaceName() {
        return workplaceName;
    }

    public void setWorkplaceName(String workplaceName) {
        this.workplaceName = workplaceName;
    }

    public void setWorkplaceAddress(String workplaceAddress) {
        this.workplaceAddress = workplaceAddress;
    }

    public void setWorkplaceLat(String workplaceLat) {
        this.workplaceLat = workplaceLat;
    }

    public void setWorkplaceLon(String workplaceLon) {
        this.workplaceLon = workplaceLon;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setScheduleModeId(String scheduleModeId) {
        this.scheduleModeId = scheduleModeId;
    }

    public void setScheduleModeName(String scheduleModeName) {
        this.scheduleModeName = scheduleModeName;
    }

    public String getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(String supervisorId) {
        this.supervisorId = supervisorId;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public String getSupervisorImage() {
        return supervisorImage;
    }

    public void setSupervisorImage(String supervisorImage) {
        this.supervisorImage = supervisorImage;
    }

    public String getSupervisorEmail() {
        return supervisorEmail;
    }

    public void setSupervisorEmail(String supervisorEmail) {
        this.supervisorEmail = supervisorEmail;
    }

    public String getHrId() {
        return hrId;
    }

    public void setHrId(String hrId) {
        this.hrId = hrId;
    }

    public String getHrName() {
        return hrName;
    }

    public void setHrName(String hrName) {
        this.hrName = hrName;
    }

    public String getHrImage() {
        return hrImage;
    }

    public void setHrImage(String hrImage) {
        this.hrImage = hrImage;
    }

    public String getHrEmail() {
        return hrEmail;
    }

    public void setHrEmail(String hrEmail) {
        this.hrEmail = hrEmail;
    }

    public void setHoursYearly(String hoursYearly) {
        this.hoursYearly = hoursYearly;
    }

    public void setHoursExtra(String hoursExtra) {
        this.hoursExtra = hoursExtra;
    }

    /**
     * Returns the day's now value exactly as stored, with no conversion to a date or time type.
     */
    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(String afternoon) {
        this.afternoon = afternoon;
    }

    public String getAfternoonCompleted() {
        return afternoonCompleted;
    }

    public void setAfternoonCompleted(String afternoonCompleted) {
        this.afternoonCompleted = afternoonCompleted;
    }

    public void setScheduleHours(String scheduleHours) {
        this.scheduleHours = scheduleHours;
    }

    public void setAlertBeforeStart(String alertBeforeStart) {
        this.alertBeforeStart = alertBeforeStart;
    }

    public String getAlertAfterStart() {
        return alertAfterStart;
    }

    public void setAlertAfterStart(String alertAfterStart) {
        this.alertAfterStart = alertAfterStart;
    }

    public void setAlertBeforeEnd(String alertBeforeEnd) {
        this.alertBeforeEnd = alertBeforeEnd;
    }

    public void setAlertAfterEnd(String alertAfterEnd) {
        this.alertAfterEnd = alertAfterEnd;
    }

    public void setAlertBeforePause(String alertBeforePause) {
        this.alertBeforePause = alertBeforePause;
    }

    public void setAlertAfterPause(String alertAfterPause) {
        this.alertAfterPause = alertAfterPause;
    }
}

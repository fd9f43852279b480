/*
 * Plain data holder for one profile contact, with a getter and setter for each of four public
 * string fields.
 */
package unnamed;

/**
 * A contact shown on the profile: the user's supervisor or HR.
 */
public class ResponsibleItem {

    /**
     * Every field starts as "" rather than null; the setters store whatever they are given, null
     * included.
     */
    public String role = "";
    public String name = "";
    public String email = "";
    public String photoUrl = "";

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}

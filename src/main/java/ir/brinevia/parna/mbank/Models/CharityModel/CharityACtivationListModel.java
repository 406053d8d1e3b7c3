/*
 * Describes one charity entry through plain getters, setters and a toString: an active flag, a
 * title, an id, a free-form description and a list of InstituteCharityType items.
 */
package ir.brinevia.parna.mbank.Models.CharityModel;

import java.util.List;

public class CharityACtivationListModel {

    /**
     * isActive is a Boolean object, so it is null until set, and a condition such as if
     * (getActive()) would then throw a NullPointerException on unboxing. Its accessors are named
     * getActive and setActive.
     */
    private Boolean isActive;
    /**
     * description is typed Object, so callers must check or cast its runtime type before using it
     * as text.
     */
    private Object description;
    private String title;
    private String id;
    /**
     * The list starts as null, not as an empty list, so callers must check for null before
     * iterating it.
     */
    private List<InstituteCharityType> instituteCharityTypes = null;

    public Boolean getActive() {
        return isActive;
    }

    public Object getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<InstituteCharityType> getInstituteCharityTypes() {
        return instituteCharityTypes;
    }

    public String getTitle() {
        return title;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstituteCharityTypes(List<InstituteCharityType> instituteCharityTypes) {
        this.instituteCharityTypes = instituteCharityTypes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // title and id are printed in single quotes, while isActive, description and the list are
        // printed through their own toString with no quotes.
        return "CharityACtivationListModel{" +
                "isActive=" + isActive +
                ", description=" + description +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", instituteCharityTypes=" + instituteCharityTypes +
                '}';
    }
}

/*
 * Holds one donation kind read from a reply. It has no setters or constructor arguments, so only
 * reflection-based parsing fills the fields.
 */
package ir.brinevia.parna.mbank.Models.CharityModel;

/**
 * One kind of donation an institute takes. Field names are the JSON keys, as in
 * CharityACtivationListModel.
 */
public class InstituteCharityType {

    /**
     * A Boolean rather than a boolean, so it stays null when the key is absent.
     */
    private Boolean isActive;
    private String title;
    private String id;

    public Boolean getActive() {
        return isActive;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Read-only pair with no setters, so both fields stay null unless a parser fills them.
 */
package ir.brinevia.parna.mbank.Models.HighwayServicesModel;

/**
 * One vehicle type an ETC tag can be registered for: the title shown and the id sent.
 */
public class CarType {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

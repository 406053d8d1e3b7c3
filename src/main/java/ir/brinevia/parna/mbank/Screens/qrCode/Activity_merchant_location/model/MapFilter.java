/*
 * Holds one filter choice: a merchant type string and a boxed, changeable selected flag, which the
 * filter adapter reads and flips in place.
 */
package ir.brinevia.parna.mbank.Screens.qrCode.Activity_merchant_location.model;

public class MapFilter {
    private String type;
    private Boolean selected;
    public MapFilter(String type,Boolean selected) {
        this.type = type;
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getType() {
        return type;
    }

    /**
     * Callers unbox this flag, so setting it to null makes the next read throw.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "mapFilter{" +
                "type='" + type + '\'' +
                ", IsSelected=" + selected +
                '}';
    }
}

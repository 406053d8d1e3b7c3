/*
 * Pairs one price string with a flag marking whether that price is selected.
 */
package ir.brinevia.parna.mbank.Models.ETCModel;

public class EtcPrice {
    String price;
    /**
     * A Boolean wrapper that starts as null, so unboxing it before setSelected is called throws a
     * NullPointerException.
     */
    Boolean selected;

    public String getPrice() {
        return price;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "EtcPrice{" +
                "price='" + price + '\'' +
                ", selected=" + selected +
                '}';
    }
}

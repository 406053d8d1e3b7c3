/*
 * Holds one dated price entry as three Strings, date, persian_date and price, with plain getters
 * and setters and no conversion between the two date fields; being Serializable, it can be passed
 * whole as a serialized object.
 */
package ir.brinevia.parna.mbank.Models.HighwayServicesModel;

import java.io.Serializable;

public class Item implements Serializable {
    private String date;
    private String persian_date;
    private String price;

    public String getDate() {
        return date;
    }

    public String getPersian_date() {
        return persian_date;
    }

    public String getPrice() {
        return price;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPersian_date(String persian_date) {
        this.persian_date = persian_date;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Prints price before persian_date, which differs from the order the fields are declared
        // in.
        return "Item{" +
                "date='" + date + '\'' +
                ", price='" + price + '\'' +
                ", persian_date='" + persian_date + '\'' +
                '}';
    }
}

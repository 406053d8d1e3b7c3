/*
 * Describes one card with cardpan, is_source, card_title, year and month, mapped from the
 * snake-case JSON keys given in @SerializedName. Every field can be set through the constructor or
 * its setter, and toString prints all five.
 */
package ir.brinevia.parna.mbank.Models.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankCard implements Serializable {
    @SerializedName("cardpan")
    String cardpan;
    /**
     * A boxed Integer, so a missing or null JSON value stays null. Unboxing that null into an int
     * would throw NullPointerException.
     */
    @SerializedName("is_source")
    Integer is_source;
    @SerializedName("card_title")
    String card_title;
    /**
     * year and month are kept as strings, so a value such as "05" keeps its leading zero.
     */
    @SerializedName("year")
    String year;
    @SerializedName("month")
    String month;

    public BankCard(String cardpan, Integer is_source, String card_title, String year, String month) {
        this.cardpan = cardpan;
        this.is_source = is_source;
        this.card_title = card_title;
        this.year = year;
        this.month = month;
    }

    public String getCard_title() {
        return card_title;
    }

    public String getCardpan() {
        return cardpan;
    }

    public Integer getIs_source() {
        return is_source;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setCard_title(String card_title) {
        this.card_title = card_title;
    }

    public void setCardpan(String cardpan) {
        this.cardpan = cardpan;
    }

    public void setIs_source(Integer is_source) {
        this.is_source = is_source;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // is_source is printed without quotes, so an unset value shows as is_source=null, while
        // the three string fields are quoted.
        return "BankCard{" +
                "cardpan='" + cardpan + '\'' +
                ", is_source=" + is_source +
                ", card_title='" + card_title + '\'' +
                ", year='" + year + '\'' +
                ", month='" + month + '\'' +
                '}';
    }
}

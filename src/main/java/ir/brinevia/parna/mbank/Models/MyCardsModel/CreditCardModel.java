/*
 * Describes one saved payment card: an id, its PAN, a title, an expiry year and month, a bank
 * number and a source flag. It implements Serializable, so an instance can pass through Java
 * serialization, and toString prints all seven fields.
 */
package ir.brinevia.parna.mbank.Models.MyCardsModel;

import java.io.Serializable;

public class CreditCardModel implements Serializable {

    /**
     * is_source and cardid are boxed Integers, so they are null until set, and unboxing them into
     * an int before that would throw a NullPointerException.
     */
    Integer is_source;
    String  card_title;

    String year;
    String month;
    String bankNumber;
    String cardpan;
    Integer cardid;

    public String getBankNumber() {
        return bankNumber;
    }

    public String getCard_title() {
        return card_title;
    }

    public Integer getCardid() {
        return cardid;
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

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setCard_title(String card_title) {
        this.card_title = card_title;
    }

    public void setCardid(Integer cardid) {
        this.cardid = cardid;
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
        // Unset fields print as the text null; for example, a card with only cardid 5 set gives
        // CreditCardModel{cardid=5, cardpan='null', ...}. The fields print in a different order
        // from their declarations.
        return "CreditCardModel{" +
                "cardid=" + cardid +
                ", cardpan='" + cardpan + '\'' +
                ", is_source=" + is_source +
                ", card_title='" + card_title + '\'' +
                ", year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", bankNumber='" + bankNumber + '\'' +
                '}';
    }
}

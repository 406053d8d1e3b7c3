/*
 * Models one saved card as a Realm object keyed by cardid, with the card number text, an is_source
 * value, a title, and year and month strings. The empty constructor is the one Realm requires. The
 * six-argument constructor fills every field at once, and the setters change fields one at a time.
 * Getters, setters, the constructor and toString all route through the realmGet$/realmSet$ pairs.
 */
package ir.brinevia.parna.mbank.Framework.Database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored card record. As in the other Database classes, all access goes through the
 * realmGet$/realmSet$ pairs. Renaming a field means renaming its pair and the
 * getter and setter that call it.
 */
public class CardHistory extends RealmObject {

    /**
     * This is the primary key, so cardid must be unique among stored cards. As a boxed Integer, it
     * is null until a setter or the full constructor assigns it.
     */
    @PrimaryKey
    Integer cardid;
    String cardpan;
    /**
     * This is an Integer, not a boolean, so it can hold null or any number; nothing in this class
     * limits its values.
     */
    Integer is_source;
    String card_title;
    /**
     * Year and month are kept as strings, so leading zeros such as 05 survive. No range or format
     * is checked here.
     */
    String year;
    String month;

    public Integer getCardid() {
        return realmGet$cardid();
    }

    public String getCardpan() {
        return realmGet$cardpan();
    }

    public Integer getIs_source() {
        return realmGet$is_source();
    }

    public String getCard_title() {
        return realmGet$card_title();
    }

    public String getYear() {
        return realmGet$year();
    }

    public String getMonth() {
        return realmGet$month();
    }

    public void setCardid(Integer cardid) {
        realmSet$cardid(cardid);
    }

    public void setCardpan(String cardpan) {
        realmSet$cardpan(cardpan);
    }

    public void setIs_source(Integer is_source) {
        realmSet$is_source(is_source);
    }

    public void setCard_title(String card_title) {
        realmSet$card_title(card_title);
    }

    public void setYear(String year) {
        realmSet$year(year);
    }

    public void setMonth(String month) {
        realmSet$month(month);
    }

    /**
     * Every field starts null after this constructor until a setter runs.
     */
    public CardHistory(){
    }

    /**
     * Every argument is written through realmSet$ in field
     * order. Nulls are stored as given.
     */
    public CardHistory(Integer cardid, String cardpan, Integer is_source, String card_title, String year, String month) {
        realmSet$cardid(cardid);
        realmSet$cardpan(cardpan);
        realmSet$is_source(is_source);
        realmSet$card_title(card_title);
        realmSet$year(year);
        realmSet$month(month);
    }

    @Override
    public String toString() {
        // Quotes the four string fields and prints the two Integer fields bare; a null appears as
        // the text null, in quotes for strings.
        return "CardHistory{" +
                "cardid=" + realmGet$cardid() +
                ", cardpan='" + realmGet$cardpan() + '\'' +
                ", is_source=" + realmGet$is_source() +
                ", card_title='" + realmGet$card_title() + '\'' +
                ", year='" + realmGet$year() + '\'' +
                ", month='" + realmGet$month() + '\'' +
                '}';
    }

    public String realmGet$card_title() {
        return card_title;
    }

    public Integer realmGet$cardid() {
        return cardid;
    }

    public String realmGet$cardpan() {
        return cardpan;
    }

    public Integer realmGet$is_source() {
        return is_source;
    }

    public String realmGet$month() {
        return month;
    }

    public String realmGet$year() {
        return year;
    }

    public void realmSet$card_title(String _card_title) {
        card_title = _card_title;
    }

    public void realmSet$cardid(Integer _cardid) {
        cardid = _cardid;
    }

    public void realmSet$cardpan(String _cardpan) {
        cardpan = _cardpan;
    }

    public void realmSet$is_source(Integer _is_source) {
        is_source = _is_source;
    }

    public void realmSet$month(String _month) {
        month = _month;
    }

    public void realmSet$year(String _year) {
        year = _year;
    }
}

package ir.brinevia.parna.mbank.Framework.Database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Holds the same cardid, cardpan and card_title as CardHistory, but it is its own type with its
 * own table. Cards saved here and in CardHistory are therefore kept apart, and a change to
 * one class does not reach the other.
 */
public class LoanCardHistory extends RealmObject {

    @PrimaryKey
    Integer cardid;
    String cardpan;
    String card_title;

    public Integer getCardid() {
        return realmGet$cardid();
    }

    public String getCardpan() {
        return realmGet$cardpan();
    }

    public String getCard_title() {
        return realmGet$card_title();
    }

    public void setCardid(Integer cardid) {
        realmSet$cardid(cardid);
    }

    public void setCardpan(String cardpan) {
        realmSet$cardpan(cardpan);
    }

    public void setCard_title(String card_title) {
        realmSet$card_title(card_title);
    }

    public LoanCardHistory(){
    }

    /**
     * Arguments are stored as given, null included.
     */
    public LoanCardHistory(Integer cardid, String cardpan, String card_title) {
        realmSet$cardid(cardid);
        realmSet$cardpan(cardpan);
        realmSet$card_title(card_title);
    }

    @Override
    public String toString() {
        return "LoanCardHistory{" +
                "cardid=" + realmGet$cardid() +
                ", cardpan='" + realmGet$cardpan() + '\'' +
                ", card_title='" + realmGet$card_title() + '\'' +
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

    public void realmSet$card_title(String _card_title) {
        card_title = _card_title;
    }

    public void realmSet$cardid(Integer _cardid) {
        cardid = _cardid;
    }

    public void realmSet$cardpan(String _cardpan) {
        cardpan = _cardpan;
    }
}

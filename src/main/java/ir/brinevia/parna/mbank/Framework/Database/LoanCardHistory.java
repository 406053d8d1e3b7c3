package ir.brinevia.parna.mbank.Framework.Database;

import io.realm.internal.m;
import io.realm.k0;
import io.realm.w;

/**
 * Holds the same cardid, cardpan and card_title as CardHistory, but it is its own type with its
 * own interface k0. Cards saved here and in CardHistory are therefore kept apart, and a change to
 * one class does not reach the other.
 */
public class LoanCardHistory extends w implements k0 {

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
        // Realm proxy objects set up their internal state here
        if (this instanceof m) {
            ((m) this).b();
        }
    }

    /**
     * The setup check precedes the setters. Arguments are stored as given, null included.
     */
    public LoanCardHistory(Integer cardid, String cardpan, String card_title) {
        if (this instanceof m) {
            ((m) this).b();
        }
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

    @Override
    public String realmGet$card_title() {
        return card_title;
    }

    @Override
    public Integer realmGet$cardid() {
        return cardid;
    }

    @Override
    public String realmGet$cardpan() {
        return cardpan;
    }

    @Override
    public void realmSet$card_title(String _card_title) {
        card_title = _card_title;
    }

    @Override
    public void realmSet$cardid(Integer _cardid) {
        cardid = _cardid;
    }

    @Override
    public void realmSet$cardpan(String _cardpan) {
        cardpan = _cardpan;
    }
}

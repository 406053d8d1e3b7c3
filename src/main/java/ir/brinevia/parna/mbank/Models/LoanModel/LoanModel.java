/*
 * Holds a card entry with an Integer id, a pan string and a title, readable and writable through
 * plain accessors and Serializable so it can be passed as a serialized object. cardid is a boxed
 * Integer, so it can be null, and unboxing a null value into an int throws NullPointerException.
 */
package ir.brinevia.parna.mbank.Models.LoanModel;

import java.io.Serializable;

public class LoanModel implements Serializable {
	private Integer  cardid;
    private String cardpan;
    private  String card_title;
///////////////////--------getters and setters--------/////////////////////
	public String getCard_title() {
		return card_title;
	}

	public Integer getCardid() {
		return cardid;
	}

	public String getCardpan() {
		return cardpan;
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
	///////////////////--------toString--------/////////////////////

	@Override
	public String toString() {
		return "LoanModel{" +
				"cardid=" + cardid +
				", cardpan='" + cardpan + '\'' +
				", card_title='" + card_title + '\'' +
				'}';
	}
}

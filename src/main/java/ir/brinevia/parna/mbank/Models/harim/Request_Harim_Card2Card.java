/*
 * Carries a card-to-card request: the inherited source card fields of Request_Harim_Version2 plus
 * the Pan of the destination card.
 */
package ir.brinevia.parna.mbank.Models.harim;

import java.io.Serializable;

public class Request_Harim_Card2Card extends Request_Harim_Version2 implements Serializable {
    private String DestinationPan;

    /**
     * DestinationPan stays null here until setDestinationPan is called; the seven-argument
     * constructor sets it directly.
     */
    public Request_Harim_Card2Card(String id, String pan, String cvv2, String expirationDate, long amount, String mobile) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
    }

    public String getDestinationPan() {
        return DestinationPan;
    }

    public void setDestinationPan(String destinationPan) {
        DestinationPan = destinationPan;
    }

    public Request_Harim_Card2Card(String id, String pan, String cvv2, String expirationDate, long amount, String mobile, String destinationPan) {
        super(id, pan, cvv2, expirationDate, amount, mobile);
        DestinationPan = destinationPan;
    }
}

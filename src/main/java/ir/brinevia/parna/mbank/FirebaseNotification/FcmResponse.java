/*
 * An immutable value built by FcmMessagingService from a push's data map and posted on EventBus;
 * both fields are null when the push lacks that key.
 */
package ir.brinevia.parna.mbank.FirebaseNotification;

/**
 * A push message as the screens receive it on EventBus. notificationType tells them apart ("2" a
 * taxi fare, "3" a merchant QR payment, "4" a merchant wallet-QR payment); title carries the
 * message itself, for a wallet debit request the request as JSON.
 */
public class FcmResponse {
    private String title;
    private String notificationType;

    public FcmResponse(String title, String notificationType) {
        this.title = title;
        this.notificationType = notificationType;
    }

    public String getTitle() {
        return title;
    }

    public String getNotificationType() {
        return notificationType;
    }
}

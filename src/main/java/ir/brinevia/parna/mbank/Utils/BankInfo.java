/*
 * An immutable value pairing a display name with two drawable ids; CardUtils creates one per bank
 * and shares it across all of that bank's BINs.
 */
package ir.brinevia.parna.mbank.Utils;

/**
 * One bank as CardUtils.getBankInfo finds it from a card number: its name and logo.
 */
public class BankInfo {

    private final String name;
    private final int iconRes;
    private final int backgroundRes;

    public BankInfo(String name, int iconRes, int backgroundRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }

    public String getName() {
        return name;
    }

    /** Drawable id of the bank's logo. */
    public int getIconResId() {
        return iconRes;
    }

    /** Drawable id of the background a card of this bank is drawn on. */
    public int getBackgroundRes() {
        return backgroundRes;
    }
}

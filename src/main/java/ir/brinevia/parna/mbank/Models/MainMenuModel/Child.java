/*
 * Wraps one immutable name and round-trips it through a Parcel. writeToParcel writes the single
 * string and the Parcel constructor reads it back, so any field added later must be written and
 * read in the same order.
 */
package ir.brinevia.parna.mbank.Models.MainMenuModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row under a menu group; only its name is shown. ExpandableGroup needs its rows Parcelable.
 */
public class Child implements Parcelable {
    private final String name;

    public Child(String name) {
        this.name = name;
    }

    protected Child(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };
}

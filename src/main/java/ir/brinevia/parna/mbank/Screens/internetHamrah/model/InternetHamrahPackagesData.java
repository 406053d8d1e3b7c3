/*
 * Gson-mapped body of a package list reply: the packages plus the period and filter labels offered
 * for narrowing them, kept by the repository after a successful fetch.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InternetHamrahPackagesData implements Serializable {

    /**
     * All three lists stay null in an instance Gson has not filled, such as the repository's
     * initial one.
     */
    @SerializedName("packages")
    private ArrayList<InternetHamrahPackage> packages;

    @SerializedName("periods")
    private ArrayList<String> periods;

    @SerializedName("filters")
    private ArrayList<String> filters;


    public ArrayList<String> getFilters() {
        return filters;
    }

    public ArrayList<InternetHamrahPackage> getPackages() {
        return packages;
    }

    public ArrayList<String> getPeriods() {
        return periods;
    }


    @Override
    public String toString() {
        return "InternetHamrah{" +
                "packages=" + packages +
                ", periods=" + periods +
                ", filters=" + filters +
                '}';
    }
}

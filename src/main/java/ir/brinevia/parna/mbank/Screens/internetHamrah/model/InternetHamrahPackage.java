/*
 * Gson-mapped package entry whose fields each bind to the JSON key named in its annotation and are
 * read only through getters; name and otherPrivilege are reached only via toString. Values stay as
 * strings, including cost and period, which the list row trims and formats.
 */
package ir.brinevia.parna.mbank.Screens.internetHamrah.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InternetHamrahPackage implements Serializable {

    /**
     * Checked with contains against the selected filter label when the repository filters.
     */
    @SerializedName("filters")
    private List<String> filters;

    @SerializedName("name")
    private String name;

    @SerializedName("otherPrivilege")
    private String otherPrivilege;

    @SerializedName("packageCost")
    private String packageCost;

    @SerializedName("packageDescription")
    private String packageDescription;

    @SerializedName("packageType")
    private String packageType;

    /**
     * Compared with equals to the selected period, so the labels must match exactly.
     */
    @SerializedName("period")
    private String period;

    public List<String> getFilters() {
        return filters;
    }

    public String getPackageCost() {
        return packageCost;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPeriod() {
        return period;
    }

   
    @Override
    public String toString() {
        return "InternetHamrahPackages{" +
                "filters='" + filters + '\'' +
                ", name='" + name + '\'' +
                ", otherPrivilege=" + otherPrivilege +
                ", packageCost='" + packageCost + '\'' +
                ", packageDescription='" + packageDescription + '\'' +
                ", packageType='" + packageType + '\'' +
                ", period='" + period + '\'' +
                '}';
    }

   
}

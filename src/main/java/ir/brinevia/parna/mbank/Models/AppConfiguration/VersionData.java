/*
 * Carries the configuration Gson decodes for an app version: version string, download link, two
 * boolean flags, several messages, the menu list, a list of Regex entries and the refahiBins
 * string list, each bound to its JSON key by @SerializedName. The constructor sets every field at
 * once. Afterwards each getter returns the stored object itself, not a copy, so a caller that
 * edits a returned list edits this instance. Setters replace fields one at a time.
 */
package ir.brinevia.parna.mbank.Models.AppConfiguration;

import com.google.gson.annotations.SerializedName;

import ir.brinevia.parna.mbank.Models.AndroidMenu;

import java.util.ArrayList;
import java.util.List;

public class VersionData {

    @SerializedName("versionApp")
    String versionApp;
    /**
     * The Java name differs from its JSON key harimAndroid; Gson matches on the annotation, so
     * renaming the field is harmless, but changing the annotation stops the key from being read.
     */
    @SerializedName("harimAndroid")
    boolean harim;
    @SerializedName("downloadLink")
    String downloadLink;
    @SerializedName("androidMenus")
    private ArrayList<AndroidMenu> androidMenus = null;
    @SerializedName("regex")
    List<Regex> regex;
    @SerializedName("refahiBins")
    ArrayList<String> refahiBins;
    @SerializedName("shegeftAngizMessage")
    String shegeftAngizMessage;
    @SerializedName("taxiMessage")
    String taxiMessage;
    @SerializedName("changeVersion")
    String changeVersion;
    /**
     * Its JSON key starts with a capital N, unlike the other keys, and Gson must see that exact
     * spelling.
     */
    @SerializedName("NeedExpireDate")
    boolean NeedExpireDate;

    /**
     * The last parameter is a Boolean but the field is a primitive, so passing null here throws a
     * NullPointerException on unboxing.
     */
    public VersionData(String versionApp, boolean harim, String downloadLink, ArrayList<AndroidMenu> androidMenus, List<Regex> regex, ArrayList<String> refahiBins, String shegeftAngizMessage, String taxiMessage, String changeVersion, Boolean NeedExpireDate) {
        this.versionApp = versionApp;
        this.harim = harim;
        this.downloadLink = downloadLink;
        this.androidMenus = androidMenus;
        this.regex = regex;
        this.refahiBins = refahiBins;
        this.shegeftAngizMessage = shegeftAngizMessage;
        this.taxiMessage = taxiMessage;
        this.changeVersion = changeVersion;
        this.NeedExpireDate = NeedExpireDate;
    }

    public ArrayList<AndroidMenu> getAndroidMenus() {
        return androidMenus;
    }

    public String getChangeVersion() {
        return changeVersion;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Boolean getNeedExpireDate() {
        return NeedExpireDate;
    }

    /**
     * Declared as List though the field is an ArrayList; the same list object is returned.
     */
    public List<String> getRefahiBins() {
        return refahiBins;
    }

    public List<Regex> getRegex() {
        return regex;
    }

    public String getShegeftAngizMessage() {
        return shegeftAngizMessage;
    }

    public String getTaxiMessage() {
        return taxiMessage;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public boolean isHarim() {
        return harim;
    }

    public void setAndroidMenus(ArrayList<AndroidMenu> androidMenus) {
        this.androidMenus = androidMenus;
    }

    public void setChangeVersion(String changeVersion) {
        this.changeVersion = changeVersion;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setHarim(boolean harim) {
        this.harim = harim;
    }

    /**
     * Same unboxing rule as the constructor: a null argument throws NullPointerException.
     */
    public void setNeedExpireDate(Boolean needExpireDate) {
        NeedExpireDate = needExpireDate;
    }

    public void setRefahiBins(ArrayList<String> refahiBins) {
        this.refahiBins = refahiBins;
    }

    public void setRegex(List<Regex> regex) {
        this.regex = regex;
    }

    public void setShegeftAngizMessage(String shegeftAngizMessage) {
        this.shegeftAngizMessage = shegeftAngizMessage;
    }

    public void setTaxiMessage(String taxiMessage) {
        this.taxiMessage = taxiMessage;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    @Override
    public String toString() {
        return "VersionData{" +
                "versionApp='" + versionApp + '\'' +
                ", harim=" + harim +
                ", downloadLink='" + downloadLink + '\'' +
                ", androidMenus=" + androidMenus +
                ", regex=" + regex +
                ", refahiBins=" + refahiBins +
                ", shegeftAngizMessage='" + shegeftAngizMessage + '\'' +
                ", taxiMessage='" + taxiMessage + '\'' +
                ", changeVersion='" + changeVersion + '\'' +
                ", NeedExpireDate=" + NeedExpireDate +
                '}';
    }
}

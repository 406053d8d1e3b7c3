/*
 * One entry of the air-pollution list, with count, lastBillingData, season and year all kept as
 * strings. The class declares no constructor, so Java supplies a no-argument one that leaves every
 * field null until Gson or a setter fills it.
 */
package ir.brinevia.parna.mbank.Models.carservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response_AirPollutionData_Item implements Serializable {
    @SerializedName("count")
    String count;
    @SerializedName("lastBillingData")
    String lastBillingData;
    @SerializedName("season")
    String season;
    @SerializedName("year")
    String year;

    public String getCount() {
        return count;
    }

    public String getLastBillingData() {
        return lastBillingData;
    }

    public String getSeason() {
        return season;
    }

    public String getYear() {
        return year;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLastBillingData(String lastBillingData) {
        this.lastBillingData = lastBillingData;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Every field is printed inside quotes, so a missing count shows as count='null'.
        return "Response_AirPollutionData{" +
                "count='" + count + '\'' +
                ", lastBillingData='" + lastBillingData + '\'' +
                ", season='" + season + '\'' +
                ", year='" + year + '\'' +
                '}';
    }
}

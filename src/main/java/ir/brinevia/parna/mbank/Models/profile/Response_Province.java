/*
 * Gson-mapped province entry with an id, a name and a list of Response_City items. Each
 * @SerializedName value equals its field name, so a field can be renamed while the JSON keys stay
 * "id", "name" and "cities", provided the annotation keeps its value. Any key missing from the
 * JSON leaves its field null.
 */
package ir.brinevia.parna.mbank.Models.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Response_Province implements Serializable {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("cities")
    List<Response_City> cities = null;

    /**
     * Sets all three fields at once. The list is stored by reference, not copied.
     */
    public Response_Province(String id, String name, List<Response_City> cities) {
        this.id = id;
        this.name = name;
        this.cities = cities;
    }

    public List<Response_City> getCities() {
        return cities;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCities(List<Response_City> cities) {
        this.cities = cities;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Response_Province{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", cities=" + cities +
                '}';
    }
}

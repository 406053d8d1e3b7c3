/*
 * Serializable holder for one province: an id, a name and its list of CityModel cities. setCities
 * stores the given list by reference and getCities returns that same list, so changes made through
 * either side are shared. cities stays null until it is set.
 */
package ir.brinevia.parna.mbank.Models.profile;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements Serializable {

    String id;
    String name;
    List<CityModel> cities = null;

    public List<CityModel> getCities() {
        return cities;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCities(List<CityModel> cities) {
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
        // name is printed in quotes but id is not, though both are strings.
        return "ProvinceModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cities=" + cities +
                '}';
    }
}

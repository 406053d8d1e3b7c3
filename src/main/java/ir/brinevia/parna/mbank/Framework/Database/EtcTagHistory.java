package ir.brinevia.parna.mbank.Framework.Database;

import io.realm.RealmObject;

/**
 * Stored ETC tag record with an id, the tag text and a title. All three stay null when the
 * no-argument constructor is used, since it sets none of them. Access goes through the
 * realmGet$/realmSet$ pairs.
 */
public class EtcTagHistory extends RealmObject {

    Integer etcid;
    String etctag;
    String etc_title;

    public Integer getEtcid() {
        return realmGet$etcid();
    }

    public String getEtctag() {
        return realmGet$etctag();
    }

    public String getEtc_title() {
        return realmGet$etc_title();
    }

    public void setEtcid(Integer etcid) {
        realmSet$etcid(etcid);
    }

    public void setEtctag(String etctag) {
        realmSet$etctag(etctag);
    }

    public void setEtc_title(String etc_title) {
        realmSet$etc_title(etc_title);
    }

    public EtcTagHistory(){
    }

    public EtcTagHistory(Integer etcid, String etctag, String etc_title) {
        realmSet$etcid(etcid);
        realmSet$etctag(etctag);
        realmSet$etc_title(etc_title);
    }

    @Override
    public String toString() {
        return "LoanCardHistory{" +
                "etcid=" + realmGet$etcid() +
                ", etctag='" + realmGet$etctag() + '\'' +
                ", etc_title='" + realmGet$etc_title() + '\'' +
                '}';
    }

    public Integer realmGet$etcid() {
        return etcid;
    }

    public String realmGet$etctag() {
        return etctag;
    }

    public String realmGet$etc_title() {
        return etc_title;
    }

    public void realmSet$etcid(Integer _etcid) {
        etcid = _etcid;
    }

    public void realmSet$etctag(String _etctag) {
        etctag = _etctag;
    }

    public void realmSet$etc_title(String _etc_title) {
        etc_title = _etc_title;
    }
}

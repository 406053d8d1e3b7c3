/*
 * Models one saved record as a Realm object keyed by pelakid. It holds four string parts p1 to p4,
 * an ETCserial, an amount and two debt values, all stored as strings. Each getter and setter
 * passes through its matching realmGet$/realmSet$ method, and toString reads through the same
 * methods, so those pairs are the only code touching the fields. There is only a no-argument
 * constructor; it presets ETCserial to "0", and callers fill everything else with setters.
 */
package ir.brinevia.parna.mbank.Framework.Database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PelakHistory extends RealmObject {

    /**
     * This is the primary key, so pelakid must be unique in this table. It stays null until
     * setPelakid is called, since no constructor sets it.
     */
    @PrimaryKey
    Integer pelakid;
    /**
     * The four parts are plain strings with no length or format enforced, and any part never set
     * stays null.
     */
    String p1;
    String p2;
    String p3;
    String p4;
    /**
     * This is the only field with a starting value: the constructor sets it to "0", while every
     * other field starts null.
     */
    String ETCserial;
    /**
     * Amount and both debts are strings, so any arithmetic must parse them first. Parsing null or
     * non-numeric text with Integer.parseInt throws NumberFormatException.
     */
    String amount;
    String HighwayDebt;
    String TrafficDebt;

    public Integer getPelakid() {
        return realmGet$pelakid();
    }

    public String getP1() {
        return realmGet$p1();
    }

    public String getP2() {
        return realmGet$p2();
    }

    public String getP3() {
        return realmGet$p3();
    }

    public String getP4() {
        return realmGet$p4();
    }

    public String getETCserial() {
        return realmGet$ETCserial();
    }

    public String getAmount() {
        return realmGet$amount();
    }

    public String getHighwayDebt() {
        return realmGet$HighwayDebt();
    }

    public String getTrafficDebt() {
        return realmGet$TrafficDebt();
    }

    public void setPelakid(Integer pelakid) {
        realmSet$pelakid(pelakid);
    }

    public void setP1(String p1) {
        realmSet$p1(p1);
    }

    public void setP2(String p2) {
        realmSet$p2(p2);
    }

    public void setP3(String p3) {
        realmSet$p3(p3);
    }

    public void setP4(String p4) {
        realmSet$p4(p4);
    }

    public void setETCserial(String ETCserial) {
        realmSet$ETCserial(ETCserial);
    }

    public void setAmount(String amount) {
        realmSet$amount(amount);
    }

    public void setHighwayDebt(String HighwayDebt) {
        realmSet$HighwayDebt(HighwayDebt);
    }

    public void setTrafficDebt(String TrafficDebt) {
        realmSet$TrafficDebt(TrafficDebt);
    }

    /**
     * Presetting the serial means a new record reports "0" rather than null until setETCserial
     * writes another value, which may itself be null.
     */
    public PelakHistory(){
        realmSet$ETCserial("0");
    }


    @Override
    public String toString() {
        // All nine fields are read through the realmGet$ methods; the eight strings print in
        // quotes, and pelakid prints bare.
        return "PelakHistory{" +
                "pelakid=" + realmGet$pelakid() +
                ", p1='" + realmGet$p1() + '\'' +
                ", p2='" + realmGet$p2() + '\'' +
                ", p3='" + realmGet$p3() + '\'' +
                ", p4='" + realmGet$p4() + '\'' +
                ", ETCserial='" + realmGet$ETCserial() + '\'' +
                ", amount='" + realmGet$amount() + '\'' +
                ", HighwayDebt='" + realmGet$HighwayDebt() + '\'' +
                ", TrafficDebt='" + realmGet$TrafficDebt() + '\'' +
                '}';
    }

    public String realmGet$ETCserial() {
        return ETCserial;
    }

    public String realmGet$HighwayDebt() {
        return HighwayDebt;
    }

    public String realmGet$TrafficDebt() {
        return TrafficDebt;
    }

    public String realmGet$amount() {
        return amount;
    }

    public String realmGet$p1() {
        return p1;
    }

    public String realmGet$p2() {
        return p2;
    }

    public String realmGet$p3() {
        return p3;
    }

    public String realmGet$p4() {
        return p4;
    }

    public Integer realmGet$pelakid() {
        return pelakid;
    }

    public void realmSet$ETCserial(String _ETCserial) {
        ETCserial = _ETCserial;
    }

    public void realmSet$HighwayDebt(String _HighwayDebt) {
        HighwayDebt = _HighwayDebt;
    }

    public void realmSet$TrafficDebt(String _TrafficDebt) {
        TrafficDebt = _TrafficDebt;
    }

    public void realmSet$amount(String _amount) {
        amount = _amount;
    }

    public void realmSet$p1(String _p1) {
        p1 = _p1;
    }

    public void realmSet$p2(String _p2) {
        p2 = _p2;
    }

    public void realmSet$p3(String _p3) {
        p3 = _p3;
    }

    public void realmSet$p4(String _p4) {
        p4 = _p4;
    }

    public void realmSet$pelakid(Integer _pelakid) {
        pelakid = _pelakid;
    }
}

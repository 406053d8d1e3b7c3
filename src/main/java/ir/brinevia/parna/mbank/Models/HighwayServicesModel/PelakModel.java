/*
 * Plain mutable holder for one saved plate: an integer id, the four plate parts, and text fields
 * for an amount, two debts and an ETC serial. Every field has a getter and a setter, and nothing
 * is checked, so any field may be null.
 */
package ir.brinevia.parna.mbank.Models.HighwayServicesModel;

/**
 * A saved plate as the plate lists show it, copied from a PelakHistory row.
 */
public class PelakModel {
    /**
     * Same value as the pelakid that the add screen gets from nextPelakId and uses as the
     * PelakHistory primary key.
     */
    Integer pelakid;
    /**
     * p1 to p4 are the plate parts in the order the add screen joins them with '#'.
     */
    String p1;
    String p2;
    String p3;
    String p4;
    String amount;
    String HighwayDebt;
    String TrafficDebt;
    /**
     * Serial-only records have empty strings in p1 to p4 and the tag serial here.
     */
    String ETCserial;

    public Integer getPelakid() {
        return pelakid;
    }

    public void setPelakid(Integer pelakid) {
        this.pelakid = pelakid;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public String getP4() {
        return p4;
    }

    public void setP4(String p4) {
        this.p4 = p4;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHighwayDebt() {
        return HighwayDebt;
    }

    public void setHighwayDebt(String HighwayDebt) {
        this.HighwayDebt = HighwayDebt;
    }

    public String getTrafficDebt() {
        return TrafficDebt;
    }

    public void setTrafficDebt(String TrafficDebt) {
        this.TrafficDebt = TrafficDebt;
    }

    public String getETCserial() {
        return ETCserial;
    }

    public void setETCserial(String ETCserial) {
        this.ETCserial = ETCserial;
    }
}

/*
 * Carries a serial number and a provincial flag, with getters, setters and a toString that prints
 * both.
 */
package ir.brinevia.parna.mbank.Models.SupportModel;

public class RequestTerminalResponse {

    private String serialNo;
    /**
     * Boxed Boolean, so it may be null. The accessors drop the "is" prefix and are named
     * getProvincial/setProvincial.
     */
    private Boolean isProvincial;

    public Boolean getProvincial() {
        return isProvincial;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setProvincial(Boolean provincial) {
        isProvincial = provincial;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @Override
    public String toString() {
        return "RequestTerminalResponse{" +
                "serialNo='" + serialNo + '\'' +
                ", isProvincial=" + isProvincial +
                '}';
    }
}

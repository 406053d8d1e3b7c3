/*
 * Holds the details returned for a scanned taxi code: a driver's identity and contact fields, the
 * vehicle plaque, an active flag and an optional TaxiLine. Every field is set and read through
 * plain accessors with no checks. The class implements Serializable, so whole instances can go
 * through Java serialization. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding or renaming fields stops older serialized copies from being read back.
 */
package ir.brinevia.parna.mbank.Models.TaxiModel;

import java.io.Serializable;

public class TaxiBarcodeResponce implements Serializable {
    /**
     * Boolean wrapper, so it can be null as well as true or false. It is exposed as the bean
     * property "active" through getActive and setActive, not isActive.
     */
    private Boolean isActive;
    private String mobileNumber;
    private String description;
    private String nationalCode ;
    private String lastName  ;
    private String firstName ;
    private String code;
    private String id  ;
    private String localDateTime;
    private String plaque;
    /**
     * Kept apart from taxiLine; nothing here makes this flag agree with whether a TaxiLine is
     * present, so callers must check both.
     */
    private Boolean hasTaxiLine;
    /**
     * Serialized along with this object, so writing an instance with a non-null taxiLine fails
     * with NotSerializableException unless TaxiLine is Serializable too.
     */
    private TaxiLine taxiLine;


    /**
     * Returns the wrapper directly; using it as an if-condition unboxes it and throws
     * NullPointerException when it was never set.
     */
    public Boolean getActive() {
        return isActive;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getHasTaxiLine() {
        return hasTaxiLine;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPlaque() {
        return plaque;
    }

    public TaxiLine getTaxiLine() {
        return taxiLine;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasTaxiLine(Boolean hasTaxiLine) {
        this.hasTaxiLine = hasTaxiLine;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setPlaque(String plaque) {
        this.plaque = plaque;
    }

    public void setTaxiLine(TaxiLine taxiLine) {
        this.taxiLine = taxiLine;
    }

    /**
     * Lists fields in a different order from the declarations, starting with hasTaxiLine and
     * taxiLine. It uses TaxiLine's own toString and prints unset fields as null.
     */
    @Override
    public String toString() {
        return "TaxiBarcodeResponce{" +
                "hasTaxiLine=" + hasTaxiLine +
                ", taxiLine=" + taxiLine +
                ", plaque='" + plaque + '\'' +
                ", localDateTime='" + localDateTime + '\'' +
                ", isActive=" + isActive +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", description='" + description + '\'' +
                ", nationalCode='" + nationalCode + '\'' +
                ", lastName='" + lastName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", code='" + code + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}

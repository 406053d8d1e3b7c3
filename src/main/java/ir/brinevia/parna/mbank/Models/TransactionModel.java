/*
 * Holds one transaction's fields as strings: time, terminal code, account number, process type,
 * state and org-unit titles, plus several values kept both raw and as a Str variant. All fields
 * start null and are set one at a time through setters. Nothing is parsed, so amounts and numbers
 * keep whatever text they were given, and nothing converts between the two forms.
 */
package ir.brinevia.parna.mbank.Models;

import java.io.Serializable;

public class TransactionModel implements Serializable {

    /**
     * Each field is a String, so the whole object can be written by Java serialization without
     * needing any other Serializable types.
     */
    String transactiontime;
    String switchrrn;
    /**
     * messagenumber, amount and switchrrn each have a Str twin, while rrnStr and
     * switchmessagenumberStr have none. The twins are separate fields and no setter updates both,
     * so a caller that changes one must also set the other if the two are meant to match.
     */
    String messagenumberStr;
    String messagenumber;
    /**
     * The amount is kept as text, so comparing or sorting it as a string orders by characters, not
     * by value: "900" sorts after "1000".
     */
    String amount;
    String amountStr;
    String terminalcode;
    String orgunitTitle;
    String accountno;
    String processtype;
    String stateTitle;
    String rrnStr;
    String switchrrnStr;
    String switchmessagenumberStr;

    public TransactionModel() {
    }

    public String getAccountno() {
        return accountno;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getMessagenumber() {
        return messagenumber;
    }

    public String getMessagenumberStr() {
        return messagenumberStr;
    }

    public String getOrgunitTitle() {
        return orgunitTitle;
    }

    public String getProcesstype() {
        return processtype;
    }

    public String getRrnStr() {
        return rrnStr;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public String getSwitchmessagenumberStr() {
        return switchmessagenumberStr;
    }

    public String getSwitchrrn() {
        return switchrrn;
    }

    public String getSwitchrrnStr() {
        return switchrrnStr;
    }

    public String getTerminalcode() {
        return terminalcode;
    }

    public String getTransactiontime() {
        return transactiontime;
    }



    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    /**
     * Stores the text as given; amountStr is not recomputed from it.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setMessagenumber(String messagenumber) {
        this.messagenumber = messagenumber;
    }

    public void setMessagenumberStr(String messagenumberStr) {
        this.messagenumberStr = messagenumberStr;
    }

    public void setOrgunitTitle(String orgunitTitle) {
        this.orgunitTitle = orgunitTitle;
    }

    public void setProcesstype(String processtype) {
        this.processtype = processtype;
    }

    public void setRrnStr(String rrnStr) {
        this.rrnStr = rrnStr;
    }

    public void setStateTitle(String stateTitle) {
        this.stateTitle = stateTitle;
    }

    public void setSwitchmessagenumberStr(String switchmessagenumberStr) {
        this.switchmessagenumberStr = switchmessagenumberStr;
    }

    public void setSwitchrrn(String switchrrn) {
        this.switchrrn = switchrrn;
    }

    public void setSwitchrrnStr(String switchrrnStr) {
        this.switchrrnStr = switchrrnStr;
    }

    public void setTerminalcode(String terminalcode) {
        this.terminalcode = terminalcode;
    }

    public void setTransactiontime(String transactiontime) {
        this.transactiontime = transactiontime;
    }


    @Override
    public String toString() {
        return "TransactionModel{" +
                "transactiontime='" + transactiontime + '\'' +
                ", switchrrn='" + switchrrn + '\'' +
                ", messagenumberStr='" + messagenumberStr + '\'' +
                ", messagenumber='" + messagenumber + '\'' +
                ", amount='" + amount + '\'' +
                ", amountStr='" + amountStr + '\'' +
                ", terminalcode='" + terminalcode + '\'' +
                ", orgunitTitle='" + orgunitTitle + '\'' +
                ", accountno='" + accountno + '\'' +
                ", processtype='" + processtype + '\'' +
                ", stateTitle='" + stateTitle + '\'' +
                ", rrnStr='" + rrnStr + '\'' +
                ", switchrrnStr='" + switchrrnStr + '\'' +
                ", switchmessagenumberStr='" + switchmessagenumberStr + '\'' +
                '}';
    }
}

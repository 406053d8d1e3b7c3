/*
 * Holds the outcome of a transaction-status query, with every value as a string: success flag,
 * amount, message number, time, rrn, action code, message, payment state and voucherSerial. Unlike
 * the taxi models it does not implement Serializable. The explicit empty constructor leaves every
 * field null until its setter runs.
 */
package ir.brinevia.parna.mbank.Models.TransactionStatus;

public class StateSupportResponse {
 /**
  * Text, not a boolean, so callers must compare its string value rather than test it directly.
  */
 String success  ;
 String amount   ;
 String messageNumber   ;
 String localDateTime   ;
 String rrn  ;
 String actionCode ;
 String message  ;
 String paymentState  ;
 String voucherSerial;


 /**
  * Gives the class a no-argument constructor that sets nothing, so every getter returns null until
  * the matching setter is called.
  */
 public StateSupportResponse() {
 }

 public String getActionCode() {
  return actionCode;
 }

 public String getAmount() {
  return amount;
 }

 public String getLocalDateTime() {
  return localDateTime;
 }

 public String getMessage() {
  return message;
 }

 public String getMessageNumber() {
  return messageNumber;
 }

 public String getPaymentState() {
  return paymentState;
 }

 public String getRrn() {
  return rrn;
 }

 public String getSuccess() {
  return success;
 }

 public String getVoucherSerial() {
  return voucherSerial;
 }

 public void setActionCode(String actionCode) {
  this.actionCode = actionCode;
 }

 public void setAmount(String amount) {
  this.amount = amount;
 }

 public void setLocalDateTime(String localDateTime) {
  this.localDateTime = localDateTime;
 }

 public void setMessage(String message) {
  this.message = message;
 }

 public void setMessageNumber(String messageNumber) {
  this.messageNumber = messageNumber;
 }

 public void setPaymentState(String paymentState) {
  this.paymentState = paymentState;
 }

 public void setRrn(String rrn) {
  this.rrn = rrn;
 }

 public void setSuccess(String success) {
  this.success = success;
 }

 public void setVoucherSerial(String voucherSerial) {
  this.voucherSerial = voucherSerial;
 }

 /**
  * Prints every field in declaration order, each quoted, with null for unset values.
  */
 @Override
 public String toString() {
  return "StateSupportResponse{" +
          "success='" + success + '\'' +
          ", amount='" + amount + '\'' +
          ", messageNumber='" + messageNumber + '\'' +
          ", localDateTime='" + localDateTime + '\'' +
          ", rrn='" + rrn + '\'' +
          ", actionCode='" + actionCode + '\'' +
          ", message='" + message + '\'' +
          ", paymentState='" + paymentState + '\'' +
          ", voucherSerial='" + voucherSerial + '\'' +
          '}';
 }
}

/*
 * Holds the fields that payment requests and responses share: POS number, amount, payment method,
 * currency code, response indicator field and private data. They are protected so that subclasses
 * fill them directly while building or parsing a frame, and the getters and setters expose them to
 * other callers.
 */
package net.drarimex.sdk.yomani.datas;

import net.drarimex.sdk.yomani.enums.PaymentMethod;
import net.drarimex.sdk.yomani.enums.ResponseIndicatorField;

public class PaymentDto {

    /**
     * Merchant ID
     */
    protected int posNumber;

    /**
     * 00000000 to 999999.99
     */
    protected double amount;

    /**
     * Payement method
     *
     * @see PaymentMethod
     */
    protected PaymentMethod paymentMethod;

    /**
     * Currency code
     */
    protected String currencyCode;

    /**
     * Server's response indicator field *
     *
     * @see ResponseIndicatorField
     */
    protected ResponseIndicatorField reponseIndicatorField;

    /**
     * Data not processed by the TPE terminal
     */
    protected String privateData;

    public int getPosNumber() {
        return posNumber;
    }

    public void setPosNumber(int posNumber) {
        this.posNumber = posNumber;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Takes a float, which widens into the double field; the request constructor assigns a double
     * amount directly instead of going through this setter.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod emittor) {
        this.paymentMethod = emittor;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public ResponseIndicatorField getReponseIndicatorField() {
        return reponseIndicatorField;
    }

    public void setReponseIndicatorField(ResponseIndicatorField reponseIndicatorField) {
        this.reponseIndicatorField = reponseIndicatorField;
    }

    public String getPrivateData() {
        return privateData;
    }

    public void setPrivateData(String privateData) {
        this.privateData = privateData;
    }
}

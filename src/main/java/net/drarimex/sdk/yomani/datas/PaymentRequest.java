package net.drarimex.sdk.yomani.datas;

import java.text.DecimalFormat;
import java.util.Locale;

import net.drarimex.sdk.yomani.enums.AuthorizationCall;
import net.drarimex.sdk.yomani.enums.Delay;
import net.drarimex.sdk.yomani.enums.PaymentMethod;
import net.drarimex.sdk.yomani.enums.ResponseIndicatorField;
import net.drarimex.sdk.yomani.enums.TransactionType;
import net.drarimex.sdk.yomani.exceptions.AmountMaxLengthException;

/**
 * Builds the fixed-layout request frame sent to the terminal.
 */
public class PaymentRequest extends PaymentDto {

    /**
     * Ten spaces, used when privateData is null so the field keeps its ten-character width.
     */
    private static final String PRIVATE_DATA_DEFAULT_VALUE = "          ";

    /**
     * Transaction Type
     *
     * @see TransactionType
     */
    private TransactionType transactionType;

    /**
     * Corresponds to the delay before acquire the payment approved by the TPE *
     *
     * @see Delay
     */
    private Delay delay;

    /**
     * Corresponds to the call which should be done on the server *
     *
     * @see AuthorizationCall
     */
    private AuthorizationCall authorizationCall;

    /**
     * Leaves every field unset. getFrame calls getValue on the enum fields, so they must be set
     * first.
     */
    public PaymentRequest() {
    }

    /**
     * Create an request for a payment
     * @param posNumber Merchant ID
     * @param amount 00000000 to 999999.99
     * @param reponseIndicatorField Server's response indicator fields
     * @param emittor Payement method
     * @param transactionType Transaction Type
     * @param currencyCode Currency code
     * @param privateData Data not processed by TPE
     * @param delay Corresponds to the delay before acquire the payment approved by the TPE
     * @param authorizationCall Corresponds to the call which should be done on the server
     */
    public PaymentRequest(int posNumber, double amount, ResponseIndicatorField reponseIndicatorField,
                   PaymentMethod emittor, TransactionType transactionType, String currencyCode, String privateData,
                   Delay delay, AuthorizationCall authorizationCall) {
        this.posNumber = posNumber;
        this.amount = amount;
        this.reponseIndicatorField = reponseIndicatorField;
        this.paymentMethod = emittor;
        this.transactionType = transactionType;
        this.currencyCode = currencyCode;
        this.privateData = privateData;
        this.delay = delay;
        this.authorizationCall = authorizationCall;
    }

    @Override
    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public void setPaymentMethod(PaymentMethod emittor) {
        this.paymentMethod = emittor;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public Delay getDelay() {
        return delay;
    }

    public void setDelay(Delay delay) {
        this.delay = delay;
    }

    public AuthorizationCall getAuthorizationCall() {
        return authorizationCall;
    }

    public void setAuthorizationCall(AuthorizationCall authorizationCall) {
        this.authorizationCall = authorizationCall;
    }

    public String getFrame() throws AmountMaxLengthException {
        // Example: 12.5 formats as 000012.50 (or 000012,50 where the default locale uses a comma).
        // The comma becomes a dot, times 100 gives 1250, padded to 00001250.
        DecimalFormat df = new DecimalFormat("000000.00");
        String frameAmount = String.format(Locale.FRANCE, "%08d", (int) Math.round(Double.parseDouble(df.format(amount).replaceAll(",", ".")) * 100));

        // Amounts of 1000000 or more give nine or more digits and are rejected. 999999.99 gives
        // 99999999.
        if (frameAmount.length() > 8) {
            throw new AmountMaxLengthException();
        }
        // Field order: two-digit POS number, eight-digit amount in cents, indicator, payment
        // method, transaction type, currency, private data (padded or cut to ten characters, ten
        // spaces when null), delay, authorization call, then two dots.
        return String.format("%02d", posNumber) + frameAmount + reponseIndicatorField.getValue() + paymentMethod.getValue()
                + transactionType.getValue() + this.getCurrencyCode() + (getPrivateData() == null ? PRIVATE_DATA_DEFAULT_VALUE : String.format("%-10.10s", getPrivateData())) // Private data max size
                + delay.getValue() + authorizationCall.getValue() + "." + ".";
    }

    @Override
    public String toString() {
        return "PaymentRequest [transactionType=" + transactionType + ", delay=" + delay + ", authorizationCall="
                + authorizationCall + ", posNumber=" + posNumber + ", amount=" + amount + ", paymentMethod=" + paymentMethod
                + ", currencyCode=" + this.getCurrencyCode() + ", reponseIndicatorField=" + reponseIndicatorField
                + ", privateData=" + privateData + "]";
    }
}

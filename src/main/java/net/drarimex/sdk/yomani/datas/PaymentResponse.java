/*
 * Parses a fixed-layout response frame into the shared payment fields plus a transaction status
 * and an optional data response. setFrame reads the fields in order through a cursor,
 * currentIndex, that getNextSubString and getNextChar advance. The response indicator field must
 * be set before setFrame runs, because it decides whether 55 characters of data response are read.
 * The frame constructor calls setFrame while that field is still null, which is not NO_FIELD, so
 * the data response is read there.
 */
package net.drarimex.sdk.yomani.datas;

import java.text.DecimalFormat;
import java.text.ParseException;

import net.drarimex.sdk.yomani.enums.PaymentMethod;
import net.drarimex.sdk.yomani.enums.ResponseIndicatorField;
import net.drarimex.sdk.yomani.enums.TransactionStatus;

public class PaymentResponse extends PaymentDto {

    private TransactionStatus transactionStatus;
    private String dataResponse;
    private int currentIndex;

    public PaymentResponse(String frame) {
        setFrame(frame);
    }

    public PaymentResponse() {
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getDataResponse() {
        return dataResponse;
    }

    public void setDataResponse(String dataResponse) {
        this.dataResponse = dataResponse;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setFrame(String frame) {
        // The cursor is reset so that a second call parses the new frame from its first character.
        this.currentIndex = 0;

        DecimalFormat df = new DecimalFormat("000000.00");

        // merchantId
        this.posNumber = Integer.parseInt(getNextSubString(frame, 2).replaceAll("\\s", ""));

        // Transaction Status
        this.transactionStatus = TransactionStatus.getTransactionStatus(getNextChar(frame));

        // Transaction amount
        try {
            // The eight digits are parsed and divided by 100, so "00012345" gives 123.45.
            this.amount = df.parse(getNextSubString(frame, 8)).doubleValue() / 100;
        } catch (ParseException e) {
            // An amount that can't be read fails the frame, as a non-numeric POS number does.
            e.printStackTrace();
            throw new NumberFormatException(e.getMessage());
        }

        // Payment method
        this.paymentMethod = PaymentMethod.getPaymentMethod(getNextChar(frame));

        // Data response
        if (this.reponseIndicatorField != ResponseIndicatorField.NO_FIELD) {
            // With data present, the offsets are: POS 0–1, status 2, amount 3–10, method 11, data
            // 12–66, currency 67–69, private data 70–79. Without data, the currency starts at 12.
            this.dataResponse = getNextSubString(frame, 55);
        }

        // Currency
        this.currencyCode = getNextSubString(frame, 3);

        // A frame that ends before the private data leaves privateData null instead of failing.
        try {
            // Private data (not processed by the tpe terminal)
            this.privateData = getNextSubString(frame, 10);
        } catch (StringIndexOutOfBoundsException e) {
            System.out.println("No private data found");
            this.privateData = null;
        }
    }


    private String getNextSubString(String frame, int length) {
        // Throws StringIndexOutOfBoundsException when the frame ends before currentIndex + length.
        // The cursor is then not advanced, and setFrame lets this reach the caller, except for the
        // private data.
        String result = frame.substring(currentIndex, currentIndex + length);
        currentIndex += length;

        return result;
    }

    private char getNextChar(String frame) {
        // Reading past the end throws ArrayIndexOutOfBoundsException, which is also an
        // IndexOutOfBoundsException.
        char result = frame.toCharArray()[currentIndex];
        currentIndex++;

        return result;
    }

    @Override
    public String toString() {
        return "PaymentResponse [transactionStatus=" + transactionStatus + ", dataResponse=" + dataResponse + ", posNumber="
                + posNumber + ", amount=" + amount + ", paymentMethod=" + paymentMethod + ", currencyCode=" + currencyCode
                + ", reponseIndicatorField=" + reponseIndicatorField + ", privateData=" + privateData + "]";
    }
}

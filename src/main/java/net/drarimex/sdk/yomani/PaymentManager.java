package net.drarimex.sdk.yomani;

import net.drarimex.sdk.yomani.asynctasks.NetworkAsyncTask;
import net.drarimex.sdk.yomani.datas.PaymentRequest;
import net.drarimex.sdk.yomani.datas.PaymentResponse;
import net.drarimex.sdk.yomani.enums.AuthorizationCall;
import net.drarimex.sdk.yomani.enums.Delay;
import net.drarimex.sdk.yomani.enums.PaymentMethod;
import net.drarimex.sdk.yomani.enums.ResponseIndicatorField;
import net.drarimex.sdk.yomani.enums.TransactionStatus;
import net.drarimex.sdk.yomani.enums.TransactionType;
import net.drarimex.sdk.yomani.exceptions.AmountMaxLengthException;

/**
 * Entry point for payments on the terminal. init must be called before proceedPayment so that host
 * and port are set.
 */
public class PaymentManager {

    private String host;

    private int port;

    /**
     * Response of the last payment. Will be null until {@link #proceedPayment(int, double, ResponseIndicatorField, PaymentMethod, TransactionType, String, String, Delay, AuthorizationCall, PaymentAsyncTaskActions)} has been called.
     */
    protected PaymentResponse response;

    private static PaymentManager INSTANCE = new PaymentManager();

    public static PaymentManager getInstance() {
        if (INSTANCE == null) {
            return new PaymentManager();
        }

        return INSTANCE;
    }

    /**
     * Initiailse the IP and port of the TPE
     *
     * @param host IP address of the TPE
     * @param port Port to communicate with
     */
    public void init(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Method to proceed payment on the TPE
     *
     * @param amount
     * @param reponseIndicatorField
     * @param emittor
     * @param transactionType
     * @param currencyCode
     * @param privateData
     * @param delay
     * @param authorizationCall
     * @param asyncTaskAction
     * @return The response
     * @throws AmountMaxLengthException Thrown when amount length is greater than 8
     */
    public PaymentResponse proceedPayment(int posNumber, double amount, ResponseIndicatorField reponseIndicatorField, PaymentMethod emittor,
                                    TransactionType transactionType, String currencyCode, String privateData, Delay delay,
                                    AuthorizationCall authorizationCall, PaymentAsyncTaskActions asyncTaskAction)
            throws AmountMaxLengthException {
        // Each call replaces the previous response. The indicator field is set first because
        // setFrame reads it to decide whether the 55-character data response is present.
        // The task below keeps this call's own response, even when another payment starts before
        // the reply arrives.
        final PaymentResponse response = new PaymentResponse();
        this.response = response;
        response.setReponseIndicatorField(reponseIndicatorField);
         // Building the frame can throw AmountMaxLengthException before the task is started, so in
         // that case neither callback runs.
         PaymentRequest request = new PaymentRequest(posNumber, amount, reponseIndicatorField, emittor, transactionType, currencyCode, privateData, delay,
                 authorizationCall);
        // Errors are handled in the NetworkAsyncTask subclass below
        new NetworkAsyncTask(host, port, request.getFrame(), asyncTaskAction) {
            @Override
            protected void processResult(String responseFrame) {
                // A null frame means the send or the read failed.
                if (responseFrame == null) {
                    response.setTransactionStatus(TransactionStatus.NETWORK_ERROR);
                } else {
                    try {
                        response.setFrame(responseFrame);
                    } catch (IndexOutOfBoundsException | NumberFormatException e) {
                        // A frame that is too short or has a non-numeric POS number or amount keeps
                        // the fields parsed so far and is reported as a network error.
                        response.setTransactionStatus(TransactionStatus.NETWORK_ERROR);
                    }
                }

                // Runs on the UI thread once the status or the parsed fields are in place.
                asyncTaskAction.onPostPayment(response);
            }
        }.execute();

        // Returned before the task finishes. Until onPostPayment runs, it holds only the indicator
        // field.
        return response;
    }
}

package net.drarimex.sdk.yomani;

import net.drarimex.sdk.yomani.datas.PaymentResponse;

/**
 * Callbacks run by NetworkAsyncTask around a payment request, on the UI thread.
 */
public interface PaymentAsyncTaskActions {

    /**
     * Defines what to do before sending the payment
     */
    void onPrePayment();

    /**
     * Defines what to do after receiving the response
     *
     * @param paymentResponse The reponse
     */
    void onPostPayment(PaymentResponse paymentResponse);
}

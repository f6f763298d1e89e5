/*
 * Runs one payment end to end against a terminal at a configurable host and port, such as
 * TerminalStub on its default port. The test inits PaymentManager and starts proceedPayment with a
 * listener that only stores the response. The test thread then pumps the main looper until that
 * response arrives, and prints it.
 */
package net.drarimex.sdk.yomani;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.drarimex.sdk.yomani.datas.PaymentResponse;
import net.drarimex.sdk.yomani.enums.AuthorizationCall;
import net.drarimex.sdk.yomani.enums.Delay;
import net.drarimex.sdk.yomani.enums.PaymentMethod;
import net.drarimex.sdk.yomani.enums.ResponseIndicatorField;
import net.drarimex.sdk.yomani.enums.TransactionType;

/**
 * The SDK's example: takes one payment as an app does, under Robolectric (Android's host here).
 * Run: mvn -q test -Dtest=PaymentExample [-Dyomani.host=127.0.0.1] [-Dyomani.port=3333] [-Dyomani.amount=12.50]
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExample {

    private PaymentResponse result;

    @Test
    public void takePayment() throws Exception {
        PaymentManager paymentManager = PaymentManager.getInstance();
        paymentManager.init(System.getProperty("yomani.host", "127.0.0.1"),
                Integer.parseInt(System.getProperty("yomani.port", "3333")));

        // POS number 1 and amount 12.50, which the request frame carries as the eight digits
        // 00001250, as PaymentManagerTest's expected frame shows. TerminalStub echoes back the
        // currency 978 and ORDER-0001.
        paymentManager.proceedPayment(1, Double.parseDouble(System.getProperty("yomani.amount", "12.50")),
                ResponseIndicatorField.REP_FIELD, PaymentMethod.BANKING, TransactionType.DEBIT, "978", "ORDER-0001",
                Delay.END_OF_TRANSACTION_RESPONSE, AuthorizationCall.TPE_DECISION, new PaymentAsyncTaskActions() {
                    @Override
                    public void onPrePayment() {
                        System.out.println("Payment started");
                    }

                    @Override
                    public void onPostPayment(PaymentResponse paymentResponse) {
                        result = paymentResponse;
                    }
                });

        // The app's main looper: it runs onPostPayment once the terminal has answered.
        while (result == null) {
            // Unlike awaitPostPayment, this wait has no limit. It ends once onPostPayment sets
            // result, which noTerminalGivesNetworkError shows also happens, with a NETWORK_ERROR
            // response, when nothing answers.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(result);
    }
}

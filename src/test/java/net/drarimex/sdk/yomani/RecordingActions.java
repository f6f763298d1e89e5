package net.drarimex.sdk.yomani;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import net.drarimex.sdk.yomani.datas.PaymentResponse;

/** The tests' listener: records the callbacks in order, and the response. */
public class RecordingActions implements PaymentAsyncTaskActions {

    public final List<String> calls = new ArrayList<>();
    public PaymentResponse received;

    @Override
    public void onPrePayment() {
        calls.add("pre");
    }

    @Override
    public void onPostPayment(PaymentResponse paymentResponse) {
        calls.add("post");
        received = paymentResponse;
    }

    /** Lets the main looper run until onPostPayment has come, for five seconds at most. */
    public void awaitPostPayment() throws InterruptedException {
        for (int i = 0; i < 500 && received == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

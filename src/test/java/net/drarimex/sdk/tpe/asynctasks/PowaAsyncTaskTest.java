/*
 * Checks that PowaAsyncTask, given a ready request frame but no terminal started by the test,
 * still calls onPrePayment and then onPostPayment, and that the response carries NETWORK_ERROR.
 */
package net.drarimex.sdk.tpe.asynctasks;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.drarimex.sdk.yomani.RecordingActions;
import net.drarimex.sdk.yomani.enums.TransactionStatus;

@RunWith(RobolectricTestRunner.class)
public class PowaAsyncTaskTest {

    @Test
    public void executeRunsPrePaymentThenPostPaymentWithNetworkError() throws Exception {
        RecordingActions listener = new RecordingActions();
        // The frame is the one FrameTest builds for POS 1 and amount 2. No server is started here,
        // so the expected status is NETWORK_ERROR rather than a parsed reply.
        new PowaAsyncTask("0100000200000978          A010B010..", listener, RuntimeEnvironment.getApplication()).execute();
        listener.awaitPostPayment();

        assertEquals(List.of("pre", "post"), listener.calls);
        assertEquals(TransactionStatus.NETWORK_ERROR, listener.received.getTransactionStatus());
    }
}

/*
 * Drives PaymentManager against a local socket that plays the terminal for one request, then
 * checks what RecordingActions recorded. Each test binds a loopback ServerSocket and lets
 * terminal() accept, read the length-prefixed request and send a scripted reply on a pool thread.
 * pay re-points the shared PaymentManager singleton at that port before each payment, and
 * awaitPostPayment pumps the main looper until the response arrives.
 */
package net.drarimex.sdk.yomani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.drarimex.sdk.yomani.datas.PaymentResponse;
import net.drarimex.sdk.yomani.enums.AuthorizationCall;
import net.drarimex.sdk.yomani.enums.Delay;
import net.drarimex.sdk.yomani.enums.PaymentMethod;
import net.drarimex.sdk.yomani.enums.ResponseIndicatorField;
import net.drarimex.sdk.yomani.enums.TransactionStatus;
import net.drarimex.sdk.yomani.enums.TransactionType;
import net.drarimex.sdk.yomani.exceptions.AmountMaxLengthException;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

    private final RecordingActions listener = new RecordingActions();

    /**
     * Re-inits the singleton with this test's port on every call, then starts a payment with POS
     * number 5 and fixed REP_FIELD, BANKING, DEBIT, 978 and ORDER-0001 fields. It returns what
     * proceedPayment returns.
     */
    private PaymentResponse pay(int port, double amount, RecordingActions listener) throws AmountMaxLengthException {
        PaymentManager.getInstance().init("127.0.0.1", port);
        return PaymentManager.getInstance().proceedPayment(5, amount, ResponseIndicatorField.REP_FIELD, PaymentMethod.BANKING,
                TransactionType.DEBIT, "978", "ORDER-0001", Delay.END_OF_TRANSACTION_RESPONSE,
                AuthorizationCall.TPE_DECISION, listener);
    }

    /** Answers one request with the given reply, the length bytes and the reply in one write; returns the request. */
    static CompletableFuture<String> terminal(ServerSocket server, String reply) {
        return CompletableFuture.supplyAsync(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // Java evaluates the operands left to right, so the first byte read is the
                // hundreds: a 36-character request arrives as 0 and 36.
                byte[] request = new byte[in.readUnsignedByte() * 100 + in.readUnsignedByte()];
                in.readFully(request);
                OutputStream out = new BufferedOutputStream(socket.getOutputStream());
                // For the first test's 80-character reply (12 + 55 + 13), the prefix is 0 and 80.
                out.write(new byte[] {(byte) (reply.length() / 100), (byte) (reply.length() % 100)});
                out.write(reply.getBytes());
                out.flush();
                return new String(request);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void paymentSendsTheRequestFrameAndHandsOnTheParsedReply() throws Exception {
        String data = String.format("%-55s", "APPROVED");
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The reply reads as POS 05, status 0, amount 00001250, method 1, the 55-character
            // data block, then currency and private data. The assertions below expect these as
            // OPERATION_PERFORMED, 5, 12.5 and BANKING.
            CompletableFuture<String> request = terminal(server, "050000012501" + data + "978ORDER-0001");
            pay(server.getLocalPort(), 12.5, listener);
            listener.awaitPostPayment();
            // 12.5 goes out as 00001250, followed by the digits 1, 1, 0, the currency, ORDER-0001
            // and the trailing A010B010.. characters.
            assertEquals("0500001250110978ORDER-0001A010B010..", request.get(5, TimeUnit.SECONDS));
        }
        assertEquals(List.of("pre", "post"), listener.calls);
        assertEquals(TransactionStatus.OPERATION_PERFORMED, listener.received.getTransactionStatus());
        assertEquals(5, listener.received.getPosNumber());
        assertEquals(12.5, listener.received.getAmount(), 0);
        assertEquals(PaymentMethod.BANKING, listener.received.getPaymentMethod());
        assertEquals(data, listener.received.getDataResponse());
        assertEquals("978", listener.received.getCurrencyCode());
        assertEquals("ORDER-0001", listener.received.getPrivateData());
    }

    @Test
    public void twoPaymentsStartedTogetherEachReportTheirOwnResponse() throws Exception {
        RecordingActions secondListener = new RecordingActions();
        String reply = "050000012501" + String.format("%-55s", "APPROVED") + "978ORDER-0001";
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"))) {
            terminal(server, reply);
            terminal(server, reply);
            PaymentResponse first = pay(server.getLocalPort(), 12.5, listener);
            PaymentResponse second = pay(server.getLocalPort(), 12.5, secondListener);
            listener.awaitPostPayment();
            secondListener.awaitPostPayment();
            // Each listener must receive the very object that its own proceedPayment call
            // returned, so the responses of concurrent payments are neither shared nor swapped.
            assertSame(first, listener.received);
            assertSame(second, secondListener.received);
        }
        assertEquals(TransactionStatus.OPERATION_PERFORMED, listener.received.getTransactionStatus());
    }

    @Test
    public void noTerminalGivesNetworkError() throws Exception {
        int port;
        // The socket is bound and closed at once, so when pay connects, nothing from this test
        // listens on the port.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        pay(port, 12.5, listener);
        listener.awaitPostPayment();
        assertEquals(List.of("pre", "post"), listener.calls);
        assertEquals(TransactionStatus.NETWORK_ERROR, listener.received.getTransactionStatus());
    }

    @Test
    public void replyTooShortToReadGivesNetworkError() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Two characters are too short to read as a response. pay and the wait stay inside the
            // try, so the server is still open until the callback has come.
            terminal(server, "05");
            pay(server.getLocalPort(), 12.5, listener);
            listener.awaitPostPayment();
        }
        assertEquals(TransactionStatus.NETWORK_ERROR, listener.received.getTransactionStatus());
    }

    @Test
    public void amountOfOneMillionIsRejectedBeforeAnyCallback() throws Exception {
        try {
            // Port 1 is never reached. 1000000 is 100000000 in hundredths, which is nine digits,
            // one more than the eight-character amount field, so proceedPayment throws first.
            pay(1, 1000000, listener);
            fail("AmountMaxLengthException expected");
        } catch (AmountMaxLengthException expected) {
            // the frame is refused before the task starts
        }
        // Runs anything queued on the main looper, so that a callback that had been posted would
        // show up in the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.calls.isEmpty());
        assertNull(listener.received);
    }
}

/*
 * Runs YomaniSDKTestCase under JUnit's text runner against a local terminal on port 3333 while
 * capturing standard output. It then checks the frame that was sent, and that the printed output
 * holds both the reply and a passing result.
 */
package net.drarimex.sdk.yomani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import junit.textui.TestRunner;

import org.junit.Test;

import net.drarimex.sdk.yomani.test.YomaniSDKTestCase;

public class SampleFrameTest {

    @Test
    public void yomaniSDKTestCaseSendsTheSampleFrameAndPrintsTheReply() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setProperty("yomani.host", "127.0.0.1");
        // Port 3333 is fixed rather than ephemeral because the test expects YomaniSDKTestCase's
        // request to arrive there. Binding fails if something else already holds it.
        try (ServerSocket server = new ServerSocket(3333, 1, InetAddress.getByName("127.0.0.1"))) {
            // The 25-character reply has no data block, which matches indicator 0 in the sample
            // request.
            CompletableFuture<String> request = PaymentManagerTest.terminal(server, "010000002000978          ");
            System.setOut(new PrintStream(printed, true));
            TestRunner.run(YomaniSDKTestCase.class);
            assertEquals("0100000200000978          A010B010..", request.get(5, TimeUnit.SECONDS));
        } finally {
            System.setOut(console);
            System.clearProperty("yomani.host");
        }
        assertTrue(printed.toString().contains("010000002000978          "));
        assertTrue(printed.toString().contains("OK (1 test)"));
    }
}

/*
 * Sends one text frame over a client socket to the host in the yomani.host property, or a default,
 * on port 3333, then prints the reply.
 */
package net.drarimex.sdk.yomani.test;

import java.io.IOException;

import junit.framework.TestCase;

import net.drarimex.sdk.yomani.ClientSocket;

public class YomaniSDKTestCase extends TestCase {

	public void testNetworkFrame() {
		ClientSocket clientSocket = new ClientSocket(System.getProperty("yomani.host", "192.168.2.5"), 3333);

		try {
			// "A010" and "B010" match Delay.END_OF_TRANSACTION_RESPONSE and
			// AuthorizationCall.TPE_DECISION.
			clientSocket.sendDataWithString("0100000200000978          A010B010..");
		} catch (IOException e) {
			e.printStackTrace();
			fail("Sending the frame failed: " + e);
		}

		System.out.println(clientSocket.receiveDataFromServer());

	}

}

/*
 * Stand-in for the payment terminal (a device, which is not rebuilt here), so that the SDK can be
 * run on this machine. It speaks the framing of ClientSocket and the layouts of PaymentRequest and
 * PaymentResponse, and answers every request with an approved payment made from the request's own
 * fields.
 *
 * Start: java stubs/TerminalStub.java [port]   (3333 by default; listens on 127.0.0.1)
 */

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class TerminalStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3333;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("Terminal stand-in listening on 127.0.0.1:" + port);
            while (true) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (IOException e) {
                    System.out.println("Connection failed: " + e);
                }
            }
        }
    }

    private static void serve(Socket socket) throws IOException {
        // Two length bytes (length / 100, length % 100), then the frame.
        DataInputStream in = new DataInputStream(socket.getInputStream());
        int length = in.readUnsignedByte() * 100 + in.readUnsignedByte();
        byte[] request = new byte[length];
        in.readFully(request);
        String frame = new String(request);
        System.out.println("Received: " + frame);

        String reply = reply(frame);
        System.out.println("Sent:     " + reply);
        // The length bytes and the frame go out together, in one write.
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        byte[] body = reply.getBytes();
        out.write(new byte[] {(byte) (body.length / 100), (byte) (body.length % 100)});
        out.write(body);
        out.flush();
    }

    /**
     * Request: POS number 2, amount 8, indicator 1, method 1, type 1, currency 3, private data 10,
     * delay 4, authorization call 4, "..". Reply: POS number 2, status 1, amount 8, method 1, data
     * response 55 (unless the indicator is 0), currency 3, private data 10.
     */
    static String reply(String request) {
        String posNumber = request.substring(0, 2);
        String amount = request.substring(2, 10);
        char indicator = request.charAt(10);
        char method = request.charAt(11);
        char type = request.charAt(12);
        String currency = request.substring(13, 16);
        String privateData = request.substring(16, 26);
        String delay = request.substring(26, 30);
        String authorizationCall = request.substring(30, 34);

        String dataResponse = indicator == '0' ? ""
                : String.format("%-55s", "TYPE" + type + " " + delay + " " + authorizationCall);
        return posNumber + '0' + amount + method + dataResponse + currency + privateData;
    }
}

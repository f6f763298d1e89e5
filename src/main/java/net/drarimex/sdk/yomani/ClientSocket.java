package net.drarimex.sdk.yomani;

import java.io.IOException;
import java.net.Socket;

/**
 * Sends one length-prefixed frame to the terminal and reads one reply. The socket is opened only
 * on the first send.
 */
public class ClientSocket {

    public static final int BUFFER_SIZE = 1024;

    private Socket socket = null;
    private String host = null;
    private int port;

    public ClientSocket(String host, int port) {
        this.host = host;
        this.port = port;
    }

    private void connectWithServer() throws IOException {
        // Opens a connection only when no socket has been created yet.
        if (socket == null) {
            socket = new Socket(host, port);
        }
    }

    private void disConnectWithServer() {
        if ((socket != null) && (socket.isConnected())) {
            try {
                socket.close();
                socket.getOutputStream().close();
                socket.getInputStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendDataWithString(String message) throws IOException {
        if (message != null) {
            // Connexion au serveur
            connectWithServer();

            byte[] bytesMessage = message.getBytes();

            byte[] finalFrame = new byte[bytesMessage.length + 2]; // Two leading bytes carry the message length (length / 100, then length % 100)

            // Example: a 250-character message gives the header bytes 2 and 50.
            finalFrame[0] = (byte) (bytesMessage.length / 100);
            finalFrame[1] = (byte) (bytesMessage.length % 100);

            for(int i = 2 ; i < (bytesMessage.length + 2) ; i++) {
                finalFrame[i] = bytesMessage[i - 2];
            }

            // Envoi de la requête
            try {
                socket.getOutputStream().write(finalFrame);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                disConnectWithServer();
                throw e;
            }
        }
    }

    /**
     * Must follow sendDataWithString, which creates the socket. Returns null when the stream ends
     * before the payload or a read fails, and closes the connection in every case.
     */
    public String receiveDataFromServer() {
        try {
            String message = "";
            int bytesRead = 0;
            byte[] buffer = new byte[BUFFER_SIZE];

            // Get the first part of the data (message size)
            socket.getInputStream().read(buffer, 0, 2); // The size part is read and discarded

            // At most BUFFER_SIZE bytes are taken from this single read.
            bytesRead = socket.getInputStream().read(buffer);
            // A value of -1 means the server closed the stream before sending the payload.
            if (bytesRead < 0) {
                disConnectWithServer();
                return null;
            }
            message = new String(buffer, 0, bytesRead);

            disConnectWithServer();

            return message;
        } catch (IOException e) {
            disConnectWithServer();
            return null;
        }
    }

}

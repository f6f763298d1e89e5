package net.drarimex.sdk.yomani.asynctasks;

import android.os.AsyncTask;

import java.io.IOException;

import net.drarimex.sdk.yomani.ClientSocket;
import net.drarimex.sdk.yomani.PaymentAsyncTaskActions;

/**
 * AsyncTask permettant d'envoyer une requête au serveur et de récupérer sa réponse
 */
public class NetworkAsyncTask extends AsyncTask<Object, Object, String> {

    private String host;
    private int port;

    private String frame;
    private ClientSocket clientSocket;
    private PaymentAsyncTaskActions asyncTaskAction;

    /**
     * Create an instance
     * @param host Host of the server
     * @param port Port of the server
     * @param frame The frame to send
     * @param asyncTaskListener Actions to run before and after the payment
     */
    public NetworkAsyncTask(String host, int port, String frame, PaymentAsyncTaskActions asyncTaskListener) {
        this.host = host;
        this.port = port;
        this.frame = frame;
        this.asyncTaskAction = asyncTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        asyncTaskAction.onPrePayment();
        System.out.println("Sent frame : " + frame);
        // Only the object is created here on the UI thread. The connection opens in doInBackground
        // on the first send.
        clientSocket = new ClientSocket(host, port);
    }

    /**
     * Runs on a background thread. Returns null when the send fails, and receiveDataFromServer
     * returns null when the read fails; processResult treats both as a network error.
     */
    @Override
    protected String doInBackground(Object  ... objects) {
        try {
            clientSocket.sendDataWithString(frame);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return clientSocket.receiveDataFromServer();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        System.out.println("Received frame : " + s);
        // Subclasses handle the reply in processResult. The default does nothing.
        processResult(s);
    }

    /**
     * Method which is called in onPostExecute()
     * @param s The response frame
     */
    protected void processResult(String s) {
        // To override
    }
}

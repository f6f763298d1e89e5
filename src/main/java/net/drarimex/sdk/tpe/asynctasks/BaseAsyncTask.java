package net.drarimex.sdk.tpe.asynctasks;

import android.os.AsyncTask;

import net.drarimex.sdk.yomani.PaymentAsyncTaskActions;
import net.drarimex.sdk.yomani.datas.PaymentResponse;
import net.drarimex.sdk.yomani.enums.TransactionStatus;

/**
 * Runs the listener's payment callbacks around a task: onPrePayment before it, then onPostPayment
 * with the response read from the frame that the background step returns.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, String> {

    private PaymentAsyncTaskActions asyncTaskListener;

    public BaseAsyncTask(PaymentAsyncTaskActions pAsyncTaskListener) {
        asyncTaskListener = pAsyncTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        asyncTaskListener.onPrePayment();
    }

    /**
     * A null frame, or one that can't be read, gives a NETWORK_ERROR response.
     */
    @Override
    protected void onPostExecute(String frame) {
        super.onPostExecute(frame);
        PaymentResponse response = new PaymentResponse();
        try {
            response.setFrame(frame);
        } catch (NullPointerException | IndexOutOfBoundsException | NumberFormatException e) {
            response.setTransactionStatus(TransactionStatus.NETWORK_ERROR);
        }
        asyncTaskListener.onPostPayment(response);
    }
}

/*
 * Keeps a payment frame string and passes the payment listener to BaseAsyncTask, which this task
 * extends.
 */
package net.drarimex.sdk.tpe.asynctasks;

import android.content.Context;

import net.drarimex.sdk.yomani.PaymentAsyncTaskActions;

public class PowaAsyncTask extends BaseAsyncTask{

    private String frame;
    public PowaAsyncTask(String pFrame, PaymentAsyncTaskActions pAsyncTaskListener, Context pContext){
        // Java requires the base constructor to run first, so the listener goes to BaseAsyncTask
        // before the frame is stored.
        super(pAsyncTaskListener);
        frame = pFrame;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Object... params) {
        return null;
    }
}

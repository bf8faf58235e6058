/*
 * Runs on the UI thread after a connect reply. It closes the progress dialog, then shows the
 * success dialog when the result code is 1, and a warning for any other code.
 */
package com.zentalix.camera;

class ConnectResultTask implements Runnable
{
    final IpcEventHandler listener;
    private final int resultCode;

    ConnectResultTask(IpcEventHandler listener, int resultCode)
    {
        this.listener = listener;
        this.resultCode = resultCode;
    }

    public void run()
    {
        listener.activity.dismissProgressDialog();

        if (1 == resultCode)
        {
            listener.activity.showSuccessDialog();
        }
        else
            listener.activity.showWarning(listener.activity.getString(R.string.bad_set_wifi));
    }
}

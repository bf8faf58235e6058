/*
 * Delivers one result on the UI thread for CommandResponder. The listener is read when run
 * executes, not when the result was queued; if none is set then, the result is dropped.
 */
package newv.szy.callback;

class ResponseRunnable implements Runnable {
	private final int commandId;
	private final int status;
	private final Object data;
     final CommandResponder responder;
	
	ResponseRunnable(CommandResponder commandresponder, int i, int j, Object obj)
    {
        responder = commandresponder;
        commandId = i;
        status = j;
        data = obj;
    }

    public void run()
    {
        if(responder.listener != null)
            responder.listener.onResult(commandId, status, data);
    }
}

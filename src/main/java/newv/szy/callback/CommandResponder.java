/*
 * Matches results to pending requests by command id and forwards them to the listener, on the UI
 * thread when an activity is set.
 */
package newv.szy.callback;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class CommandResponder implements ResponseListener {
	protected Activity activity;
	protected Map<Integer, Semaphore> pendingRequests;
	protected ResponseListener listener;

	public CommandResponder(Activity activity) {
		this.activity = activity;
		pendingRequests = new HashMap<Integer, Semaphore>();
	}

	@Override
	public void onResult(int commandId, int status, Object data) {
		dispatchResult(commandId, status, data);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	protected void dispatchResult(int commandId, int status, Object data) {
		// Only the first result for an id passes; removing the entry drops any later one, such as
		// a timeout after a real reply.
		Semaphore handler = pendingRequests.get(commandId);
		Log.d("1234", "数据返回" + commandId);
		if (null != handler) {
			// The release wakes the waiting task so that it does not report a timeout.
			handler.release();
			pendingRequests.remove(commandId);
			// With an activity set, the listener runs on the UI thread through ResponseRunnable;
			// without one, it runs on the calling thread.
			if (null != activity)
				activity.runOnUiThread(new ResponseRunnable(this, commandId,
						status, data));
			else if (null != listener)
				listener.onResult(commandId, status, data);
		}
	}
}

/*
 * Background body of requestBatch: it sends the device list built from the MAC list, then waits up
 * to ten seconds for the result to release the semaphore registered under 1084. A timeout
 * dispatches status -201 and any exception dispatches -200.
 */
package newv.szy.callback;

import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import newv.szy.params.CommandParams;

class DetectTask implements Runnable
{
	final ActivityCommander commander;
	private final LinkedList macLinkedList;

	DetectTask(ActivityCommander activitycommander,
			LinkedList linkedList) {
		commander = activitycommander;
		macLinkedList=linkedList;
	}

	@Override
	public void run() {
		Log.d("1234","检测线程开启");
		try {
			CommandSender.send(CommandParams.deviceListParams(macLinkedList),
					commander, commander.activity);

			// The map lookup assumes requestBatch registered the semaphore before starting this
			// thread.
			if (!commander.pendingRequests.get(1084).tryAcquire(
					10L, TimeUnit.SECONDS)) {
				commander.dispatchResult(1084,
						-201, null);
				Log.d("1234","检测线程超时");
			}
		} catch (Exception e) {
			commander.dispatchResult(1084,
					-200, null);
			e.printStackTrace();
		}
	}

}

/*
 * Background body of requestStatus: it sends deviceParams for host and waits up to ten seconds on
 * the semaphore under 1085. It dispatches -201 on timeout and -200 on exception.
 */
package newv.szy.callback;

import java.util.concurrent.TimeUnit;

import newv.szy.params.CommandParams;

class StatusTask implements Runnable
{
	private final String host;
	final ActivityCommander commander;

	StatusTask(ActivityCommander activitycommander, String hostName)
	{
		commander=activitycommander;
		host=hostName;
	}
	public void run()
	{
		try
		{
			CommandSender.send(CommandParams.deviceParams(host), commander,commander.activity);
			if(!commander.pendingRequests.get(1085).tryAcquire(10L, TimeUnit.SECONDS))
				commander.dispatchResult(1085, -201, null);
		}
		catch(Exception e)
		{
			commander.dispatchResult(1085, -200, null);
			e.printStackTrace();
		}
	}
}

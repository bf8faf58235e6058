/*
 * Background body of requestInfo: it sends the user info request for host and waits up to ten
 * seconds on the semaphore under 1076. It reports -201 on timeout and -200 on any exception.
 */
package newv.szy.callback;

import java.util.concurrent.TimeUnit;

import newv.szy.params.CommandParams;

class InfoTask implements Runnable
{
    private final String host;
     final ActivityCommander commander;
    
    InfoTask(ActivityCommander activitycommander, String s)
    {
        commander = activitycommander;
        host = s;
    }

    public void run()
    {
        try
        {
        	CommandSender.send(CommandParams.userInfoParams(host), commander,commander.activity);
            if(!commander.pendingRequests.get(1076).tryAcquire(10L, TimeUnit.SECONDS))
                commander.dispatchResult(1076, -201, null);
        }
        catch(Exception e)
        {
            commander.dispatchResult(1076, -200, null);
            e.printStackTrace();
        }
    }
   
}

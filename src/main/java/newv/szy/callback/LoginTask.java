/*
 * Background body of requestLogin: it sends verifyCodeParams built from the serial number and
 * password and waits up to ten seconds on the semaphore under 1086. It dispatches -201 on timeout
 * and -200 on exception.
 */
package newv.szy.callback;

import java.util.concurrent.TimeUnit;

import newv.szy.params.CommandParams;

class LoginTask implements Runnable
{
	final ActivityCommander commander;
    private final String password;
    private final String user;

    LoginTask(ActivityCommander activitycommander, String s, String s1)
    {
        commander = activitycommander;
        // The constructor's second string is the password and the first is stored as user.
        password = s1;
        user = s;
    }

    public void run()
    {
        try
        {
            CommandSender.send(CommandParams.verifyCodeParams(user, password), commander, commander.activity);
            if(!commander.pendingRequests.get(1086).tryAcquire(10L, TimeUnit.SECONDS))
                commander.dispatchResult(1086, -201, null);
        }
        catch(Exception e)
        {
            commander.dispatchResult(1086, -200, null);
            e.printStackTrace();
        }
    }
}

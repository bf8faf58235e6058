/*
 * Background body of requestPassword: it sends changePasswordParams and waits up to ten seconds
 * for the semaphore under 1083 to be released by dispatchResult. Timeout yields -201 and an
 * exception yields -200.
 */
package newv.szy.callback;

import java.util.concurrent.TimeUnit;

import newv.szy.params.CommandParams;

class PasswordTask implements Runnable {
	final ActivityCommander commander;
    private final String password;
    private final String user;
    
    PasswordTask(ActivityCommander commander, String oldPassword, String password){
    	this.commander=commander;
    	// The old password is stored in the field named user.
    	this.user = oldPassword;
        this.password = password;
    }

	@Override
	public void run() {
		try
        {
            CommandSender.send(CommandParams.changePasswordParams(user, password), commander, commander.activity);
            if(!commander.pendingRequests.get(1083).tryAcquire(10L, TimeUnit.SECONDS))
                commander.dispatchResult(1083, -201, null);
        }
        catch(Exception e)
        {
            commander.dispatchResult(1083, -200, null);
            e.printStackTrace();
        }
	}
}

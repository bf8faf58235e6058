/*
 * Background body of requestReboot: it sends logoutParams for host and waits up to ten seconds on
 * the semaphore under 1077. It dispatches -201 if no reply arrives in time and -200 on exception.
 */
package newv.szy.callback;

import java.util.concurrent.TimeUnit;

import newv.szy.params.CommandParams;

class RebootTask  implements Runnable{
	
	final ActivityCommander commander;
	private  final String host;
	
	RebootTask(ActivityCommander commander,String host){
		this.commander=commander;
		this.host=host;
	}

	@Override
	public void run() {
		
		try
        {
           CommandSender.send(CommandParams.logoutParams(host), commander, commander.activity); 
            if(!commander.pendingRequests.get(1077).tryAcquire(10L, TimeUnit.SECONDS))
                commander.dispatchResult(1077, -201, null);
        }
        catch(Exception e)
        {
            commander.dispatchResult(1077, -200, null);
            e.printStackTrace();
        }
		
	}

}

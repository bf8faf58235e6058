/*
 * Runs on the activity handler's thread after RegisterDelayTask's pause and shows the register
 * information.
 */
package com.quatevex.register;

class DelayDismissRunnable implements Runnable {
	
	final RegisterDelayTask task;
	
	DelayDismissRunnable(RegisterDelayTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.showRegisterInfo();
	}

}

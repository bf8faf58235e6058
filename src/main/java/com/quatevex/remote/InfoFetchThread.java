package com.quatevex.remote;

import com.app.core.SessionManager;
import com.quatevex.command.model.CameraResponse;

class InfoFetchThread extends Thread 
{
	private final String  processId;
	final CommandSender sender;

	InfoFetchThread(CommandSender commandSender , String  processId) {
		this.sender = commandSender;
		this.processId = processId;
	}

	@Override
	public void run() {
		CameraResponse capability = SessionManager.getInstance().getStreamManager().getClient().queryCamera(processId, 6) ;
		if(this.sender.listener != null) {
			this.sender.listener.onInfo(capability);
		}
	}
	
}

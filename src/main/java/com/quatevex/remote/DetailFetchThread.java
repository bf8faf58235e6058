package com.quatevex.remote;

import com.app.core.SessionManager;
import com.quatevex.command.model.PlaybackListResponse;

class DetailFetchThread extends Thread 
{
	private final String pageIndex;
	private final String startDate;
	private final String endDate;
	private final String count;
	final CommandSender sender;

	DetailFetchThread(CommandSender commandSender, String pageIndex ,  String startDate,
			String endDate, String count) {
		this.sender = commandSender;
		this.pageIndex = pageIndex;
		this.startDate = startDate;
		this.endDate = endDate;
		this.count = count;
	}

	@Override
	public void run() {
		PlaybackListResponse detail = SessionManager.getInstance().getStreamManager().getClient().queryPlaybackList(pageIndex, startDate, endDate, count, 8) ;
		if(this.sender.listener != null) {
			this.sender.listener.onRecord(detail);
		}
	}
	
}

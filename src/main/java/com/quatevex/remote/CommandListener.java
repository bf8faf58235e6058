package com.quatevex.remote;

import com.quatevex.command.model.CameraResponse;
import com.quatevex.command.model.PlaybackListResponse;

public interface CommandListener 
{
	public void onInfo(CameraResponse  capability);
	public void onRecord(PlaybackListResponse  detail);
}

/*
 * Callbacks SocketManager uses for each decoded message and each disconnect.
 */
package com.network;

public interface ClientListener
{
	public void onReceive(Object message);

	
	
	
	public void onDisconnect();
}

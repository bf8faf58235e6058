/*
 * Callbacks SocketClient forwards from its MINA session events, each passing the client so one
 * listener can serve several clients.
 */
package com.network;

import org.apache.mina.core.session.IdleStatus;

public interface SessionListener
{
	public void onMessageReceived(SocketClient client, Object message);

	public void onMessageSent(SocketClient client, Object message);

	public void onClosed(SocketClient client);

	public void onIdle(SocketClient client, IdleStatus status);

	public void onOpened(SocketClient client);
}

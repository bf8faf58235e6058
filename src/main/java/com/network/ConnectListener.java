/*
 * Completes a SocketClient connect attempt: stores the session and its connected flag, then
 * releases the latch connect waits on.
 */
package com.network;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;

class ConnectListener implements IoFutureListener
{
	final SocketClient owner;
	private final CountDownLatch latch;

	ConnectListener(SocketClient client, CountDownLatch l)
	{
		owner = client;
		latch = l;
	}

	public void operationComplete(IoFuture future)
	{
		try
		{
			if (future.isDone())
			{
				owner.session = future.getSession();
				owner.connected = owner.session.isConnected();
				Log.d("3215","session1="+owner.session);
			}
		}
		catch (Exception e)
		{
			
		}
		finally
		{
			// Counting down in finally frees the waiting thread even when getSession throws on a
			// failed connect, leaving connected false.
			latch.countDown();
		}
	}
}

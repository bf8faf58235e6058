/*
 * Wraps one MINA TCP connector that frames byte arrays with FrameEncoder and FrameDecoder and
 * forwards session events to a SessionListener. connect blocks up to six seconds while
 * ConnectListener records the session and connected flag; send writes through that session, and
 * close ends it. The connector is built once in the constructor, so disposing it through
 * close(true) leaves the client unable to connect again.
 */
package com.network;

import android.util.Log;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class SocketClient extends IoHandlerAdapter
{
	private NioSocketConnector connector = null;
	InetSocketAddress address = null;
	/**
	 * Written by ConnectListener on a MINA thread when a connect finishes.
	 */
	IoSession session = null;
	/**
	 * Set true by a finished connect and false on close, exception or session close.
	 */
	boolean connected = false;
	SessionListener listener;
	int idleTime = 60;
	Object attachment = null;

	/**
	 * Closes the session at once; with onlywait it also waits for the close and disposes the
	 * connector, which cannot be reused.
	 */
	private void closeSession(boolean onlywait)
	{
		try
		{
			if (session != null)
			{
				session.close(true); 
				if (onlywait)
				{
					try
					{
						if (session.getCloseFuture() != null)
							session.getCloseFuture().awaitUninterruptibly(); 
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					if (connector != null)
					{
						connector.dispose();
						Log.d("closemina","彻底关闭mina");
					}
				}
				session = null;
			}
			else if (onlywait && connector != null)
				connector.dispose();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The start byte becomes the message type in every frame sent.
	 */
	public SocketClient(byte startByte)
	{
		try
		{
			
			connector = new NioSocketConnector();
			
			
			
			connector.getFilterChain().addLast("logger", new LoggingFilter());
			connector.getFilterChain().addLast(
					"codec", new ProtocolCodecFilter(new CodecFactory(startByte))); 
			
		
			
			connector.setConnectTimeoutMillis(3 * 1000);
			connector.getSessionConfig().setReuseAddress(true); 

			// The idle time is read only here, so setIdleTime2 after construction leaves the
			// 60-second setting in place.
			if (idleTime != 0)
				connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE,
						idleTime); 
			connector.setHandler(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setIdleTime2(int t)
	{
		idleTime = t;
	}

	public void setListener(SessionListener l)
	{
		listener = l;
	}

	public void setAttachment(Object attachment)
	{
		this.attachment = attachment;
	}

	public void close(boolean onlywait)
	{
		connected = false;
		closeSession(onlywait);
	}

	public void send(byte[] data)
	{
		try
		{
			if (session != null)
				session.write((Object) data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean isConnected()
	{
		return connected;
	}

	/**
	 * Returns false if the attempt fails or takes longer than six seconds; the three-second
	 * connector timeout normally ends it sooner.
	 */
	public boolean connect(String host, int port)
	{
		try{
			connected = false;
			address = new InetSocketAddress(host, port);
			
			ConnectFuture cf = connector.connect(address);
			
			CountDownLatch latch = new CountDownLatch(1);
			cf.addListener(new ConnectListener(this, latch));
			try
			{
				
				
				// A timeout or interrupt just falls through to return whatever connected holds.
				latch.await(6000, TimeUnit.MILLISECONDS);
			}
			catch (InterruptedException e)
			{ 
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return connected;
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause)
	{
		
		cause.printStackTrace();
		// Any exception closes the session at once and marks the client disconnected.
		session.close(true);
		connected = false;
		Log.d("3215","exceptionCaught");
	}

	@Override
	public void messageReceived(IoSession session, Object message)
	{
		// The listener is called without a null check, so setListener must run before connect.
		listener.onMessageReceived(this, message);
	}

	@Override
	public void messageSent(IoSession session, Object message)
	{
		listener.onMessageSent(this, message);
	}

	@Override
	public void sessionClosed(IoSession session)
	{
		listener.onClosed(this);
		connected = false;
		Log.d("3215","sessionClosed");
	}

	/**
	 * Sets zero linger so a close resets the socket at once; onOpened is called here and again in
	 * sessionOpened, so each connection reports it twice.
	 */
	@Override
	public void sessionCreated(IoSession session) throws Exception
	{
		((SocketSessionConfig) session.getConfig()).setSoLinger(0);
		listener.onOpened(this);
		super.sessionCreated(session);
		Log.d("3215","session2="+session);
		Log.d("3215","sessionCreated");
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status)
	{
		listener.onIdle(this, status);
		
	}

	@Override
	public void sessionOpened(IoSession session)
	{
		listener.onOpened(this);
		Log.d("3215","sessionOpened");
	}
}

/*
 * Keeps at most one MINA TCP session open and lets callers connect, send byte arrays and
 * disconnect synchronously. connect builds the connector on first use and blocks until
 * sessionOpened releases connectLatch; disconnect waits on closeLatch, which sessionClosed
 * releases. Decoded messages and disconnects go to a ClientListener. An exception disposes the
 * connector, so the next connect builds a fresh one.
 */
package com.network;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class SocketManager extends IoHandlerAdapter
{
	private NioSocketConnector connector = null;
	private IoSession session = null;
	/**
	 * Released once per opened session; connect waits on it.
	 */
	private Semaphore connectLatch = new Semaphore(0);
	/**
	 * Released by sessionClosed; disconnect waits up to a second on it.
	 */
	private Semaphore closeLatch = new Semaphore(0);
	private ClientListener listener;

	/**
	 * Always disposes and drops the connector, so the next connect rebuilds it with the type it
	 * passes.
	 */
	public void disconnect()
	{
		if (session != null)
		{
			session.close(true);
			try
			{
				closeLatch = new Semaphore(0);
				closeLatch.tryAcquire(1, TimeUnit.SECONDS);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			session = null;
		}
		if (connector != null)
		{
			connector.dispose();
			connector = null;
		}
	}

	public void setListener(ClientListener l)
	{
		listener = l;
	}

	/**
	 * Returns true at once without connecting when a session already exists; otherwise false if no
	 * session opens within three seconds or any step throws.
	 */
	public boolean connect(String ip, int port, byte type)
	{
		boolean ret = true;
		try
		{
			if (session == null)
			{
				// The type byte is applied only when the connector is built, so it holds until
				// disconnect or an exception drops the connector.
				if (connector == null)
				{
					connector = new NioSocketConnector();
					
					
					
					connector.getFilterChain().addLast("logger",
							new LoggingFilter());
					connector.getFilterChain().addLast(
							"codec",
							new ProtocolCodecFilter(new CodecFactory(type
									))); 
					
					
					
					connector.setConnectTimeoutMillis(3 * 1000);
					connector.getSessionConfig().setReuseAddress(true);
					connector.getSessionConfig().setIdleTime(
							IdleStatus.BOTH_IDLE, 60); 
					connector.setHandler(this);
				}
				
				
				
				InetSocketAddress address = new InetSocketAddress(ip, port);
				
				// A fresh latch drops permits left by earlier opens; it is made before connecting
				// so an open that fires at once is not lost.
				connectLatch = new Semaphore(0);
				connector.connect(address);
				
				ret = connectLatch.tryAcquire(3, TimeUnit.SECONDS);
	
			}
		}
		catch (Exception e)
		{
			Log.d("3215","连接异常");
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	public boolean send(byte[] data)
	{
		try
		{
			// Returns false when not connected; true only means the write was handed to MINA.
			if (connector != null && session != null)
			{
				session.write((Object) data);
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public boolean isConnected()
	{
		return connector != null && session != null;
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception
	{
		// Drops the session and connector before notifying, so isConnected is false inside
		// onDisconnect.
		this.session = null;
		if (connector != null)
		{
			connector.dispose();
			connector = null;
		}
		if (listener != null)
			listener.onDisconnect();
		super.exceptionCaught(session, cause);
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception
	{
		if (listener != null)
			listener.onReceive(message);
		super.messageReceived(session, message);
	}

	@Override
	public void messageSent(IoSession session, Object message)
			throws Exception
	{
		super.messageSent(session, message);
		// Logs each sent message decoded as GB2312 text, casting it to byte[].
		Log.d("Connect2Control","send = "+new String((byte[])message,"GB2312"));
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception
	{
		this.session = null;
		closeLatch.release();
		if (listener != null)
			listener.onDisconnect();
		super.sessionClosed(session);
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception
	{
		((SocketSessionConfig) session.getConfig()).setSoLinger(0);
		super.sessionCreated(session);
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception
	{
		super.sessionIdle(session, status);
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception
	{
		// Storing the session before releasing the latch makes it visible to the connect call that
		// wakes.
		this.session = session;
		connectLatch.release();
		super.sessionOpened(session);
	}
}

/*
 * Supplies the frame codec for a MINA codec filter; the encoder writes the given message type byte
 * into every frame.
 */
package com.network;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class CodecFactory implements ProtocolCodecFactory
{
	private ProtocolEncoder encoder;
	private ProtocolDecoder decoder;

	/**
	 * One encoder and decoder pair is shared by every session this factory serves.
	 */
	public CodecFactory(byte messageType)
	{
		encoder = new FrameEncoder(messageType);
		decoder = new FrameDecoder();
	}

	public ProtocolDecoder getDecoder(IoSession session)
	{
		return decoder;
	}

	public ProtocolEncoder getEncoder(IoSession session)
	{
		return encoder;
	}
}

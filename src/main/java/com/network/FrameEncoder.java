/*
 * Wraps each byte-array message in the frame FrameDecoder reads: length, type byte, payload and
 * trailer byte, little-endian.
 */
package com.network;

import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class FrameEncoder extends ProtocolEncoderAdapter
{
	private byte messageType = (byte) 0;
	private byte trailer = (byte) 0;

	public FrameEncoder(byte type)
	{
		messageType = type;
	}

	@Override
	public void encode(IoSession session, Object message,
			ProtocolEncoderOutput output)
	{
		byte[] buf = (byte[]) message;
		// Four length bytes plus type and trailer: a 3-byte payload needs 9 bytes.
		IoBuffer bb = IoBuffer.allocate(buf.length + 4 + 1 + 1);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		// The length field excludes itself, so that payload writes 5.
		bb.putInt(buf.length + 1 + 1);
		bb.put(messageType);
		bb.put(buf);
		bb.put(trailer);
		// flip sets the limit to the bytes written so only the frame is sent.
		bb.flip();
		output.write(bb);
	}
}

/*
 * Splits incoming bytes into frames of a little-endian 4-byte length, a type byte, the payload and
 * one trailing byte, emitting each payload as a byte array.
 */
package com.network;

import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class FrameDecoder extends CumulativeProtocolDecoder
{
	private int maxFrameSize = 512000;

	@Override
	protected boolean doDecode(IoSession session, IoBuffer buffer,
			ProtocolDecoderOutput output)
	{
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		// False until the prefix and whole body are buffered; MINA then keeps the bytes and calls
		// again.
		if (buffer.prefixedDataAvailable(4, maxFrameSize))
		{
			int len = buffer.getInt();
			buffer.get(); 
			// The length counts the type byte and trailer, so a length of 7 yields 5 payload
			// bytes.
			byte[] buf = new byte[len - 2];
			buffer.get(buf);
			buffer.get(); 
			output.write(buf);
			return true;
		}
		else
		{
			return false;
		}
	}
}

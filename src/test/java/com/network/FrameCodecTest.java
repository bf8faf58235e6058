package com.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.junit.Test;

public class FrameCodecTest {

	@Test
	public void encodedFrameDecodesBackAcrossSplitReads() throws Exception {
		CodecFactory factory = new CodecFactory((byte) 1);
		ProtocolCodecSession session = new ProtocolCodecSession();
		byte[] payload = "<commandname>1001</commandname>".getBytes("GB2312");

		factory.getEncoder(session).encode(session, payload, session.getEncoderOutput());
		IoBuffer frame = (IoBuffer) session.getEncoderOutputQueue().poll();
		assertEquals(payload.length + 6, frame.remaining());
		assertEquals(payload.length + 2, frame.duplicate().order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt());

		byte[] bytes = new byte[frame.remaining()];
		frame.get(bytes);
		// The first read holds only part of the frame: nothing is decoded until the rest arrives.
		// (The test session is not a TCP one, so the decoder is told to cumulate anyway.)
		FrameDecoder decoder = (FrameDecoder) factory.getDecoder(session);
		decoder.setTransportMetadataFragmentation(false);
		decoder.decode(session, IoBuffer.wrap(bytes, 0, 7), session.getDecoderOutput());
		assertTrue(session.getDecoderOutputQueue().isEmpty());
		decoder.decode(session, IoBuffer.wrap(bytes, 7, bytes.length - 7), session.getDecoderOutput());
		assertArrayEquals(payload, (byte[]) session.getDecoderOutputQueue().poll());
	}
}

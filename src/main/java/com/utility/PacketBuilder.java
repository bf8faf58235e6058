package com.utility;

import com.app.core.CommonUtils;

import java.io.UnsupportedEncodingException;

/**
 * Builds the login packet the client sends first on a media stream connection. It is laid out
 * like the relay's replies (a reversed 4-char tag, little-endian fields), inside the usual MINA
 * frame:
 * <pre>
 *   [0..3]   "DMCT"  the tag TCMD, written reversed
 *   [4]      0x20    login; the relay answers with a TCMD 0x21 reply ("10000" = accepted)
 *   [5]      mode    0x01 live, 0x02 playback of the range start..end
 *   [6..9]   start   u32 little-endian, epoch seconds (0 for live)
 *   [10..13] end     u32 little-endian, epoch seconds (0 for live)
 *   [14..77] key     the access key (camera or stream id), GB2312, NUL-padded to 64 bytes
 * </pre>
 */
public class PacketBuilder {
    private static final PacketBuilder instance = new PacketBuilder();

    public static PacketBuilder getInstance() {
        return instance;
    }

    public byte[] buildLoginPacket(String key) {
        return buildRangeLoginPacket((byte) 0x01, 0, 0, key);
    }

    public byte[] buildRangeLoginPacket(byte mode, long start, long end, String key) {
        byte[] packet = new byte[78];
        System.arraycopy("DMCT".getBytes(), 0, packet, 0, 4);
        packet[4] = 0x20;
        packet[5] = mode;
        putInt(packet, 6, start);
        putInt(packet, 10, end);
        try {
            byte[] k = (key == null ? "" : key).getBytes("GB2312");
            System.arraycopy(k, 0, packet, 14, Math.min(k.length, 64));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return packet;
    }

    static void putInt(byte[] buf, int pos, long value) {
        System.arraycopy(CommonUtils.longToBytes(value), 0, buf, pos, 4);
    }
}

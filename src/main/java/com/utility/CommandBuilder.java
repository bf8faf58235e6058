package com.utility;

/**
 * Builds the control packets the client sends on a media stream connection (MonitorController).
 * Laid out like the relay's replies (a reversed 4-char tag, little-endian fields), inside the
 * usual MINA frame, always 17 bytes:
 * <pre>
 *   [0..3]   "DMCT"  the tag TCMD, written reversed
 *   [4]      type    0x01 playback command (the relay acks with TCMD 0x02),
 *                    0x05 PTZ, 0x18 talk-back on/off (the relay reports with TCMD 0x19)
 *   [5..8]   a       u32 little-endian
 *   [9..12]  b       u32 little-endian
 *   [13..16] c       u32 little-endian
 * </pre>
 * Playback command (type 0x01): a = MonitorController.control's command, b = its value:
 * a 0..2 with b 0; a 3 = speed with b 4 (x4), 2 (x2), 1 (x1), 20 (x1/2), 21 (x1/4 or slower);
 * a 4 = seek with b = the target position in seconds. PTZ (0x05): a = action, b and c its two
 * parameters. Talk-back (0x18): a = 1 open the device's speaker for the client's AUEX audio,
 * 0 close it.
 */
public class CommandBuilder {
    private static final CommandBuilder instance = new CommandBuilder();

    public static CommandBuilder getInstance() {
        return instance;
    }

    private byte[] build(int type, long a, long b, long c) {
        byte[] packet = new byte[17];
        System.arraycopy("DMCT".getBytes(), 0, packet, 0, 4);
        packet[4] = (byte) type;
        PacketBuilder.putInt(packet, 5, a);
        PacketBuilder.putInt(packet, 9, b);
        PacketBuilder.putInt(packet, 13, c);
        return packet;
    }

    public byte[] buildCommand(int command, int value) {
        return build(0x01, command, value, 0);
    }

    public byte[] buildRange(long position) {
        return build(0x01, 4, position, 0);
    }

    public byte[] buildControl(int action, int param1, int param2) {
        return build(0x05, action, param1, param2);
    }

    public byte[] buildPlay() {
        return build(0x18, 1, 0, 0);
    }

    public byte[] buildStop() {
        return build(0x18, 0, 0, 0);
    }
}

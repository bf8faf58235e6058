/*
 * Serializes a record into a byte layout made of a version byte, a body length and the body.
 * toBytes calls writeTo, which builds the whole body in its own buffer first, so the body size is
 * known before the header is written. The body holds three raw blocks, flags, reserved, mode, two
 * transformed hashes and the entry count. Then come the entries, each written as its length, its
 * type and its parts' bytes. writeTo also stores the computed lengths back into this object and
 * into each entry.
 */
package com.b.a;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

final class RecordBlock implements Serializable {
    private byte version = 3;
    short length = 0;
    /**
     * The three blocks are written raw with no length prefix, so their array lengths fix where
     * every later body field starts.
     */
    byte[] firstBlock = new byte[16];
    byte[] secondBlock = new byte[16];
    byte[] thirdBlock = new byte[16];
    short flags = 0;
    short reserved = 0;
    byte mode = 0;
    byte[] hashOne = new byte[16];
    byte[] hashTwo = new byte[32];
    short entryCount = 0;
    /**
     * A raw list whose items are cast to RecordEntry, and only the first entryCount of them are
     * written.
     */
    ArrayList entries = new ArrayList();

    // Writes version, body length and body; failures of the entry parts do not change the result
    private Boolean writeTo(DataOutputStream out) {
        Boolean result = Boolean.valueOf(true);
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream bodyOut = new DataOutputStream(body);
            bodyOut.flush();
            bodyOut.write(this.firstBlock);
            bodyOut.write(this.secondBlock);
            bodyOut.write(this.thirdBlock);
            bodyOut.writeShort(this.flags);
            bodyOut.writeShort(this.reserved);
            bodyOut.writeByte(this.mode);
            // This zeroes the stored array itself, not a copy, so the field keeps the changed last
            // byte after the write.
            this.hashOne[15] = 0;
            bodyOut.write(Digest.transform(this.hashOne, this.hashOne.length));
            this.hashTwo[31] = 0;
            bodyOut.write(Digest.transform(this.hashTwo, this.hashTwo.length));
            bodyOut.writeShort(this.entryCount);
            short index = 0;

            RecordEntry entry;
            // entryCount bounds the loop, not entries.size(). A larger count throws
            // IndexOutOfBoundsException, which the IOException handler does not catch.
            while(index < this.entryCount) {
                ByteArrayOutputStream entryBuffer = new ByteArrayOutputStream();
                DataOutputStream entryOut = new DataOutputStream(entryBuffer);
                entryOut.flush();
                entry = (RecordEntry)this.entries.get(index);
                if(entry.firstPart != null && !entry.firstPart.writeTo(entryOut)) {
                    result = Boolean.valueOf(false);
                }

                if(entry.secondPart != null && !entry.secondPart.writeTo(entryOut)) {
                    result = Boolean.valueOf(false);
                }

                if(entry.thirdPart != null && !entry.thirdPart.writeTo(entryOut)) {
                    result = Boolean.valueOf(false);
                }

                if(entry.fourthPart != null && !entry.fourthPart.writeTo(entryOut)) {
                    result = Boolean.valueOf(false);
                }

                // The extra 4 counts the int type written after this short but not the short
                // itself; parts totalling 10 bytes give a length of 14.
                entry.length = (new Integer(entryBuffer.size() + 4)).shortValue();
                bodyOut.writeShort(entry.length);
                bodyOut.writeInt(entry.type);
                bodyOut.write(entryBuffer.toByteArray());
                ++index;
            }

            // The length excludes the version byte and this short. shortValue keeps the low 16
            // bits, so a body of 40000 bytes is stored as -25536.
            this.length = (new Integer(body.size())).shortValue();
            out.writeByte(this.version);
            out.writeShort(this.length);
            out.write(body.toByteArray());
            result = Boolean.valueOf(true);
        } catch (IOException e) {
            e.printStackTrace();
            result = Boolean.valueOf(false);
        }

        return result;
    }

    final byte[] toBytes() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The Boolean is discarded. The outer stream is only written once the body is complete, so
        // a failure while building the body leaves the buffer empty.
        this.writeTo(new DataOutputStream(buffer)).booleanValue();
        return buffer.toByteArray();
    }
}

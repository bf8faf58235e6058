/*
 * Sends one XML command over a SocketManager and blocks the caller until the reply with
 * commandname "1001" comes back, the link drops, or the timeout runs out. sendRaw must connect
 * first. requestInfo then sends and waits, while onReceive runs on the socket layer's callback,
 * stores the parsed reply in response and releases the semaphore that the waiting caller holds.
 */
package com.quatevex.client;

import com.network.ClientListener;
import com.network.SocketManager;
import com.zentalix.dom4jXml.XmlTool;
import com.quatevex.command.CommandBuilder;
import com.quatevex.command.model.ConnectResult;

import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CommandClient implements ClientListener {

    private SocketManager socket = null;
    private ConnectResult response;
    /**
     * Replaced on every send, so only the most recent request can be woken by a reply or
     * disconnect.
     */
    private Semaphore waiter;

    public CommandClient() {
        socket = new SocketManager();
        socket.setListener(this);
    }

    private boolean sendAndAwait(String vendor, String terminalId, long timeoutSeconds) {
        boolean result = false;
        try {
            // Zero permits: tryAcquire blocks until onReceive or onDisconnect calls release, even
            // if that release lands before the wait starts.
            waiter = new Semaphore(0);
            String msg = CommandBuilder.buildMaterialCommand(vendor, terminalId);
            // Rewrites any "UTF-8" label in the built text, such as an XML encoding declaration,
            // so it names the GB2312 bytes actually sent.
            msg = msg.replace("UTF-8", "GB2312");
            socket.send(msg.getBytes("GB2312"));
            // False on timeout or interruption; an exception also leaves result false.
            result = waiter.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public ConnectResult requestInfo(String vendor, String terminalId, long timeoutSeconds) {
        // A disconnect also releases the waiter, so this returns whatever response last held.
        return sendAndAwait(vendor, terminalId, timeoutSeconds) ? response : null;
    }

    @Override
    public void onReceive(Object data) {
        try {
            String xml = new String((byte[]) data, "GB2312");
            Map<String, String> fields = XmlTool.xmlDecoder(xml);
            // Replies without commandname, or with any other name, are dropped and the caller
            // waits out its timeout.
            if (fields.containsKey("commandname")) {
                if ("1001".equals(fields.get("commandname"))) {
                    response = ConnectResult.parse(fields);
                    if (waiter != null) {
                        waiter.release();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnect() {
        if (waiter != null) {
            waiter.release();
        }
    }

    /**
     * Opens the socket; must succeed before requestInfo can get a reply.
     */
    public boolean sendRaw(String ip, int port) {
        return socket.connect(ip, port,(byte) 0);
    }

    public void close() {
        socket.disconnect();
    }
}

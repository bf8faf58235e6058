/*
 * Turns a key/value reply map into a result code, host, port and message. Missing or non-numeric
 * "result" or "port" values become 0, because Integer.parseInt throws NumberFormatException for
 * null as well as for bad text.
 */
package com.quatevex.command.model;

import java.util.Map;

public class ConnectResult {

    private int resultCode;

    private String ip;

    private int port;

    private String message = "";

    public static ConnectResult parse(Map<String, String> commands) {
        ConnectResult connectResult = new ConnectResult();
        try {
            connectResult.setResultCode(Integer.parseInt(commands.get("result")));
        } catch(NumberFormatException e) {
            connectResult.setResultCode(0);
            e.printStackTrace();
        }

        // ip is stored as given and is null when the reply has no "ip" key.
        connectResult.setIp(commands.get("ip"));

        try {
            connectResult.setPort(Integer.parseInt(commands.get("port")));
        } catch(NumberFormatException e) {
            connectResult.setPort(0);
            e.printStackTrace();
        }

        // A missing "msg" key replaces the default empty message with null.
        connectResult.setMessage(commands.get("msg"));

        return connectResult;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPort() {
        return port;
    }

    public String getMessage() {
        return message;
    }
}

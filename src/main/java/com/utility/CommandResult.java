package com.utility;

/**
 * The answer to a stream command (StreamClient.onReceive): a status code, the relay's return code
 * text and its message. RecvLoginThread reads it as the login result and the play screens' finish
 * callbacks read it as the error detail.
 */
public class CommandResult {
    private int code = 0;
    private String retCode = "";
    private String message = "";

    public void setCode(int code) {
        this.code = code;
    }

    /** The status: 1 success, 0 or -1 for the command acks, -100 a refused login. */
    public int getStatus() {
        return code;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /** The relay's return code text, e.g. "10000" or "10022". */
    public String getEventCode() {
        return retCode;
    }

    public String getCode() {
        return retCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return message;
    }
}

package com.example.cmedia.raw.other;

/**
 * Answer frame of the upload server: state is an HTTP-like code (200 = done) and message.
 */
public class BaseBeen implements java.io.Serializable {
    public int state;
    public String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

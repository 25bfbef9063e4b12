/*
 * Holds the common fields of a server answer with bean getters and setters, the error being a
 * nested code and description.
 */
package com.example.cmedia.raw.other;

/**
 * The common frame of the server's answers: state, message and, on failure, an error with its
 * description.
 */
public class ResponseData {
    public boolean state;
    public String message;
    public ErrorInfo error;
    /**
     * The answer's payload, left as an untyped Object for the caller to convert.
     */
    public Object data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public static class ErrorInfo {
        /**
         * The code is kept as a string.
         */
        public String code;
        public String description;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}

package com.lanrovan.idl.service;

/**
 * Error answer of a service call: a code (the HTTP status when the server sent no error body)
 * and a message.
 */
public class ResultError {

    public String code;
    public String message;

    public ResultError() {
    }

    public ResultError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResultError{code='" + code + "', message='" + message + "'}";
    }
}

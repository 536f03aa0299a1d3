package com.opentok.android;

/** Stand-in for the OpenTok SDK's OpentokError (its served 2.15.3 has no media engine): an error's message. */
public class OpentokError {
    private final String message;

    public OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}

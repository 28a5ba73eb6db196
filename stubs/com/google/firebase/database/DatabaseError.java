// Stand-in for Firebase Realtime Database's DatabaseError (the game server is not rebuilt here).
// The in-memory tree never cancels a read, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Exception toException() {
        return new RuntimeException(message);
    }
}

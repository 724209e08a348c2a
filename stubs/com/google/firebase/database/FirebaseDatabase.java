// Stand-in for the Firebase Realtime Database client, which no registry here serves. The database
// is a JSON tree read from the file that the system property "firebase.database" names.
package com.google.firebase.database;

public class FirebaseDatabase {

    private final String file;

    private FirebaseDatabase(String file) {
        this.file = file;
    }

    /** The property is read on every call, so a run or a test can point the app at its file. */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(System.getProperty("firebase.database"));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(file, new String[0]);
    }
}

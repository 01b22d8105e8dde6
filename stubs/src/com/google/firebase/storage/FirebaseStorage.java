package com.google.firebase.storage;

import java.io.File;

/**
 * Stand-in for Firebase Storage: its objects are the files below the folder named by the system
 * property "firebase.storage" (default stubs/storage).
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("firebase.storage", "stubs/storage")));
    }
}

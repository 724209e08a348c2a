// Stand-in for the Firebase Realtime Database client: reads the node at a path of the JSON file,
// its children ordered by one child's value when orderByChild names it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Query {

    final String file;
    final String[] path;
    final String orderBy;

    Query(String file, String[] path, String orderBy) {
        this.file = file;
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String key) {
        return new Query(file, path, key);
    }

    /** Like the real client, the listener never runs inside this call but later, on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                } catch (IOException | JSONException | RuntimeException e) {
                    listener.onCancelled(new DatabaseError(DatabaseError.UNAVAILABLE));
                    return;
                }
                for (String key : path) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                }
                String key = path.length == 0 ? null : path[path.length - 1];
                listener.onDataChange(new DataSnapshot(key, node, orderBy));
            }
        });
    }
}

/*
 * Unlike Realm, transactions do nothing until commitTransaction writes every table to the JSON
 * file; objects are plain instances, so field changes show at once but are saved only at the next
 * commit.
 */
package io.realm;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (it cannot run on the JVM): keeps the objects of each class in memory and, on
 * every commit, in one JSON file in the app's files folder, so they last across restarts.
 */
public class Realm {
    private static Realm instance;

    private final File file;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    private Realm(File file) {
        this.file = file;
    }

    public static synchronized void init(Context context) {
        instance = new Realm(new File(context.getFilesDir(), "default.realm.json"));
        instance.load();
    }

    public static Realm getDefaultInstance() {
        return instance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(table(cls));
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
        JsonObject root = new JsonObject();
        Gson gson = new Gson();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            root.add(entry.getKey().getName(), gson.toJsonTree(entry.getValue()));
        }
        try {
            Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("Realm", "commit failed", e);
        }
    }

    /** Holds no native handle: the objects stay in memory for the next getDefaultInstance(). */
    public void close() {
    }

    public <E extends RealmObject> E createObject(Class<E> cls) {
        try {
            E object = cls.newInstance();
            table(cls).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> table(Class<E> cls) {
        return (List<E>) (List<?>) tables.computeIfAbsent(cls, k -> new ArrayList<>());
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            Gson gson = new Gson();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                // An unknown class name or a malformed file stops the load there, keeping the
                // tables read so far.
                Class<?> cls = Class.forName(entry.getKey());
                List<RealmObject> rows = new ArrayList<>();
                for (JsonElement row : (JsonArray) entry.getValue()) {
                    rows.add((RealmObject) gson.fromJson(row, cls));
                }
                tables.put(cls, rows);
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            Log.e("Realm", "load failed", e);
        }
    }
}

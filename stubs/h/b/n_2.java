package h.b;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.RealmQuery;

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
 * Y(ctx) init, U() instance, b0(cls) query, a()/C() begin/commit, R(cls) create, close().
 */
public class n_2 {
    private static n_2 instance;

    private final File file;
    private final Map<Class<?>, List<u>> tables = new HashMap<>();

    private n_2(File file) {
        this.file = file;
    }

    public static synchronized void Y(Context context) {
        instance = new n_2(new File(context.getFilesDir(), "default.realm.json"));
        instance.load();
    }

    public static n_2 U() {
        return instance;
    }

    public <E extends u> RealmQuery<E> b0(Class<E> cls) {
        return new RealmQuery<>(table(cls));
    }

    public void a() {
    }

    public void C() {
        JsonObject root = new JsonObject();
        Gson gson = new Gson();
        for (Map.Entry<Class<?>, List<u>> entry : tables.entrySet()) {
            root.add(entry.getKey().getName(), gson.toJsonTree(entry.getValue()));
        }
        try {
            Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("Realm", "commit failed", e);
        }
    }

    /** Holds no native handle: the objects stay in memory for the next U(). */
    public void close() {
    }

    public <E extends u> E R(Class<E> cls) {
        try {
            E object = cls.newInstance();
            table(cls).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends u> List<E> table(Class<E> cls) {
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
                Class<?> cls = Class.forName(entry.getKey());
                List<u> rows = new ArrayList<>();
                for (JsonElement row : (JsonArray) entry.getValue()) {
                    rows.add((u) gson.fromJson(row, cls));
                }
                tables.put(cls, rows);
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            Log.e("Realm", "load failed", e);
        }
    }
}

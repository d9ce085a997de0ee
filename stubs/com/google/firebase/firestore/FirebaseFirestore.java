/*
 * Stand-in for Cloud Firestore, which no registry serves here: an in-memory document store that
 * answers the app's reads, queries and updates itself. Its documents come from a JSON file
 * (collection path -> document id -> fields) named by the system property "firestore.data", or
 * given to load(). A sub-collection's path is "Parent/docId/Name".
 */
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    /** Collection path -> document id -> fields; documents are kept in id order, as Firestore lists them. */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            load(System.getProperty("firestore.data"));
        }
        return instance;
    }

    /** Replaces every document with those of the JSON file at path (none when path is null). */
    public static synchronized void load(String path) {
        instance = new FirebaseFirestore();
        if (path == null) {
            return;
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String collection = names.next();
                JSONObject documents = root.getJSONObject(collection);
                for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    instance.documents(collection).put(id, (Map<String, Object>) fromJson(documents.get(id)));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("Cannot read Firestore data " + path, e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value == JSONObject.NULL ? null : value;
    }

    TreeMap<String, Map<String, Object>> documents(String collectionPath) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collectionPath, documents);
        }
        return documents;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}

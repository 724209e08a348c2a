// Stand-in for the Firebase Realtime Database client: one node of the JSON tree, its children in
// the order of the query that read it, mapped onto a class by field name.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final String key;
    private final Object value;
    private final String orderBy;

    DataSnapshot(String key, Object value, String orderBy) {
        this.key = key;
        this.value = value;
        this.orderBy = orderBy;
    }

    /** A missing node has no children; ordered children come without it first, then numbers, then strings. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String child = keys.next();
                children.add(new DataSnapshot(child, node.opt(child), null));
            }
        }
        Collections.sort(children, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot a, DataSnapshot b) {
                Object x = a.orderValue(orderBy);
                Object y = b.orderValue(orderBy);
                int byRank = Integer.compare(rank(x), rank(y));
                if (byRank != 0) {
                    return byRank;
                }
                int byValue = 0;
                if (x instanceof Number) {
                    byValue = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                } else if (x instanceof String) {
                    byValue = ((String) x).compareTo((String) y);
                }
                return byValue != 0 ? byValue : a.key.compareTo(b.key);
            }
        });
        return children;
    }

    private Object orderValue(String child) {
        return child != null && value instanceof JSONObject ? ((JSONObject) value).opt(child) : null;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        return v instanceof Number ? 1 : v instanceof String ? 2 : 3;
    }

    /** Builds the object through its public no-argument constructor and sets each public field named by a key. */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject node = (JSONObject) value;
        try {
            T object = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object v = node.opt(field.getName());
                if (v == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                if (field.getType() == String.class) {
                    field.set(object, String.valueOf(v));
                } else if (field.getType() == long.class) {
                    field.setLong(object, ((Number) v).longValue());
                } else {
                    field.set(object, v);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map " + key + " onto " + type.getName(), e);
        }
    }
}

// Stand-in for the Realm library: an in-memory object store, static for the process.
// Each model class maps to a list of its stored instances; queries return those instances,
// so changes made to them persist. JSON import maps keys onto same-named fields by reflection
// and updates by the @PrimaryKey field. Nothing is written to disk.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<Object>> STORE = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Ignores its argument and sets nothing up, so getDefaultInstance works without it; real Realm
     * throws from getDefaultInstance until init has been called.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Only serialises the block on the shared store, so changes made before an exception in it are
     * kept; real Realm cancels the transaction and drops them.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (STORE) {
            STORE.remove(clazz);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object = newInstance(clazz);
        store(clazz).add(object);
        return object;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no @PrimaryKey field");
        }
        if (findByKey(clazz, key, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(clazz);
        setField(object, key, primaryKeyValue);
        store(clazz).add(object);
        return object;
    }

    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, JSONArray json) {
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                fill(createObject(clazz), item);
            }
        }
    }

    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        Field key = primaryKey(clazz);
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Object existing = null;
            if (key != null && item.has(key.getName())) {
                existing = findByKey(clazz, key, item.opt(key.getName()));
            }
            fill(existing != null ? existing : createObject(clazz), item);
        }
    }

    /** The stored instances of a class, in insertion order (a copy, safe to iterate). */
    static List<Object> objects(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> list = STORE.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    static Object getField(Object object, String name) {
        Field field = field(object.getClass(), name);
        if (field == null) {
            throw new IllegalArgumentException("Field not found: " + name);
        }
        return getField(object, field);
    }

    private static List<Object> store(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> list = STORE.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                STORE.put(clazz, list);
            }
            return list;
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Object findByKey(Class<?> clazz, Field key, Object value) {
        for (Object o : objects(clazz)) {
            if (RealmQuery.same(getField(o, key), value)) {
                return o;
            }
        }
        return null;
    }

    private static Object getField(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill(Object object, JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String name = keys.next();
            Field field = field(object.getClass(), name);
            if (field != null) {
                setField(object, field, json.isNull(name) ? null : json.opt(name));
            }
        }
    }

    /** Sets a field, converting JSON values (strings, numbers, booleans) to the field's type. */
    private static void setField(Object object, Field field, Object value) {
        Class<?> type = field.getType();
        try {
            if (value == null) {
                if (!type.isPrimitive()) {
                    field.set(object, null);
                }
            } else if (type == String.class) {
                field.set(object, value.toString());
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(object, value instanceof Boolean ? value : Boolean.parseBoolean(value.toString()));
            } else if (type == int.class || type == Integer.class) {
                field.set(object, number(value).intValue());
            } else if (type == long.class || type == Long.class) {
                field.set(object, number(value).longValue());
            } else if (type == double.class || type == Double.class) {
                field.set(object, number(value).doubleValue());
            } else if (type == float.class || type == Float.class) {
                field.set(object, number(value).floatValue());
            } else if (type.isInstance(value)) {
                field.set(object, value);
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException("Cannot set " + field.getName(), e);
        }
    }

    private static Number number(Object value) throws JSONException {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return Double.valueOf(value.toString());
        } catch (NumberFormatException e) {
            throw new JSONException("Not a number: " + value);
        }
    }
}

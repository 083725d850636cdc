package com.galdarix.library.json;

import com.galdarix.library.json.annotation.JsonField;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Replacement for the library's JSON mapper. Classes with @JsonField fields are mapped by those
 * names (through org.json, using a field's setter when it has one); other classes go through gson.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * The @JsonField fields of the object and its superclasses; null values are left out.
     */
    public static JsonObject toJson(Object object) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : jsonFields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof Collection) {
                    value = new JSONArray((Collection<?>) value);
                }
                json.put(field.getAnnotation(JsonField.class).name(), value);
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new JsonObject(json);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        List<Field> fields = jsonFields(type);
        if (fields.isEmpty()) {
            return GSON.fromJson(json, type);
        }
        try {
            return fromJson(new JSONObject(json), type, fields);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /**
     * Keys missing from the JSON leave their field untouched. A setter named after the field is
     * used when present, so its checks and conversions apply.
     */
    private static <T> T fromJson(JSONObject json, Class<T> type, List<Field> fields) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : fields) {
                String key = field.getAnnotation(JsonField.class).name();
                if (!json.has(key)) {
                    continue;
                }
                Object value = readValue(json, key, field.getType());
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                Method setter = findSetter(type, field);
                if (setter != null) {
                    setter.invoke(object, value);
                } else {
                    field.set(object, value);
                }
            }
            return object;
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalArgumentException(e.getCause());
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object readValue(JSONObject json, String key, Class<?> type) throws JSONException {
        if (json.isNull(key)) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return json.getInt(key);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(key);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(key);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(key);
        } else if (List.class.isAssignableFrom(type)) {
            JSONArray array = json.getJSONArray(key);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        }
        return json.getString(key);
    }

    private static Method findSetter(Class<?> type, Field field) {
        String name = "set" + Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, field.getType());
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static List<Field> jsonFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(JsonField.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}

package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.Map;

/** Stand-in for a Firebase Realtime Database snapshot: the value of one node at one moment. */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** The value itself, or a new object of valueType whose fields are filled from the children by name. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                Field field;
                try {
                    field = valueType.getDeclaredField((String) child.getKey());
                } catch (NoSuchFieldException unknown) {
                    continue;
                }
                field.setAccessible(true);
                Object fieldValue = child.getValue();
                if (field.getType() == String.class) {
                    fieldValue = String.valueOf(fieldValue);
                } else if (field.getType() == long.class) {
                    fieldValue = ((Number) fieldValue).longValue();
                }
                field.set(object, fieldValue);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make a " + valueType.getName() + " of " + value, e);
        }
    }
}

package com.tj.tjbase.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflection checks on beans.
 */
public class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * True when obj is null or none of its own instance fields holds a value: every object field
     * is null (primitives are not counted). A theme parsed from "{}" is such an object.
     */
    public static boolean allFieldIsNULL(Object obj) {
        if (obj == null) {
            return true;
        }
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive() || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                if (field.get(obj) != null) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return true;
    }
}

package com.lib.core.util;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Helpers for java.lang.reflect.Type values.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * Erases a type to its class: List&lt;String&gt; gives List, T[] gives the array of T's
     * erasure, and a type variable or wildcard gives the erasure of its first upper bound.
     */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            Class component = getRawClass(((GenericArrayType) type).getGenericComponentType());
            return Array.newInstance(component, 0).getClass();
        } else if (type instanceof TypeVariable) {
            return getRawClass(((TypeVariable) type).getBounds()[0]);
        } else if (type instanceof WildcardType) {
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Cannot determine raw class of " + type);
    }

    /**
     * True for a parameterized type, and for a class with a parameterized type somewhere in its
     * superclass chain, e.g. StringBox extends Box&lt;String&gt;.
     */
    public static boolean isParameterized(Type type) {
        if (type instanceof ParameterizedType) {
            return true;
        }
        if (type instanceof Class) {
            Type superclass = ((Class) type).getGenericSuperclass();
            return superclass != null && isParameterized(superclass);
        }
        return false;
    }

    /**
     * Returns the type itself if parameterized, otherwise the nearest parameterized superclass of a
     * class (Box&lt;String&gt; for StringBox), or null when there is none.
     */
    public static Type getParameterizedType(Type type) {
        if (type instanceof ParameterizedType) {
            return type;
        }
        if (type instanceof Class) {
            Type superclass = ((Class) type).getGenericSuperclass();
            return superclass == null ? null : getParameterizedType(superclass);
        }
        return null;
    }
}

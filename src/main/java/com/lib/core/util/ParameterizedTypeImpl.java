/*
 * Holds a parameterized type's owner, raw type and arguments. toString and typeName build
 * JDK-style names, and equals compares against any ParameterizedType through its getters.
 */
package com.lib.core.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Plain ParameterizedType. equals and hashCode follow the JDK's implementation, so an instance
 * equals the JDK's object for the same type, in either direction.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type[] actualTypeArguments;
    private final Type ownerType;
    private final Type rawType;

    public ParameterizedTypeImpl(Type[] actualTypeArguments, Type ownerType, Type rawType) {
        // The array is cloned on the way in and on the way out, so neither the caller's array nor
        // a returned copy can change this instance.
        this.actualTypeArguments = actualTypeArguments.clone();
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public boolean equals(Object o) {
        // Rejects null and other Type kinds first; after that, the identity check only
        // short-circuits.
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ParameterizedType that = (ParameterizedType) o;
        // Owner and raw type may be null; Arrays.equals compares the arguments element by element
        // with their own equals.
        return equal(ownerType, that.getOwnerType())
                && equal(rawType, that.getRawType())
                && Arrays.equals(actualTypeArguments, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // XOR of the three parts, with null counting as 0, so equal objects from either
        // implementation hash alike.
        return Arrays.hashCode(actualTypeArguments) ^ hash(ownerType) ^ hash(rawType);
    }

    // Same text as the JDK, e.g. java.util.Map<java.lang.String, java.lang.Integer[]>.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For owner java.util.Map and raw type Entry with arguments String and Integer, this
        // yields java.util.Map$Entry<java.lang.String, java.lang.Integer>.
        if (ownerType != null && rawType instanceof Class) {
            sb.append(typeName(ownerType)).append('$').append(((Class) rawType).getSimpleName());
        } else {
            sb.append(typeName(rawType));
        }
        if (actualTypeArguments.length > 0) {
            sb.append('<');
            for (int i = 0; i < actualTypeArguments.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(typeName(actualTypeArguments[i]));
            }
            sb.append('>');
        }
        return sb.toString();
    }

    // java.util.Objects and Type.getTypeName() are not available on older Android versions.
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static int hash(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    private static String typeName(Type type) {
        if (!(type instanceof Class)) {
            // Non-class types, such as a nested parameterized type, are rendered by their own
            // toString.
            return type.toString();
        }
        Class c = (Class) type;
        String dims = "";
        // Arrays are unwrapped to their component type: int[][] collects dims "[][]" and name
        // "int", giving int[][] and not [[I.
        while (c.isArray()) {
            dims += "[]";
            c = c.getComponentType();
        }
        return c.getName() + dims;
    }
}

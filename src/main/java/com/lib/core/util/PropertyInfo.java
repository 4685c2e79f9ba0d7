/*
 * Describes one property of a class for reflection-based access: its name, its backing method
 * and/or field, its declaring class, and its raw and generic types. The method-based constructor
 * treats a one-parameter method as a setter and any other method as a getter. It then tries to
 * replace type variables with concrete arguments, first via resolveTypeVariable, which walks the
 * superclass chain of a given class, then via resolveType, which substitutes from a parameterized
 * base type. getValue, setValue and getAnnotation prefer the method and fall back to the field.
 * Instances sort by name.
 */
package com.lib.core.util;

import com.lib.core.annotation.Description;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class PropertyInfo implements Comparable {

    private final String name;
    private final Class declaringClass;
    private final Method method;
    private final Field field;
    private final Class rawType;
    private final Type genericType;
    /**
     * Set only by the method-based constructor, when the method does not have exactly one
     * parameter, so a zero-argument method and a two-argument method are both flagged as getters.
     */
    private boolean getterFlag = false;

    /**
     * Uses the given types as they are, with no method and no type-variable resolution.
     */
    public PropertyInfo(String name, Class declaringClass, Class rawType, Type genericType, Field field) {
        this.name = name;
        this.declaringClass = declaringClass;
        this.rawType = rawType;
        this.genericType = genericType;
        method = null;
        this.field = field;
        if (field != null) {
            // Lets getValue and setValue reach private fields.
            field.setAccessible(true);
        }
    }

    public PropertyInfo(String name, Method method, Field field) {
        // Passes null for the class and base type, so the types stay as declared: both resolution
        // steps return early on null.
        this(name, method, field, null, null);
    }

    public PropertyInfo(String name, Method method, Field field, Class clazz, Type type) {
        this.name = name;
        this.method = method;
        this.field = field;

        if (method != null) {
            method.setAccessible(true);
        }
        if (field != null) {
            field.setAccessible(true);
        }

        Class rawType;
        Type genericType;
        if (method != null) {
            // Exactly one parameter means a setter, whose property type is that parameter;
            // otherwise the return type is used.
            if (method.getParameterTypes().length == 1) {
                rawType = method.getParameterTypes()[0];
                genericType = method.getGenericParameterTypes()[0];
            } else {
                rawType = method.getReturnType();
                genericType = method.getGenericReturnType();
                getterFlag = true;
            }
            declaringClass = method.getDeclaringClass();
        } else {
            rawType = field.getType();
            genericType = field.getGenericType();
            declaringClass = field.getDeclaringClass();
        }

        // Example: for class Box<T> { T value; } and clazz IntBox extends Box<Integer>, the
        // field's raw type is Object and its generic type T. resolveTypeVariable returns Integer,
        // so both types become Integer and the constructor returns before resolveType runs. If
        // null comes back, it falls through.
        if (clazz != null && rawType == Object.class && genericType instanceof TypeVariable) {

            Type t = resolveTypeVariable(clazz, (TypeVariable) genericType);

            if (t != null) {
                this.rawType = TypeUtils.getRawClass(t);
                this.genericType = t;
                return;
            }
        }

        // The raw type is updated only when resolution produced a different ParameterizedType or
        // Class; if the result is still a TypeVariable, the earlier raw type is kept.
        Type t = resolveType(clazz, type, genericType);
        if (t != genericType) {
            if (t instanceof ParameterizedType) {
                rawType = TypeUtils.getRawClass(t);
            } else if (t instanceof Class) {
                rawType = TypeUtils.getRawClass(t);
            }
        }
        this.genericType = t;
        this.rawType = rawType;
    }

    /**
     * Returns genericType unchanged when clazz or baseType is null, or when TypeUtils does not
     * report baseType as parameterized.
     */
    public static Type resolveType(Class clazz, Type baseType, Type genericType) {
        if (clazz == null || baseType == null) {
            return genericType;
        }

        // Arrays are resolved through their component type. Example: T[] with a base type of
        // Box<String> becomes String[].class, a plain Class, so any generic arguments of the
        // component are dropped.
        if (genericType instanceof GenericArrayType) {
            Type t = ((GenericArrayType) genericType)
                    .getGenericComponentType();
            Type g = resolveType(clazz, baseType, t);
            if (t != g) {
                genericType = Array.newInstance(TypeUtils.getRawClass(g), 0).getClass();
            }
            return genericType;
        }

        if (!(TypeUtils.isParameterized(baseType))) {
            return genericType;
        }

        // Matches the variable by name against the type parameters of the base type's raw class.
        // Example: for T with a base of Box<String>, T is at index 0, so the result is String.
        // With no match, the variable falls through unchanged.
        if (genericType instanceof TypeVariable) {
            ParameterizedType pt = (ParameterizedType) TypeUtils.getParameterizedType(baseType);
            Class tp = TypeUtils.getRawClass(pt);
            TypeVariable tv = (TypeVariable) genericType;
            for (int i = 0; i < tp.getTypeParameters().length; i++) {
                if (tp.getTypeParameters()[i].getName().equals(tv.getName())) {
                    genericType = pt.getActualTypeArguments()[i];
                    return genericType;
                }
            }
        }

        // Rebuilds a parameterized type whose arguments include variables; for example List<T>
        // with a base of Box<String> becomes List<String>. Names are looked up in clazz's own type
        // parameters, and the index found selects the base type's argument. Unmatched variables
        // stay as they are.
        if (genericType instanceof ParameterizedType) {
            ParameterizedType rType = (ParameterizedType) genericType;
            Type[] argTypes = rType.getActualTypeArguments();
            boolean modified = false;
            for (int i = 0; i < argTypes.length; i++) {
                Type t = argTypes[i];
                if (t instanceof TypeVariable) {
                    TypeVariable tv = (TypeVariable) t;
                    if (baseType instanceof ParameterizedType) {
                        ParameterizedType pt = (ParameterizedType) baseType;
                        for (int j = 0; j < clazz.getTypeParameters().length; j++) {
                            if (clazz.getTypeParameters()[j].getName().equals(tv.getName())) {
                                argTypes[i] = pt.getActualTypeArguments()[j];
                                modified = true;
                            }
                        }
                    }
                }
            }

            if (modified) {
                // A new type is built only when at least one argument was replaced, so callers can
                // detect change by reference, as the constructor does with !=.
                genericType = new ParameterizedTypeImpl(argTypes, rType.getOwnerType(), rType.getRawType());
            }
        }

        return genericType;
    }

    // Walks up the superclasses of the given class to find the actual argument bound to the type variable.
    public static Type resolveTypeVariable(Class clazz, TypeVariable typeVariable) {
        // The search matches by identity against the variable's declaring class or method. Only
        // superclasses are visited, so a variable declared on an interface or a method is never
        // matched, and the walk ends with null when getGenericSuperclass returns null at the top.
        final GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();

        while (true) {
            Type superclass = clazz.getGenericSuperclass();
            if (superclass == null) {
                return null;
            }

            if (superclass instanceof ParameterizedType) {
                ParameterizedType superParameterizedType = (ParameterizedType) superclass;

                // Once the declaring class is reached, the result is the actual argument at the
                // variable's position; if the variable is not among its parameters, the result is
                // null rather than a further search.
                if (superParameterizedType.getRawType() == genericDeclaration) {
                    TypeVariable[] typeParameters = genericDeclaration.getTypeParameters();

                    Type[] actualArgs = superParameterizedType.getActualTypeArguments();

                    for (int i = 0; i < typeParameters.length; ++i) {
                        if (typeParameters[i] == typeVariable) {
                            return actualArgs[i];
                        }
                    }

                    return null;
                }
            }

            // Continues from the erased superclass, so the next iteration looks one level higher.
            clazz = TypeUtils.getRawClass(superclass);
            if (superclass != null) {
                continue;
            }

            return null;
        }
    }

    public int compareByName(final PropertyInfo other) {
        // Case-sensitive String ordering, so "Name" sorts before "age".
        return name.compareTo(other.name);
    }

    public Class getDeclaringClass() {
        return declaringClass;
    }

    public Object getValue(Object object) throws IllegalAccessException, InvocationTargetException {
        // The method takes precedence whenever it is present; the field is used only when there is
        // no method.
        return method != null ? method.invoke(object) : field.get(object);
    }

    /**
     * The method's annotation wins; the field is consulted only when the method is absent or lacks
     * the annotation.
     */
    public Annotation getAnnotation(Class annotationclass) {
        Annotation annotation = null;
        if (method != null) {
            annotation = method.getAnnotation(annotationclass);
        }
        if (annotation == null && field != null) {
            annotation = field.getAnnotation(annotationclass);
        }
        return annotation;
    }

    public void setValue(Object object, Object value) throws IllegalAccessException, InvocationTargetException {
        if (method != null) {
            // The value is wrapped in a one-element argument array, matching a one-parameter
            // setter.
            method.invoke(object, new Object[]{value});
        } else {
            field.set(object, value);
        }
    }

    /**
     * Applies to the method only when there is one; in that case the field's accessibility is left
     * as it was.
     */
    public void setAccessible(boolean flag) {
        if (method != null) {
            method.setAccessible(flag);
        } else {
            field.setAccessible(flag);
        }
    }

    public Class getType() {
        return rawType;
    }

    public Type getGenericType() {
        return genericType;
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException when given anything other than a PropertyInfo.
        return compareByName((PropertyInfo) obj);
    }

    public String getName() {
        return name;
    }

    public Method getMethod() {
        return method;
    }

    public Field getField() {
        return field;
    }

    public String getDescription() {
        // Returns null when the annotation is missing or its description is blank after trimming;
        // a non-blank description is returned untrimmed.
        Description desc = (Description) getAnnotation(Description.class);

        String val = null;
        if (desc != null) {
            val = desc.description();
            if (val.trim().length() == 0) {
                val = null;
            }
        }

        return val;
    }

    public boolean isGetter() {
        return getterFlag;
    }

    @Override
    public String toString() {
        return name;
    }
}

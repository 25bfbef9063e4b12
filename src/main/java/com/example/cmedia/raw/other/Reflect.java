/*
 * Wraps an object, or null with a class for static members, and walks the class chain upward to
 * find a field or method by name, opening it with setAccessible before use. Each read or call
 * returns a new wrapper around its result, so steps chain; a reflective failure comes out as a
 * RuntimeException around its cause.
 */
package com.example.cmedia.raw.other;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reading and writing fields and calling methods by name, on an object or (for a class name) on
 * its static members. Fields and methods are looked up in the class and its superclasses,
 * whatever their visibility.
 */
public class Reflect {
    private final Object object;
    private final Class<?> type;

    private Reflect(Object object, Class<?> type) {
        this.object = object;
        this.type = type;
    }

    public static Reflect on(Object object) {
        // on(null) wraps null with type Object, so only members of Object can be found and
        // instance access fails.
        return new Reflect(object, object == null ? Object.class : object.getClass());
    }

    public static Reflect on(String className) {
        try {
            // The object is null here, so only static fields and methods can be read, written or
            // called.
            return new Reflect(null, Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Reflect set(String name, Object value) {
        try {
            Field field = findField(name);
            // With a null object this works only for static fields; the wrapper itself is returned
            // for chaining.
            field.set(object, value);
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        // The cast is unchecked, so a wrong type fails as a ClassCastException at the caller's
        // assignment, not here.
        return (T) field(name).get();
    }

    public Reflect field(String name) {
        try {
            Object value = findField(name).get(object);
            // Later lookups start from the value's runtime class, not from the field's declared
            // type.
            return new Reflect(value, value == null ? Object.class : value.getClass());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    /**
     * Calls the method of that name whose parameters accept the arguments.
     */
    public Reflect callBest(String name, Object... args) {
        // The first method found, from the runtime class upward, with the name and an accepting
        // parameter list is called; getDeclaredMethods gives no fixed order, so when several
        // overloads accept the arguments, which one runs is not fixed.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    try {
                        m.setAccessible(true);
                        Object result = m.invoke(object, args);
                        // A void method returns null, which becomes a wrapper around null.
                        return on(result);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new RuntimeException("no method " + name + " in " + type);
    }

    public Reflect call(String name, Object... args) {
        return callBest(name, args);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument passes for any parameter; a primitive is matched by its wrapper, so
            // an Integer fits int, but there is no widening: an Integer is refused for a long.
            if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // Parameter types are never void, so the only primitive left here is char.
        return Character.class;
    }

    private Field findField(String name) throws NoSuchFieldException {
        // The nearest declaration wins, so a field shadowed in a subclass hides the superclass
        // one.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}

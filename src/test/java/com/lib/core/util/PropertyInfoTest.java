package com.lib.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lib.core.annotation.Description;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;

public class PropertyInfoTest {

    static class Base<T> {
        @Description(description = "from field")
        T value;
        @Description(description = "  ")
        List<T> items;

        @Description(description = "The stored value")
        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    static class Sub extends Base<String> {
    }

    List<String> expectedItems;

    @Test
    public void resolvesGenericAccessorAgainstSubclassAndReadsWritesDescription() throws Exception {
        PropertyInfo getter = new PropertyInfo("value", Base.class.getMethod("getValue"),
                Base.class.getDeclaredField("value"), Sub.class, Sub.class);
        PropertyInfo setter = new PropertyInfo("value", Base.class.getMethod("setValue", Object.class),
                Base.class.getDeclaredField("value"), Sub.class, Sub.class);

        assertEquals(String.class, getter.getType());
        assertEquals(String.class, getter.getGenericType());
        assertTrue(getter.isGetter());
        assertEquals(String.class, setter.getType());

        Sub sub = new Sub();
        setter.setValue(sub, "hello");
        assertEquals("hello", sub.value);
        assertEquals("hello", getter.getValue(sub));

        // The getter's annotation wins over the field's.
        assertEquals("The stored value", getter.getDescription());
        assertEquals("from field", setter.getDescription());
    }

    @Test
    public void resolvesParameterizedFieldAgainstBaseType() throws Exception {
        PropertyInfo items = new PropertyInfo("items", null, Base.class.getDeclaredField("items"),
                Base.class, Sub.class.getGenericSuperclass());

        Type expected = PropertyInfoTest.class.getDeclaredField("expectedItems").getGenericType();
        assertEquals(List.class, items.getType());
        assertEquals(expected, items.getGenericType());
        assertEquals(items.getGenericType(), expected);
        assertEquals(expected.hashCode(), items.getGenericType().hashCode());
        assertEquals(expected.toString(), items.getGenericType().toString());
        assertNull(items.getDescription());

        Sub sub = new Sub();
        items.setValue(sub, java.util.Arrays.asList("a", "b"));
        assertEquals(java.util.Arrays.asList("a", "b"), items.getValue(sub));
    }
}

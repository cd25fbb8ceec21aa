/* Stand-in for ML Kit's bundled protobuf-lite runtime (GeneratedMessageLite): the base of the
   scanner.config messages and (nested Builder) of their builders, their default instances and
   their repeated-field lists. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite {
    private static final Map<Class<?>, GeneratedMessageLite> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    private static final ProtobufList<Object> EMPTY_LIST = new ListImpl<>(new ArrayList<>(), false);
    private static final IntList EMPTY_INT_LIST = new IntListImpl(new ArrayList<>(), false);

    /**
     * One message operation, by number: 1 get and 2 set (argument non-null) the memoized
     * is-initialized state, 3 build the message info, 4 a new mutable instance, 5 a new builder,
     * 6 the default instance.
     */
    protected abstract Object dynamicMethod(int operation, Object argument, Object extra);

    /** Registers the default instance of a message class. */
    protected static <T extends GeneratedMessageLite> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** The message info: the default instance with its field description. */
    protected static Object newMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    /** The shared empty list, not modifiable. */
    @SuppressWarnings("unchecked")
    protected static <E> ProtobufList<E> emptyProtobufList() {
        return (ProtobufList<E>) EMPTY_LIST;
    }

    /** The shared empty int list, not modifiable. */
    protected static IntList emptyIntList() {
        return EMPTY_INT_LIST;
    }

    /** A modifiable copy of the list (an int list stays one). */
    @SuppressWarnings("unchecked")
    protected static <E> ProtobufList<E> mutableCopy(ProtobufList<E> list) {
        return list instanceof IntList
                ? (ProtobufList<E>) new IntListImpl((Collection<Integer>) list, true)
                : new ListImpl<>(list, true);
    }

    public static final class MessageInfo {
        public final GeneratedMessageLite defaultInstance;
        public final String info;
        public final Object[] objects;

        MessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    private static class ListImpl<E> extends AbstractList<E> implements ProtobufList<E> {
        private final ArrayList<E> items;
        private final boolean modifiable;

        ListImpl(Collection<? extends E> items, boolean modifiable) {
            this.items = new ArrayList<>(items);
            this.modifiable = modifiable;
        }

        @Override
        public boolean isModifiable() {
            return modifiable;
        }

        @Override
        public E get(int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public E set(int index, E element) {
            checkModifiable();
            return items.set(index, element);
        }

        @Override
        public void add(int index, E element) {
            checkModifiable();
            items.add(index, element);
            modCount++;
        }

        @Override
        public E remove(int index) {
            checkModifiable();
            modCount++;
            return items.remove(index);
        }

        private void checkModifiable() {
            if (!modifiable) {
                throw new UnsupportedOperationException();
            }
        }
    }

    private static final class IntListImpl extends ListImpl<Integer> implements IntList {
        IntListImpl(Collection<Integer> items, boolean modifiable) {
            super(items, modifiable);
        }
    }

    /* Stand-in for ML Kit's bundled protobuf-lite runtime builder (GeneratedMessageLite.Builder):
       instance is the message being built; while isBuilt is set instance is shared, so the builder
       calls copyOnWriteInternal() before a write. */
    public abstract static class Builder<M extends GeneratedMessageLite, B extends Builder<M, B>> {
        protected M instance;
        protected boolean isBuilt;

        @SuppressWarnings("unchecked")
        protected Builder(M defaultInstance) {
            // Operation 4 is an int code here, where protobuf-lite's dynamicMethod takes a
            // MethodToInvoke enum value, and that enum also has a parser operation that has no
            // code here.
            instance = (M) defaultInstance.dynamicMethod(4, null, null);
        }

        /** Replaces instance with a copy of it (modifiable lists copied too), so writes leave the old one alone. */
        @SuppressWarnings("unchecked")
        protected void copyOnWriteInternal() {
            M copy = (M) instance.dynamicMethod(4, null, null);
            try {
                // Copies instance fields one by one by reflection, passing unmodifiable lists and
                // nested messages on by reference, where protobuf-lite builds the copy by merging
                // the old instance into a new one through the message schema.
                for (Class<?> type = instance.getClass(); type != GeneratedMessageLite.class; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers())) continue;
                        field.setAccessible(true);
                        Object value = field.get(instance);
                        if (value instanceof ProtobufList && ((ProtobufList<?>) value).isModifiable()) {
                            value = GeneratedMessageLite.mutableCopy((ProtobufList<?>) value);
                        }
                        field.set(copy, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            instance = copy;
        }
    }
}

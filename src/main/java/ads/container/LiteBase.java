/*
 * Base of the lite messages: subclasses answer operations through dynamicMethod, and on top of it
 * the base makes builders and copies. Copies are made by reflection, one field at a time.
 */
package ads.container;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the lite messages: each answers the operations of {@link MessageOp}. */
public abstract class LiteBase {
    /**
     * Shared concurrent registry of default instances, keyed by message class.
     */
    private static final Map<Class<?>, LiteBase> DEFAULTS = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteBase instance) {
        // A later registration for the same class replaces the earlier one.
        DEFAULTS.put(type, instance);
    }

    public abstract Object dynamicMethod(MessageOp op, LiteBase other);

    /** The schema strings of these messages are blank, so no message can be read. */
    public static LiteBase parseMessage(LiteBase defaultInstance, MessageInput input, ExtensionLookup lookup) {
        throw new UnsupportedOperationException("no schema for " + defaultInstance.getClass().getName());
    }

    public final MessageBuilder createBuilder() {
        // The subclass must return a MessageBuilder for NEW_BUILDER; any other result fails the
        // cast.
        return (MessageBuilder) dynamicMethod(MessageOp.NEW_BUILDER, null);
    }

    public final MessageBuilder toBuilder() {
        MessageBuilder builder = createBuilder();
        // The builder gets a copy, so edits made through it leave this message unchanged.
        builder.instance = copy();
        return builder;
    }

    /** A new message with the same field values. */
    public final LiteBase copy() {
        LiteBase copy = (LiteBase) dynamicMethod(MessageOp.NEW_MUTABLE_INSTANCE, null);
        // Walks from the runtime class up to, but not including, LiteBase, covering every instance
        // field a subclass declares.
        for (Class<?> c = getClass(); c != LiteBase.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    // The copy is shallow: objects a field refers to, such as lists, are shared
                    // between the two messages.
                    f.set(copy, f.get(this));
                } catch (IllegalAccessException e) {
                    // Access failures surface as IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        }
        return copy;
    }
}

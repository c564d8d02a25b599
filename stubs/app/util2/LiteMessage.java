package app.util2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for protobuf-lite's generated message base (outside code, renamed). A message answers
 * the operations below through dispatch(); the ordinal tables map an operation to its case.
 */
public abstract class LiteMessage {
    public static final int NEW_MUTABLE_INSTANCE = 1;
    public static final int NEW_BUILDER = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int GET_DEFAULT_INSTANCE = 4;
    public static final int GET_PARSER = 5;
    public static final int GET_MEMOIZED_IS_INITIALIZED = 6;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 7;

    private static final Map<Class<?>, LiteMessage> DEFAULTS = new ConcurrentHashMap<>();

    public abstract Object dispatch(int operation);

    public static void registerDefaultInstance(Class<?> type, LiteMessage defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    public static LiteMessage defaultInstanceOf(Class<?> type) {
        return DEFAULTS.get(type);
    }
}

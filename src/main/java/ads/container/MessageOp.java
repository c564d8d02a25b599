/*
 * Operation codes passed to dynamicMethod; MessageBuilder uses NEW_MUTABLE_INSTANCE to create its
 * working copy.
 */
package ads.container;

/** The operations that a message's dynamicMethod answers, in this order. */
public enum MessageOp {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}

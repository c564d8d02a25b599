package insets;

/** Window insets builder (older releases). */
public final class LegacyBuilder {
}

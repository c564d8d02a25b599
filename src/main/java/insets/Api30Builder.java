package insets;

/** Window insets builder (API 30 and above). */
public final class Api30Builder {
}

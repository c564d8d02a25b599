/*
 * Static helpers that start a StringBuilder from one to five strings, append more parts and finish
 * with toString, or join Strings with +, and two of them also log the result. Many of these
 * methods have identical bodies under different names.
 */
package text;

/** The string concatenations that compiled string templates make. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * first must not be null, because StringBuilder's String constructor throws
     * NullPointerException, whereas append and + write the text "null".
     */
    public static StringBuilder builder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder builderOfTwo(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder builderOfFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        // Appends to the caller's builder in place and returns its full text.
        return sb.append(a).append(b).toString();
    }

    public static String concatTwo(String a, String b) {
        // A null part becomes the text "null"; for example, concatTwo("a", null) gives "anull".
        return a + b;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    // The platform's (app/transport, app/util, evvivia/service) forms.
    public static StringBuilder of(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder start(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder startWith(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder create(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder ofPair(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder startWithThree(String a, String b, String c) {
        // Gives the same result as startWithParts, and either may be used.
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder startWithParts(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder startWithCount(String a, int count, String b) {
        // The count goes in as decimal digits: ("n=", 3, "!") gives "n=3!".
        return new StringBuilder(a).append(count).append(b);
    }

    public static StringBuilder startWithFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * This overload takes the builder first and appends to it in place, like appendTwo.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendParts(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String appendAndToString(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    /** Appends the last part and logs the whole text under the tag. */
    public static void appendAndLog(StringBuilder sb, String last, String tag) {
        // Logs at debug level, and sb keeps the appended last part afterwards.
        android.util.Log.d(tag, sb.append(last).toString());
    }

    /** 31 * (hash + the string's hash, 0 for null): one step of a data class's hashCode. */
    public static int addHash(String s, int hash, int multiplier) {
        // The multiplier comes from the caller: with hash 2, s "a" (hashCode 97) and 31, the
        // result is (2 + 97) * 31 = 3069, and int overflow wraps silently.
        return (hash + (s == null ? 0 : s.hashCode())) * multiplier;
    }

    // The forms of app/cast and app/evvivia (TVs).
    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder joinThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static String concatParts(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** Appends the last part and writes the whole text to the file log under the tag. */
    public static void logWithTag(StringBuilder sb, String last, String tag) {
        // Same as appendAndLog, but writes to FileLogger instead of Logcat.
        app.evvivia.FileLogger.log(tag, sb.append(last).toString());
    }

    public static String join(String a, String b, String c, String d) {
        // Plain + concatenation, so null parts also appear as "null".
        return a + b + c + d;
    }
}

/*
 * One-method contract that maps a URL string to another string.
 */
package ads.container;

public interface UrlFormatter {
    String format(String url);
}

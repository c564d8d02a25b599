/*
 * parseSettings splits the settings line on whitespace and writes line, position, size and align
 * from each name:value pair into a CueSettings. parseText removes tags and replaces four character
 * references.
 */
package ads.container;

import java.util.List;

/** Reads WebVTT cue settings and cue text. */
public final class CueParser {
    /** Reads settings such as "line:10% position:50% size:80% align:center". */
    public static void parseSettings(String text, CueSettings settings) {
        // Trimming avoids an empty first token; empty input still yields one empty token, which
        // the colon check then skips.
        for (String part : text.trim().split("\\s+")) {
            int colon = part.indexOf(':');
            // A colon at 0 or missing skips tokens with no colon or an empty name, such as ":5".
            if (colon <= 0) {
                continue;
            }
            String name = part.substring(0, colon);
            String value = part.substring(colon + 1);
            try {
                // Unknown names are ignored, and a repeated name overwrites the earlier value.
                switch (name) {
                    case "line":
                        settings.line = number(value);
                        break;
                    case "position":
                        settings.position = number(value);
                        break;
                    case "size":
                        settings.size = number(value);
                        break;
                    case "align":
                        // align is stored as written, with no check against allowed values.
                        settings.align = value;
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                // A setting that can't be read is skipped.
            }
        }
    }

    private static float number(String value) {
        // Only the part before a comma is read, so "10%,start" is read as 10%.
        int comma = value.indexOf(',');
        if (comma >= 0) {
            value = value.substring(0, comma);
        }
        // A trailing % divides by 100, so "50%" gives 0.5 and "3" gives 3.0. Text that can't be
        // read throws NumberFormatException, which parseSettings catches.
        return value.endsWith("%") ? Float.parseFloat(value.substring(0, value.length() - 1)) / 100f : Float.parseFloat(value);
    }

    /** The cue text without its tags, with its character references replaced. */
    public static CharSequence parseText(String id, String text, List styles) {
        // Removes everything from each < up to the next >, so "<b>Hi</b>" becomes "Hi".
        String plain = text.replaceAll("<[^>]*>", "");
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        return plain.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}

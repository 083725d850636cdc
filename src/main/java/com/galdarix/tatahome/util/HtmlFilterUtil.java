package com.galdarix.tatahome.util;

/**
 * Plain text of an HTML message body.
 */
public class HtmlFilterUtil {

    /**
     * Drops script and style blocks and every tag, and trims the rest. Null gives "".
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .trim();
    }
}

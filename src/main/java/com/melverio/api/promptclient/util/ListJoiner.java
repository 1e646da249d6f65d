package com.melverio.api.promptclient.util;

import java.util.List;

public class ListJoiner {
    /** The items in order with the separator between them; "" for an empty list. */
    public static String join(String separator, List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // The separator goes only between items: [a, b, c] with "," gives "a,b,c", and a
            // single item comes back alone.
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}

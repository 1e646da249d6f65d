package com.melverio.api.promptclient.prompt;

import java.io.IOException;
import java.io.InputStream;

class StreamUtils {
    /** Closes the stream; null and errors are ignored. */
    static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            // A failed close is swallowed, so this can run in a finally block without hiding the
            // first error.
            in.close();
        } catch (IOException e) {
        }
    }
}

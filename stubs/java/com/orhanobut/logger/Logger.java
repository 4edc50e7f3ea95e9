// Stand-in for com.orhanobut.logger.Logger (logger 1.x). The app only calls init(tag), which
// sets the tag the library's log calls would write under; it is kept here.
package com.orhanobut.logger;

public final class Logger {
    private static String tag = "PRETTYLOGGER";

    private Logger() {
    }

    public static void init(String tag) {
        if (tag == null || tag.trim().isEmpty()) {
            throw new NullPointerException("tag may not be null or empty");
        }
        Logger.tag = tag;
    }
}

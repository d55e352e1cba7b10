package log;

import android.util.Log;

/**
 * Stand-in for the PhotoView logger the copied gesture detectors call (its library is not
 * served): logs through android.util.Log.
 */
public class LogManager {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Logger {
        public int i(String tag, String msg) {
            return Log.i(tag, msg);
        }
    }
}

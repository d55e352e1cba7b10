package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Animatable;

/**
 * Stand-in for android-gif-drawable's GifDrawable (served, but its decoder is a native library
 * that no JVM loads): shows the image plainly, as one still frame; start and stop only keep the
 * running state.
 */
public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    public GifDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Rewinds to the first frame: the one frame shown here, so only the running state resets. */
    public void reset() {
        running = false;
    }
}

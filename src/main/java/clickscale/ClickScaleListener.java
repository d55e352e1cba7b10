package clickscale;

import android.view.MotionEvent;
import android.view.View;

/**
 * Scales the touched view down while a finger is on it and back when it lifts. It returns false,
 * so the view's own click handling still runs.
 */
public class ClickScaleListener implements View.OnTouchListener {

    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION = 100;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                break;
        }
        return false;
    }
}

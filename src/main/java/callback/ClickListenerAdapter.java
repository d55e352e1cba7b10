package callback;

/**
 * The click-listener callback of the bindings: each instance carries a source id and hands a click
 * on to its binding's _internalCallbackOnClick with that id.
 */
public final class ClickListenerAdapter implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public ClickListenerAdapter(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
    public interface ClickListener extends Listener {
    }
}

package popup;

/**
 * One button of a {@link PopupDialog}. A click runs {@link #onClick()}, which subclasses override
 * or which calls the listener given to the constructor; the dialog then closes unless the builder
 * turned auto-dismiss off.
 */
public class DialogButton {

    public enum ButtonPosition {
        /** Left half of the bottom row. */
        Bottom_Left,
        /** Right half of the bottom row. */
        Bottom_Right,
        /** A single button across the bottom. */
        Cancel
    }

    public interface ButtonClickListener {
        void onClick();
    }

    private final String text;
    private final ButtonPosition position;
    private final ButtonClickListener listener;

    public DialogButton(String text, ButtonPosition position) {
        this(text, position, null);
    }

    public DialogButton(String text, ButtonPosition position, ButtonClickListener listener) {
        this.text = text;
        this.position = position == null ? ButtonPosition.Cancel : position;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public ButtonPosition getPosition() {
        return position;
    }

    public void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }
}

package popup;

/**
 * What a ViewModel asks its screen to show in a {@link PopupDialog}: a title, the text and the
 * buttons (null or empty for none).
 */
public class AlertInfo {
    public String title;
    public CharSequence content;
    public DialogButton[] buttons;
}

package dialog;

import android.content.Context;
import android.text.TextUtils;

import popup.DialogButton;
import popup.PopupDialog;

/**
 * A two-button confirm dialog. The listener gets {@link #RESULT_RIGHT} for the right button and
 * {@link #RESULT_LEFT} for the left one; an empty left text leaves the left button out.
 */
public class DialogUtils {

    public static final int RESULT_RIGHT = 1;
    public static final int RESULT_LEFT = 2;

    public interface OnDialogResultListener {
        void onResult(int result);
    }

    public static PopupDialog showDialog(Context context, String title, CharSequence content, String leftText,
                                         String rightText, boolean cancelable, OnDialogResultListener listener) {
        PopupDialog.Builder builder = new PopupDialog.Builder(context)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable);
        if (!TextUtils.isEmpty(leftText)) {
            builder.addButton(new DialogButton(leftText, DialogButton.ButtonPosition.Bottom_Left, () -> report(listener, RESULT_LEFT)));
        }
        if (!TextUtils.isEmpty(rightText)) {
            builder.addButton(new DialogButton(rightText, DialogButton.ButtonPosition.Bottom_Right, () -> report(listener, RESULT_RIGHT)));
        }
        return builder.show();
    }

    private static void report(OnDialogResultListener listener, int result) {
        if (listener != null) listener.onResult(result);
    }
}

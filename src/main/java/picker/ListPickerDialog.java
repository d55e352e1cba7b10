/*
 * Preselects the row whose URL equals the stored server URL and tracks the clicked row. On the
 * positive button it saves that row's URL and then calls onConfirm. Labels and URLs pair by index,
 * so both arrays need the same length and order.
 */
package picker;

import android.app.AlertDialog;
import android.content.Context;

import com.alrolix.ytdriver.MyApplication;

import java.util.Arrays;

/**
 * The server chooser: shows the labels, and on confirm stores the chosen URL as the server
 * setting (MyApplication.SERVER_URL) before the callback runs.
 */
public class ListPickerDialog {
    private final Context context;
    /**
     * An index into urls; it is -1 when the stored URL is not among them, which leaves no row
     * checked.
     */
    private int selected;

    public ListPickerDialog(Context context) {
        this.context = context;
    }

    public void show(final ListPickerCallback callback, String[] labels, final String[] urls) {
        selected = Arrays.asList(urls).indexOf(MyApplication.getUserCache().getString(MyApplication.SERVER_URL, ""));
        new AlertDialog.Builder(context)
                .setTitle("切换环境")
                .setSingleChoiceItems(labels, selected, (dialog, which) -> {
                    selected = which;
                    // Each row click passes the same URL to both callbacks; only confirm writes
                    // the setting.
                    callback.onSelected(urls[which]);
                    callback.onItemSelected(urls[which]);
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // If no row was ever picked, confirm closes the dialog without saving or
                    // calling onConfirm.
                    if (selected < 0) return;
                    MyApplication.getUserCache().setString(MyApplication.SERVER_URL, urls[selected]);
                    callback.onConfirm();
                })
                .show();
    }
}

package picker;

/**
 * Answers of {@link ListPickerDialog}: a row picked (either name), then the choice confirmed.
 */
public interface ListPickerCallback {
    default void onSelected(String value) {
    }

    default void onItemSelected(String value) {
    }

    void onConfirm();
}

package app.ui;

/**
 * Callbacks of {@link CardReaderTools}.
 */
public interface CardReaderCallbacks {

    /**
     * Receives each resident ID card read, on the main thread.
     */
    interface CardDataListener {
        void onCardRead(String name, String cardNo);
    }
}

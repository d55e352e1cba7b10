package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.BrataZa.CardReaders.A9LReader;
import com.BrataZa.CardReaders.IDCardInfo;
import com.alrolix.ytdriver.MyApplication;
import com.ivsign.android.IDCReader.IdentityCard;
import com.solsatec.YSNfcCardReader.NfcCardReader;
import com.solsatec.util.ByteUtil;

/**
 * Reads resident ID cards for the check-ticket and real-name screens, from two readers: the handheld's
 * built-in module (A9LReader), polled on a worker thread while reading is on, and on phones with NFC the
 * cards laid on the back (NfcCardReader), fed the NFC intents the screen receives. Each card read reaches
 * the listener on the main thread as (name, ID number).
 */
public class CardReaderTools {
    /** Pause between two polls of the built-in module. */
    private static final long POLL_INTERVAL_MS = 500L;
    /** The vendor's reader key: none is given to this app, so the module stays closed (InitReader refuses). */
    private static final byte[] READER_KEY = null;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CardReaderCallbacks.CardDataListener cardDataListener;
    private NfcCardReader nfcReader;
    private volatile boolean reading;
    private Thread pollThread;

    public CardReaderTools(Activity activity) {
        this.activity = activity;
        try {
            if (NfcAdapter.getDefaultAdapter(activity) != null) {
                nfcReader = new NfcCardReader(new Handler(Looper.getMainLooper(), this::onNfcMessage), activity);
            }
        } catch (Throwable e) {
            // No NFC reading on this device: the NFC SDK or its native library is missing.
            nfcReader = null;
        }
    }

    public void setCardDataListener(CardReaderCallbacks.CardDataListener listener) {
        cardDataListener = listener;
    }

    /**
     * Starts polling the built-in module and listening for NFC cards; a given NFC intent is read at once.
     */
    public void startReading(Intent intent) {
        if (nfcReader != null) {
            try {
                nfcReader.enabledNFCMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        handleIntent(intent);
        synchronized (this) {
            reading = true;
            if (pollThread == null || !pollThread.isAlive()) {
                pollThread = new Thread(this::pollModule, "card-reader");
                pollThread.start();
            }
        }
    }

    public void stopReading() {
        reading = false;
        if (nfcReader != null) {
            try {
                nfcReader.endNFCListener();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resume(Intent intent) {
        startReading(intent);
    }

    public void onResume(Intent intent) {
        startReading(intent);
    }

    public void pause() {
        stopReading();
    }

    public void onDestroy() {
        stopReading();
        cardDataListener = null;
    }

    /**
     * Reads the card of an NFC intent; any other intent is ignored.
     */
    public void handleIntent(Intent intent) {
        if (nfcReader != null && intent != null && nfcReader.isNFC(intent)) {
            nfcReader.CreateCard(intent);
        }
    }

    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * The id of the built-in module's security chip, or "" when there is no module.
     */
    public String getSerialNumber() {
        return A9LReader.getInstance(activity.getApplicationContext()).ReadSAMID(new String[1]);
    }

    private void pollModule() {
        A9LReader reader = A9LReader.getInstance(activity.getApplicationContext());
        // one opening at a time: InitReader raises the module's open flag while it reads the SAM id
        synchronized (A9LReader.class) {
            reader.PowerOnReader();
            if (!reader.InitReader(READER_KEY)) {
                reading = false;
                return;
            }
        }
        while (reading) {
            IDCardInfo info = reader.ReadBaseCardInfo(new String[1]);
            if (info != null) {
                deliver(info.getName(), info.getCardNum());
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        reader.ReleaseReader();
    }

    private boolean onNfcMessage(Message msg) {
        if (msg.what == ByteUtil.READ_CARD_SUCCESS && msg.obj instanceof IdentityCard) {
            IdentityCard card = (IdentityCard) msg.obj;
            deliver(card.getName(), card.getCardNo());
        } else if (msg.what == ByteUtil.READ_CARD_FAILED && msg.obj != null) {
            MyApplication.showToastOnMainThread(String.valueOf(msg.obj));
        }
        return true;
    }

    private void deliver(final String name, final String cardNo) {
        mainHandler.post(() -> {
            if (cardDataListener != null) {
                cardDataListener.onCardRead(name, cardNo);
            }
        });
    }
}

package app.tts;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.alrolix.ytdriver.app.bean.VoicePlayBean;
import com.ta.TAApplication;

import app.config.AppPreferences;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks prompts to the driver. speak reads a text with the phone's text-to-speech engine; play plays the
 * server's recording of a text (VoiceDownloader fetches it into the app's files as hashCode.wav, then
 * calls play again with the bean), falling back to text-to-speech when there is no recording. Recordings
 * are played one after the other. Both stay silent while the voice switch in Settings is off.
 */
public class VoicePlayer {
    private static VoicePlayer instance;

    private final Context context;
    private final List<String> pendingSpeech = new ArrayList<>();
    private final ArrayDeque<File> playQueue = new ArrayDeque<>();
    private TextToSpeech textToSpeech;
    private boolean ttsReady;
    private MediaPlayer mediaPlayer;

    private VoicePlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer(TAApplication.getApplication());
        }
        return instance;
    }

    /**
     * Reads the text aloud after anything already being read. Empty text is ignored.
     */
    public synchronized void speak(String text) {
        if (TextUtils.isEmpty(text) || !AppPreferences.getInstance().isAppVoicePlaySwitch()) {
            return;
        }
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, this::onTtsInit);
        }
        if (ttsReady) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        } else {
            pendingSpeech.add(text);
        }
    }

    private synchronized void onTtsInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            pendingSpeech.clear();
            if (textToSpeech != null) {
                textToSpeech.shutdown();
                textToSpeech = null;
            }
            return;
        }
        textToSpeech.setLanguage(Locale.CHINA);
        ttsReady = true;
        for (String text : pendingSpeech) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
        pendingSpeech.clear();
    }

    /**
     * Plays the server's recording of the text, fetching it first when it is not here yet.
     */
    public void play(String text) {
        if (TextUtils.isEmpty(text) || !AppPreferences.getInstance().isAppVoicePlaySwitch()) {
            return;
        }
        VoicePlayBean voice = new VoicePlayBean(text);
        if (recording(voice).exists()) {
            play(voice);
            return;
        }
        try {
            VoiceDownloader.getInstance(context).downloadVoice(voice);
        } catch (Exception e) {
            e.printStackTrace();
            speak(text);
        }
    }

    /**
     * Plays the fetched recording of the bean's text, or reads the text when there is none.
     */
    public synchronized void play(VoicePlayBean voice) {
        if (voice == null || TextUtils.isEmpty(voice.text) || !AppPreferences.getInstance().isAppVoicePlaySwitch()) {
            return;
        }
        File file = recording(voice);
        if (!file.exists()) {
            speak(voice.text);
            return;
        }
        playQueue.add(file);
        if (mediaPlayer == null) {
            playNext();
        }
    }

    private File recording(VoicePlayBean voice) {
        return new File(context.getFilesDir(), voice.text.hashCode() + ".wav");
    }

    private synchronized void playNext() {
        File file = playQueue.poll();
        if (file == null) {
            mediaPlayer = null;
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(mp -> {
                mp.release();
                playNext();
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            playNext();
        }
    }
}

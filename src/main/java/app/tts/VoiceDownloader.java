/*
 * Downloads speech audio for a text from the server's voice-conversion endpoint into app-private
 * storage and then hands the voice to VoicePlayer. getInstance stores the application context in a
 * static field that downloadVoice reads, so it must run first.
 */
package app.tts;

import android.content.Context;

import app.config.ApiUrls;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.bean.VoicePlayBean;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class VoiceDownloader {
	private static VoiceDownloader instance;
	private static Context context;

	public VoiceDownloader() {
	}

	public final static VoiceDownloader getInstance(Context c) {
		context = c.getApplicationContext();
		if (instance == null) {
			instance = new VoiceDownloader();
		}
		return instance;
	}

	public void downloadVoice(final VoicePlayBean voice) throws Exception {
		String API_URL_BASE = ApiUrls.baseUrl;
		final String url = API_URL_BASE + "/app/v2.0/driver/transformationvoice";

		// A null voice or empty text makes the call do nothing.
		if(voice != null && !StringUtils.isNullOrEmpty(voice.text)) {
			String destFileDir = context.getFilesDir().getAbsolutePath();
			// The file name is the text's hashCode plus .wav, so identical text maps to the same
			// file and the name may be negative, such as -42.wav.
			String destFileName = voice.text.hashCode() + ".wav";

			OkHttpUtils
					.get()
					.url(url)
					.addHeader("Accept-Encoding", "*")
					.addHeader("Content-Type", "multipart/form-data")
					.addParams("text", voice.text)
					.build()
					.readTimeOut(30 * 1000)
					.writeTimeOut(30 * 1000)
					.execute(new FileCallBack(destFileDir, destFileName) {

						@Override
						public void onError(Call call, Exception e, int id) {
							// A failed download only shows the message as a toast; nothing is
							// played.
							MyApplication.showToastOnMainThread(e.getMessage());
							e.printStackTrace();
						}

						@Override
						public void onResponse(File response, int id) {
							try {
								// play receives the bean, not the downloaded File.
								VoicePlayer.getInstance().play(voice);
							} catch (Exception e) {
								MyApplication.showToastOnMainThread(e.getMessage());
								e.printStackTrace();
							}
						}
					});
		}
	}
}

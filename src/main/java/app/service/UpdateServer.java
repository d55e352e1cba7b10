package app.service;

import android.os.Message;

import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.bean.UpdataInfo;
import com.alrolix.ytdriver.app.dataoperate.DataCallback;
import com.alrolix.ytdriver.app.dataoperate.HttpMethod;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.RequestParams;

import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;

/**
 * 版本更新检测
 */
public class UpdateServer extends HttpRequestManager {

	/**
	 * <b>检测新版本</b>
	 * On "0000" the handler gets what 3 with the UpdataInfo parsed from data; an empty data field
	 * gives null, which the callers take as "no new version". Every other outcome is what 4.
	 * @param resultHandler {@link UpdataInfo}
	 */
	public void checkUpdate(final ResultHandler<UpdataInfo> resultHandler) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("clienttype", "android");
		map.put("version", RequestParams.getAppVersion());
		execute2(HttpMethod.GET, ApiUrls.baseUrl + ApiUrls.verifyAppVersionUrl, map, new DataCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onError(String msg) {
				parseAndSend(resultHandler, msg, 4);
			}

			@Override
			public void onResult(MainResult result, String msg) {
				try {
					if ("0000".equals(result.code)) {
						Message m = resultHandler.obtainMessage();
						m.obj = JsonUtils.fromJson(result.data, UpdataInfo.class);
						m.what = 3;
						resultHandler.sendMessage(m);
					} else {
						parseAndSend(resultHandler, msg, 4);
					}
				} catch (Exception e) {
					parseAndSend(resultHandler, msg, 4);
					e.printStackTrace();
				}
			}
		});
	}
}

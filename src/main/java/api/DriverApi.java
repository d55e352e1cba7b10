/*
 * Wraps the driver account, verification, message, agreement and device endpoints as asynchronous
 * calls that answer through a ResultHandler. Most methods build a string map and hand it to the
 * inherited execute2 with a DataCallback. In onResult, code "0000" counts as success and goes out
 * as what 3 with a payload; other codes, thrown exceptions and transport errors go to parseAndSend
 * as what 4. Passwords are RSA-encrypted with a public key that login and resetPassword fetch and
 * cache in AppPreferences, and encryptPassword later reads that cached key. The captcha image is
 * loaded straight into a view by Glide, and the face image is posted with OkHttpUtils, so neither
 * goes through execute2.
 */
package api;

import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.DataCallback;
import com.alrolix.ytdriver.app.dataoperate.HttpMethod;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.Base64Utils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.RequestParams;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.user.bean.AccountBean;
import com.alrolix.ytdriver.user.bean.AgreementResult;
import com.alrolix.ytdriver.user.bean.DriverInfo;
import com.alrolix.ytdriver.user.bean.DriverMessageListResult;
import com.alrolix.ytdriver.user.bean.EquipmentBean;
import com.alrolix.ytdriver.user.bean.MessageStatisticResult;
import com.alrolix.ytdriver.user.bean.NeedPopupagreementResult;
import com.alrolix.ytdriver.user.bean.RSABean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.tts.RsaUtil;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Declares no fields of its own. The state its methods share is the RSA key and the account saved
 * in AppPreferences, plus the cancel flag read through the inherited isCancelled.
 */
public class DriverApi extends HttpRequestManager {

    /**
     * 登录接口
     * @param accountNo
     * @param password
     * @param type
     * @param callback
     */
    public void login(final String accountNo, final String password, final String type, final ResultHandler<MainResult> callback) {
        // 第一次请求 获取公钥
        Map<String, String> header = new HashMap<>();
        // Login runs as a chain: this GET fetches the key pair with an empty map. Only its success
        // branch goes on to encrypt the password and post it, so the handler hears only from the
        // step that ends the chain.
        String url = ApiUrls.baseUrl + ApiUrls.rsaKeyPairUrl;
        execute2(HttpMethod.GET, url, header, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    // Only a "0000" reply has its data parsed into the modulus and exponent. Any
                    // other code ends the login at once with what 4 and the msg passed to
                    // onResult, and no credentials are sent.
                    if ("0000".equals(result.code)) {
                        RSABean rsa = JsonUtils.fromJson(result.data, RSABean.class);
                        // The key is cached because encryptPassword reads it back for the reset
                        // and change requests.
                        AppPreferences.getInstance().setRsaKey(rsa);
                        // A null result throws into the catch below and is reported as failure 4.
                        encryptAndLogin(rsa, accountNo, password, type, callback);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Transport errors pass an empty string, not the error msg, to parseAndSend.
                // Several methods further down do the same, but not all of them.
                parseAndSend(callback, "", 4);
            }
        });

    }

    /**
     * 公钥加密密码以及后续的登录操作
     * @param bean
     */
    private void encryptAndLogin(RSABean bean, final String accountNo, final String password, final String type, final ResultHandler<MainResult> callback) {
        // The key is rebuilt from the modulus and exponent strings before encryption. The password
        // bytes come from String.getBytes() with the platform default charset. Any exception in
        // these steps lands in the catch, which reports through sendErrorMessage rather than
        // parseAndSend.
        try {
            byte[] encryptedByte = RsaUtil.encryptByPublicKey(
                    RsaUtil.createPublicKey(bean.module, bean.exponent), password.getBytes());
            String so = Base64Utils.encode(encryptedByte);
            // URL encoding follows Base64 because Base64 output may hold '+', '/' and '=', which
            // have meaning in a form body. For example, a Base64 text ending in "ab+/=" becomes
            // "ab%2B%2F%3D".
            String newPass = URLEncoder.encode(so, "UTF-8");
            if (!TextUtils.isEmpty(newPass)) {
                // If the request was cancelled while the key was on its way, the login POST is
                // skipped and the handler receives no message at all.
                if (!isCancelled()) {
                    loginWithPassword(accountNo, newPass, type, callback);
                }
            } else {
                // Thrown only to reach the catch below, so an empty encoding is reported in the
                // same way as a failed encryption.
                throw new Exception("密码加密出现问题");
            }
        } catch (Exception e) {
            sendErrorMessage(callback, "登录中");
            e.printStackTrace();
        }
    }

    /**
     * RSA+Base64+URLEncode 加密密码 直接返回加密后的数据
     *
     * @param password
     * @return
     */
    private String encryptPassword(String password) {
        // A null or empty password returns "" without reading the key, so that request field is
        // sent as an empty string. This also means no key needs to be cached for an empty value.
        if (StringUtils.isNullOrEmpty(password)) {
            return "";
        }

        try {
            // Uses the key cached by login or resetPassword. No key is fetched here.
            RSABean rsa = AppPreferences.getInstance().getRsaKey();

            // Uses the same RSA, Base64 and URL-encoding steps as encryptAndLogin. Failures are
            // not reported to any handler here; they leave as an unchecked exception, so the
            // caller decides what happens.
            byte[] encryptedByte = RsaUtil.encryptByPublicKey(
                    RsaUtil.createPublicKey(rsa.module, rsa.exponent), password.getBytes());
            String so = Base64Utils.encode(encryptedByte);
            String key = URLEncoder.encode(so, "UTF-8");
            if (!TextUtils.isEmpty(key)) {
                return key;
            } else {
                throw new Exception("密码加密出现问题");
            }
        } catch (Exception e) {
            // Wrapping lets the method be called inline while a request map is built. The original
            // exception is kept as the cause. An exception thrown here stops the calling method
            // before its request is sent.
            throw new RuntimeException(e);
        }
    }

    /**
     * 加载图形验证码
     * @param v
     * @param uuid
     */
    public void loadQrCode(ImageView v, String uuid) {
        if (v == null) {
            return;
        }
        // The uuid and the token JSON are appended to the query string as they are.
        // requestVerifyCodeWithType later sends the same uuid together with the text typed from
        // this image.
        String url = ApiUrls.baseUrl+ApiUrls.generateImgCodeUrl+"?uuid="+uuid+"&token="+ RequestParams.getTokenJson();
        // A new ObjectKey from the current time is passed on each call, so repeated loads for
        // the same uuid never share a key.
        Glide.with(v.getContext()).load(url).signature(new ObjectKey(System.currentTimeMillis())).format(DecodeFormat.DEFAULT).into(v);
    }

    /**
     * 返回的状态: 0000 成功 or code 非成功码
     *
     * @param accountNo
     * @param password
     * @param callback
     */
    public void loginWithPassword(final String accountNo, final String password, String type, final ResultHandler<MainResult> callback) {
        // Within this class it is called only from encryptAndLogin, with the password already
        // RSA-encrypted and URL-encoded. That encoded value is what is posted and what is saved in
        // the AccountBean on success.
        Map<String, String> map = new HashMap<>();
        map.put("accountno", accountNo);
        map.put("password", password);
        map.put("type", type);
        String url = ApiUrls.baseUrl + ApiUrls.driverLoginUrl;

        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        // The account is saved before the handler is messaged. So a handler that
                        // reads AppPreferences when it gets what 3 already sees the new account
                        // number and the encoded password.
                        AppPreferences.getInstance().setAccount(new AccountBean(accountNo,
                                password));
                    }
                    // Any non-empty code, including failure codes, reaches the handler as what 3
                    // with the whole MainResult, so the handler must check result.code. Only a null
                    // or empty code becomes failure 4.
                    if (StringUtils.isNullOrEmpty(result.code)) {
                        parseAndSend(callback, msg, 4);
                    } else {
                        Message message = callback.obtainMessage();
                        message.obj = result;
                        message.what = 3;
                        callback.sendMessage(message);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 退出
     *
     * @param callback
     */
    public void logout(ResultHandler<String> callback) {
        // No parameters are put in the map. The request carries only what execute2 itself adds.
        Map<String, String> map = new HashMap<>();
        String url = ApiUrls.baseUrl + ApiUrls.driverLogoutUrl;
        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    // On success the handler gets only result.msg, the server's text, not the
                    // whole MainResult as loginWithPassword sends. Any other code becomes what 4.
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = result.msg;
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 通过验证码重置密码
     *
     * @param newPassword
     * @param confirmPassword
     * @param driverPhone
     * @param verificationCode
     * @param callback
     */
    public void resetPassword(final String newPassword, final String confirmPassword, final String driverPhone,
                              final String verificationCode, final ResultHandler<MainResult> callback) {
        // Before any login no key is cached: the key pair is fetched first, as login() does.
        if (!StringUtils.isNullOrEmpty(AppPreferences.getInstance().getRsaKey().module)) {
            // A non-empty cached modulus counts as a usable key and the fetch is skipped. So a key
            // cached by an earlier login or reset is reused and only one request goes out.
            sendResetPassword(newPassword, confirmPassword, driverPhone, verificationCode, callback);
            return;
        }
        // Fetches the key pair with an empty map, the same request login makes, and continues into
        // sendResetPassword only from inside this callback.
        execute2(HttpMethod.GET, ApiUrls.baseUrl + ApiUrls.rsaKeyPairUrl, new HashMap<String, String>(), new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    // A non-success code is turned into an exception so it shares the catch below
                    // and is reported as what 4 with msg.
                    if (!"0000".equals(result.code)) throw new Exception(msg);
                    AppPreferences.getInstance().setRsaKey(JsonUtils.fromJson(result.data, RSABean.class));
                    // The key must be stored before this call, because sendResetPassword reads it
                    // back through encryptPassword while it builds its map.
                    sendResetPassword(newPassword, confirmPassword, driverPhone, verificationCode, callback);
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * Both passwords are encrypted while the map is built, before any request. If encryptPassword
     * throws, the exception leaves this method: from the key-fetch callback it reaches that
     * callback's catch and becomes what 4. On the cached-key path it reaches the caller of
     * resetPassword.
     */
    private void sendResetPassword(String newPassword, String confirmPassword, String driverPhone, String verificationCode,
                                   final ResultHandler<MainResult> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("newpassword", encryptPassword(newPassword));
        map.put("confirmpassword", encryptPassword(confirmPassword));
        map.put("driverphone", driverPhone);
        map.put("verificationcode", verificationCode);

        String url = ApiUrls.baseUrl + ApiUrls.forgetPasswordUrl;

        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    // Every parsed response goes out as what 3 with the whole MainResult, whatever
                    // its code. Only an exception here or a transport error produces what 4.
                    Message message = callback.obtainMessage();
                    message.obj = result;
                    message.what = 3;
                    callback.sendMessage(message);
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 经过验证 修改密码
     *
     * @param newPassword
     * @param confirmPassword
     * @param driverPhone
     * @param verificationCode
     * @param callback
     */
    public void changePasswordValidated(String driverPhone, String newPassword, String confirmPassword, String verificationCode,
                                        ResultHandler<MainResult> callback) {
        // The validated variant sends isvalidate "1" with an empty reset token. An empty token
        // also makes submitPasswordChange save the account when the change succeeds.
        submitPasswordChange(driverPhone, newPassword, confirmPassword, verificationCode, "1",
                "", callback);
    }

    /**
     * 未经过验证 修改密码
     *
     * @param newPassword
     * @param confirmPassword
     * @param driverPhone
     * @param verificationCode
     * @param resetToken
     * @param callback
     */
    public void changePasswordUnvalidated(String driverPhone, String newPassword, String confirmPassword, String verificationCode,
                                          String resetToken, ResultHandler<MainResult> callback) {
        // The unvalidated variant sends isvalidate "0" with the given reset token. When that token
        // is non-empty, the saved account is left as it was, even on success.
        submitPasswordChange(driverPhone, newPassword, confirmPassword, verificationCode, "0",
                resetToken, callback);
    }

    /**
     * 修改密码
     *
     * @param newPassword
     * @param confirmPassword
     * @param driverPhone
     * @param verificationCode
     * @param isValidate       0未经验证的修改密码，1经过 验证的修改密码
     * @param callback
     */
    void submitPasswordChange(String driverPhone, final String newPassword, final String confirmPassword, String verificationCode,
                              final String isValidate, final String resetToken, final ResultHandler<MainResult> callback) {
        // Nothing fetches a key here. encryptPassword uses whatever login or resetPassword cached,
        // and any failure throws out of this method before the request is made. Three values are
        // encrypted: both passwords and the verification code, which goes as oldpassword; an empty
        // one is sent as "".
        Map<String, String> map = new HashMap<>();
        map.put("driverphone", driverPhone);
        map.put("newpassword", encryptPassword(newPassword));
        map.put("confirmpassword", encryptPassword(confirmPassword));
        map.put("oldpassword", encryptPassword(verificationCode));
        map.put("isvalidate", isValidate);
        map.put("resetpwdclienttoken", resetToken);

        String url = ApiUrls.baseUrl + ApiUrls.modifyPasswordUrl;

        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    // The saved account changes only when the token is empty and the code is
                    // "0000". The stored password comes from a second encryptPassword call with
                    // the cached key, not from the value already put in the map. A failure in that
                    // call ends in the catch as what 4.
                    if (StringUtils.isNullOrEmpty(resetToken) && "0000".equals(result.code)) {
                        AppPreferences.getInstance().setAccount(new AccountBean(driverPhone,
                                encryptPassword(newPassword)));
                    }
                    // As in resetPassword, every response goes out as what 3, and the handler
                    // checks result.code.
                    Message message = callback.obtainMessage();
                    message.obj = result;
                    message.what = 3;
                    callback.sendMessage(message);
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 验证手机号
     *
     * @param verificationCode 验证码
     * @param driverPhone      手机号
     * @param callback
     */
    public void verifyPhone(String verificationCode, String driverPhone, ResultHandler<String> callback) {
        // Posts the SMS code and the phone number to the phone-update endpoint. On success the
        // handler gets result.msg; any other code gives what 4 with msg.
        Map<String, String> map = new HashMap<>();
        map.put("verificationcode", verificationCode);
        map.put("driverphone", driverPhone);

        String url = ApiUrls.baseUrl + ApiUrls.updateDriverPhoneUrl;
        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = result.msg;
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 请求获取验证码
     *
     * @param uuid     uuid
     * @param qrCode   图形验证码
     * @param phone    手机号
     * @param callback
     */
    public void requestVerifyCode(String uuid, String qrCode, String phone, final ResultHandler<String> callback) {
        // Fixes the code type to "1". Other types go through requestVerifyCodeWithType, which is
        // package-private.
        requestVerifyCodeWithType("1", uuid, qrCode, phone, callback);
    }

    /**
     * 请求获取验证码
     *
     * @param type     验证码类型
     * @param uuid     uuid
     * @param qrCode   图形验证码
     * @param phone    手机号
     * @param callback
     */
    void requestVerifyCodeWithType(String type, String uuid, String qrCode, String phone, final ResultHandler<String> callback) {
        // The uuid is sent together with the captcha text as verificationcode. It is the same uuid
        // that loadQrCode put in the image URL.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("uuid", uuid);
        map.put("verificationcode", qrCode);
        map.put("driverphone", phone);

        String url = ApiUrls.baseUrl + ApiUrls.sendSmsCodeUrl;
        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = result.msg;
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 验证手机验证码是否有效
     *
     * @param code     验证码
     * @param phone    手机号码
     * @param callback
     */
    public void verifyPhoneCode(String code, String phone, final ResultHandler<String> callback) {
        // Checks an SMS code for a phone number without changing anything saved on the device. On
        // success the handler gets only result.msg.
        Map<String, String> map = new HashMap<>();
        map.put("verificationcode", code);
        map.put("driverphone", phone);

        String url = ApiUrls.baseUrl + ApiUrls.smsVerificationCheckUrl;
        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = result.msg;
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 查询车辆信息
     *
     * @param vehiclePhoneSn sn
     * @param callback
     */
    public void queryVehicleBySn(String vehiclePhoneSn, final ResultHandler<String> callback) {
        // The tenantcode is not a parameter of this method: it is read from AppPreferences on each
        // call and sent along with the serial number.
        Map<String, String> map = new HashMap<>();
        map.put("vehiclephonesn", vehiclePhoneSn);
        map.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());

        String url = ApiUrls.baseUrl + ApiUrls.validVehiclePhoneSnUrl;
        execute2(HttpMethod.GET, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = result.msg;
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Unlike the account methods above, a transport error here passes its msg to
                // parseAndSend rather than an empty string.
                parseAndSend(callback, msg, 4);
            }
        });
    }

    /**
     * 更新消息状态
     *
     * @param type     消息类型
     * @param callback
     */
    public void requestMessageCode(int type, final ResultHandler<String> callback) {
        // Sends an empty message code. For example, requestMessageCode(2, h) sends mestype "2" and
        // mescode "".
        requestMessageCodeWithCode(type, "", callback);
    }

    /**
     * 更新消息状态
     *
     * @param type     消息类型
     * @param msgCode  消息标识
     * @param callback
     */
    public void requestMessageCodeWithCode(int type, String msgCode, final ResultHandler<String> callback) {
        // The int type is sent as its decimal string to deleteMessageUrl. For example,
        // requestMessageCodeWithCode(1, "abc", h) posts mestype "1" and mescode "abc".
        Map<String, String> map = new HashMap<>();
        map.put("mestype", String.valueOf(type));
        map.put("mescode", msgCode);

        String url = ApiUrls.baseUrl + ApiUrls.deleteMessageUrl;
        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = result.msg;
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 更新版本请求协议
     *
     * @param agreementType
     * @param callback
     */
    public void signAgreement(String agreementType, final ResultHandler<String> callback) {
        // Posts only the agreement type. Success carries no result, and a transport error forwards
        // its msg.
        Map<String, String> map = new HashMap<>();
        map.put("agreementtype", agreementType);

        String url = ApiUrls.baseUrl + ApiUrls.updateAgreementVersionUrl;
        execute2(HttpMethod.POST, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        // Success carries no result, so only what 3 matters to the handler.
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, msg, 4);
            }
        });
    }

    /**
     * 查询是否需要弹出协议
     *
     * @param agreementType
     * @param callback
     */
    public void needPopupAgreement(String agreementType, final ResultHandler<NeedPopupagreementResult> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("agreementtype", agreementType);

        String url = ApiUrls.baseUrl + ApiUrls.needPopupAgreementUrl;
        execute2(HttpMethod.GET, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        // data is parsed only after the code check. A parse failure throws into
                        // the catch, so a "0000" reply can still end as what 4.
                        message.obj = JsonUtils.fromJson(result.data, NeedPopupagreementResult.class);
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, msg, 4);
            }
        });
    }

    /**
     * 人脸识别
     *
     * @param faceFile 图片文件
     * @param token    司机token
     * @param callback
     */
    public void uploadFaceImage(@NonNull File faceFile, String token, final ResultHandler<String> callback) {
        // Token values from RequestParams.getTokenHeaders are sent as form parameters, with
        // drivertoken added to them. getDefaultHeaders supplies the HTTP headers.
        Map<String, String> params = RequestParams.getTokenHeaders();
        params.put("drivertoken", token);

        // Posted as a multipart request with one file part named "file" that carries the file's
        // own name. The DataCallback handling is bypassed, so the reply JSON is read directly in
        // onResponse.
        OkHttpUtils.post()
                .url(ApiUrls.baseUrl + ApiUrls.faceMatchUrl)
                .addFile("file", faceFile.getName(), faceFile)
                .params(params)
                .headers(RequestParams.getDefaultHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure drops the exception and reports what 4 with an empty
                        // string.
                        parseAndSend(callback, "", 4);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The full response body is written to the warning log on every reply,
                        // before it is parsed.
                        LogUtils.logWarning("httpResult:人脸识别",response + "\n");
                        try {
                            // A body that is not JSON fails here and takes the catch path. On
                            // success the handler gets the raw response string, not a bean.
                            // Failures pass the whole response text to parseAndSend.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            if ("0000".equals(code)) {
                                Message message = callback.obtainMessage();
                                message.obj = response;
                                message.what = 3;
                                callback.sendMessage(message);
                            } else {
                                parseAndSend(callback, response, 4);
                            }
                        } catch (Exception ex) {
                            parseAndSend(callback, response, 4);
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 查询协议
     *
     * @param agreementType
     * @param callback
     */
    public void getAgreement(String agreementType, String fromTo, final ResultHandler<AgreementResult> callback) {
        // fromto is passed exactly as given. getAgreementByType sends the same two fields and
        // parses the same AgreementResult, but to agreementRouteTwoUrl.
        Map<String, String> map = new HashMap<>();
        map.put("agreementtype", agreementType);
        map.put("fromto", fromTo);

        String url = ApiUrls.baseUrl + ApiUrls.agreementRouteUrl;
        execute2(HttpMethod.GET, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = JsonUtils.fromJson(result.data, AgreementResult.class);
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, msg, 4);
            }
        });
    }

    /**
     * 查询司机信息
     *
     * @param callback
     */
    public void getDriverInfo(final ResultHandler<DriverInfo> callback) {
        // Sends no parameters. data is parsed into DriverInfo only on "0000", and a parse error
        // becomes what 4.
        Map<String, String> map = new HashMap<>();

        String url = ApiUrls.baseUrl + ApiUrls.driverInfoUrl;
        execute2(HttpMethod.GET, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = JsonUtils.fromJson(result.data, DriverInfo.class);
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 获取消息列表
     *
     * @param messageType 消息类型
     * @param page        页数
     * @param callback
     */
    public void getMessageList(int messageType, int page, final ResultHandler<DriverMessageListResult> callback) {
        // The page size is fixed at 10 rows, and page is sent as given. For example,
        // getMessageList(3, 2, h) asks for mestype "3", page "2", row "10".
        Map<String, String> map = new HashMap<>();
        map.put("mestype", String.valueOf(messageType));
        map.put("page", String.valueOf(page));
        map.put("row", "10");

        String url = ApiUrls.baseUrl + ApiUrls.messageListUrl;
        execute2(HttpMethod.GET, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = JsonUtils.fromJson(result.data, DriverMessageListResult.class);
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 消息统计
     *
     * @param callback
     */
    public void getMessageStatistics(final ResultHandler<MessageStatisticResult> callback) {
        String url = ApiUrls.baseUrl + ApiUrls.unreadMessageStatisticsUrl;
        // Passes null rather than an empty map as the parameter argument; it is the only method
        // here that does.
        execute2(HttpMethod.GET, url, null, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = JsonUtils.fromJson(result.data, MessageStatisticResult.class);
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, "", 4);
            }
        });
    }

    /**
     * 查询协议
     *
     * @param agreementType
     * @param callback
     */
    public void getAgreementByType(String agreementType, String fromTo, final ResultHandler<AgreementResult> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("agreementtype", agreementType);
        map.put("fromto", fromTo);

        // Differs from getAgreement only in the URL; the request fields and the parsed type are
        // the same.
        String url = ApiUrls.baseUrl + ApiUrls.agreementRouteTwoUrl;
        execute2(HttpMethod.GET, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        Message message = callback.obtainMessage();
                        message.obj = JsonUtils.fromJson(result.data, AgreementResult.class);
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                parseAndSend(callback, msg, 4);
            }
        });
    }

    /**
     * 获取设备信息
     *
     * @param callback
     */
    public void getEquipment(final ResultHandler<EquipmentBean> callback) {
        Map<String, String> map = new HashMap<>();

        String url = ApiUrls.baseUrl + ApiUrls.pluginListDetailUrl;
        execute2(HttpMethod.GET, url, map, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MainResult result, String msg) {
                try {
                    if ("0000".equals(result.code)) {
                        // The equipment data is parsed into an EquipmentBean and sent as the what
                        // 3 payload. A parse error falls to the catch as what 4.
                        EquipmentBean voiceList = JsonUtils.fromJson(result.data, EquipmentBean.class);
                        Message message = callback.obtainMessage();
                        message.obj = voiceList;
                        message.what = 3;
                        callback.sendMessage(message);
                    } else {
                        parseAndSend(callback, msg, 4);
                    }
                } catch (Exception ex) {
                    parseAndSend(callback, msg, 4);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // As in the other agreement and vehicle calls, a transport error forwards its msg
                // rather than an empty string.
                parseAndSend(callback, msg, 4);
            }
        });
    }

}

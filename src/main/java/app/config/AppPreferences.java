/*
 * Stores user settings and session data in MMKV through one lazily created instance. Whole beans
 * (user info, account, RSA key, system parameters and sale period) are written as JSON under fixed
 * keys. They are read back lazily into in-memory caches, so after the first read a getter returns
 * the cached object and does not read storage again. Simple flags and strings go straight to MMKV
 * through put and the static readers. The MMKV handle is a static field set only by the
 * constructor, so getInstance must run before any static reader is called.
 */
package app.config;

import android.text.TextUtils;

import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.SalePeriodBean;
import com.alrolix.ytdriver.handsale.bean.SystemParmBean;
import com.alrolix.ytdriver.user.bean.AccountBean;
import com.alrolix.ytdriver.user.bean.RSABean;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.tencent.mmkv.MMKV;

/**
 * 用户配置管理单例类
 */
public class AppPreferences {
    private String bluetoothAddress;

    /**
     * Shared by the static readers and the instance methods. It stays null until the first
     * getInstance call.
     */
    private static MMKV kv;
    private UserInfo userInfo;
    private RSABean rsaKey;
    private SystemParmBean systemParam;
    private SalePeriodBean salePeriodBean;
    private String deviceToken = "";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static AppPreferences instance;

    private AppPreferences() {
        kv = MMKV.defaultMMKV();
    }

    public static Boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    /**
     * MMKV returns defaultValue when the key was never written, which is how each flag below gets
     * its own default.
     */
    public static Boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return kv.decodeBool(key, defaultValue);
    }

    /**
     * A missing key yields an empty string rather than null, so callers test with isNullOrEmpty or
     * isEmpty.
     */
    public static String getString(String key) {
        return kv.decodeString(key, "");
    }

    public static AppPreferences getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    private AccountBean account;

    public void setSalePeriodBean(SalePeriodBean salePeriodBean) {
        // A null argument is stored as an empty bean, so the cache never holds null and the next
        // getter does not reload from storage.
        if (null == salePeriodBean) salePeriodBean = new SalePeriodBean();
        this.salePeriodBean = salePeriodBean;
        put("salePeriodBean", JsonUtils.toJson(salePeriodBean));
    }

    public void setSerialInput(String serialInput) {
        put("serialInput", serialInput);
    }

    public void setShuttleType(String value) {
        // Changes only the cached UserInfo and writes nothing to MMKV. The value is lost on
        // restart unless setUserInfo is later called with this object.
        UserInfo info = getUserInfo();
        info.shuttletype = value;
    }

    public void setSystemParam(SystemParmBean systemParam) {
        if (null == systemParam) systemParam = new SystemParmBean();
        this.systemParam = systemParam;
        put("systemParam", JsonUtils.toJson(systemParam));
    }

    public void setUpdateVersion(boolean value) {
        put("UpdateVersion", value);
    }

    public void setUserInfo(UserInfo userInfo) {
        if (null == userInfo) userInfo = new UserInfo();
        this.userInfo = userInfo;
        put("userInfo", JsonUtils.toJson(userInfo));
    }

    public void setAppVoicePlaySwitch(boolean value) {
        put("appVoicePlaySwitch", value);
    }

    public void setWycDepartureCode(String value) {
        put("wycdeparturecode", value);
    }

    public void setWycVehicleCode(String value) {
        put("wycvehiclecode", value);
    }

    /**
     * Follows the same lazy pattern as the other bean getters. An absent or empty JSON string
     * gives a new empty AccountBean; otherwise the stored JSON is parsed once and cached.
     */
    public AccountBean getAccount() {
        if (null == account) {
            String accountStr = getString("account");
            if (StringUtils.isNullOrEmpty(accountStr))
                account = new AccountBean();
            else {
                account = JsonUtils.fromJson(accountStr, AccountBean.class);
            }
        }
        return account;
    }

    public String getBluetoothAddress() {
        // An empty cache triggers a reread on each call, so an address that was never saved costs
        // one storage lookup per call and returns the empty string.
        if (StringUtils.isNullOrEmpty(bluetoothAddress)) {
            bluetoothAddress = getString("BluetoothAddress");
        }
        return bluetoothAddress;
    }

    public String getDeviceToken() {
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = getString("deviceToken");
        }
        return deviceToken;
    }

    public boolean isAppFloatSwitch() {
        return getBooleanWithDefault("appFloatSwitch", false);
    }

    public String getMaintenantCode() {
        return getUserInfo().maintenantcode;
    }

    public RSABean getRsaKey() {
        if (null == rsaKey) {
            String rsaStr = getString("rsakey");
            if (StringUtils.isNullOrEmpty(rsaStr))
                rsaKey = new RSABean();
            else {
                rsaKey = JsonUtils.fromJson(rsaStr, RSABean.class);
            }
        }
        return rsaKey;
    }

    public SalePeriodBean getSalePeriodBean() {
        if (null == salePeriodBean) {
            String salePeriodBeanStr = getString("salePeriodBean");
            if (StringUtils.isNullOrEmpty(salePeriodBeanStr))
                salePeriodBean = new SalePeriodBean();
            else {
                salePeriodBean = JsonUtils.fromJson(salePeriodBeanStr, SalePeriodBean.class);
            }
        }
        return salePeriodBean;
    }

    public String getSerialInput() {
        return getString("serialInput");
    }

    public String getShuttleType() {
        return getUserInfo().shuttletype;
    }

    public SystemParmBean getSystemParam() {
        if (null == systemParam) {
            String systemStr = getString("systemParam");
            if (StringUtils.isNullOrEmpty(systemStr))
                systemParam = new SystemParmBean();
            else {
                systemParam = JsonUtils.fromJson(systemStr, SystemParmBean.class);
            }
        }
        return systemParam;
    }

    /**
     * Defaults to true when never set, while appFloatSwitch defaults to false. Changing a default
     * alters behavior on every install that never stored the key.
     */
    public boolean isUpdateVersion() {
        return getBooleanWithDefault("UpdateVersion", true);
    }

    public UserInfo getUserInfo() {
        if (null == userInfo) {
            String userInfoStr = getString("userInfo");
            if (StringUtils.isNullOrEmpty(userInfoStr))
                userInfo = new UserInfo();
            else {
                userInfo = JsonUtils.fromJson(userInfoStr, UserInfo.class);
            }
        }
        return userInfo;
    }

    public boolean isAppVoicePlaySwitch() {
        return getBooleanWithDefault("appVoicePlaySwitch", true);
    }

    public String getWycDepartureCode() {
        return getString("wycdeparturecode");
    }

    public String getWycVehicleCode() {
        return getString("wycvehiclecode");
    }

    /**
     * Picks the MMKV overload by the value's runtime type, and any other object is stored as its
     * toString text (a Character 'a' becomes the string "a"). A null value matches no instanceof
     * test and reaches toString, which throws NullPointerException. Setters that pass a null
     * String, such as setSerialInput(null), therefore throw.
     */
    public void put(String key, Object value) {
        if (value instanceof String) {
            kv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            kv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Double) {
            kv.encode(key, (Double) value);
        } else if (value instanceof byte[]) {
            kv.encode(key, (byte[]) value);
        } else {
            kv.encode(key, value.toString());
        }
    }

    public void setAccount(AccountBean account){
        if (null == account) account = new AccountBean();
        this.account = account;
        put("account", JsonUtils.toJson(account));
    }

    /**
     * Null or empty addresses are ignored, leaving both the cache and the stored value as they
     * were.
     */
    public void setBluetoothAddress(String bluetoothAddress) {
        if (StringUtils.isNullOrEmpty(bluetoothAddress))
            return;
        this.bluetoothAddress = bluetoothAddress;
        put("BluetoothAddress", bluetoothAddress);
    }

    public void setDeviceToken(String deviceToken) {
        if (TextUtils.isEmpty(deviceToken))
            return;
        this.deviceToken = deviceToken;
        put("deviceToken", deviceToken);
    }

    public void setAppFloatSwitch(boolean isvalid) {
        put("appFloatSwitch", isvalid);
    }

    public void setRsaKey(RSABean rsaKey) {
        if (null == rsaKey) rsaKey = new RSABean();
        this.rsaKey = rsaKey;
        put("rsakey", JsonUtils.toJson(rsaKey));
    }

    public void setRegisterDriverLog(boolean value) {
        put("registerDriverLog", value);
    }
}

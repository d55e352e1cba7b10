/*
 * Base screen for activities: onCreate builds a shared page with a hidden title bar, a content
 * container, a login reminder strip and loading and error overlays, then calls the subclass's
 * initData2. After that, every setContentView call is placed inside the content container and
 * bindViews fills the subclass's View fields by matching field names to view ids. Clicks on the
 * shared views pass through onClick, which drops fast repeats and routes each view to an
 * overridable hook, with setListenerAction for the rest. onResume registers a network-status
 * callback and a broadcast receiver, and onPause removes both. finish and onDestroy take the
 * activity off the shared activity stack exactly once.
 */
package com.alrolix.ytdriver.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.fragment.app.FragmentActivity;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.ScreenUtil;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.MyView;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.alrolix.ytdriver.taxi.view.OrderPopupWindow;
import com.alrolix.ytdriver.ui.MainActivity;
import com.alrolix.ytdriver.user.ui.UserLoginAcitivty;
import com.alrolix.ytdriver.ralvator.view.MagicIndicatorView;
import com.alrolix.ytdriver.ralvator.view.MyTabView;
import com.ta.annotation.TAInject;
import com.umeng.message.PushAgent;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import kotlin.Unit;

import clickscale.ClickScale;
import clickscale.ClickScaleListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import app.tts.ActivityStackManager;

import app.device.NetUtil;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionResultDispatcher;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import popup.AlertInfo;
import popup.DialogButton;
import popup.PopupDialog;

import app.config.AppPreferences;

/**
 *<p>Description:主要是为了透明状态栏<p>
 */
public abstract class BaseTranslucentActivity extends FragmentActivity implements View.OnClickListener{
    protected static final String KEY_INTENT_FROM = "classFrom";
    private static final String TAG_LOG = "baseUI";

    /**
     * Time in milliseconds of the last click that onClick accepted; used to drop clicks that come
     * within 200 ms of it.
     */
    private long last_time = 0L;
    /**
     * Set by whichever of finish or onDestroy runs first, so removeActivity on
     * ActivityStackManager runs only once even though both usually run.
     */
    private boolean hasBeenPopped = false;
    /**
     * Set to this in onCreate only after initViews has run, so it is null during initViews and
     * before onCreate.
     */
    protected BaseTranslucentActivity mContext;
    /**
     * Created on the first showProgressDialog call and reused after that; dismissProgressDialog
     * does nothing until then.
     */
    private ProgressDialog progressDialog;

    /**
     * Request codes for the permission requests made through PermissionManager. Only
     * REQUEST_CODE_CALLPHONE is used in this class, by callPhone.
     */
    public static final int REQUEST_CODE_LOCATION = 1102;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 1103;
    public static final int REQUEST_CODE_CALLPHONE = 1104;
    public static final int REQUEST_CODE_CAMERA = 1105;
    public static final int REQUEST_CODE_READ_CONTACTS = 1106;
    public static final int REQUEST_CODE_READ_WRITE_CALENDAR = 1107;
    public static final int REQUEST_CODE_BLUETOOTH_CONNECT = 1108;

    //一些公共控件
    protected TextView tv_title;
    public TextView btn_left,btn_right,btn_right_second,btn_right_thirdly;
    protected MagicIndicatorView magicIndicator;
    protected MyTabView myTabView;
    protected LinearLayout contentView;
    /**
     * First child of contentView after a setContentView call, or the view passed in directly.
     */
    protected View childContentView;
    protected RelativeLayout titleView;
    protected LinearLayout rootView;
    protected String rightButtonText;
    protected RelativeLayout llLoginRemind;
    public TextView tvLogAgain;
    public ImageView ivCloseLog;
    protected volatile boolean showRoadCondition = true;
    /**
     * Read from the KEY_INTENT_FROM extra by parseIntent. It stays null when the extra is absent.
     */
    protected String classFrom = null;
    /**
     * One listener instance shared by every field marked with ClickScale in bindViews.
     */
    private View.OnTouchListener clickScaleListener = new ClickScaleListener();
    public OrderPopupWindow mPopupWindow;

    private RelativeLayout rl_pageloading,rl_pageloaderror;
    private GifImageView img_page_ring;
    /**
     * True between showPageLoading and hidePageLoading, and only when all three overlay views were
     * found.
     */
    protected boolean isShowPageLoading;

    /**
     * Builds the shared page. The setContentView call here reaches the platform method because
     * contentView is still null at that point. Once contentView is assigned, the overrides below
     * send every later layout into the container instead. The window feature must be requested
     * before the content is set. The title bar starts hidden and only the setTitle family of
     * methods shows it.
     */
    @SuppressLint("DefaultLocale")
    private void initViews(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScreenUtil.initStatusBar(this);
        setContentView(2131492893);

        titleView= findViewById(com.alrolix.ytdriver.R.id.rl_titleId);
        tv_title=findViewById(com.alrolix.ytdriver.R.id.tv_title);
        magicIndicator=findViewById(com.alrolix.ytdriver.R.id.magicIndicator);
        myTabView=findViewById(com.alrolix.ytdriver.R.id.myTabView);
        btn_left=findViewById(com.alrolix.ytdriver.R.id.btn_left);
        btn_right=findViewById(com.alrolix.ytdriver.R.id.btn_right);
        btn_right_second=findViewById(com.alrolix.ytdriver.R.id.btn_right_second);
        btn_right_thirdly=findViewById(com.alrolix.ytdriver.R.id.btn_right_thirdly);
        contentView= findViewById(com.alrolix.ytdriver.R.id.base_content);
        rootView= findViewById(com.alrolix.ytdriver.R.id.rootView);
        // With fits-system-windows set, the root is padded under the status bar so page content
        // does not draw beneath it. setFitsStatusBar can change this later.
        rootView.setFitsSystemWindows(true); //保留状态栏的位置
        //默认一开始把标题隐藏
        titleView.setVisibility(View.GONE);
        llLoginRemind=(RelativeLayout) findViewById(com.alrolix.ytdriver.R.id.llLoginRemind);
        tvLogAgain=(TextView)findViewById(com.alrolix.ytdriver.R.id.tvLogAgain);
        tvLogAgain.setOnClickListener(this);
        ivCloseLog=(ImageView)findViewById(com.alrolix.ytdriver.R.id.ivCloseLog);
        ivCloseLog.setOnClickListener(this);
        rl_pageloading=findViewById(com.alrolix.ytdriver.R.id.rl_pageloading);
        rl_pageloaderror=findViewById(com.alrolix.ytdriver.R.id.rl_pageloaderror);
        rl_pageloaderror.setOnClickListener(this);
    }

    public abstract void initData2(Bundle savedInstanceState);


    /**
     * 设置标题及左右两个按钮的图标
     */
    public void setTitleWithButtons(CharSequence title, @DrawableRes int leftDrawable, @DrawableRes int rightDrawable) {
        // Shows the title bar with icon-only left and right buttons, and passing 0 for a drawable
        // leaves that button without an icon. The right button's text comes from rightButtonText
        // through setRightButtonText, which a subclass may override to supply text. Without a
        // right icon, the right button is shown only when that text is non-null. The method ends
        // by calling setTitle, so a null title hides the bar again.
        if(titleView == null)
            return;
        titleView.setVisibility(View.VISIBLE);
        if(btn_left != null){
            btn_left.setOnClickListener(this);
            if(leftDrawable != 0){
                btn_left.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
                btn_left.setVisibility(View.VISIBLE);
            }else{
                btn_left.setVisibility(View.GONE);
            }
        }
        if(btn_right != null){
            btn_right.setOnClickListener(this);
            if(rightDrawable != 0){
                btn_right.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0);
                btn_right.setText(setRightButtonText(rightButtonText));
                btn_right.setVisibility(View.VISIBLE);
            }else{
                btn_right.setText(setRightButtonText(rightButtonText));
                btn_right.setVisibility(setRightButtonText(rightButtonText) == null ? View.GONE : View.VISIBLE);
            }
        }
        setTitle(title);
    }

    /**
     * 设置两个按钮，第一个按钮带文本、第二个按钮可以带文本 也可以带帅图标
     */
    public void setTitleWithTwoButtons(CharSequence title,CharSequence leftText,CharSequence rightText, @DrawableRes int leftDrawable, @DrawableRes int rightDrawable) {
        // Unlike setTitleWithButtons, this does no null checks on the buttons. A button is hidden
        // only when its drawable is 0 and its text equals the empty string, so null text with no
        // icon still leaves the button visible. The left text argument is used only in that
        // visibility test.
        if(titleView == null) return;

        titleView.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);
        if(leftDrawable == 0 && "".equals(leftText)){
            btn_left.setVisibility(View.GONE);
        }else{
            if(leftDrawable != 0){
                btn_left.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
            }
            btn_left.setVisibility(View.VISIBLE);
        }

        btn_right.setOnClickListener(this);
        if(rightDrawable == 0 && "".equals(rightText)){
            btn_right.setVisibility(View.GONE);
        }else{
            if(!"".equals(rightText)){
                btn_right.setText(rightText);
            }
            if(rightDrawable != 0){
                btn_right.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0);
            }
            btn_right.setVisibility(View.VISIBLE);
        }
        setTitle(title);
    }

    /**
     * 以 MyTabView 代替标题文字显示
     */
    public void setTitleWithTab(String title, @DrawableRes int leftDrawable, @DrawableRes int rightDrawable) {
        // Sets up the buttons the same way as setTitleWithButtons. The title text is then shown in
        // myTabView instead of tv_title, and setTitle is not called, so the activity's own title
        // stays unchanged.
        if(titleView == null)
            return;
        titleView.setVisibility(View.VISIBLE);
        if(btn_left != null){
            btn_left.setOnClickListener(this);
            if(leftDrawable != 0){
                btn_left.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
                btn_left.setVisibility(View.VISIBLE);
            }else{
                btn_left.setVisibility(View.GONE);
            }
        }
        if(btn_right != null){
            btn_right.setOnClickListener(this);
            if(rightDrawable != 0){
                btn_right.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0);
                btn_right.setText(setRightButtonText(rightButtonText));
                btn_right.setVisibility(View.VISIBLE);
            }else{
                btn_right.setText(setRightButtonText(rightButtonText));
                btn_right.setVisibility(setRightButtonText(rightButtonText) != null ? View.VISIBLE : View.GONE);
            }
        }

        if(null!=tv_title&&null!=myTabView) {
            tv_title.setVisibility(View.GONE);
            myTabView.setVisibility(View.VISIBLE);
            myTabView.setShowText(title);
            myTabView.refreshView();
        }
    }

    /**
     * 以 MagicIndicatorView 代替标题文字显示
     */
    public void setTitleWithIndicator(String title, @DrawableRes int leftDrawable, @DrawableRes int rightDrawable) {
        // Same button handling as setTitleWithTab, but the title text goes into magicIndicator
        // instead of the tab view.
        if(titleView == null)
            return;
        titleView.setVisibility(View.VISIBLE);
        if(btn_left != null){
            btn_left.setOnClickListener(this);
            if(leftDrawable != 0){
                btn_left.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
                btn_left.setVisibility(View.VISIBLE);
            }else{
                btn_left.setVisibility(View.GONE);
            }
        }
        if(btn_right != null){
            btn_right.setOnClickListener(this);
            if(rightDrawable != 0){
                btn_right.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0);
                btn_right.setText(setRightButtonText(rightButtonText));
                btn_right.setVisibility(View.VISIBLE);
            }else{
                btn_right.setText(setRightButtonText(rightButtonText));
                btn_right.setVisibility(setRightButtonText(rightButtonText) != null ? View.VISIBLE : View.GONE);
            }
        }

        if(null!=tv_title&&null!=magicIndicator) {
            tv_title.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.VISIBLE);
            magicIndicator.setShowText(title);
            magicIndicator.refreshView();
        }
    }

    /**
     * 用于标题栏（右边设置两个按钮）
     * @param title
     * @param rightDrawable
     */
    public void setRightSecondButton(CharSequence title, @DrawableRes int rightDrawable) {
        // Here the first argument is the second right button's text, not the page title. An empty
        // string with drawable 0 hides the button. A non-empty string replaces its text, and a
        // non-zero drawable sets its left icon.
        if(titleView== null)
            return;

        titleView.setVisibility(View.VISIBLE);
        btn_right_second.setOnClickListener(this);
        if(rightDrawable == 0 && "".equals(title)){
            btn_right_second.setVisibility(View.GONE);
        }else{
            if(!"".equals(title)){
                btn_right_second.setText(title);
            }
            if(rightDrawable != 0){
                btn_right_second.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0);
            }
            btn_right_second.setVisibility(View.VISIBLE);
        }
        btn_right_second.setOnClickListener(this);
    }

    /**
     * 用于标题设置右边的第三个按钮
     */
    public void setRightThirdButton(CharSequence title, @DrawableRes int rightDrawable) {
        // Same rules as setRightSecondButton, applied to the third right button.
        if(titleView== null)
            return;

        titleView.setVisibility(View.VISIBLE);
        btn_right_thirdly.setOnClickListener(this);
        if(rightDrawable == 0 && "".equals(title)){
            btn_right_thirdly.setVisibility(View.GONE);
        }else{
            if(!"".equals(title)){
                btn_right_thirdly.setText(title);
            }
            if(rightDrawable != 0){
                btn_right_thirdly.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0);
            }
            btn_right_thirdly.setVisibility(View.VISIBLE);
        }
        btn_right_thirdly.setOnClickListener(this);
    }

    /**
     * Uses mContext, so it must be called after onCreate has set it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.show();
    }

    /**
     * Default for the left title button is to close the screen, and subclasses override it to do
     * something else.
     */
    protected void onLeftClick(TextView view) {
        finish();
    }
    /**
     * Stores the text and returns it. The title setup methods call this with the stored value, so
     * an override here decides the right button's text.
     */
    protected String setRightButtonText(String text){
        rightButtonText = text;
        return text;
    };

    protected boolean isTitleRequired() {
        return false;
    }

    /**
     * Also makes the title bar visible, and attaches this activity as the click listener to
     * whichever title buttons exist.
     */
    public void enableButtonClicks() {
        if(titleView== null)
            return;

        titleView.setVisibility(View.VISIBLE);
        if(btn_left!= null) btn_left.setOnClickListener(this);
        if(btn_right != null) btn_right.setOnClickListener(this);
        if(btn_right_second != null) btn_right_second.setOnClickListener(this);
        if(btn_right_thirdly != null) btn_right_thirdly.setOnClickListener(this);
    }

    /**
     * Only MyView instances pop the fragment back stack and hide the keyboard. Any other view is
     * ignored.
     */
    public void dismiss(View view){
        if(view instanceof MyView){
            getSupportFragmentManager().popBackStack();
            hideKeyboard(view.getWindowToken());
        }
    }

    public void showPageLoading(){
      // Does nothing unless the loading view, error view and content container were all found. The
      // ring view is looked up lazily on the first call.
      if(null!=rl_pageloading&&null!=contentView&&null!=rl_pageloaderror){
          rl_pageloading.setVisibility(View.VISIBLE);
          rl_pageloaderror.setVisibility(View.GONE);
          contentView.setVisibility(View.GONE);

          if(null==img_page_ring)
              img_page_ring=(GifImageView)findViewById(com.alrolix.ytdriver.R.id.img_page_ring);
          img_page_ring.setVisibility(View.VISIBLE);
          try{
              // The cast fails, and is logged, when the ring's drawable is not a GifDrawable. The
              // overlay is still shown without animation.
              GifDrawable drawable = (GifDrawable) img_page_ring.getDrawable();
              drawable.start();// 开始播放
          }catch (Exception e){
              e.printStackTrace();
          }
          isShowPageLoading=true;
      }
    }

    /**
     * Runs when the error overlay is clicked, through onClick. The default only brings back the
     * loading state, and subclasses override it to fetch the data again.
     */
    protected void reloadPage(){
        showPageLoading();
    }

    public void hidePageLoading(){
        // Reverses showPageLoading under the same three-view condition. The gif is stopped and
        // reset so the next showPageLoading starts from its first frame.
        if(null!=rl_pageloading&&null!=contentView&&null!=rl_pageloaderror){
            rl_pageloading.setVisibility(View.GONE);
            rl_pageloaderror.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            if(null!=img_page_ring){
                img_page_ring.setVisibility(View.GONE);
              try {
                  GifDrawable drawable = (GifDrawable) img_page_ring.getDrawable();
                  drawable.stop();//停止播放
                  drawable.reset();
              }catch (Exception e){
                  e.printStackTrace();
              }
            }
            isShowPageLoading=false;
        }
    }

    /**
     * Each start helper returns silently on a null intent or class, and applies the same pending
     * transition right after starting.
     */
    public void startIntentWithAnim(Intent intent){
        if(null==intent) return;

        startActivity(intent);
        overridePendingTransition(R.attr.amap_navi_color_bg_route_foot, R.attr.amap_navi_color_text_btn_emuNavi);
    }

    public void startClassWithAnim(Class<?> cls){
        if(null==cls) return;

        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
        overridePendingTransition(R.attr.amap_navi_color_bg_route_foot, R.attr.amap_navi_color_text_btn_emuNavi);
    }

    public void startClassWithBundle(Class<?> cls,Bundle bundle) {
        if(null==cls) return;

        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);

        startActivity(intent);
        overridePendingTransition(R.attr.amap_navi_color_bg_route_foot, R.attr.amap_navi_color_text_btn_emuNavi);
    }

    /**
     * Unlike the helpers above, this one applies no transition.
     */
    public void startIntentForResult(@RequiresPermission Intent intent, int requestCode){
        if(null==intent) return;

        startActivityForResult(intent, requestCode);
    }

    public void startClassForResult(Class<?> cls,Bundle bundle,int requestCode) {
        if(null==cls) return;

        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);

        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.attr.amap_navi_color_bg_route_foot, R.attr.amap_navi_color_text_btn_emuNavi);
    }

    /**
     * Whenever the system font scale is not 1, the configuration is replaced by one from
     * setToDefaults. That forces the font scale back to 1 on every resource lookup, so text sizes
     * ignore the user's font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null && res.getConfiguration() != null && res.getConfiguration().fontScale != 1) {
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }

    /**
     * The default for all three right buttons is to open MainActivity with a transition and close
     * this screen.
     */
    protected void onRightClick(TextView view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(com.alrolix.ytdriver.R.attr.amap_navi_color_text_search_header_myloc, com.alrolix.ytdriver.R.attr.amap_navi_color_text_broadcastSetting);
        finish();
    }

    /**
     * Empty by default. tv_title gets this activity as its click listener in setTitle.
     */
    protected void onTitleClick(TextView view){};

    protected void  onRightSecondClick(TextView view){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(com.alrolix.ytdriver.R.attr.amap_navi_color_text_search_header_myloc, com.alrolix.ytdriver.R.attr.amap_navi_color_text_broadcastSetting);
        finish();
    };

    protected void onRightThirdClick(TextView view){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(com.alrolix.ytdriver.R.attr.amap_navi_color_text_search_header_myloc, com.alrolix.ytdriver.R.attr.amap_navi_color_text_broadcastSetting);
        finish();
    }

    /**
     * Receives clicks on any view that onClick does not handle itself. This includes views that
     * bindViews wired up through TAInject.
     */
    public abstract void setListenerAction(View view);

    /**
     * The same drawable instance is set as the background of both the root and the content
     * container. If rootView is missing, neither is changed.
     */
    public void setBackgroundDrawable(Drawable t) {
        if (t == null) return;
        try {
            if (rootView == null) return;
            rootView.setBackground(t);

            if (contentView == null) return;
            contentView.setBackground(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置本页面的渐变色
     * @param colors
     */
    public void setGradientBackground(GradientDrawable.Orientation orientation,String... colors) {
        // The gradient is built only from two or more colours, in array order, along the given
        // orientation. For example, "#FF0000" and "#0000FF" with TOP_BOTTOM give red at the top
        // fading to blue at the bottom.
        try {
            // With no colors, Color.WHITE is used, which is opaque white (0xFFFFFFFF). With several colors,
            // the first is applied as a solid color first so the status bar icons and title colors
            // follow it, and then the gradient replaces the page backgrounds. An unparsable string
            // throws in Color.parseColor before anything is applied and is logged.
            if (null == colors || colors.length == 0) {
                applyBackgroundColor(Color.WHITE);
            } else if (colors.length == 1) {
                applyBackgroundColor(Color.parseColor(colors[0]));
            } else {
                int[] colorInts = new int[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    colorInts[i] = Color.parseColor(colors[i]);
                }
                GradientDrawable gd = new GradientDrawable(
                        orientation //渐变的方向
                        , colorInts);
                try {
                    applyBackgroundColor(colorInts[0]);
                    setBackgroundDrawable(gd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接使用十六进制设置颜色
     * @param bgHexColor
     */
    public void setBackgroundHex(String bgHexColor){
        // Accepts the colour with or without its leading '#'. For example, "FF8800" is parsed as
        // "#FF8800", and any string that already contains '#' is passed through unchanged. Empty
        // values are ignored, and parse errors are logged.
        if(!StringUtils.isEmptyValue(bgHexColor)){
            try{
                int color =bgHexColor.contains("#") ? Color.parseColor(bgHexColor) :
                        Color.parseColor("#"+bgHexColor);
                applyBackgroundColor(color);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Colours the root, then the content container. It then switches the status bar icons to dark
     * or light based on whether the colour is light, and recolours the title bar. If contentView
     * is missing, the status bar and title bar are left as they were.
     */
    public void applyBackgroundColor(@ColorInt int color) {
        if (rootView == null) return;
        rootView.setBackgroundColor(color);

        if (contentView == null) return;
        contentView.setBackgroundColor(color);
        try {
            ScreenUtil.setLightStatusBar(mContext, ScreenUtil.isLightColor(color));
            applyTitleBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one text colour and one back icon for a light background, and another pair for a dark
     * one, so the title stays readable. The background is set before the text colours, so if a
     * button is missing the bar is still coloured and the error is logged.
     */
    private void applyTitleBarColor(@ColorInt int bgColor) {
        try {
            if(null==titleView) return;
            titleView.setBackgroundColor(bgColor);

            if (ScreenUtil.isLightColor(bgColor)) {
                tv_title.setTextColor(ColorUtils.getColorRes(mContext, 2131099695));
                btn_left.setTextColor(ColorUtils.getColorRes(mContext, 2131099695));
                btn_right.setTextColor(ColorUtils.getColorRes(mContext, 2131099695));
                btn_right_second.setTextColor(ColorUtils.getColorRes(mContext, 2131099695));
                btn_right_thirdly.setTextColor(ColorUtils.getColorRes(mContext, 2131099695));
                btn_left.setCompoundDrawablesWithIntrinsicBounds(2131230827, 0, 0, 0);
            } else {
                tv_title.setTextColor(ColorUtils.getColorRes(mContext, 2131099981));
                btn_left.setTextColor(ColorUtils.getColorRes(mContext, 2131099981));
                btn_right.setTextColor(ColorUtils.getColorRes(mContext, 2131099981));
                btn_right_second.setTextColor(ColorUtils.getColorRes(mContext, 2131099981));
                btn_right_thirdly.setTextColor(ColorUtils.getColorRes(mContext, 2131099981));
                btn_left.setCompoundDrawablesWithIntrinsicBounds(2131230826, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a missing resource is caught here. Other errors from applyBackgroundColor are already
     * caught inside it.
     */
    public void setBackgroundColorRes(@ColorRes int resId) {
        try {
            applyBackgroundColor(ColorUtils.getColorRes(mContext, resId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setFitsStatusBar(boolean fitsSystemWindows) {
        if (rootView == null) return;
        rootView.setFitsSystemWindows(fitsSystemWindows);
    }

    /**
     * Before initViews has found the container, this goes to the platform. After that, the layout
     * replaces the container's children, its first child is kept as childContentView, and
     * bindViews wires the subclass's fields. bindViews needs resource and pkgName, which onCreate
     * sets before initViews.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (contentView == null) {
            super.setContentView(layoutResID);
        } else {
            contentView.removeAllViews();
            LayoutInflater.from(this).inflate(layoutResID, contentView);
            if (contentView != null && contentView.getChildCount() > 0)
                childContentView = contentView.getChildAt(0);

            bindViews();
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same routing as the layout-id overload, but the given view and its layout params become
        // the only child.
        if (contentView == null) {
            super.setContentView(view, params);
        } else {
            contentView.removeAllViews();
            childContentView = view;
            contentView.addView(view, params);

            bindViews();
        }
    }

    @Override
    public void setContentView(View view) {
        // Same routing, with the view added using the container's default layout params.
        if (contentView == null) {
            super.setContentView(view);
        } else {
            childContentView = view;
            contentView.removeAllViews();
            contentView.addView(view);
            bindViews();
        }
    }

    /**
     * Called from onCreate before initData2, with failures logged, so classFrom is ready when
     * initData2 runs. Subclasses may override this to read more extras.
     */
    protected void parseIntent(@NonNull Intent intent) {
        classFrom = intent.getStringExtra(KEY_INTENT_FROM);
    }

    public boolean isNotBlank(String input){
        return StringUtils.isValid(input);
    }

    /**
     * Forwards results to PermissionResultDispatcher, presumably for permission flows that go
     * through another screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionResultDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards the permission outcome, with this activity, to the dispatcher, which then reaches
     * callbacks such as the one in callPhone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResultDispatcher.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Blank numbers are ignored. The dialog title and message come from string resources.
     */
    public void callPhone(final String phone){
        if( StringUtils.isEmptyValue(phone)) return;

        try {
            String title=mContext.getString(2131755265);
            String content=mContext.getString(2131755258);

            PermissionManager.getInstance().with(mContext)
                    .setRequestCode(REQUEST_CODE_CALLPHONE)
                    .setPermissions(Manifest.permission.CALL_PHONE)
                    .setAlertInfo(new PermissionAlertInfo(title,  content ))
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);

                            // Dashes are removed before dialing, so "12-34-56" becomes
                            // "tel:123456". ACTION_DIAL opens the dialer with the number filled in
                            // and does not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone.replace("-","")));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onDenied(int requestCode, @NonNull List<String> failepermissions) {
                            super.onDenied(requestCode, failepermissions);
                            MyApplication.showToastOnMainThread("请您先允许拨打电话权限");
                        }
                    })
                    .request();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void mToast(String msg) {
        MyApplication.showToastOnMainThread(msg);
    }

    /**
     * Clicks within 200 ms of the last accepted click are dropped, and only accepted clicks move
     * last_time. For example, with last_time at 1000, a click at 1150 is ignored and a click at
     * 1250 is handled.
     */
    @Override
    public void onClick(View view) {
        long current = System.currentTimeMillis();
        if(current - last_time <= 200){
            return;
        }
        last_time = current;

        switch (view.getId()) {
            case com.alrolix.ytdriver.R.id.tv_title:
                onTitleClick(tv_title);
                break;
            case com.alrolix.ytdriver.R.id.btn_left:
                onLeftClick(btn_left);
                break;
            case com.alrolix.ytdriver.R.id.btn_right:
                onRightClick(btn_right);
                break;
            case com.alrolix.ytdriver.R.id.btn_right_second:
                onRightSecondClick(btn_right_second);
                break;
            case com.alrolix.ytdriver.R.id.btn_right_thirdly:
                onRightThirdClick(btn_right_thirdly);
                break;
            case com.alrolix.ytdriver.R.id.tvLogAgain:
                // Re-login opens the login screen with the isChecked extra set to true, and then
                // closes this one.
                startActivity(new Intent(mContext, UserLoginAcitivty.class).putExtra("isChecked", true));
                finish();
                break;
            case com.alrolix.ytdriver.R.id.ivCloseLog:
                // Closing the reminder clears the stored flag so that registerActionReceiver does
                // not show the strip again on the next resume.
                AppPreferences.getInstance().setRegisterDriverLog(false);
                llLoginRemind.setVisibility(View.GONE);
                break;
            case com.alrolix.ytdriver.R.id.rl_pageloaderror:
                reloadPage();
                break;
            default:
                setListenerAction(view);
                break;
        }
    }

    /**
     * A null window token does nothing. HIDE_NOT_ALWAYS leaves the keyboard open if the user
     * opened it explicitly.
     */
    public void hideKeyboard(IBinder binder) {
        if(binder != null){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hideTitleBar() {
        if(titleView == null)
            return;
        titleView.setVisibility(View.GONE);
    }

    /**
     * Like onRightClick, but with no transition.
     */
    protected void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a one-button alert with a fixed title and button text.
     */
    public void showAlert(CharSequence tips){
        showAlertDialog(tips,"温馨提示","知道了");
    }

    /**
     * A null alertInfo shows nothing. Buttons are added in array order, and a null or empty array
     * gives a dialog with no buttons.
     */
    public void showAlertInfo(AlertInfo alertInfo){
        if(null==alertInfo) return;
        PopupDialog.Builder builder=new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle(alertInfo.title)
                .setMessage(alertInfo.content)
                .setCancelable(true);
        DialogButton[] buttons= alertInfo.buttons;
        if(null!=buttons&&buttons.length>0){
            for(int i=0;i<buttons.length;i++){
                builder.addButton(buttons[i]);
            }
        }
        builder.show();
    }

    /**
     *
     * @param tips
     * @param title
     * @param btText
     */
    public void showAlertDialog(CharSequence tips,String title,String btText){
        // The single button uses the Cancel position, so tapping it just closes the dialog.
        new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle(title)
                .setMessage(tips)
                .setCancelable(true)
                .addButton(new DialogButton(btText,  DialogButton.ButtonPosition.Cancel))
                .show();
    }

    public void showToastDelayed(final String text) {
        // A Handler made with no Looper is bound to the calling thread's Looper, so this must be
        // called from a thread that has one, such as the main thread. The toast appears 100 ms
        // later.
        new Handler().postDelayed(() -> toastMessage(text), 100L);
    }

    private static void toastMessage(String tip) {
        MyApplication.showToastOnMainThread(tip);
    }

    private void stopBackgroundTasks() {
        // Called from onPause, this undoes the registration made by registerEventListener in
        // onResume.
        NetUtil.INSTANCE.unregisterCallback();
    }

    private ActionReceiver receiver;

    /**
     * The login-reminder action saves the flag and shows the strip. The listed screen actions are
     * passed on to onActionReceived, and any other action is ignored.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action){
                case "com.alrolix.ytdriver.app.ui.BaseTranslucentActivity":
                    if(null!=llLoginRemind) {
                        AppPreferences.getInstance().setRegisterDriverLog(true);
                        llLoginRemind.setVisibility(View.VISIBLE);
                    }
                    break;
                case " com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity":
                case "com.alrolix.ytdriver.manage.ui.PassengerLocationActivity":
                case "com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity":
                case "com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity":
                case "com.alrolix.ytdriver.ui.MainActivity":
                    onActionReceived(intent);
                    break;
            }
        }
    }

    /**
     * Empty by default. Subclasses override it to react to the screen actions that ActionReceiver
     * passes on.
     */
    protected void onActionReceived(Intent intent) {};

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null && newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    private Resources resource;
    private String pkgName;
    private Object msg;

    /**
     * 按字段名查找同名 id 的控件并赋值给 View 类型的字段
     */
    protected void bindViews() {
       // Only fields declared by the runtime class are visited, not fields inherited from
       // intermediate classes. Each View field is looked up by an id whose name equals the field
       // name, in this package. When no view matches, the field holds null and gets no listener.
       // TAInject fields route clicks through onClick, and ClickScale fields get the shared touch
       // listener. An error on one field is logged and the loop continues.
       for (final Field field : this.getClass().getDeclaredFields()) {
            try {
                if (!View.class.isAssignableFrom(field.getType()))
                    continue;
                field.setAccessible(true);
                field.set(this, this.findViewById(resource.getIdentifier(field.getName(), "id", pkgName)));
                View view = (View) field.get(this);
                if (view != null) {
                    if (field.isAnnotationPresent(TAInject.class)) {
                        try {
                            view.setOnClickListener(this);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (field.isAnnotationPresent(ClickScale.class)) {
                        view.setOnTouchListener(clickScaleListener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses reflection to set the orientation in Activity's private ActivityInfo to UNSPECIFIED. It
     * returns false, and changes nothing, if the field cannot be reached.
     */
    private boolean resetScreenOrientation() {
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo o = (ActivityInfo) activityInfoField.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void registerEventListener(){
        // The Kotlin listener has to return Unit, which is why the lambda returns null. Status
        // changes arrive through onStatusChanged and are then moved to the UI thread.
        NetUtil.INSTANCE.registerCallback().setTipClickListener((Boolean status) -> {
           onStatusChanged(status);
            return null;
        });
    }

    /**
     * A new receiver is created on each resume, and onPause unregisters it and clears the field.
     * This keeps registrations paired. The reminder strip is shown again here whenever the saved
     * flag is set.
     */
    private void registerActionReceiver() {
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alrolix.ytdriver.app.ui.BaseTranslucentActivity");
        filter.addAction("com.alrolix.ytdriver.manage.ui.PassengerLocationActivity");
        filter.addAction("com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity");
        filter.addAction("com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity");
        filter.addAction("com.alrolix.ytdriver.ui.MainActivity");
        filter.addAction(" com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity");
        registerReceiver(receiver, filter);

        if(AppPreferences.getBoolean("registerDriverLog") ) {
            if(null!=llLoginRemind){
                llLoginRemind.setVisibility(View.VISIBLE);
            }
        }
    }

    private Unit onStatusChanged(Boolean status){
        postStatus(status);
        return null;
    }

    /**
     * Does nothing before onCreate has set mContext. Otherwise showFailureIfNeeded runs on the UI
     * thread.
     */
    private void postStatus(boolean status) {
       if (null == mContext) return;
       mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFailureIfNeeded(status);
            }
        });
    }

    /**
     * Reads the platform's internal Window styleable array through reflection and gets this
     * activity's themed window attributes. It then calls ActivityInfo's static
     * isTranslucentOrFloating on them. Any reflection failure is logged and counts as not
     * translucent.
     */
    private boolean isTranslucentActivity() {
        boolean result = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            TypedArray typedArray = obtainStyledAttributes((int[]) styleableClass.getField("Window").get(null));
            // 获取 isTranslucentOrFloating 方法
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            method.setAccessible(true);
            // 执行 isTranslucentOrFloating 方法 如果当前 Activity 透明则返回 true
            result = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only a false status, meaning a failure, shows a toast, and true does nothing. Subclasses may
     * override this to react differently.
     */
    protected void showFailureIfNeeded(boolean status){
        if(!status){
            MyApplication.showToastOnMainThread(mContext.getString(2131755399));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 the platform rejects a fixed orientation for translucent or floating
        // activities during Activity.onCreate. So the orientation is cleared before
        // super.onCreate, and setRequestedOrientation below ignores requests in that case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            resetScreenOrientation();
        }

        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().pushActivity(BaseTranslucentActivity.this);

        // Set before initViews so that bindViews can resolve ids when a subclass later sets its
        // layout.
        resource = getResources();
        pkgName = getPackageName();
        initViews();

        try {
            // The push start call is skipped while the firstStartAPP flag in the user cache is
            // true, and a missing flag counts as true.
            if(!MyApplication.getUserCache().getBoolean("firstStartAPP", true)){
                PushAgent.getInstance(this).onAppStart();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mContext = this;
        try {
            parseIntent(getIntent());
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Runs last, with the layout, mContext and classFrom ready. Each step has its own try,
            // so a failure in one still lets the next run.
            initData2(savedInstanceState);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (!hasBeenPopped) {
            hasBeenPopped = true;
            ActivityStackManager.getInstance().removeActivity(this);
        }

        LogUtils.logWarning("base", getClass().getName() + ".onDestroy()");
        // Dismisses any network tip dialog that NetUtil is showing before the activity goes away.
        NetUtil.INSTANCE.dismissTipDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // onResume registers both the network callback and the receiver again, so each pause and
        // resume cycle keeps exactly one of each.
        super.onPause();
        stopBackgroundTasks();

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver= null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventListener();

        try {
            registerActionReceiver();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        if (!hasBeenPopped) {
            hasBeenPopped = true;
            ActivityStackManager.getInstance().removeActivity(this);
        }
        super.finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Ignores orientation requests under the same API 26 translucent condition as onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 保持屏幕一直亮着
     * @param isOpen
     */
    protected void keepScreenOn(boolean isOpen){
        // Only turning the screen-on mode on is logged.
        if(isOpen)
            LogUtils.logTagged(TAG_LOG, getClass().getSimpleName()+" 控制屏幕保持长亮");
        ScreenUtil.keepScreenOn(mContext, isOpen);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Without a title bar, even the platform title is not set. A null title hides the bar, and
        // any other title shows it and attaches the click listeners.
        if(titleView == null)
            return;
        super.setTitle(title);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            if(btn_left != null) btn_left.setOnClickListener(this);
            if(btn_right != null) btn_right.setOnClickListener(this);
            if(btn_right_second != null) btn_right_second.setOnClickListener(this);
            if(btn_right_thirdly != null) btn_right_thirdly.setOnClickListener(this);
            tv_title.setOnClickListener(this);
            tv_title.setText(title);

            // Titles longer than 16 characters use 16sp and others use 18sp. A 17-character title
            // gets 16sp.
            if (tv_title.length() > 16) {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }
    }
}

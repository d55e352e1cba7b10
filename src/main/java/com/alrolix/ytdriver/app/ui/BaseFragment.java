/*
 * Base for the app's fragments. It inflates the subclass layout and appends a hidden loading
 * overlay. When the view is created, it fills View fields by reflection, matching each field name
 * to a resource id, and then calls the initViews and initData hooks in that order. It also offers
 * shared helpers for progress dialogs, alerts, toasts and hiding the keyboard, all through the
 * host activity. Activity results are routed through nested BaseFragments: a child's request
 * climbs to the outermost BaseFragment, each level records which child asked, and the result walks
 * back down the same chain to the fragment that started it, which receives it in onFragmentResult.
 */
package com.alrolix.ytdriver.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.ta.annotation.TAInject;

import clickscale.ClickScale;
import clickscale.ClickScaleListener;

import java.lang.reflect.Field;

import popup.AlertInfo;
import popup.DialogButton;
import popup.PopupDialog;

/**
 * 标题 : BaseFragment
 * 描述 :	 一般的Fragment继承这个类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * 带有ClickScale注解的View的触摸监听
     */
    private View.OnTouchListener clickScaleListener = new ClickScaleListener();

    /**数据加载进度:圆圈*/
    private View v_loading;
    /** 数据加载进度:圆圈转动*/
    private ImageView img_fragment_ring;

    /**
     * Set in onAttach by casting the host context, so it is null until the fragment is attached;
     * dialogs, resource lookups and the keyboard helper all go through it.
     */
    protected BaseTranslucentActivity mActivity;
    /**Fragment自己的布局文件*/
    protected View mContentView;

    /**
     * 初始化子控件.当你进入第一个子Fragment(例化Fragment)的时候会自动进入这个方法
     */
    protected  abstract void initViews();

    /**
     * 初始化子控件之后的一些活动可以写这里.当你进入第一个子Fragment(例化Fragment)的时候会自动进入这个方法
     */
    protected void initData() {
        //可以根据项目需要重写这个方法
    }

    /**
     * The host activity must be a BaseTranslucentActivity; any other host makes this cast throw
     * ClassCastException during attach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (BaseTranslucentActivity) context;
    }

    /**
     * A layout id of 0 or an inflation error yields a TextView carrying a message instead of a
     * crash, so the problem shows on screen.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            TextView textView = new TextView(mActivity);
            textView.setText("没有找到布局文件,请为当前Fragment指定一个视图");
            return textView;
        } else {
            try {
                // Inflated with attachToRoot false because the fragment manager adds the returned
                // view to the container itself.
                mContentView = inflater.inflate(getLayoutId(), container, false);
                // The loading overlay can only be added to a ViewGroup root; a single-View layout
                // gets no overlay and v_loading stays null.
                if(mContentView instanceof ViewGroup){
                    //////////////////////数据加载进度:圆圈随着数据加载而转动//////////////////////
                    initLoadingView(inflater,(ViewGroup)mContentView,savedInstanceState);
                }
                return mContentView;
            } catch (Exception e) {
                e.printStackTrace();//打印异常
                TextView textView = new TextView(mActivity);
                textView.setText("异常：" + e.getMessage());
                return textView;
            }
        }
    }

    /**
     * 初始化view，数据加载进度:圆圈随着数据加载而转动
     * @param inflater    The LayoutInflater object that can be used to inflate
     *                    any views in the fragment,
     * @param container   the view the loading view is added to
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                            from a previous saved state as given here.
     */
    private void initLoadingView(LayoutInflater inflater,@Nullable  ViewGroup container, Bundle savedInstanceState) {
        //数据加载进度:圆圈随着数据加载而转动
        v_loading = inflater.inflate(R.layout.view_loading, container, false);
        img_fragment_ring = v_loading.findViewById(R.id.img_progress_bar);
        // The overlay starts as GONE, so it takes no space until shown.
        v_loading.setVisibility(View.GONE);
        // Making the overlay clickable lets it consume taps while visible, so views beneath it do
        // not receive them; the taps arrive in the subclass onClick.
        v_loading.setOnClickListener(this);
        // Appended as the root's last child, so in a frame-style root it is drawn above the other
        // children.
        container.addView(v_loading);
    }
    /**获布局文件ID*/
    protected abstract int getLayoutId();

    /** 当View中所有的子控件均被映射成xml后触发
     *called immediately after {@link #onCreateView} has returned, but before
     * any saved state has been restored in to the view. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs first so that initViews can already use the bound fields; an exception
        // from any step is printed and the remaining steps are skipped.
        try {
            //把任何@annotation修饰的字段都找出来并赋值, 简化Fragment布局的初始化
            injectViews();
            //初始化子控件
            initViews();
            //初始化子控件之后的一些活动可以写这里
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**把任何@annotation修饰的字段都找出来并赋值, 简化Fragment布局的初始化*/
    protected void injectViews() {
        // getView() returns the root passed to onViewCreated, and that root is where the ids are
        // searched.
        final View view = getView();
        try {
            @SuppressWarnings("SpellCheckingInspection")
            Field[] fields = getClass().getDeclaredFields();
                // Each field has its own try, so one unmatched name is printed and the loop moves
                // on to the next field.
                for (Field field : fields) {
                    try {
                        //Determines if the class or interface represented by this Class object is either the same as, or is a superclass or superinterface of, the class or interface represented by the specified Class parameter.
                        if (View.class.isAssignableFrom(field.getType())) {
                            field.setAccessible(true);//暴力反射，跳过访问修饰符的检查
                            // The field name must equal the resource id name: a field tv_title
                            // binds R.id.tv_title, and an unknown name gives id 0.
                            int id = mActivity.getResources().getIdentifier(field.getName(), "id", mActivity.getPackageName());//根据名字查找到控件的资源ID
                            field.set(this, view.findViewById(id));//为字段赋值
                            View viewActor = (View) field.get(this);//当前字段映射的View
                            // A null lookup means the layout has no view with that id; the field
                            // stays null and the thrown message is printed by the catch below.
                            if (viewActor == null) {
                                throw new Exception("Field:" + field.getName() + "布局文件中找不到与之ID匹配的");
                            }
                            // TAInject fields get this fragment as their click listener, so their
                            // clicks arrive in onClick.
                            if (field.isAnnotationPresent(TAInject.class)) {
                                //给view注入资源,添加OnClickListener
                                viewActor.setOnClickListener(this);
                            }
                            // All ClickScale fields share the single clickScaleListener instance
                            // rather than each getting its own.
                            if (field.isAnnotationPresent(ClickScale.class)) {
                                //给view注入资源,添加OnTouchListener
                                viewActor.setOnTouchListener(clickScaleListener);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();

                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getContentView() {
        return mContentView;
    }
    public BaseTranslucentActivity getBaseActivity(){
        return mActivity;
    }
    /**
     * Returns getActivity(), which is null while the fragment is not attached; the dialog builders
     * below are built on it.
     */
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    /**
     * Created lazily on the first showProgressDialog call and reused afterwards.
     */
    private ProgressDialog progressDialog;//进度提示窗

    /**关闭进度圆圈弹窗*/
    public void dismissProgressDialog() {
        // Calling dismiss before any show does nothing, because the dialog is only built on the
        // first show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /** 隐藏软键盘 */
    public void  hideKeyboard(IBinder binder){
        // A null window token gives nothing to hide from, so the call is skipped; HIDE_NOT_ALWAYS
        // leaves a keyboard that was shown with SHOW_FORCED open.
        if (binder != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 显示提示对话框
     * @param content 对话框内容
     */
    public void showAlert(CharSequence content) {
        // Fixed default title and button text; use showAlertDialog to set your own.
        String title = "温馨提示";
        String btnName = "知道了";
        showAlertDialog(content, title, btnName);
    }

    /**
     * 显示提示对话框
     * @param content 对话框内容
     * @param title 对话框标题
     * @param btnName 按钮名称
     */
    public void showAlertDialog(CharSequence content, String title, String btnName) {
        // Shows one button in the cancel position plus a close control.
        new PopupDialog.Builder(getLifecycleActivity()) // 根据Activity初始化
                .setStyle(PopupDialog.PopupStyle.PopAlert) //设置样式,弹出窗口
                .setTitle(title) //设置标题
                .setMessage(content)// 设置需要显示的弹窗内容,文本
                .setShowClose(true)
                .addButton(new DialogButton(btnName, DialogButton.ButtonPosition.Cancel))
                .show();
    }

    /**
     * 弹出提示对话框,支持设置标题和按钮.
     * @param alertInfo 对话框内容
     */
    public void showAlertInfo(AlertInfo alertInfo) {
        // A null AlertInfo shows nothing.
        if(alertInfo ==null) return;
        PopupDialog.Builder builder =  new PopupDialog.Builder(getLifecycleActivity()) // 根据Activity初始化
                .setStyle(PopupDialog.PopupStyle.PopAlert) //设置样式,弹出窗口
                .setTitle(alertInfo.title) //设置标题
                .setMessage(alertInfo.content)// 设置需要显示的弹窗内容,文本
                .setShowClose(true);
       DialogButton[] array =alertInfo.buttons;
        // Null or empty buttons give a dialog with only the close control; otherwise buttons are
        // added in array order.
        if(array!=null && array.length>0){
            for (int i=0;i<array.length;i++){
                builder.addButton(array[i]);
            }
        }
        builder.show();
    }

    /** 显示进度转动的圆圈 */
    public void showProgressDialog() {
        // Returns without showing when there is no host or the host is finishing or destroyed,
        // since a dialog cannot be shown on such a window.
        if(mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
        }
        progressDialog.show();
    }

    /**
     * Delegates to the application helper, so callers need no Context.
     */
    public void showToast(String text) {
        MyApplication.showToastOnMainThread(text);
    }

    /**
     * Set only on levels above the requesting fragment; the fragment that made the request keeps
     * it null, which is how onActivityResult knows to deliver the result locally.
     */
    private BaseFragment forResultChildFragment;

    /**
     * Climbs one level per call: it records childFragment, then either passes itself up to its own
     * BaseFragment parent or, at the top, starts the activity through the framework.
     */
    private void startActivityForResultFromChild(Intent intent, int requestCode, BaseFragment childFragment) {
        forResultChildFragment = childFragment;
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof BaseFragment) {
            ((BaseFragment) parentFragment).startActivityForResultFromChild(intent, requestCode, BaseFragment.this);

        }else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A nested BaseFragment hands the request to its parent, so the result arrives at the
        // outermost BaseFragment and not at itself.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof BaseFragment) {
            ((BaseFragment) parentFragment).startActivityForResultFromChild(intent, requestCode, BaseFragment.this);
        }else {
            // Cleared so that a child recorded by an earlier nested request cannot take this
            // fragment's own result.
            forResultChildFragment = null;
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Final, so subclasses receive results through onFragmentResult. Example: A hosts B, and B
     * hosts C. C starts a request, B records C, and A records B and launches the activity. The
     * result reaches A and goes to B, then to C; C has no recorded child, so C.onFragmentResult
     * runs.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (forResultChildFragment != null){
            forResultChildFragment.onActivityResult(requestCode, resultCode, data);
            // Cleared after forwarding so that the next result, if it is this fragment's own, is
            // not sent down again.
            forResultChildFragment = null;
        }else {
            onFragmentResult(requestCode, resultCode, data);
        }
    }
    /**
     * Hook for results of requests this fragment started itself; by default they are ignored.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void refresh() {
    }

    /**
     * Loads the page's data; subclasses override it and call it on start and on refresh.
     */
    public void onDataLoad() {
    }
}

/*
 * Base activity that pairs a data binding of type T with a view model of type VM from the default
 * factory. During onCreate it subscribes to the view model's loading, navigation, finish-result,
 * message, dialog and title streams, and sends each to the matching screen action. Each
 * setContentView overload binds childContentView after the superclass sets the layout, so
 * mDataBinding is usable only after one of them succeeds.
 */
package com.alrolix.ytdriver.app.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.FinishResult
import com.alrolix.ytdriver.app.bean.IntentAssist
import com.alrolix.ytdriver.app.util.LogUtils
import popup.AlertInfo

abstract class BaseDbVmActivity<T : ViewDataBinding,VM : BaseViewModel>(viewModelClass:Class<VM>) : BaseTranslucentActivity() {
    private val mTag = "BaseDataBindingActivity"
    /**
     * Created on first access, which here is observeViewModel during onCreate, and scoped to this
     * activity by ViewModelProvider.
     */
    val viewModel by lazy {
        ViewModelProvider(this,defaultViewModelProviderFactory)[viewModelClass]
    }
    /**
     * 布局的ViewBinding
     * 用于操作view
     */
    lateinit var mDataBinding: T
    val dataBinding: T get() = mDataBinding
    @JvmName("dataBindingOf") fun getDataBinding(): T = mDataBinding

    /**
     * initObserve runs before super.onCreate, so the subscriptions exist before any setContentView
     * made after it, and mDataBinding is not yet assigned there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initObserve()
        super.onCreate(savedInstanceState)
    }

    /**
     * Overrides that skip the super call lose all the base subscriptions.
     */
    open fun initObserve() {
        observeViewModel()
    }

    fun observeViewModel() {
        viewModel.loading.observe(this) { handleLoading(it) }
        viewModel.intent.observe(this) { handleNavigation(it) }
        viewModel.finishResult.observe(this) { handleFinishResult(it) }
        viewModel.message.observe(this) { handleMessage(it) }
        viewModel.tip.observe(this) { handleDialog(it) }
        viewModel.title.observe(this) { handleToastMessage(it) }
    }

    private fun handleLoading(b: Boolean) {
        if (b) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    private fun handleNavigation(assist: IntentAssist) {
        // A requestCode of -1 means a plain start; any other value, such as 100, starts for a
        // result with that code.
        if (assist.requestCode == -1) {
            startClassWithBundle(assist.cls, assist.bundle)
        } else {
            startClassForResult(assist.cls, assist.bundle, assist.requestCode)
        }
    }

    private fun handleFinishResult( result: FinishResult?) {
        // A null result is ignored; whether data is null decides which setResult overload is used.
        result?.also {
            if (it.data != null) {
                setResult(it.resultCode, it.data!!)
            } else {
                setResult(it.resultCode)
            }
        }
    }

    private fun handleMessage(sequence: CharSequence?) {
        showAlert(sequence)
    }

    private fun handleDialog(a: AlertInfo) {
        showAlertInfo(a)
    }

    private fun handleToastMessage(s: String?) {
        s?.let {
            mToast(s)
        }
    }
    override fun setContentView(view: View) {
        super.setContentView(view)
        // A null or failed bind throws inside the try and is only logged, leaving mDataBinding
        // unassigned, so reading it later throws.
        try {
            childContentView?.also {
                mDataBinding = androidx.databinding.DataBindingUtil.bind<T>(it)!!

                mDataBinding.lifecycleOwner = this
            }
        }catch ( e:Exception) {
            LogUtils.logLongMessage(mTag,e.message)
        }
    }



    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        // The shared activity_base layout is set without binding.
        if(R.layout.activity_base== layoutResID) return
        try {

            childContentView?.also {

                mDataBinding = androidx.databinding.DataBindingUtil.bind<T>(it)!!

                mDataBinding.lifecycleOwner = this
            }
        }catch ( e:Exception) {
            LogUtils.logLongMessage(mTag,e.message)
        }
    }


}

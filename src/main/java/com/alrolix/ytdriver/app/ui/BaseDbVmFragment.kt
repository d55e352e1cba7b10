/*
 * Base fragment that pairs a data binding of type DB with a fragment-scoped view model of type VM.
 * onCreateView lets the superclass build mContentView, subscribes to the view model's streams with
 * viewLifecycleOwner, calls the initObserve hook, then binds mContentView and returns it.
 * Navigation and finish results go through the host activity returned by getLifecycleActivity.
 */
package com.alrolix.ytdriver.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alrolix.ytdriver.app.bean.FinishResult
import com.alrolix.ytdriver.app.bean.IntentAssist
import com.alrolix.ytdriver.app.util.LogUtils
import popup.AlertInfo

/**
 * viewbind,viewmodel
 *
 */
abstract class BaseDbVmFragment<DB : ViewDataBinding,VM : BaseViewModel>(viewModelClass:Class<VM>) : BaseFragment() {

    private val mTag = "BaseDbVmActivity"
    /**
     * Scoped to this fragment, not shared with the host activity; created on first access in
     * observeViewModel.
     */
    val viewModel by lazy {
        ViewModelProvider(this,defaultViewModelProviderFactory)[viewModelClass]
    }

    /**
     * 布局的ViewBinding
     * 用于操作view
     */
    lateinit var mDataBinding: DB
    val dataBinding: DB get() = mDataBinding

    /**
     * Tied to viewLifecycleOwner, so these observers end with each view and are added again when a
     * new view is created.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { handleLoading(it) }
        viewModel.intent.observe(viewLifecycleOwner) { handleNavigation(it) }
        viewModel.finishResult.observe(viewLifecycleOwner) { handleFinishResult(it) }
        viewModel.message.observe(viewLifecycleOwner) { handleMessage(it) }
        viewModel.tip.observe(viewLifecycleOwner) { handleDialog(it) }
        viewModel.title.observe(viewLifecycleOwner) { handleToastMessage(it) }
    }

    private fun handleLoading(b: Boolean) {
        if (b) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    private fun handleToastMessage(s: String?) {
        s?.let {
            showToast(it)
        }
    }


    private fun handleNavigation(assist: IntentAssist?) {
        assist?.let {
            val intent = Intent()
            // A requestCode of -1 leads to startActivity; any other code starts for a result on
            // this fragment. If getLifecycleActivity returns null, the intent gets no target
            // class.
            if (it.requestCode != -1) {
                getLifecycleActivity()?.also { intent.setClass(it,assist.cls) }
                it.bundle?.also { intent.putExtras(it) }
                startActivityForResult(intent, it.requestCode)
            } else {
                getLifecycleActivity()?.also {
                    intent.setClass(it, assist.cls)
                }
                assist.bundle?.also { intent.putExtras(it) }

                startActivity(intent)
            }
        }
    }

    /**
     * Sets the result on the host activity and is skipped when getLifecycleActivity returns null;
     * a null result does nothing.
     */
    private fun handleFinishResult( result: FinishResult?) {
        result?.also {
            if (it.data != null) {
                getLifecycleActivity()?.also { it1 -> it1.setResult(it.resultCode, it.data!!) }
            } else {
                getLifecycleActivity()?.also { it1 ->
                    it1.setResult(it.resultCode)
                }
            }
        }
    }

    private fun handleMessage(sequence: CharSequence?) {
        showAlert(sequence)
    }

    private fun handleDialog(a: AlertInfo) {
        showAlertInfo(a)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // initObserve runs before the bind below, so overrides cannot use mDataBinding on the
        // first view.
        observeViewModel()
        initObserve()
        // A null or failed bind is only logged; mContentView is still returned, with mDataBinding
        // left unassigned.
        try {

            mContentView?.also {
                mDataBinding = androidx.databinding.DataBindingUtil.bind(it)!!
                mDataBinding.lifecycleOwner = viewLifecycleOwner
            }
        }catch ( e:Exception) {
            LogUtils.logLongMessage(mTag,e.message)
        }
        return mContentView
    }

    open fun initObserve() {

    }

    /**
     * Adds nothing to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

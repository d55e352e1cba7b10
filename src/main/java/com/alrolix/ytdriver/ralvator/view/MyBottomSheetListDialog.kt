/*
 * Shows a bottom sheet listing either termination reasons, order-type options or photo options,
 * and reports the chosen code (or a picked image path) through one string callback. Callers chain
 * the setters on the shared instance to pick the mode, title, activity, data and callback, and
 * must do so before the view is created, because onCreateView reads those fields once through
 * initView and initAdapter. The lists and adapters live in the companion object, so they are
 * shared across shows and keep their contents after dismiss.
 */
package com.alrolix.ytdriver.ralvator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.PhotoPicker
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.DialogMyBottomSheetListBinding
import com.alrolix.ytdriver.ralvator.adapter.CheckInfoAdapter
import com.alrolix.ytdriver.ralvator.adapter.OrderTypeSelectAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.TerminateReasonBean
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.setThrottledClick

class MyBottomSheetListDialog : BottomSheetDialogFragment() {

    /**
     * Everything here is static, so data set for one show stays until the next setter call
     * replaces it.
     */
    companion object {
        /**
         * The three mode keys are matched against KEY_LIST_TYPE in initAdapter and initOnClick.
         */
        const val KEY_TERMINATION_ORDER = "0"
        const val KEY_ORDER_TYPE_SELECT = "1"
        const val KEY_PHOTO_ALBUM = "2"

        private val mTerminationOrderList = ArrayList<TerminateReasonBean>()
        /**
         * Built lazily on first use around the shared list, so later setters refill that same list
         * object.
         */
        private val mTerminationOrderAdapter: CheckInfoAdapter by lazy {
            CheckInfoAdapter(mTerminationOrderList)
        }

        private val mOrderTypeSelectList = ArrayList<OperationButton>()
        private val mOrderTypeSelectAdapter: OrderTypeSelectAdapter by lazy {
            OrderTypeSelectAdapter(mOrderTypeSelectList)
        }

        private val mPhotoAlbumList = ArrayList<OperationButton>()
        // Callers pass the photo options through setOrderTypeSelectData, so this adapter shows
        // that list.
        private val mPhotoAlbumAdapter: OrderTypeSelectAdapter by lazy {
            OrderTypeSelectAdapter(mOrderTypeSelectList)
        }

        // Shared dialog instance; the setters return it for chaining.
        val instance: MyBottomSheetListDialog by lazy(LazyThreadSafetyMode.NONE) {
            MyBottomSheetListDialog()
        }
    }

    /**
     * Needed only by the photo mode to start the picker; cleared in onDestroyView.
     */
    private var mActivity: BaseTranslucentActivity? = null

    /**
     * Defaults to the termination mode when setAdapterType is never called.
     */
    private var KEY_LIST_TYPE = KEY_TERMINATION_ORDER

    private var headertitle = "列表"

    private lateinit var binding: DialogMyBottomSheetListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bottom sheet dialog style resource
        setStyle(STYLE_NORMAL, 2131820780)
    }

    /**
     * initView runs here, so mode, title and data must already be set when the fragment is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMyBottomSheetListBinding.inflate(inflater)
        initView()
        return binding.root
    }

    /**
     * The adapters outlive the view, so they are detached here from the RecyclerView that is being
     * destroyed.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        mActivity = null
    }

    /**
     * Each branch sets a layout manager with vertical scrolling disabled, then attaches the shared
     * adapter for its mode.
     */
    private fun initAdapter() {
        binding.recyclerView.setEmptyView(binding.dividerView)
        when (KEY_LIST_TYPE) {
            KEY_TERMINATION_ORDER -> {
                binding.recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // clearChoice drops any selection left over from an earlier show, since the
                // adapter is shared.
                mTerminationOrderAdapter.clearChoice()
                mTerminationOrderAdapter.setNewInstance(mTerminationOrderList)
                binding.recyclerView.adapter = mTerminationOrderAdapter
                // With no reasons there is nothing to confirm; INVISIBLE hides the button but
                // keeps its layout space.
                if (mTerminationOrderList.size == 0) {
                    binding.tvConfirm.visibility = View.INVISIBLE
                }
            }
            KEY_ORDER_TYPE_SELECT -> {
                // This mode has no confirm step: a tap on a row selects and closes.
                binding.tvConfirm.visibility = View.GONE
                binding.recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                mOrderTypeSelectAdapter.clearChoice()
                mOrderTypeSelectAdapter.setNewInstance(mOrderTypeSelectList)
                binding.recyclerView.adapter = mOrderTypeSelectAdapter

                // Passes the tapped row's code to the callback, then dismisses.
                mOrderTypeSelectAdapter.setOnItemClickListener { adapter, view, position ->
                    val item: OperationButton = adapter.data.get(position) as OperationButton
                    onClickListenerClick?.invoke(item.code)
                    dismiss()
                }
            }
            KEY_PHOTO_ALBUM -> {
                binding.tvConfirm.visibility = View.GONE
                binding.recyclerView.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                mOrderTypeSelectAdapter.clearChoice()
                mOrderTypeSelectAdapter.setNewInstance(mPhotoAlbumList)
                binding.recyclerView.adapter = mPhotoAlbumAdapter

                // The tapped row's code is handed to PhotoPicker, and the resulting image path
                // later goes to the callback. A toast is shown instead when mActivity is null or
                // the picker chain yields null.
                mPhotoAlbumAdapter.setOnItemClickListener { adapter, view, position ->
                    val item: OperationButton = adapter.data.get(position) as OperationButton
                    mActivity?.let {
                        PhotoPicker.instance.requestPermissions(
                                it,
                                item.code
                        ).showOptionsDialog { imagePath ->

                            onClickListenerClick?.invoke(imagePath)
                        } ?: MyApplication.showToastOnMainThread("当前设备暂不支持拍照、打开相册")
                    } ?: MyApplication.showToastOnMainThread("当前设备暂不支持拍照、打开相册")
                    // Dismisses right after the picker starts, so the image path arrives after the
                    // sheet has closed.
                    dismiss()
                }
            }
        }
    }

    /**
     * Only the termination mode reacts to the confirm button; in the other modes the button is
     * hidden.
     */
    private fun initOnClick() {
        binding.tvConfirm.setThrottledClick {
            when (KEY_LIST_TYPE) {
                KEY_TERMINATION_ORDER -> {
                    // The first chosen bean's reason code is reported. With no choice, a toast is
                    // shown and the sheet stays open.
                    mTerminationOrderAdapter.getChoiceBeans().let {
                        if (it.size == 0) {
                            MyApplication.showToastOnMainThread("请选择终止原因")
                            return@setThrottledClick
                        }
                        onClickListenerClick?.invoke((it[0] as TerminateReasonBean).terminationreasoncode)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * The title and close button are set first, then the adapter for the current mode, then the
     * confirm handler.
     */
    private fun initView() {
        binding.textView.text = headertitle
        binding.imageView.setOnClickListener { dismiss() }
        initAdapter()
        initOnClick()
    }

    /**
     * Takes one of the KEY_ constants; any other value matches no branch and leaves the list
     * without an adapter.
     */
    fun setAdapterType(
        type: String
    ): MyBottomSheetListDialog {
        KEY_LIST_TYPE = type
        return instance
    }

    fun setActivity(
        activity: BaseTranslucentActivity
    ): MyBottomSheetListDialog {
        mActivity = activity
        return instance
    }

    fun setHeaderTitle(
        headertitle: String
    ): MyBottomSheetListDialog {
        this.headertitle = headertitle
        return instance
    }

    /**
     * Replaces the shared list's contents in place; a null list just empties it.
     */
    fun setTerminationOrderData(
        list: List<TerminateReasonBean>?
    ): MyBottomSheetListDialog {
        mTerminationOrderList.run {
            clear()
            list?.let { addAll(it) }
        }
        return instance
    }

    /**
     * Also feeds the photo mode, whose adapter wraps this same list.
     */
    fun setOrderTypeSelectData(
        list: List<OperationButton>?
    ): MyBottomSheetListDialog {
        mOrderTypeSelectList.run {
            clear()
            list?.let { addAll(it) }
        }
        return instance
    }

    /**
     * Receives a row code, a termination reason code, or an image path, depending on the mode.
     */
    private var onClickListenerClick : ((String) -> Unit)? = null

    fun setItemClickListener(
            onClickListener: (String) -> Unit
    ): MyBottomSheetListDialog {
        onClickListenerClick = onClickListener
        return instance
    }
}

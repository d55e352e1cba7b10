/*
 * Bottom sheet offering two reassignment choices, driver or vehicle, plus a close button. Callers
 * set up the shared Instance through chained setters before showing it. onCreateView inflates the
 * binding, writes the stored title and wires throttled clicks. Each choice runs its callback and
 * then dismisses the sheet.
 */
package com.alrolix.ytdriver.ralvator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.databinding.DialogMyBottomDispatchBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.setThrottledClick

class MyBottomDispatchDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogMyBottomDispatchBinding

    private var headertitle: String    = "选择改派类型"

    /**
     * A null callback leaves its row inert: the click neither calls anything nor closes the sheet.
     */
    private var itemDriverClick: (() -> Unit)?          = null
    private var itemVehicleClick: (() -> Unit)?         = null

    companion object {
        /**
         * One lazily made, unsynchronized fragment serves every showing, so settings from an
         * earlier use stay until overwritten. The setters return it for chaining.
         */
        val Instance: MyBottomDispatchDialog by lazy(mode = LazyThreadSafetyMode.NONE) {
            MyBottomDispatchDialog()
        }
    }

    fun setHeaderTitle(headertitle: String) : MyBottomDispatchDialog {
        this.headertitle = headertitle
        return Instance
    }

    fun setItemDriverClickListener(onClickListener: () -> Unit) : MyBottomDispatchDialog {
        this.itemDriverClick = onClickListener
        return Instance
    }

    fun setItemVehicleClickListener(onClickListener: () -> Unit) : MyBottomDispatchDialog {
        this.itemVehicleClick = onClickListener
        return Instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet theme before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_DefaultBottomSheetDialog)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMyBottomDispatchBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initOnClick() {
        binding.ivDetailClose.setThrottledClick {
            dismiss()
        }

        binding.vDispatchVehicle.setThrottledClick {
            itemVehicleClick?.let {
                it.invoke()
                dismiss()
            }
        }

        binding.vDispatchDriver.setThrottledClick {
            itemDriverClick?.let {
                it.invoke()
                dismiss()
            }
        }
    }

    private fun initView() {
        // The title is read only here, so calling setHeaderTitle after the view exists does not
        // change the shown text.
        binding.textView.text = headertitle
        initOnClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a bottom-anchored dialog with an hour wheel and a minute wheel, and hands the picked pair
 * to a callback. Callers get a shared instance through get(context), may set cancelability, then
 * call showSelectTimeDialog. That call stores the start values, fills hourList and minList in
 * initData, builds the views in initView and shows the dialog. Wheel listeners keep starthourvar
 * and startminvar current, and the confirm button passes them through StringUtils.formatTimeRange
 * to the callback.
 */
package com.alrolix.ytdriver.app.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.datapicker.AbstractWheelTextAdapter
import com.alrolix.ytdriver.app.view.datapicker.WheelView
import com.noober.background.view.BLTextView

class MySelectTimeDialog {
    private var cancelable: Boolean = false

    private var isCyclic = false
    private var starthour = 0
    private var startmin = 0
    /**
     * Labels of the current selection, such as "09点" and "30分". They start as the strings passed
     * to showSelectTimeDialog and are replaced only by the wheel listeners.
     */
    private var starthourvar = ""
    private var startminvar = ""

    private val hourAdapter = SelectTimeAdapter()
    private var hourList: MutableList<String> = ArrayList()
    private var hourWheelView: WheelView? = null

    private val minAdapter = SelectTimeAdapter()
    private var minList: MutableList<String> = ArrayList()
    private var minWheelView: WheelView? = null

    private val visibleItems = 4

    private lateinit var mDialog: Dialog
    private lateinit var dialogView: View

    private var ivClose: ImageView? = null
    private var blBut: BLTextView? = null


    /**
     * For starthour 9 and startmin 30 this gives 15 hours, "09点" to "23点", and 30 minutes, "30分"
     * to "59分". A start of 24 or 60 or more leaves that list empty.
     */
    private fun initData() {
        hourList.clear()
        for (i in starthour until 24) {
            if (i < 10) {
                hourList.add("0${i}点")
            } else {
                hourList.add("${i}点")
            }
        }

        minList.clear()
        for (i in startmin until 60) {
            if (i < 10) {
                minList.add("0${i}分")
            } else {
                minList.add("${i}分")
            }
        }

    }

    private fun initView(time: (String) -> Unit) {
        try {
            // Each show call builds a new Dialog and reads the cancelable flag here, so changing
            // the flag later only affects the next show.
            mDialog = Dialog(context, R.style.BottomDialog)
            mDialog.setCancelable(cancelable)
            val window = mDialog.window
            window?.decorView?.setPadding(0, 0, 0, 0)
            val layoutParams = window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams?.gravity = Gravity.BOTTOM
            window?.attributes = layoutParams

            dialogView = context.layoutInflater.inflate(R.layout.dialog_select_time, null)

            ivClose = dialogView.findViewById<View>(R.id.iv_close) as ImageView
            hourWheelView = dialogView.findViewById<View>(R.id.hour) as WheelView
            minWheelView = dialogView.findViewById<View>(R.id.min) as WheelView
            blBut = dialogView.findViewById<View>(R.id.bl_but) as BLTextView


            initWheelView()


            ivClose?.setOnClickListener {
                mDialog.dismiss()

            }
            // Uses the labels stored last, so confirming without moving either wheel returns the
            // strings the caller passed in.
            blBut?.setOnClickListener {
                val range = StringUtils.formatTimeRange(starthourvar, startminvar)
                time.invoke(range)
                mDialog.dismiss()

            }

            mDialog.setContentView(dialogView)


        } catch (e: Exception) {
        }
    }

    private fun initWheelView() {
        try {
            minWheelView?.run {
                // The qualified receiver is needed because inside run an unqualified visibleItems
                // or isCyclic resolves to the WheelView's own property, which would then be
                // assigned to itself.
                visibleItems = this@MySelectTimeDialog.visibleItems
                isCyclic = this@MySelectTimeDialog.isCyclic
                minAdapter.setNewData(minList)
                viewAdapter = minAdapter
                // The index refers to whichever list the minute adapter holds at that moment,
                // minList or allMinList.
                addChangingListener { wheel, oldValue, newValue ->
                    startminvar = minAdapter.data[newValue]

                }
            }

            hourWheelView?.run {
                visibleItems = this@MySelectTimeDialog.visibleItems
                isCyclic = this@MySelectTimeDialog.isCyclic
                hourAdapter.setNewData(hourList)
                viewAdapter = hourAdapter
                addChangingListener { wheel, oldValue, newValue ->
                    // Only the first hour starts at the start minute; later hours offer every minute
                    if (newValue == 0) {
                        minAdapter.setNewData(minList)
                    } else {
                        minAdapter.setNewData(allMinList)
                    }
                    // After the list swap, the minute wheel goes back to its first entry and
                    // startminvar follows it, so the stored minute matches the shown one. For
                    // example, with startmin 30, moving from "09点" to "10点" swaps in 60 minutes
                    // and selects "00分".
                    startminvar = minAdapter.data[0]
                    minWheelView?.setCurrentItem(0)

                    starthourvar = hourAdapter.data[newValue]
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Inner class built together with the instance, so the adapters take the context set by the
     * get() call that created it; get() builds a new instance when the context changes.
     */
    inner class SelectTimeAdapter : AbstractWheelTextAdapter(
        context,
        R.layout.item_select_dialog_list,
        R.id.tvContent
    ) {
        var data: MutableList<String> = ArrayList()
        private var itemBtnClick: ((String) -> Unit)? = null
        override fun getItemsCount(): Int {
            return data.size
        }

        override fun getItemText(index: Int): CharSequence {
            return (data[index])
        }

        fun setItemClickListener(onClickListener: (String) -> Unit) {
            itemBtnClick = onClickListener
        }


        /**
         * Copies the entries instead of keeping the given list, so clearing hourList or minList in
         * a later initData leaves this adapter unchanged until setNewData runs again.
         */
        fun setNewData(newData: List<String>) {
            data.clear()
            data.addAll(newData)
            notifyDataChangedEvent()
        }
    }

    /**
     * Takes effect at the next showSelectTimeDialog. get() carries the flag over when it replaces
     * the instance for a new Activity.
     */
    fun setDialogOutSideCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }


    @SuppressLint("InflateParams")
    fun showSelectTimeDialog(
        starthour: Int?,
        startmin: Int?,
        starthourvar: String?,
        startminvar: String?,
        time: (String) -> Unit
    ) {
        try {

            // Null start values fall back to 0 and empty labels, which gives full lists of 00 to
            // 23 hours and 00 to 59 minutes.
            this.starthour = starthour ?: 0
            this.startmin = startmin ?: 0
            this.starthourvar = starthourvar ?: ""
            this.startminvar = startminvar ?: ""
            initData()
            initView(time)
            mDialog.show()
        } catch (e: Exception) {
            e.message
        }
    }

    companion object {
        /**
         * Set by get before any instance is built. The adapters read it when the instance is
         * constructed, so each instance stays bound to the Activity that was current then.
         */
        private lateinit var context: Activity

        private var instance: MySelectTimeDialog? = null
        private fun getInstance(): MySelectTimeDialog {
            if (instance == null) {
                instance = MySelectTimeDialog()
            }
            return instance!!
        }

        fun get(context: Activity): MySelectTimeDialog {
            val old = instance
            // Compared by identity. Passing a different Activity discards the old instance, so new
            // adapters and dialogs use the new context.
            if (old != null && MySelectTimeDialog.context !== context) {
                instance = null
            }
            MySelectTimeDialog.context = context
            val current = getInstance()
            if (old != null && current !== old) {
                current.cancelable = old.cancelable
            }
            return current
        }

        private val allHourList: MutableList<String> = ArrayList()
        private val allMinList: MutableList<String> = ArrayList()

        init {
            for (i in 0..24) {
                if (i < 10) {
                    allHourList.add("0${i}时")
                } else {
                    allHourList.add("${i}时")
                }
            }

            // Sixty labels, "00分" to "59分", swapped into the minute wheel whenever an hour other
            // than the first is chosen.
            for (i in 0..59) {
                if (i < 10) {
                    allMinList.add("0${i}分")
                } else {
                    allMinList.add("${i}分")
                }
            }
        }
    }
}

/*
 * Extensions that throttle repeated clicks on a view and open an hour-and-minute picker that
 * writes the chosen time into a text view. The click throttle keeps the last clicked view's hash
 * and a timestamp in shared ConfigStore fields, so a click on another view restarts the window for
 * every view. Each picker function builds a TimePickerView whose range runs from a start time
 * today to 23:59, with 06:00 preselected. It stores the picker in the shared
 * PickSendCustomerTaskViewModel.timePickerView field and then shows it.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.view.pickerview.TimePickerView
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel
import java.util.Calendar

/**
 * 防重复点击：同一个 View 在间隔时间内只响应一次
 */
fun View.clicks(clickAction: () -> Unit) {
    setOnClickListener {
        // A view other than the last one clicked fires at once, whatever time has passed.
        if (ConfigStore.lastClickedViewHash != hashCode()) {
            ConfigStore.lastClickedViewHash = hashCode()
            ConfigStore.timestamp = System.currentTimeMillis()
            clickAction.invoke()
        } else {
            // The same view fires only when more than intervalMillis has passed since the last
            // recorded click. With an interval of 1000, clicks at 0 and 800 ms give one call, and
            // a third click at 1200 ms gives a second call, because the timestamp is updated only
            // when the action fires.
            if (System.currentTimeMillis() - ConfigStore.timestamp > ConfigStore.intervalMillis) {
                ConfigStore.timestamp = System.currentTimeMillis()
                clickAction.invoke()
            }
        }
    }
}

/**
 * Delegates unchanged to clicks, so it shares the same global throttle state.
 */
fun View.setThrottledClick(onClick: () -> Unit) = clicks(onClick)

/**
 * 时间选择
 */
fun TextView.setTimeSelection(mContext: Context) {
    // Only the hour and minute are set, so seconds keep the current time. The range covers today
    // from 00:00 to 23:59.
    var startDate: Calendar? = Calendar.getInstance()
    startDate!!.set(Calendar.HOUR_OF_DAY, 0)
    startDate!!.set(Calendar.MINUTE, 0)
    var endDate: Calendar? = Calendar.getInstance()
    endDate!!.set(Calendar.HOUR_OF_DAY, 23)
    endDate!!.set(Calendar.MINUTE, 59)
    var selectedDate: Calendar? = Calendar.getInstance()
    selectedDate!!.set(Calendar.HOUR_OF_DAY, 6)
    selectedDate.set(Calendar.MINUTE, 0)
    // Building a picker replaces any picker already stored in the shared field.
    PickSendCustomerTaskViewModel.timePickerView = TimePickerView.Builder(mContext) { date, v ->
        run {
            // Runs when the user confirms and overwrites this text view's text with the time in
            // 24-hour HH:mm form.
            text = DateUtils.formatDate(date, "HH:mm")
        }
    }
        .setType(booleanArrayOf(false, false, false, true, true, false))
        .setCancelColor(ColorUtils.getColorRes(mContext, R.color.color_666666))
        .setSubmitColor(ColorUtils.getColorRes(mContext, R.color.color_2681FF))
        .isCenterLabel(false)
        .setRangDate(startDate, endDate)
        .setDate(selectedDate)
        .build()

    PickSendCustomerTaskViewModel.timePickerView!!.show()
}
/**
 * 时间选择，可选范围从 mStartTime（HH:mm）开始
 */
fun TextView.setTimeSelection(mContext: Context,mStartTime:String) {
    var startDate: Calendar? = Calendar.getInstance()
    try {
        // The part before the first colon becomes the hour and the rest becomes the minute, so
        // "08:30" gives 8 and 30. A string without a colon makes substring throw, as does a
        // non-numeric part. Either case falls back to 00:00.
        val mStartHour = mStartTime.substring(0,mStartTime.indexOf(":"))
            .toInt()
        val mStartMin = mStartTime.substring(mStartTime.indexOf(":")+1)
            .toInt()
        startDate!!.set(Calendar.HOUR_OF_DAY, mStartHour)
        startDate!!.set(Calendar.MINUTE, mStartMin)
    }catch (e:Exception){
        startDate!!.set(Calendar.HOUR_OF_DAY, 0)
        startDate!!.set(Calendar.MINUTE, 0)
    }
    var endDate: Calendar? = Calendar.getInstance()
    endDate!!.set(Calendar.HOUR_OF_DAY, 23)
    endDate!!.set(Calendar.MINUTE, 59)
    var selectedDate: Calendar? = Calendar.getInstance()
    // The preselected 06:00 is set regardless of mStartTime.
    selectedDate!!.set(Calendar.HOUR_OF_DAY, 6)
    selectedDate.set(Calendar.MINUTE, 0)
    PickSendCustomerTaskViewModel.timePickerView = TimePickerView.Builder(mContext) { date, v ->
        run {
            text = DateUtils.formatDate(date, "HH:mm")
        }
    }
        .setType(booleanArrayOf(false, false, false, true, true, false))
        .setCancelColor(ColorUtils.getColorRes(mContext, R.color.color_666666))
        .setSubmitColor(ColorUtils.getColorRes(mContext, R.color.color_2681FF))
        .isCenterLabel(false)
        .setRangDate(startDate, endDate)
        .setDate(selectedDate)
        .build()

    PickSendCustomerTaskViewModel.timePickerView!!.show()
}

/**
 * 开始时间选择
 */
fun TextView.setTimeStartSelection(mContext: Context) {
    // This is the same setup as the one-argument setTimeSelection: a whole-day range with 06:00
    // preselected.
    var startDate: Calendar? = Calendar.getInstance()
    startDate!!.set(Calendar.HOUR_OF_DAY, 0)
    startDate!!.set(Calendar.MINUTE, 0)
    var endDate: Calendar? = Calendar.getInstance()
    endDate!!.set(Calendar.HOUR_OF_DAY, 23)
    endDate!!.set(Calendar.MINUTE, 59)
    var selectedDate: Calendar? = Calendar.getInstance()
    selectedDate!!.set(Calendar.HOUR_OF_DAY, 6)
    selectedDate.set(Calendar.MINUTE, 0)
    PickSendCustomerTaskViewModel.timePickerView = TimePickerView.Builder(mContext) { date, v ->
        run {
            text = DateUtils.formatDate(date, "HH:mm")
        }
    }
        .setType(booleanArrayOf(false, false, false, true, true, false))
        .setCancelColor(ColorUtils.getColorRes(mContext, R.color.color_666666))
        .setSubmitColor(ColorUtils.getColorRes(mContext, R.color.color_2681FF))
        .isCenterLabel(false)
        .setRangDate(startDate, endDate)
        .setDate(selectedDate)
        .build()

    // Shows the picker that was just stored in the shared field.
    PickSendCustomerTaskViewModel.timePickerView!!.show()
}

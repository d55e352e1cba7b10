/*
 * Shows a bottom-anchored numeric keypad dialog that builds a value from key taps and submits it
 * as a pre-order through DeviceApi. Key taps from KeyBoardAdapter go to onItemKeyClick, which
 * edits inputBuffer and mirrors it into the display view. Confirm copies the displayed text into
 * inputValue and calls submitPrice. Only a successful response passes the value to the listener
 * and closes the dialog. setListener must be called before that can happen.
 */
package com.alrolix.ytdriver.equipment.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.equipment.adapter.KeyBoardAdapter
import com.noober.background.view.BLTextView
import app.server.DeviceApi

class KeyBoardDialog(
    context: Context,
    deviceconfig: String,
    tenantcode: String
) :
    Dialog(context, R.style.MyDialog), View.OnClickListener {
    private var cancelButton: BLTextView? = null
    private var keyRecycler: RecyclerView? = null
    private var display: BLTextView? = null
    private var confirmButton: BLTextView? = null
    private var deviceConfig = ""
    private var tenantCode =""
    private var inputValue = ""
    /**
     * Left uninitialized until setListener runs; the success callback in submitPrice calls it, so
     * a submission that succeeds without a listener set throws.
     */
    lateinit var mListen: (String) -> Unit
    var mOwnerContext: Context? = null
        private set
    // keys shown on the pad, comma separated; the last one removes a character
    private val keys: String = "1,2,3,4,5,6,7,8,9,0,.,删除"
    val keyItems: MutableList<String> by lazy { ArrayList() }
    private val inputBuffer = StringBuffer()
    /**
     * Built lazily on first use in initViews; by then init has copied the constructor context into
     * mOwnerContext, so the non-null assertion holds.
     */
    val adapter: KeyBoardAdapter by lazy { KeyBoardAdapter(mOwnerContext!!, keyItems) }
    val dataOperate: DeviceApi by lazy {  DeviceApi() }

    fun setListener(listener: (String) -> Unit) {
        mListen = listener
    }

    private fun initViews() {
        // Splitting yields twelve entries in pad order: ten digits, the decimal point, and the
        // removal key.
        val keyItemArray = keys.split(",").toTypedArray()

        for (keyItem in keyItemArray) {
            keyItems.add(keyItem)
        }
        display = findViewById(R.id.key_volume)
        keyRecycler = findViewById(R.id.key_values)
        cancelButton = findViewById(R.id.key_cancel)
        confirmButton = findViewById(R.id.key_confirm)
        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        keyRecycler?.adapter = adapter
        // Connects adapter taps to onItemKeyClick; the position argument is passed along with the
        // key text.
        adapter.setListeren { keyItem: String, i: Int -> onItemKeyClick(keyItem, i) }
    }

    /**
     * The entered value is sent with the stored device config and tenant code, plus four empty
     * strings. On failure only a toast appears, so the dialog and its input stay in place for
     * another try.
     */
    private fun submitPrice() {
        dataOperate.submitPreOrder(deviceConfig,tenantCode,inputValue,"","","","",
            object :ResultHandler<MainResult>(){
                override fun handleFailMessage(message: String?) {
                    MyApplication.showToastOnMainThread("设置价格失败！")
                }

                override fun handleSuccessMessage(result: MainResult?) {
                    mListen(inputValue)
                    dismiss()
                }

            })

    }

    /**
     * The removal key drops the last character and does nothing when the buffer is empty. Every
     * other key, the decimal point included, is appended without checks, so taps "1", ".", "5"
     * display "1.5".
     */
    private fun onItemKeyClick(keyItem: String, i: Int) {
        if (keyItem == "删除") {
            if (inputBuffer.length == 0) {
                return
            }
            inputBuffer.delete(inputBuffer.length - 1, inputBuffer.length)
            display?.setText(inputBuffer.toString())
        } else {
            inputBuffer.append(keyItem)
            display?.setText(inputBuffer.toString())
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.key_cancel -> dismiss()
            R.id.key_confirm -> {
                // Reads the display rather than inputBuffer; the two match because every key tap
                // rewrites the display from the buffer.
                inputValue = display?.text.toString()
                submitPrice()
            }

        }
    }

    /**
     * Layout parameters are applied after super.show(), so the shown window spans the full width
     * at the bottom and wraps its content height.
     */
    override fun show() {
        super.show()
        val window = this.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.equipment_key_board_volume)
        initViews()

    }

    /**
     * Runs at construction, before onCreate, storing the context and request identifiers that the
     * adapter and submitPrice use later; tapping outside the dialog dismisses it.
     */
    init {
        mOwnerContext = context
        this.deviceConfig = deviceconfig
        this.tenantCode =  tenantcode
        window?.setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(BitmapDrawable())
    }

}

/*
 * Draws a 4×3 touch keypad whose ten digit keys are placed in shuffled order each time the view is
 * constructed. A delete key and a confirm key are fixed in the last column. init fills the _keys
 * grid once. draw derives the button size from the measured size and paints each cell,
 * highlighting the pressed one. onTouchEvent maps a touch to a cell through that button size and
 * reports the key code to onKeyPressListener. Because the button size is only set in draw, touches
 * rely on at least one draw having happened.
 */
package com.alrolix.ytdriver.equipment.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Random

class KeyBoardView : View {
    /**
     * Row-major grid of key codes: 0 to 9 are digits, and KEY_DELETE and KEY_OK mark the two
     * command keys.
     */
    private val _keys = Array(ROW_MAX) { Array(COLUMN_MAX) { KEY_INIT } }//键盘的键码
    /**
     * A value of -1 in both selection fields means no key is highlighted.
     */
    private var selectedRow: Int = -1//被选中的行
    private var selectedColumn: Int = -1//被选中的列
    private val _paint: Paint = Paint()//画笔
    var onKeyPressListener: OnKeyPressListener? = null//自定义键盘点击回调函数
    private var textSize: Int = 40
    private var textColor: Int = Color.BLACK
    private var normalBgColor: Int = Color.LTGRAY
    private var pressBgColor: Int = Color.GRAY
    private var btnSpacing: Int = 10

    /**
     * Recomputed on every draw and read by onTouchEvent to turn touch coordinates into a cell.
     */
    private var buttonWidth: Int = 0//每个按键的宽度
    private var buttonHeight: Int = 0//每个按键的高度


    constructor(context: Context?) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    /**
     * Walks each position 0–9 and swaps it with a randomly chosen index. Since only swaps occur,
     * the result is always a permutation of 0–9.
     */
    private fun createRandomArray(): Array<Int>{
        val rand = Random()
        val numbers = arrayOf(0,1,2,3,4,5,6,7,8,9)
        for (i in 0..9){
            val target = rand.nextInt(10)
            val temp = numbers[target]
            numbers[target] = numbers[i]
            numbers[i] = temp
        }
        return numbers
    }

    //初始化变量
    private fun init(context: Context?, attrs: AttributeSet?, defStyle: Int) {
        val elements = createRandomArray()
        var index = 0
        (0 until ROW_MAX).forEach { row ->
            (0 until COLUMN_MAX).forEach { column ->
                if (row == COLUMN_MAX - 1 && column == COLUMN_MAX - 1) {
                    _keys[row][column] = KEY_DELETE//第三行第三列为删除
                } else if(row == ROW_MAX - 1 && column == COLUMN_MAX - 1) {
                    _keys[row][column] = KEY_OK//第四行第三列为"确定"
                } else{
                    _keys[row][column] = elements[index]
                    index +=1
                }
            }
        }
    }


    //绘制键盘
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        _paint.reset()
        _paint.isAntiAlias = true
        // Example: a 300×400 view gives 100×100 cells and 84×84 buttons. Column 1 spans x 108–192,
        // leaving 8 px at each outer edge and 16 px between neighbours.
        buttonWidth = measuredWidth / COLUMN_MAX
        buttonHeight = measuredHeight / ROW_MAX
        val a_x = buttonWidth - 2 * 8f  //每个方块的宽度，减去左右两侧的间隔
        val b_y = buttonHeight - 2 * 8f
        (0 until ROW_MAX).forEach { row ->//遍历行
            (0 until COLUMN_MAX).forEach { column ->//遍历列
                //左上点x坐标 = 空间宽度 / 总列数 （每一个方块的宽度） * 列数 + 间隔 * 2 * 列数 + 间隔
                val left = (a_x + 2 * 8f) * column + 8f
                //左上点y坐标 = 空间高度 / 总行数  * 行数 + + 间隔 * 2 * 行数 + 间隔
                val top = (b_y + 2 * 8f) * row + 8f
                //右下点x坐标
                val right = left + a_x
                //右下点y坐标
                val bottom = top + b_y

                _paint.style = Paint.Style.FILL//填充
                //记录下被选中的键，并设置不同的背景色
                _paint.color =
                    if (selectedColumn == column && selectedRow == row) {
                        pressBgColor
                    } else {
                        normalBgColor
                    }
                //绘制每个按钮的背景色
                canvas?.drawRoundRect(RectF(left, top, right, bottom), 8f, 8f, _paint)

                _paint.style = Paint.Style.STROKE//描边
                _paint.color = textColor
                _paint.textSize = 50f
                //键码的位置为左边一定宽度 + 按钮宽度 / 2 - 文本宽度 / 2,上边一定宽度 + 按钮高度 / 2 - FontMetrics高度 / 2
                //按钮宽度 / 2 - 文本宽度 / 2 确定中心，
                //计算FontMetrics高度函数：(_paint.FontMetrics.Ascent + _paint.FontMetrics.Descent
                //Ascent与Descent都有正负两个值，Ascent是负的，Descent是正的，所以相加getFontHeight代表的就是文本的高度，这也是为啥getFontHeight，不是getFontHeight的绝对值，也不是 Math.Abs(getFontHeight) 了。
                //然后这个getFontHeight的值在调用drawText时，决定文本的位置，上下边界超出这个位置就会绘制不完全。所以对该值加负号，使基线下移。考虑居中，就是基线下移该值一半即可。

                var str = _keys[row][column].toString()

                // Replaces the numeric codes 10 and 11, which would otherwise be drawn as "10" and
                // "11", with command labels. Row ROW_MAX - 2 is the same row 2 that init uses for
                // delete.
                if(row == ROW_MAX - 2 && column == COLUMN_MAX - 1){
                    str = "清除"
                }else if(row == ROW_MAX - 1 && column == COLUMN_MAX - 1){
                    str = "确定"
                }

                // Subtracting the text width from the button width and halving it centres the
                // label horizontally.
                val textWidth = _paint.measureText(str)//文字的宽度


                canvas?.drawText(
                    str, left + ((a_x - textWidth) / 2)
                    , top + ((b_y - (_paint.fontMetrics.ascent + _paint.fontMetrics.descent)) / 2)
                    , _paint
                )
            }
        }
    }

    //键盘点击动画及回调接口实现
    @SuppressLint("ClickableViewAccessibility", "ResourceType")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                // Integer division picks the cell and the clamp keeps an edge touch in range. For
                // example, x = 250 with 100 px buttons gives column 2, and x = 300 would give 3,
                // clamped to 2.
                selectedColumn = (event.x.toInt() / buttonWidth).toInt().coerceAtMost(COLUMN_MAX - 1)//列坐标
                selectedRow = (event.y.toInt() / buttonHeight).toInt().coerceAtMost(ROW_MAX - 1)//行坐标
                //对象用于请求在保存下一个可以处理的动画帧后使将来对OnDraw（画布）的调用。
                invalidate()

                //true:消费事件，表示对Touch事件进行了处理

                //回调点击的键码
                onKeyPressListener?.onKeyPress(_keys[selectedRow][selectedColumn].toString())
                // The key code is reported on press, not release: "0"–"9" for digits, "10" for
                // delete, "11" for confirm.
                return true
            }
            // Cancel and release both only clear the highlight and redraw; neither sends a key
            // code.
            MotionEvent.ACTION_CANCEL -> {
                selectedColumn = -1
                selectedRow = -1
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                selectedColumn = -1
                selectedRow = -1
                invalidate()
                return true
            }
        }

        // Other actions, such as moves, fall through to the default View handling.
        return super.onTouchEvent(event)
    }

    //回调点击的实现按钮
    interface OnKeyPressListener {
        fun onKeyPress(keyCode: String)
    }

    companion object {
        const val ROW_MAX: Int = 4//键盘的行数
        const val COLUMN_MAX: Int = 3//键盘的列数
        const val KEY_INIT: Int = 0//键盘值:初始值为0
        /**
         * Codes 10 and 11 lie outside the digit range, so they never collide with a shuffled digit
         * in _keys.
         */
        const val KEY_DELETE: Int = 10//键盘值:删除
        const val KEY_OK: Int = 11//键盘值:确定

    }

}

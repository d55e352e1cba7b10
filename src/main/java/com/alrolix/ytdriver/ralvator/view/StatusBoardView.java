/*
 * Draws a timetable grid: rowAmount rows of tableAmount equal cells between 15dp side margins,
 * each cell filled with a color picked by the status of the matching TimescalelistBean and
 * labelled beneath its left edge with that bean's order text. Sizes come from styled attributes in
 * the constructor, but cell width is recomputed from the measured width on every draw. Callers
 * pass the beans and a status-to-color map through setData or the single setters; a built-in
 * four-entry map applies until one is given. The last row is pushed down by one extra row spacing.
 */
package com.alrolix.ytdriver.ralvator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.aip.fl.widget.DensityUtils;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.ralvator.bean.TimescalelistBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusBoardView extends View {

    /**
     * Cell fill paint; its color is switched per cell during drawing.
     */
    Paint mPaint;
    private List<TimescalelistBean> statusList;


    /**
     * 每个柱状的高度
     */
    private float childerHeight;
    /**
     * 每个柱状的宽度
     */

    private float childerWidth;

    /**
     * 文字的大小
     */
    private float textSize;

    /**
     * 每行下方空出的空间高度，用于显示文字
     */
    private float space;

    /**
     * 行数
     */
    private int rowAmount;

    /**
     * 每行个数
     */
    private int tableAmount;
    private Rect mRectText;
    private Paint mTextPaint;
    private int borderColor;
    private float borderWidth;
    /**
     * Keys are the taskstatus strings of the beans; values are ARGB colors.
     */
    private Map<String, Integer> statusColor;
    /**
     * Reused on each draw for the colored inner area of the current cell.
     */
    private RectF rectF;
    private int width;
    private int height;
    /**
     * Side margins in px, set in init; cells are laid out between them.
     */
    private int leftInterstice;
    private int rightInterstice;

    public StatusBoardView(Context context) {
        this(context, null);
    }

    private int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public StatusBoardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // Pixel defaults applied before the constructor body; the three-argument constructor
        // replaces all but rowAmount and tableAmount with attribute values or their dp fallbacks.
        childerWidth = 80;
        childerHeight = 40;
        textSize = 26;
        space = 100;
        rowAmount = 2;
        tableAmount = 12;
    }

    public StatusBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusBoardView);
        borderWidth = typedArray.getDimension(R.styleable.StatusBoardView_borderWidth, 1);
        borderColor = typedArray.getColor(R.styleable.StatusBoardView_borderColor, Color.LTGRAY);
        textSize = typedArray.getDimension(R.styleable.StatusBoardView_textSize, 26);
        // Only a fallback: onDraw recomputes childerWidth from the measured width.
        childerWidth = typedArray.getDimension(R.styleable.StatusBoardView_childerWidth, dp2px(context, 40));
        childerHeight = typedArray.getDimension(R.styleable.StatusBoardView_childerHeight, dp2px(context, 20));
        space = typedArray.getDimension(R.styleable.StatusBoardView_space, dp2px(context, 50));
        typedArray.recycle();

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        rectF = new RectF();
        mRectText = new Rect();
        mTextPaint = new Paint();
        // On construction both fields are still null, so empty containers are created here.
        if (statusColor == null) {
            statusColor = new HashMap<>();
        }

        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        // Defaults are added only while the map is empty, so a caller's map is not overwritten.
        setDefaultColor();
        leftInterstice = CommonUtils.dipToPx(getContext(), 15);
        rightInterstice = CommonUtils.dipToPx(getContext(), 15);
    }

    /**
     * 设置默认颜色
     */
    private void setDefaultColor() {
        if (statusColor.size() > 0) {
            return;
        }
        statusColor.put("1", 0xffffffff);
        statusColor.put("2", 0xff1890ff);
        statusColor.put("3", 0xffff8400);
        statusColor.put("4", 0xfff7c80c);
    }

    /**
     * 设置每个表格的颜色
     */
    private void setTableColor(int i) {
        // Any early return leaves mPaint with its current color, i.e. the gray background or the
        // previous cell's color.
        if (statusList == null) {
            return;
        }
        if (statusList.size() == 0) {
            return;
        }
        if (statusColor == null || statusColor.size() == 0) {
            return;
        }
        // 得到状态信息
        TimescalelistBean timescalelistBean = statusList.get(i);
        // 得到对应颜色
        Integer color = statusColor.get(timescalelistBean.getTaskstatus());
        // 设置颜色
        mPaint.setColor(color);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {

        return super.dispatchHoverEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(borderColor);


        mPaint.setStyle(Paint.Style.FILL);
        // First pass paints every cell gray regardless of data, so cells without a bean still
        // appear.
        mPaint.setColor(0xffe4e4e4);

        // With a 1080 px width and 15dp margins at density 3 (45 px each), 990 / 12 gives 82.5 px
        // per cell.
        childerWidth = ((getMeasuredWidth() - leftInterstice - rightInterstice) / (float) tableAmount);
        for (int i = 0; i < rowAmount; i++) {

            for (int j = 0; j < tableAmount; j++) {
                // Row i starts at i * space and the last row gets one extra space; with space 150
                // and two rows they start at 0 and 300.
                canvas.drawRect(j * childerWidth + leftInterstice, i * space + (i == rowAmount - 1 ? space : 0), childerWidth * (j + 1) + leftInterstice, childerHeight + i * space + (i == rowAmount - 1 ? space : 0), mPaint);
            }

        }
        for (int i = 0; i < rowAmount; i++) {
            for (int j = 0; j < tableAmount; j++) {

                // 文字
                int index = i == 0 ? j : tableAmount + j;
                // index is j in the first row and tableAmount + j in every later row; cells past
                // the list's end keep only the gray fill and get no label.
                if (index >= statusList.size()) {
                    continue;
                }
                String text = statusList.get(index).getTimescaleorder();
                mTextPaint.setTextSize(textSize);
                // Half the label width, used to center the label on the cell's left boundary.
                float textWitdh = mTextPaint.measureText(text) / 2.0f;
                // The inner rectangle is inset by borderWidth at top and bottom, so the gray from
                // the first pass shows as a border.
                if (i == rowAmount - 1) {
                    rectF.top = i * space + borderWidth + space;
                    rectF.bottom = i * space + childerHeight - borderWidth + space;
                } else {
                    rectF.top = i * space + borderWidth;
                    rectF.bottom = i * space + childerHeight - borderWidth;
                }
                // Only the first column is also inset on its left; every column is inset on its
                // right.
                if (j == 0) {
                    rectF.left = j * childerWidth + borderWidth + leftInterstice;
                    rectF.right = j * childerWidth + (childerWidth) - borderWidth + leftInterstice;
                } else if (j == tableAmount - 1) {
                    rectF.left = j * childerWidth + leftInterstice;
                    rectF.right = j * childerWidth + (childerWidth) - borderWidth + leftInterstice;
                } else {
                    rectF.left = j * childerWidth + leftInterstice;
                    rectF.right = j * childerWidth + (childerWidth) - borderWidth + leftInterstice;
                }

                mPaint.setStyle(Paint.Style.FILL);
                if (i == 0) {
                    setTableColor(j);
                } else {
                    setTableColor(tableAmount + j);
                }
                if (j < tableAmount) {
                    canvas.drawRect(rectF, mPaint);
                }

                // 根据字体的上下边界计算文字的偏移
                mTextPaint.setTextSize(textSize);
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                // Distance from the text's vertical center to its baseline; three times this below
                // the cell puts the label under it.
                float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

                // x is the cell's left minus half the text width, centering the label on the line
                // between this cell and the previous one.
                canvas.drawText(text, rectF.left - textWitdh - borderWidth, rectF.bottom + baseline * 3, mTextPaint);
                // The last column's right edge gets its own label: the column count on the first
                // row and "00" on the second.
                if ((i == 0 && j == tableAmount - 1)) {
                    canvas.drawText(String.valueOf(tableAmount), rectF.left - baseline + childerWidth, rectF.bottom + baseline * 3, mTextPaint);
                } else if ((i == 1 && j == tableAmount - 1)) {
                    canvas.drawText("00", rectF.left - baseline + childerWidth, rectF.bottom + baseline * 3, mTextPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super's measurement stands unless a side is wrap_content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int wrapWidth = 400;//随便填一个
        // With childerHeight 40 and space 100 this gives 340px.
        int wrapHeight = (int) childerHeight + (int) space * 3;//同理

        // Each wrap_content side gets its fallback and the other side keeps the spec size; with
        // the dp defaults at density 3, wrapHeight is 60 + 3 * 150 = 510 px.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //宽高都是wrap_content的时候，赋默认值
            setMeasuredDimension(wrapWidth, wrapHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(wrapWidth, sizeHeight);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(sizeWidth, wrapHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setData(List<TimescalelistBean> statusList, Map<String, Integer> statusColor) {
        // Both references are stored as given; the passed map fully replaces the default colors.
        this.statusList = statusList;
        this.statusColor = statusColor;
        requestLayout();
        invalidate();
    }

    /**
     * No redraw is requested, so this applies on the next draw.
     */
    public void setTableAmount(int tableAmount) {
        this.tableAmount = tableAmount;
    }

    public void setRowAmount(int rowAmount) {
        this.rowAmount = rowAmount;
    }

    /**
     * Like the amount setters, this applies only on the next draw.
     */
    public void setStatusColor(Map<String, Integer> statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * Same as setData but keeps the current color map.
     */
    public void setStatusist(List<TimescalelistBean> statusList) {
        this.statusList = statusList;
        requestLayout();
        invalidate();
    }

}

/*
 * Shows a drop-down menu in a PopupWindow below an anchor view: a small upward triangle sits on
 * top of a rounded ListView, and both use one fill colour. The setters only store values in
 * fields. show() reads the colour, offset and alpha when it builds a new window, while the adapter
 * reads the item list as rows are drawn. show() dims the host Activity's window, and the dismiss
 * listener sets the alpha back to 1. A tap on a row first closes the menu and then passes that
 * row's MenuItem to the listener.
 */
package com.alrolix.ytdriver.app.view.popmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.view.badgeview.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏下拉菜单：一个指向锚点的小三角加一列菜单项，菜单底色与三角同色。
 * The text is white on a dark colour and dark on a light one, so it stays readable.
 */
public class DropPopMenu {

    /**
     * Menu width in dp. show() also uses it to work out the x offset that lines up the menu's
     * right edge with the anchor's right edge.
     */
    private static final int MENU_WIDTH_DP = 140;
    /**
     * Fixed row height in dp. show() sizes the list from it so that every row fits.
     */
    private static final int ROW_HEIGHT_DP = 44;
    /**
     * Triangle height in dp. The triangle is drawn twice as wide as it is tall, so its two sides
     * slope at 45 degrees.
     */
    private static final int TRIANGLE_DP = 8;

    private final Context mContext;
    /**
     * Fill colour of both the triangle and the list. isLight() picks the text colour from it. The
     * default dark grey gets white text.
     */
    private int mColor = Color.parseColor("#333333");
    private boolean mIsShowIcon;
    /**
     * Passed to setScreenAlpha() when the menu opens. The dismiss listener always restores 1.
     */
    private float mShowAlpha = 1f;
    private int mOffY;
    /**
     * Holds its own copy of the caller's list, so later adds or removes on the caller's list do
     * not reach the adapter.
     */
    private final List<MenuItem> mMenuList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Window from the latest show(). It is null until the first show(), and dismiss() acts only on
     * this one.
     */
    private PopupWindow mPopupWindow;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem);
    }

    public DropPopMenu(Context context) {
        mContext = context;
    }

    public void setTriangleIndicatorViewColor(int color) {
        mColor = color;
    }

    /**
     * MenuItem carries no icon, so rows show their title either way.
     */
    public void setIsShowIcon(boolean isShowIcon) {
        mIsShowIcon = isShowIcon;
    }

    /**
     * A null list leaves the menu empty. show() then gives the list a height of 0, so only the
     * triangle appears.
     */
    public void setMenuList(List<MenuItem> menuList) {
        mMenuList.clear();
        if (menuList != null) {
            mMenuList.addAll(menuList);
        }
    }

    /**
     * Alpha of the screen behind the menu while it shows; 1 leaves it as it is.
     */
    public void setOnShowAlpha(float alpha) {
        mShowAlpha = alpha;
    }

    /**
     * Vertical offset in px from the bottom of the anchor.
     */
    public void setOffY(int offY) {
        mOffY = offY;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Drops the menu below the anchor, right edges aligned.
     */
    public void show(View anchor) {
        // Sizes are in px from here on. width is both the popup's width and the base of its x
        // offset.
        int width = DisplayUtil.dp2px(mContext, MENU_WIDTH_DP);
        // Example: the default 0x333333 gives a luminance of 51, which is not above 160, so the
        // text is white. Pure white gives 255, so the text is dark grey.
        final int textColor = isLight(mColor) ? Color.parseColor("#333333") : Color.WHITE;

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);

        int triangleSize = DisplayUtil.dp2px(mContext, TRIANGLE_DP);
        TriangleView triangle = new TriangleView(mContext, mColor);
        // The triangle is 2*triangleSize wide and triangleSize tall. Example: with a 100 px
        // anchor, a 280 px menu and a triangleSize of 16 px, the right margin is 100/2 - 16 = 34.
        // The triangle's centre then sits 50 px from the right edge. An anchor narrower than
        // 2*triangleSize gives a margin of 0.
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams(triangleSize * 2, triangleSize);
        // END pins the triangle to the right, which is the same edge that show() aligns with the
        // anchor.
        triangleParams.gravity = Gravity.END;
        // Under the middle of the anchor when the anchor is narrower than the menu.
        triangleParams.rightMargin = Math.max(0, Math.min(anchor.getWidth(), width) / 2 - triangleSize);
        content.addView(triangle, triangleParams);

        ListView listView = new ListView(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mColor);
        background.setCornerRadius(DisplayUtil.dp2px(mContext, 4));
        listView.setBackground(background);
        // The divider is the text colour at alpha 40 out of 255, so it stays faint on both light
        // and dark fills.
        listView.setDivider(new ColorDrawable(Color.argb(40, Color.red(textColor), Color.green(textColor), Color.blue(textColor))));
        listView.setDividerHeight(1);
        final int rowHeight = DisplayUtil.dp2px(mContext, ROW_HEIGHT_DP);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mMenuList.size();
            }

            @Override
            public MenuItem getItem(int position) {
                return mMenuList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row only when it is a TextView. Every attribute is set again
                // on each call, so a reused row keeps no earlier values.
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
                row.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                row.setGravity(Gravity.CENTER);
                row.setTextColor(textColor);
                row.setTextSize(15);
                MenuItem item = getItem(position);
                // A null title becomes empty text, so the row never shows the word null.
                String title = item.itemTitle == null ? "" : item.itemTitle;
                // The count is added only when it is non-empty and not exactly "0". Example:
                // "Tasks" with "3" shows "Tasks(3)", while "0" or "" shows just "Tasks".
                if (item.msgnum != null && !item.msgnum.isEmpty() && !"0".equals(item.msgnum)) {
                    title = title + "(" + item.msgnum + ")";
                }
                row.setText(title);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing first restores the screen alpha before the listener runs.
                dismiss();
                if (mOnItemClickListener != null) {
                    // The item is read by position from the same list the adapter draws from.
                    mOnItemClickListener.onItemClick(parent, view, position, id, mMenuList.get(position));
                }
            }
        });
        // The height is one row plus 1 px per item, to cover the 1 px dividers. Example: 3 items
        // at 88 px each give 3*88+3 = 267 px.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * mMenuList.size() + mMenuList.size()));

        // The last argument makes the window focusable. Together with the transparent background
        // and outside touch, a tap outside the menu closes it.
        mPopupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Every way of closing the menu comes through here and undoes the dimming.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenAlpha(1f);
            }
        });
        setScreenAlpha(mShowAlpha);
        // The x offset lines up the right edges. Example: a 100 px anchor and a 280 px menu give
        // -180. mOffY moves the menu down from the anchor's bottom edge.
        mPopupWindow.showAsDropDown(anchor, anchor.getWidth() - width, mOffY);
    }

    /**
     * Does nothing before the first show() or when the menu is already closed.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Only an Activity context gets dimmed. With any other context the menu shows without dimming.
     */
    private void setScreenAlpha(float alpha) {
        if (mContext instanceof Activity) {
            CommonUtils.setWindowAlpha(alpha, (Activity) mContext);
        }
    }

    /**
     * Weighted brightness of the red, green and blue channels, from 0 to 255. Alpha is ignored.
     */
    private static boolean isLight(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 160;
    }

    /**
     * The small upward triangle that points at the anchor.
     */
    private static class TriangleView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        TriangleView(Context context, int color) {
            super(context);
            mPaint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is rebuilt from the current size on every draw: the apex is at the top
            // centre and the base runs along the bottom edge, so the shape follows whatever size
            // the layout gives.
            mPath.reset();
            mPath.moveTo(getWidth() / 2f, 0);
            mPath.lineTo(getWidth(), getHeight());
            mPath.lineTo(0, getHeight());
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}

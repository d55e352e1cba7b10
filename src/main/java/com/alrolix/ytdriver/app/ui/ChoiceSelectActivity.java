/*
 * Shows a bottom selection list built from the map in the items extra, with one row per entry.
 * Each entry's key is the result and its value is the row text, and the row whose key equals the
 * currentType extra starts highlighted. Tapping a row returns its key under TYPE_TAG with
 * RESULT_OK. The cancel button or the top background returns RESULT_CANCELED instead.
 */
package com.alrolix.ytdriver.app.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.ta.annotation.TAInject;

import java.util.HashMap;
import java.util.Map;

public class ChoiceSelectActivity extends BaseTranslucentActivity {
	public static final String TYPE_TAG = "currentType";

	@TAInject
	private View btn_cancel;
	@TAInject
	private View v_topbg;

	private LinearLayout ll_select_item;
	private String currentType;
	private int default_color;
	private int select_color;

	/**
	 * Replaced in initData2 by the map from the items extra; HashMap iteration order decides the
	 * row order.
	 */
	private Map<String, String> items= new HashMap<>();

	@Override
	public void initData2(Bundle savedInstanceState) {
		setContentView(R.layout.custom_dialog_cancel);
		setTitle(null);
		setFitsStatusBar(false);
		setBackgroundColorRes(R.color.transparent);
		default_color = ColorUtils.getColorRes(mContext, R.color.text_hb_light);
		select_color = ColorUtils.getColorRes(mContext, R.color.main_button);
		currentType = getIntent().getStringExtra(TYPE_TAG);
		// The extra must hold a HashMap of String to String, and buildItems requires it to be
		// present.
		items = (HashMap<String,String>) getIntent().getSerializableExtra("items");
		buildItems();
		// The list and the cancel button slide up 800 pixels into place over half a second.
		ObjectAnimator.ofFloat(ll_select_item, "translationY", 800f, 0).setDuration(500).start();
		ObjectAnimator.ofFloat(btn_cancel, "translationY", 800f, 0).setDuration(500).start();

	}



	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(com.alrolix.ytdriver.R.attr.amap_navi_color_text_search_header_input, com.alrolix.ytdriver.R.attr.amap_navi_img_delIcon_input);
	}

	/**
	 * 完成点击Item
	 * @param v
	 */
	private void onItemSelected(View v){
		currentType = v.getTag().toString();
		setResult(Activity.RESULT_OK,new Intent().putExtra(TYPE_TAG,currentType));
		finish();
	}

	public void buildItems() {
		// Adds one 50dp row per entry and a 1 pixel divider after every row except the last. For
		// three entries, i = 0 and i = 1 get dividers and i = 2 does not.
		int sz=items.size();
		int i=0;
		for (Map.Entry<String, String> entry : items.entrySet()) {
			String item_key=entry.getKey();
			String item_value=entry.getValue();
			TextView tv = new TextView(this);
			int heiItem = dpToPx(50);
			LinearLayout.LayoutParams itemPm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heiItem);
			tv.setLayoutParams(itemPm);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(default_color);

			//设置textview的大小
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			tv.setText(item_value);
			tv.setTag(item_key);
			if(item_key.equals(currentType)){
				tv.setTextColor(select_color);
			}
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The highlight is applied before onItemSelected sets the result and finishes.
					highlightSelected(view);
					onItemSelected(view);
				}
			});
			ll_select_item.addView(tv);
			int line_color;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				line_color = getColor(R.color.bg_gray);
			} else {
				line_color = getResources().getColor(R.color.bg_gray);
			}
			if(i<sz-1){
				View line_view=new View (this);
				LinearLayout.LayoutParams linePm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				line_view.setLayoutParams(linePm);
				line_view.setBackgroundColor(line_color);
				ll_select_item.addView(line_view);
			}
			i++;
		}
	}

	/**
	 * 高亮选择
	 * @param view
	 */
	private void highlightSelected(View view){
		// Resets every TextView child to the default colour, skipping divider views, before
		// colouring the tapped row.
		int count = ll_select_item.getChildCount();
		for (int i = 0; i < count; i++) {
			View obj = ll_select_item.getChildAt(i);
			if (obj instanceof TextView) {
				TextView temp = (TextView) obj;
				temp.setTextColor(default_color);
			}
		}
		TextView tvSelected = (TextView) view; // 当前选择的
		tvSelected.setTextColor(select_color);
	}

	/**
	 * 转换dp到px
	 * @param dp
	 * @return
	 */
	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Scales by density relative to 160 dpi using integer math: 50dp at 480 dpi gives 50 * 480
		// / 160 = 150 pixels.
		return dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	@Override
	public void setListenerAction(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel: // 取消
			case R.id.v_topbg: // 取消
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
			default:
				break;
		}
	}
}

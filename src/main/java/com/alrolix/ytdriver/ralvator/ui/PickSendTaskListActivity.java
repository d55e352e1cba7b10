/*
 * Shows shuttle pick-up and drop-off duties for one date as a two-page ViewPager2, with one page
 * per business tag and a tag bar kept in step with the pager. initData2 stores the shuttle type
 * passed in the intent and sets the title, then initView wires the date tabs before setupTags
 * builds the tags and the pager. Every refresh goes through onDutyChanged, which queries
 * DispatchApi with the date, the filter fields and the vehicle and driver codes. notifyFragments
 * then pushes the single result to each created fragment. The static dutydate and fTagCode are
 * shared with the fragments and the child screens, and onDestroy resets the stored shuttle type to
 * "1".
 */
package com.alrolix.ytdriver.ralvator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import api2.DispatchApi;

import app.config.AppPreferences;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.popmenu.DropPopMenu;
import com.alrolix.ytdriver.app.view.popmenu.MenuItem;
import com.alrolix.ytdriver.common.bean.BusinessTag;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyListResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleDriver;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicle;
import com.alrolix.ytdriver.ralvator.fragment.PickSendListFragment;
import com.ta.annotation.TAInject;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * 场站接驳-任务列表
 * <br>
 * 1.业务类型
 * <br>2.任务列表
 */
public class PickSendTaskListActivity extends BaseTranslucentActivity implements PickSendListFragment.Callback {

	@TAInject
	private TextView tv_newtask;
	@TAInject
	private TextView v_netError;

	private BusinessTagView businessTagView;
	private ViewPager2 vp_main;
	private DateSelectionTabView dstv_date;//日期组件
	private DispatchApi mRalvatorServer = new DispatchApi();
	/**
	 * Static and shared: set from the date tabs and the calendar, then passed to each new fragment
	 * and to the batch and create-task screens.
	 */
	public static String dutydate = "";//派车日期
	private String orgcodes;//场站编号
	private String vehiclenosed;//车牌
	private String dutystates;//任务状态
	/**
	 * Not assigned within this class; it is passed unchanged to getShuttleDutyList.
	 */
	public String dutytypes = "";//业务类型
	private String drivercoded;//司机编号
	/**
	 * Guard flag, set before a query starts and cleared in both callbacks, so overlapping calls
	 * from onResume, date changes and the filter result are dropped rather than queued.
	 */
	private boolean onSearching;//搜索中，防重复调用
	public static final String BUNDLE_TASK_RESET = "BUNDLE_TASK_RESET";
	/**
	 * Fragments keyed by pager position, filled as the adapter creates them; notifyFragments looks
	 * them up by key 0..size()-1 and skips nulls.
	 */
	private SparseArray<PickSendListFragment> mFragments;
	private List<BusinessTag> tagList;
	/**
	 * Code of the selected tag, "1" for 站点接客 or "2" for 站点送客; read by the new-task label, the
	 * batch menu and the create-task intent.
	 */
	public static String fTagCode = "1";
	private String mTagShow;
	private int mTagPosition;
	private ShuttleDutyListResult mShuttleDutyListResult;
	private FragmentStateAdapter mStateAdapter;
	private String shuttletype = "";


	/**
	 * Start as empty objects so that onDutyChanged can read their codes before any filter is
	 * applied; they are replaced by whatever the conditions screen returns.
	 */
	private ShuttleVehicle vehicle = new ShuttleVehicle();
	private ShuttleDriver driver = new ShuttleDriver();

	@Override
	public void initData2(Bundle savedInstanceState) {
		setContentView(2131493003);
		String shuttleTypeExtra = getIntent().getStringExtra("shuttletype");
		AppPreferences.getInstance().setShuttleType(shuttleTypeExtra);	//设置本地存储接驳类型，判断三方接驳还是企业接驳
		if (StringUtils.isEqual(shuttleTypeExtra,"2"))	//判断是企业接驳还是三方接驳
		{
			setTitleWithButtons("三方接驳", 2131230826, 2131231125);
		}
		else
		{
			setTitleWithButtons("企业接驳", 2131230826, 2131231125);
		}
		// The second right button opens the conditions screen through onRightSecondClick, and the
		// first opens the batch menu through onRightClick.
		setRightSecondButton("", 2131231094);

		// initView sets dutydate to today before the pager exists, so the fragments it creates
		// receive today's date rather than a previous static value.
		initView();
		setupTags();
	}

	private void updateNewTaskLabel() {
		if ("1".equals(fTagCode)) {
			tv_newtask.setText("新建接客任务");
		} else {
			tv_newtask.setText("新建送客任务");
		}
	}

	private void openNetworkSettings() {
		startActivity(new Intent(Settings.ACTION_SETTINGS));
	}

	@Override
	protected void onRightClick(TextView v) {
		showMoreMenu(v);
	}

	private void showMoreMenu(View v) {
		DropPopMenu dropPopMenu = new DropPopMenu(mContext);
		dropPopMenu.setTriangleIndicatorViewColor(ColorUtils.getColorRes(mContext, 2131099793));
		dropPopMenu.setIsShowIcon( false);
		// Clicks are matched on title text, so these strings must equal those in createMenuItems;
		// both items open the same batch screen, told apart by the button code (plqx or plgp) and
		// given the current date and tag.
		dropPopMenu.setOnItemClickListener((parent, view, position, id, item) -> {
			switch (item.itemTitle){

				case "批量取消":
					startIntentWithAnim(new Intent(mContext, ChangeBatchPickSendTaskActivity.class)
							.putExtra("bundle_key_btn_code", "plqx")
							.putExtra("bundle_key_date_code",dutydate)
							.putExtra("bundle_key_type_code",fTagCode)
							.putExtra("bundle_key_title", item.itemTitle));
					break;

				case "批量改派":
					startIntentWithAnim(new Intent(mContext, ChangeBatchPickSendTaskActivity.class)
							.putExtra("bundle_key_btn_code", "plgp")
							.putExtra("bundle_key_date_code",dutydate)
							.putExtra("bundle_key_type_code",fTagCode)
							.putExtra("bundle_key_title", item.itemTitle));
					break;
			}
		});

		dropPopMenu.setMenuList(createMenuItems());
		dropPopMenu.setOnShowAlpha(0.6f);
		dropPopMenu.setOffY(-25);



		dropPopMenu.show(v);
	}

	private List<MenuItem> createMenuItems() {
		List<MenuItem> menuItems = new ArrayList<>();
		menuItems.add(new MenuItem("批量改派"));
		menuItems.add(new MenuItem("批量取消"));
		return menuItems;
	}

	/**
	 * 配置viewpager
	 */
	private void setupPager() {
		// On a repeat call the existing adapter is only refreshed, and the pager, tag bar and
		// label are restored to mTagPosition, so the callbacks below are not registered twice.
		if (mStateAdapter != null) {
			mStateAdapter.notifyDataSetChanged();
			vp_main.setCurrentItem(mTagPosition);
			businessTagView.setChoice(mTagPosition);
			updateNewTaskLabel();
			return;
		}
		mStateAdapter = new FragmentStateAdapter(mContext) {
			@Override
			public int getItemCount() {
				return tagList == null ? 0 : tagList.size();
			}

			@NonNull
			@Override
			public Fragment createFragment(int position) {
				// Falls back to the current fTagCode if the position has no tag in tagList.
				String currentCode = fTagCode;
				try {
					currentCode = tagList.get(position).code;
				} catch (Exception e) {
					e.printStackTrace();
				}
				PickSendListFragment fragment = PickSendListFragment.Companion.createInstance(currentCode, dutydate);
				if (mFragments == null) {
					mFragments = new SparseArray<>();
				}
				// Records each created fragment so that notifyFragments can reach it; a recreated
				// fragment overwrites its slot.
				mFragments.put(position, fragment);
				fragment.setCallBack(PickSendTaskListActivity.this);
				return fragment;
			}
		};
		vp_main.setAdapter(mStateAdapter);
		// Keeps mTagPosition, fTagCode, the tag bar and the label in step when the user swipes
		// between pages.
		vp_main.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				mTagPosition = position;
				if (tagList!=null && tagList.size()>position){
					fTagCode = tagList.get(mTagPosition).code;
				}
				businessTagView.setChoice(position);
				updateNewTaskLabel();
			}
		});

		// With the two tags from setupTags this is 1, which keeps both pages alive so that both
		// receive results from notifyFragments.
		vp_main.setOffscreenPageLimit(tagList.size() - 1);

		mTagPosition = 0;
		vp_main.setCurrentItem(0);
		fTagCode = tagList.get(mTagPosition).code;
		// Tag bar taps drive the pager; setCurrentItem also fires onPageSelected, which repeats
		// the same updates.
		businessTagView.setChoiceCallBack(new BusinessTagView.ChoiceCallBack() {
			@Override
			public void choiceOne(int position) {
				if (tagList!=null && position<=tagList.size()){
					mTagPosition = position;
					fTagCode = tagList.get(position).code;
					vp_main.setCurrentItem(position);
					updateNewTaskLabel();
				}
			}
		});
	}

	public void notifyFragments() {
		// Nothing is shown until the first successful query; after that, each created fragment
		// gets the same whole result.
		if(mShuttleDutyListResult==null)return;
		for(int i=0;i<mFragments.size();i++){
			Fragment fragment=mFragments.get(i);
			if(fragment!=null && fragment instanceof PickSendListFragment){
				((PickSendListFragment)fragment).showDutyList(mShuttleDutyListResult);
			}
		}
	}

	/**
	 * 配置tagView和viewpager
	 */
	private synchronized void setupTags(){
		// The two fixed tags are built only once; later calls reuse them and only refresh the
		// pager.
		if(tagList==null){
			tagList=new ArrayList<>();
			tagList.add(new BusinessTag("1", "站点接客"));
			tagList.add(new BusinessTag("2", "站点送客"));
		}
		setupPager();//加载页面
		businessTagView.setNeedIcon(false);
		businessTagView.setData(tagList);
	}

	@Override
	public void showFailureIfNeeded(boolean isShow) {
		super.showFailureIfNeeded(isShow);
		if (v_netError==null)return;
		if (!isShow) {
			v_netError.setVisibility(View.VISIBLE);
		} else {
			v_netError.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRightSecondClick(TextView v) {
		Intent intentSearch = new Intent(mContext, PickSendTaskConditionsActivity.class);
		intentSearch.putExtra("orgcodes", orgcodes);
		intentSearch.putExtra("dutystates", dutystates);
		intentSearch.putExtra("vehicle", vehicle);
		intentSearch.putExtra("driver", driver);
		// The returned intent is handled in applyFilterResult, whose Unit type fits the Kotlin
		// callback.
		ActivityResultKt.startIntentForResult(mContext, intentSearch, "", data -> applyFilterResult(data));
	}

	/**
	 * Copies the station codes, duty states, vehicle and driver from the returned intent, reruns
	 * the query, and returns null for the Unit return type.
	 */
	private Unit applyFilterResult(Intent data) {
		orgcodes = data.getStringExtra("orgcodces");
		dutystates = data.getStringExtra("dutystates");
		vehicle = null;
		driver = null;
		vehicle = (ShuttleVehicle) data.getSerializableExtra("vehicle");
		driver = (ShuttleDriver) data.getSerializableExtra("driver");
		onDutyChanged();
		return null;
	}


	public void initView() {
		dutydate = DateUtils.getCurrentDate();

		dstv_date.setOnAllDataClick(new DateSelectionTabView.OnAllDataClick() {
			@Override
			public void onDataClick(String date) {
				// A date tab tap sets the shared date and reloads the list.
				PickSendTaskListActivity.dutydate = date;
				onDateChanged(date);
			}

			@Override
			public void onClick(String date) {
				PickSendTaskListActivity.dutydate = date;
				Intent intent = new Intent(mContext, MixCalendarActivity.class);
				intent.putExtra("choicedate", dutydate);
				// Opens the calendar with the current date preselected; the picked date comes back
				// to onDateChosen, which updates the tabs and reloads the list.
				ActivityResultKt.startIntentForResult(mContext,intent,"",this::onDateChosen);
			}

			private Unit onDateChosen(Intent data) {
				dutydate = data.getStringExtra("choicedate");
				dstv_date.setUpdataData(dutydate);
				onDateChanged(dutydate);
				return null;
			}
		});

		dstv_date.setDateCount(90);
		dstv_date.setUpdataData(dutydate);
	}


	/**
	 * Ignores empty dates and any call made before the pager has created a fragment.
	 */
	void onDateChanged(String date) {
		if (StringUtils.isNullOrEmpty(date)) {
			return;
		}
		if (mFragments == null) {
			return;
		}
		onDutyChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppPreferences.getInstance().setShuttleType("1");//每次离开页面将本地存储接驳类型重置回企业接驳 =1
	}

	@Override
	public void setListenerAction(View v) {
		switch (v.getId()) {
			case R.id.v_netError: {
				openNetworkSettings();
				break;
			}

			// Opens the create-task screen with the current date, mapping fTagCode "1" to duty
			// type "1" and any other code to "2".
			case 2131297797: {
				Intent intent = new Intent(this, PickSendCustomerTaskActivity.class);
				intent.putExtra("dutydate", dutydate);
				if ("1".equals(fTagCode)) {//1接客
					intent.putExtra("dutytype", "1");
				} else {//2送客
					intent.putExtra("dutytype", "2");
				}
				startIntentWithAnim(intent);
			}

			default:
				break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Queries again each time the screen resumes, so the list reflects the server after the
		// user returns from a child screen.
		onDutyChanged();
	}

	@Override
	public void onDutyChanged() {
		if (onSearching) {
			return;
		}
		onSearching = true;
		//车牌
		if (vehicle.vehicleno!=null){
			vehiclenosed = "[\"" + vehicle.vehicleno + "\"]";
		}else {
			vehiclenosed = "";
		}
		//司机
		if (driver.drivercode!=null){
			drivercoded = "[\"" + driver.drivercode + "\"]";
		}else {
			drivercoded = "";
		}
		// The result is kept in mShuttleDutyListResult so the fragments can be fed again; the flag
		// is cleared in both callbacks so the next refresh can run.
		mRalvatorServer.getShuttleDutyList(dutydate, orgcodes, vehiclenosed, dutystates, dutytypes, drivercoded,
				new ResultHandler<ShuttleDutyListResult>() {
					@Override
					protected void handleSuccessMessage(ShuttleDutyListResult data) {
						onSearching = false;
						mShuttleDutyListResult=data;
						notifyFragments();
					}

					@Override
					protected void handleFailMessage(String message) {
						onSearching = false;
						MyApplication.showToastOnMainThread(message);
					}
				});

	}
}

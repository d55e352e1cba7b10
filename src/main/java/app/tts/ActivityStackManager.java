/*
 * Keeps a process-wide stack of live activities so code without an Activity reference can reach
 * the top screen or close screens in bulk. pushActivity adds entries and removeActivity takes them
 * out. The finish methods call finish(), and only finishAll also clears the stack, so the other
 * finish methods leave their entries in place. The static stack is created by getInstance, and
 * removeActivity uses it without a null check.
 */
package app.tts;

import android.app.Activity;

import com.alrolix.ytdriver.app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity堆栈管理
 */
public class ActivityStackManager {
	private static Stack<Activity> activityStack;

	private static ActivityStackManager instance;

	/**
	 * Creates both the singleton and the shared stack on the first call; synchronized so two
	 * threads cannot each create them.
	 */
	public synchronized static ActivityStackManager getInstance() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		return instance;
	}

	/**
	 * 获取最上层的Activity
	 */
	public Activity getTopActivity() {
		if (activityStack == null)
			return null;
		if (activityStack.size() == 0)
			return null;
		return activityStack.lastElement();
	}

	public void removeActivity(Activity activity) {
		if (activity == null)
			return;
		if (activityStack.empty())
			return;
		activityStack.remove(activity);
	}

	public void finishAll() {
		if (activityStack == null)
			return;
		if (activityStack.empty())
			return;
		// Nothing is removed while looping, so walking by index is stable; entries already
		// finishing are skipped, and the stack is emptied afterwards in one step.
		for (int i = 0; i < activityStack.size(); i++) {
			if (activityStack.get(i) != null && !activityStack.get(i).isFinishing())
				activityStack.get(i).finish();
		}
		activityStack.clear();
	}

	/**
	 * finish all activities except those of the given class
	 *
	 * @param exceptedClass
	 */
	public void finishAllExcept(Class exceptedClass) {
		if (activityStack == null)
			return;
		if (activityStack.empty())
			return;
		// Works on a copy, so removals made while looping cannot disturb the iteration. Only the
		// exact class is spared, not its subclasses, and no entry is removed from the stack.
		List<Activity> copyList = new ArrayList<>();
		copyList.addAll(activityStack);
		for (Activity activity : copyList) {
			if (!activity.getClass().equals(exceptedClass) && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * finish top activities
	 */
	public void finishTopActivities(int count) {
		if (activityStack == null)
			return;
		if (activityStack.empty())
			return;
		// Each pass finishes the current last entry without popping it, so later passes see that
		// same entry unless removeActivity ran in between; an entry already finishing is skipped.
		for (int i = 1; i <= count; i++) {
			finishTopActivity();
		}
	}

	/**
	 * finish top activity
	 */
	public void finishTopActivity() {
		if (activityStack == null)
			return;
		if (activityStack.empty())
			return;
		Activity activity = activityStack.lastElement();
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	public void pushActivity(Activity activity) {
		if (activity == null)
			return;
		if (activityStack == null)
			return;
		activityStack.add(activity);

		LogUtils.logTagged("ActivityManagerTool", "activityStack size=:" + activityStack.size());
	}
}

/*
 * Tracks which rows of a quick-adapter list are selected, supporting single choice, unlimited
 * multi choice, capped multi choice and an optional "none" row that stands for no selection.
 * Selections live in an insertion-ordered map from position to item, and positions in a separate
 * sparse array cannot be chosen. A click goes through onItemClick, which routes to the none-aware
 * or plain handlers depending on positionNone and then to the mode chosen by maxCount. The
 * handlers change the selection only through addChoice and reduceChoice, which rebind the affected
 * rows.
 */
package com.alrolix.ytdriver.app.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.alrolix.ytdriver.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Only the two-argument constructor registers the adapter as its own item click listener, so
 * subclasses built with the one-argument constructor get no click-driven selection.
 */
public abstract class ChoiceRecycleAdapter<T,K extends BaseViewHolder> extends BaseQuickAdapter<T,K> implements OnItemClickListener {
    public static final int MAXCOUNT_MULTICHOICE = 0;
    public static final int MAXCOUNT_SINGLE_CHIOCE = 1;

    /**
     * Optional hook that can veto a click before selection logic runs and is told the result
     * afterwards.
     */
    private ItemClickCallBack mItemClickCallBack;


    // 选择的集合
    private LinkedHashMap<Integer,T> choiceMap = new LinkedHashMap<Integer, T>();
    // 不能选的bean
    private SparseArray<T> unableMap = new SparseArray<>();

    // 最多选择数量，默认为单选，小于1为多选无限制，1为单选
    private int maxCount = MAXCOUNT_SINGLE_CHIOCE;
    // 当单选的时候,是否选中后可取消
    private boolean isSingleCanCancel = false;

    // ------具备无的概念时，能收到回调
    // 无的时候的pos，非负数时有效, positionNone >= 0 才具备无的概念
    private int positionNone = -1;
    // 无的状态监听
    private WithNoneCallBack mWithNoneCallBack;

    // item 刷新时payloads
    private Object payload = null;

    /**
     * Passes layout id 0 and does not call setOnItemClickListener.
     */
    public ChoiceRecycleAdapter(@Nullable List<T> data) {
        super(0,data);
    }

    public ChoiceRecycleAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        setOnItemClickListener(this);
    }

    /**
     * 回调无position的状态
     */
    private void callBackNonePosition(boolean isNull){
        if(mWithNoneCallBack!=null){
            mWithNoneCallBack.nonePositionState(isNull);
        }
    }

    /**
     * 添加选择
     */
    public void addChoice(int position){
        // Out-of-range positions are ignored, so choiceMap never holds a key outside the current
        // data.
        if (position < 0 || position >= getData().size()){
            return;
        }
        // Re-putting an existing key keeps its original insertion order in the LinkedHashMap,
        // which matters for the "last chosen" lookup in single mode.
        choiceMap.put(position, getItem(position));
        // With a payload set, the row is rebound through the partial-bind path instead of a full
        // rebind.
        if(payload!=null){
            notifyItemChanged(position, payload);
        }else{
            notifyItemChanged(position);
        }
    }

    /**
     * Selects every position not in unableMap; rows are rebound without the payload.
     */
    public void checkAll() {
        int[] ablePositions = getAblePositions();
        for(int i=0;i< ablePositions.length;i++){
            choiceMap.put(ablePositions[i], getItem(ablePositions[i]));
            notifyItemChanged(ablePositions[i]);
        }
    }

    /**
     * 删除选择
     */
    public void reduceChoice(int position){
        // Removing an absent key is harmless, but the row is still rebound.
        choiceMap.remove(position);
        if(payload!=null){
            notifyItemChanged(position, payload);
        }else{
            notifyItemChanged(position);
        }
    }


    /**
     * 清空所有选择
     */
    public void clearChoice(){
        choiceMap.clear();
        notifyDataSetChanged();
        // Clearing always reports the none state as true, even when no none row is configured.
        callBackNonePosition(true);
    }

    /**
     * 使恢复能选择
     */
    public void enableALL() {
        unableMap.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取可以选择的bean
     */
    public List<T> getAbleBeans() {
        // With no disabled rows the backing list itself is returned, not a copy.
        if (unableMap.size() == 0) {
           return getData();
        }else {
            List<T> list = new ArrayList<>();
            int[] ablePositions = getAblePositions();
            for(int i=0; i<ablePositions.length; i++)
                list.add(getData().get(ablePositions[i]));
            return list;
        }
    }

    /**
     * 可以选择的positions
     */
    public int[] getAblePositions() {
        // Builds a sparse array of every position from 0 to getItemCount() - 1, then deletes each
        // disabled key; for 5 rows with rows 1 and 3 disabled the result is [0, 2, 4].
        SparseArray<T> allData = new SparseArray<>();
        for(int pos=0,size=getItemCount();pos<size;pos++){
            allData.append(pos, getItem(pos));
        }
        if(unableMap==null || unableMap.size()<0){
            int[] arr = new int[allData.size()];
            for (int i = 0; i < allData.size(); i++) {
                arr[i] = allData.keyAt(i);
            }
            return arr;
        }
        for (int i = 0; i < this.unableMap.size(); i++) {
            int unableKey = this.unableMap.keyAt(i);
            for (int k = 0; k < allData.size(); k++) {
                int key = allData.keyAt(k);
                if (key == unableKey) {
                    allData.delete(key);
                }
            }
        }

        int arr[] = new int[allData.size()];
        for (int i = 0; i < allData.size(); i++) {
            arr[i] = allData.keyAt(i);
        }
        return arr;
    }

    /**
     * 获取已选择的bean
     */
    public List<T> getChoiceBeans(){
        List<T> list = new ArrayList<>();
        if(choiceMap.size() == 0){
            return list;
        }
        // Iterates in insertion order, so the beans come out in the order they were chosen, not by
        // position.
        for(Integer key : choiceMap.keySet()){
            list.add(choiceMap.get(key));
        }
        return list;
    }

    /**
     * 已选择的，没选择的返回可以选择的
     */
    public List<T> getChoiceElseAbleBeans(){
        if(choiceMap.size()>0){
            return getChoiceBeans();
        }else{
            return getAbleBeans();
        }
    }

    /**
     * Returns the live map; changing it bypasses row notifications and callbacks.
     */
    public LinkedHashMap<Integer, T> getChoiceMap() {
        return choiceMap;
    }

    public Integer[] getChoicePositions(){
        if(choiceMap.size() == 0){
            return new Integer[0];
        }
        List<Integer> lists = new ArrayList<>();
        int[] all_choice_position = new int[choiceMap.size()];
        for(Integer key : choiceMap.keySet()){
            lists.add(key);
        }
        // Keys come out in insertion order, not sorted.
        return lists.toArray(new Integer[lists.size()]);
    }


    public List<T> getUnableBeans() {
        List<T> list = new ArrayList<>();
        if (unableMap.size() == 0) {
            return list;
        }
        for (int i = 0; i < unableMap.size(); i++) {
            list.add(unableMap.valueAt(i));
        }
        return list;
    }

    public SparseArray<T> getUnableMap() {
        return unableMap;
    }

    public int[] getUnablePositions() {
        int count = unableMap.size();
        if (count == 0)
            return new int[0];
        int[] arr = new int[unableMap.size()];
        for (int i = 0; i < unableMap.size(); i++) {
            arr[i] = unableMap.keyAt(i);
        }
        return arr;
    }

    /**
     * 位置pos是否可以选择
     */
    public boolean hasChoiceAble(int pos){
        // A row is choosable unless its position appears as a key in unableMap.
        if(unableMap.size()==0)
            return true;
        for(int i=0;i<unableMap.size();i++){
            if(unableMap.keyAt(i)==pos)
                return false;
        }
        return true;
    }

    public Boolean isAllChoice() {
        if(getData().size()==0)
            return false;
        // Compares only counts, so true means as many selections as data rows, regardless of
        // disabled rows.
        if(choiceMap.size()==getData().size()){
            return true;
        }
        return false;
    }

    /**
     * 位置pos是否选择
     */
    public boolean isSelected(int pos){
        if(choiceMap.size() == 0){
            return false;
        }
        return choiceMap.containsKey(pos);
    }


    /**
     * 选择超过最大数量时
     */
    protected void onClickOverMaxConut(int position){
        // Shows a toast such as "最多选3个" when maxCount is 3; subclasses may override.
        MyApplication.toast("最多选"+ maxCount + "个");
    }

    /**
     * 当点击不能选择的位置
     */
    protected void onClickUnable(int position){ };


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A true result from itemClickPre stops all selection handling and itemClickDone for this
        // click.
        if(mItemClickCallBack!=null){
            if(mItemClickCallBack.itemClickPre(position)){
                return;
            }
        }
        // positionNone < 0 means there is no none item. Unable positions are checked in both
        // handleWithoutNone and handleWithNone.
        if(positionNone<0){
            handleWithoutNone(position);
        }else{
            handleWithNone(position);
        }
        // itemClick 完成后回调
        if(mItemClickCallBack!=null){
            // Reports the selection after handling, including clicks on disabled rows, which leave
            // it unchanged.
            mItemClickCallBack.itemClickDone(position,getChoiceMap(),getChoiceBeans());
        }
    }

    // --如果没有无的概念-----------------------------------------------
    private void handleWithoutNone(int position) {
        // 不能选择的position
        if (unableMap.indexOfKey(position) >= 0) {
            onClickUnable(position);
            return;
        }
        // 单选
        if(maxCount==1){
            // maxCount of exactly 1 is single choice, values below 1 mean unlimited, and values
            // above 1 are capped.
            handleSingleChoice(position);
        }else if(maxCount<1){
            // 多选无限制
            handleMultiChoice(position);
        }else if(maxCount>1){
            // 多选，但有限制
            handleMultiChoiceWtihLimit(position);
        }
    }

    /**
     * 单选时
     */
    private void handleSingleChoice(int position) {
        // 当前没有选中的
        if(choiceMap.size()==0){
            addChoice(position);
        }else{
            // 当选择的点和当前点击的不是同一个，则切换选择点
            if(!choiceMap.containsKey(position)){
                // Finds the most recently inserted key; with {3} selected and 5 clicked, 3 is
                // removed and 5 added.
                Set<Integer> keySet = choiceMap.keySet();
                int lastPosition = -1;
                for (Integer length : keySet) {
                    lastPosition = length;
                }
                reduceChoice(lastPosition);
                addChoice(position);
            }else{
                // 单选可取消重选，则反选
                if(isSingleCanCancel){
                    // Clicking the selected row again deselects it only when isSingleCanCancel is
                    // set; otherwise it does nothing.
                    reduceChoice(position);
                }
            }
        }
    }
    /**
     * 多选，但有限制次数时
     */
    private void handleMultiChoiceWtihLimit(int position) {
        //未到上限，添加
        if(choiceMap.size()<maxCount){
            // Below the cap, a click toggles the row; at the cap, only deselection is allowed.
            handleMultiChoice(position);
        }else{
            //-但到达上限时，只能移除已选择的
            if(choiceMap.containsKey(position)){
                reduceChoice(position);
            }else{
                // 已超过最大数量
                onClickOverMaxConut(position);
            }
        }
    }

    /**
     * 多选，但无限制次数时
     */
    private void handleMultiChoice(int position) {
        if(!choiceMap.containsKey(position)){
            addChoice(position);
        }else{
            reduceChoice(position);
        }
    }
    // --如果有无的概念-----------------------------------------------
    private void handleWithNone(int position) {
        // -- 有无选择逻辑-----------------------------------------------
        if (unableMap.indexOfKey(position) >= 0) {
            onClickUnable(position);
            return;
        }
        boolean isChoice = getChoiceMap().containsKey(position);
        // 选择的为无时
        if(position == positionNone){
            // Clicking the none row while it is selected does nothing, so "none" cannot be turned
            // off directly.
            if(isChoice){
                //  选中无时，点击无不可选
                return;
            }else {
                // 未选中无时，选择无，则之前所选消失
                clearChoice();
                // Choosing none wipes every other selection first; clearChoice has already
                // reported true before this explicit report.
                addChoice(position);
                callBackNonePosition(true); // 无
            }
        }else{
            // 点击非无的位置
            if(isChoice){
                Integer[] integers = getChoicePositions();
                // With positionNone 0 and only row 2 selected, clicking 2 deselects it and
                // reselects 0, so the selection is never empty.
                if(integers.length==1){
                    // 删除当前选择
                    reduceChoice(position);
                    // 选择无的位置
                    addChoice(positionNone);
                    callBackNonePosition(true); // 无
                }else {
                    reduceChoice(position);
                }
            }else{
                // 点击的是非已选择的，则无的位置取消选择
                reduceChoice(positionNone);
                addChoice(position);
                callBackNonePosition(false); // 有
            }
        }
    }

    /**
     * item 点击的回调
     */
    public abstract class ItemClickCallBack {
        /**
         * itemClick 前的回调,当return true时，忽略后续的itemClick逻辑操作
         */
        boolean itemClickPre(int position){
            // Default lets every click proceed.
            return false;
        }

        /**
         * itemClick 完成后的回调
         */
        protected abstract void itemClickDone(int position,LinkedHashMap<Integer, T> choiceMap, List<T> choiceBeans);
    };




    /**  =================== setters ================= */
    protected void setItemClickCallBack(final ItemClickCallBack itemClickCallBack) {
        this.mItemClickCallBack = itemClickCallBack;
    }

    // -----------------------------------------------------------------------------------------------
    /**
     * 设置最大选择数量，默认为单选模式
     */
    public void setMaxCount(int maxCount) {
        // Changing the mode does not trim an existing selection that exceeds the new limit.
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 修改刷新时的payloads
     */
    public void setNotifyPayload(Object payload) {
        // A non-null payload is passed to notifyItemChanged in addChoice and reduceChoice.
        this.payload = payload;
    }
    /**
     * 当单选的时候(maxcount==1),选中后是否可以取消
     */
    public void setSingleCanCancel(boolean singleCanCancel) {
        isSingleCanCancel = singleCanCancel;
    }

    public void setUnablePositions(List<Integer> sequence) {
        // An empty list re-enables all rows; a non-empty list adds to the existing disabled set.
        if(sequence.size()<1){
            unableMap.clear();
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < sequence.size(); i++) {
            // Each newly disabled row is deselected first so a disabled row is never reported as
            // chosen.
            reduceChoice(sequence.get(i));
            unableMap.append(sequence.get(i),getItem(sequence.get(i)));
        }
        notifyDataSetChanged();
    }

    /**
     * 设置指定位置选中
     */
    public  void setChoice(int pos){
        if(pos<0 || pos >=getData().size())
            return;
        // In single mode the previous choice is dropped and its rows are rebound.
        if(maxCount == MAXCOUNT_SINGLE_CHIOCE){
            // Single mode drops earlier choices and rebinds their rows; other modes add to the
            // selection. No click callbacks fire.
            Integer[] oldPositions = getChoicePositions();
            choiceMap.clear();
            for (Integer old : oldPositions) notifyItemChanged(old);
        }

        choiceMap.put(pos,getItem(pos));
        notifyItemChanged(pos);
    }

    /**
     * 设置选中
     */
    public void setChoicePositions(int[] positions){
        // An empty array clears the selection and rebinds all rows.
        if(positions.length<1){
            choiceMap.clear();
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < positions.length; i++){
            // Positions at or beyond the data size are skipped, and existing choices are kept
            // rather than replaced.
            if(positions[i]<getData().size())
                choiceMap.put(positions[i],getItem(positions[i]));
        }
        notifyDataSetChanged();
    }
    public void setChoicePositions(List<Integer> mDefault) {
        if(mDefault.size()<1){
            choiceMap.clear();
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < mDefault.size(); i++){
            // Same merging rule as the array overload.
            if(mDefault.get(i)<getData().size())
                choiceMap.put(mDefault.get(i),getItem(mDefault.get(i)));
        }
        notifyDataSetChanged();
    }

    /**
     * 那个位置是显示无的状态，并设置回调
     */
    public void setPositionNone(int positionNone, WithNoneCallBack mWithNoneCallBack) {
        // A non-negative value enables the none-aware click path.
        this.positionNone = positionNone;
        this.mWithNoneCallBack = mWithNoneCallBack;
    }

    /**
     * 那个位置是显示无的状态的回调
     */
    public interface WithNoneCallBack {
        void nonePositionState(boolean isNone);
    }
}

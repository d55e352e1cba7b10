/*
 * Shows a horizontally scrolling strip of BusinessTag items and tracks which one is chosen. A tap
 * comes back from the adapter through the listener built in init, which scrolls to the item,
 * records its position and forwards it to the ChoiceCallBack. setChoice does the same from code
 * but does not fire the callback. The tag list is created before the adapter and handed to it, and
 * setData later refills that same list instance.
 */
package com.alrolix.ytdriver.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.common.adpter.BusinessListAdapater;
import com.alrolix.ytdriver.common.bean.BusinessTag;

import java.util.ArrayList;
import java.util.List;

public class BusinessTagView extends FrameLayout {
    RecyclerView rv_data;
    private BusinessListAdapater adapater;
    private List<BusinessTag> tagList;
    /**
     * Position of the current choice; it starts at 0 and is set both by taps and by setChoice.
     */
    private int choiceOne;
    private ChoiceCallBack callBack;
    private boolean needIcon;

    public BusinessTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(@NonNull Context context) {
        View.inflate(context, R.layout.common_business_tab_view, this);
        rv_data = findViewById(R.id.rv_data);
        // The list must exist before adapater.setData below, so it is created first.
        initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rv_data.setLayoutManager(layoutManager);
        adapater = new BusinessListAdapater(context, new BusinessListAdapater.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                rv_data.smoothScrollToPosition(position);
                choiceOne = position;
                if (callBack != null) {
                    callBack.choiceOne(position);
                }
            }
        });
        adapater.setData(tagList);
        rv_data.setAdapter(adapater);
    }

    private void initData() {
        tagList = new ArrayList<>();
    }

    public int getChoicePosition() {
        return choiceOne;
    }

    public List<BusinessTag> getData() {
        return tagList;
    }

    /**
     * Selects from code: it updates the adapter's highlight and scrolls, but does not notify
     * callBack.
     */
    public void setChoice(int postion) {
        this.choiceOne = postion;
        adapater.setSelectedPosition(postion);
        adapater.notifyDataSetChanged();
        rv_data.smoothScrollToPosition(postion);
    }

    public void setChoiceCallBack(ChoiceCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null list is ignored and the current tags stay. Otherwise the contents are replaced in
     * place rather than swapping the list object, so the adapter keeps the same list it was given
     * in init.
     */
    public void setData(List<BusinessTag> list) {
        if (list == null) return;
        if (tagList == null) tagList = new ArrayList<>();
        else tagList.clear();
        tagList.addAll(list);
        adapater.notifyDataSetChanged();
    }

    public void setNeedIcon(boolean needIcon) {
        this.needIcon = needIcon;
        if (adapater != null) {
            adapater.setShowSelectIcon(needIcon);
        }
    }

    public interface ChoiceCallBack {
        void choiceOne(int position);
    }

    /**
     * Selects the tag that equals new BusinessTag(acrName), as judged by that class's equals, and
     * returns its index. An empty list, or a name that is not found (indexOf gives -1), falls back
     * to index 0, and that index is still selected.
     */
    public int setChoice(String acrName) {
        int index = 0;
        if (tagList != null && tagList.size() > 0) {
            try {
                index = tagList.indexOf(new BusinessTag(acrName));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (index < 0) {
                index = 0;
            }
        }
        setChoice(index);
        return index;
    }
}

package com.alrolix.ytdriver.app.view.datapicker;

import android.content.Context;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * WheelView 的文字数据源。Subclasses give the count and the text of each row and call
 * notifyDataChangedEvent after their data changes.
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    /**
     * Row layout and its text view id, kept for subclasses; the wheel draws the text itself.
     */
    protected final int itemResourceId;
    protected final int itemTextResourceId;
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Text of row index, or "" outside the rows.
     */
    public CharSequence getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        CharSequence text = getItemText(index);
        return text == null ? "" : text;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }
}

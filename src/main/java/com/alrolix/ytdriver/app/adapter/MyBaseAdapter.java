/*
 * Backs a ListView-style list with a list of entities and a view-holder class whose fields are
 * filled by reflection. getView creates a holder through the holder class's no-arg constructor and
 * inflates the layout. findViewById then binds each holder field to the view whose id resource has
 * the same name. Rows are then reused through the view tag, and subclasses fill each row in
 * setItemView.
 */
package com.alrolix.ytdriver.app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ta.annotation.TAInject;

import java.lang.reflect.Field;
import java.util.List;

public abstract class MyBaseAdapter<V, E> extends BaseAdapter
{
    protected Context context;

    private List<E> data;

    private final Class<V> viewHolder;

    private final int layout;
    
    protected abstract void setItemView(V holder, E itemEntity,
            int position);

    private final View.OnClickListener listener;
    
    public MyBaseAdapter(Context context,int layout, List<E> data,Class<V> viewHolder,
            View.OnClickListener listener)
    {
        super();
        this.context = context;
        this.data = data;
        this.viewHolder=viewHolder;
        this.layout=layout;
        this.listener=listener;
        
    }
    
    private int getRIdValue(String attr_id){
    	// Looks up an id resource by name in the app package; Resources.getIdentifier returns 0
    	// when no id has that name.
    	int ID = context.getResources().getIdentifier(attr_id, "id", context.getPackageName());
    	return ID;
    }
    
    public void findViewById(View v,V holder){
    	  // Every declared field of the holder class is treated as a view reference named after
    	  // its id.
    	  Field[] declaredFields = viewHolder.getDeclaredFields();
			for (Field field : declaredFields) {
		   try {
			    field.setAccessible(true);
			    String name = field.getName();
			    View findViewById = v.findViewById(getRIdValue(name));
			    if(findViewById!=null){
			    	field.set(holder, findViewById);
			    	// Fields marked TAInject get the shared click listener and lose focusability,
			    	// which keeps a focusable child from taking clicks away from the list row.
			    	if(field.isAnnotationPresent(TAInject.class)){
			    		findViewById.setOnClickListener(listener);
			    		findViewById.setFocusable(false);
			    	}
			    }else{
			    	// The exception is caught just below and only printed, so a missing view
			    	// leaves the field unset and binding continues with the next field.
			    	throw new RuntimeException("没有找到view:"+name);
			    }
		} catch (Exception e) {
			e.printStackTrace();
		}
			}
    }
    
    protected String formatValue(int formar,Object... args){
    	return String.format(context.getString(formar), args);
    }
    

    
    @Override
    public int getCount()
    {
        if (data == null)
        {
            return 0;
        }
        else
        {
            return data.size();
        }
    }
    
    @Override
    public E getItem(int position)
    {
        if (data == null)
        {
            return null;
        }
        else
        {
            return data.get(position);
        }
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    /**
     * 获取 公共的缩放比
     */
    protected float getScale()
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width in dp divided by 320 and again by density; for 1080 px at density 3 this gives
        // 1080 / 3 / 320 / 3 = 0.375.
        float scale_small = dm.widthPixels / dm.density / 320 / dm.density;
        return scale_small;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        V holder;
        if (convertView == null)
        {
        	try {
				holder=viewHolder.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				holder=null;
			}
            // Inflated without a parent, so layout params of the root are not applied.
            convertView = LayoutInflater.from(context).inflate(layout,null);
            findViewById(convertView, holder);
            convertView.setTag(holder);
        }
        else
        {
            // Reused rows keep the holder stored in their tag, so reflection runs only once per
            // row view.
            holder = (V)convertView.getTag();
        }
        E itemEntity = getItem(position);
        setItemView(holder, itemEntity,position);
        
        return convertView;
    }
    
    public void setData(List<E> data)
    {
        this.data = data;
    }
    
    public void setclear()
    {
        if (data != null)
        {
            data.clear();
        }
    }
    
}

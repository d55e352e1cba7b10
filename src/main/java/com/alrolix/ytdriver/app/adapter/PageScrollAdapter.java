/*
 * Feeds a ViewPager from a fixed list of views, repeating them to give endless scrolling. getCount
 * reports a large page count when there is more than one view. instantiateItem maps each page to a
 * view by position modulo the list size. A view is detached from its previous parent before being
 * added again.
 */
package com.alrolix.ytdriver.app.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PageScrollAdapter extends PagerAdapter
{
    private final List<View> views;
    
    public PageScrollAdapter(List<View> views, Context context)
    {
        this.views=views;
    }
    
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o)
    {
        return (view == o);
    }
    
    @Override
    public int getCount()
    {
        // 多于一页时返回一个很大的数，以实现循环滚动
        return views != null && views.size()>1 ? 32767: views.size();
    }
    
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }
    
    @Override
    public void finishUpdate(@NonNull ViewGroup container)
    {
        super.finishUpdate(container);
    }
    
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        View view = null;
            // With 3 views, page 32765 maps to index 2, since 32765 = 3 × 10921 + 2.
            int index = Math.abs(position % views.size());
            ((ImageView) views.get(index)).setTag(index);
            view = views.get(index);
            ViewParent parent = view.getParent();
            // The same View can back several virtual pages, so it is removed from any current
            // parent before being added again.
            if(parent!=null){
                ViewGroup p  = (ViewGroup) parent;
                p.removeView(view);
            }
            ((ViewPager) container).addView(view);
       
        return view;
    }
    
    @Override
    public void startUpdate(@NonNull ViewGroup container)
    {
        super.startUpdate(container);
    }
    
    @Override
    public Parcelable saveState()
    {
        // No state is saved or restored across configuration changes.
        return null;
    }
    
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader)
    {
        
    }
}

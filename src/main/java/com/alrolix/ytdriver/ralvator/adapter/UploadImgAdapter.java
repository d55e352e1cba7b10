/*
 * Shows a fixed number of image slots, each with a placeholder drawable taken from an array
 * resource, and loads a picture into a slot when the path list has a non-empty entry for it. The
 * row count is set once in the constructor from the list's size at that time. onBindViewHolder
 * picks between the placeholder state and a Glide bitmap load sized itemWidth by itemHeight. Taps
 * on the image area, the placeholder and the delete icon go to the three OnItemClickListener
 * callbacks with the row position. The isPhotograph flag, set through setPathByPosition, decides
 * whether a loaded path is passed to CommonUtils.deleteFile.
 */
package com.alrolix.ytdriver.ralvator.adapter;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.ta.TAApplication;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class UploadImgAdapter  extends RecyclerView.Adapter<UploadImgAdapter.ViewHolder> {

    /**
     * Used only inside the constructor and recycled there once the ids are read.
     */
    private TypedArray mTypedArray;
    /**
     * One placeholder drawable id per row; its length, fixed at construction, is the row count.
     */
    private int[] resIds;
    private List<String> mlist;
    private int itemWidth;
    private int itemHeight;

    /**
     * When true, a path whose bitmap has finished loading is handed to CommonUtils.deleteFile.
     */
    private boolean isPhotograph=true;

    /**
     * Reads as many ids from the array resource as mlist has entries, so a null list gives zero
     * rows. Recycling the TypedArray right after the loop means it must not be touched again.
     */
    public UploadImgAdapter(List<String> mlist, @ArrayRes int array, int itemWidth, int itemHeight) {
        mTypedArray = TAApplication.getApplication().getResources().obtainTypedArray(array);
        this.mlist= mlist;
        resIds = new int[mlist == null ? 0 : mlist.size()];

        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = mTypedArray.getResourceId(i, 0);
        }
        mTypedArray.recycle();
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        // Counts from resIds rather than mlist, so setData never changes the number of rows.
        return resIds == null ? 0 : resIds.length;
    }

    /**
     * Replaces the paths and rebinds every row; rows past the end of a shorter or null list show
     * their placeholder.
     */
    public void setData(List<String> list){
        this.mlist=list;
        notifyDataSetChanged();
    }


    public  OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int position);
        void addClick(int position);
        void deleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Stores the flag and rebinds all rows, so bitmap loads started afterwards use the new value.
     */
    public void setPathByPosition(int position,String path,Boolean flag){
        isPhotograph=flag;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each listener reports the position given to this bind, and the listeners are set again
        // on every bind.
        holder.rl_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null)
                    onItemClickListener.onItemClick(position);
            }
        });

        holder.iv_def.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null)
                    onItemClickListener.addClick(position);
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null)
                    onItemClickListener.deleteClick(position);
            }
        });
        // The placeholder is always set on iv_def, so it is ready whenever the row has no image.
        holder.iv_def.setBackgroundResource(resIds[position]);
        // A null list, an index past the list's end, or an empty path all count as no image: the
        // background is cleared, the delete icon hidden and the placeholder shown.
        if (mlist==null||mlist.size()<=position||TextUtils.isEmpty(mlist.get(position))){//没图
            holder.rl_img.setBackground(null);
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_def.setVisibility(View.VISIBLE);
        }else{//有图
            // The row's placeholder id serves as both Glide's placeholder and its error drawable.
            RequestOptions options = new RequestOptions();
            options.error(resIds[position]);
            options.placeholder(resIds[position]);
            //加载
            Glide.with(holder.itemView.getContext())
                    .asBitmap() //指定Bitmap类型
                    .load(mlist.get(position))
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>(itemWidth,itemHeight) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap arrives at the itemWidth by itemHeight size given to the
                            // SimpleTarget, becomes the row background, and swaps the placeholder
                            // view for the delete icon.
                            BitmapDrawable bitmapDrawable= new BitmapDrawable(resource);
                            if (isPhotograph){
                                CommonUtils.deleteFile(mlist.get(position));
                            }
                            holder.rl_img.setBackground(bitmapDrawable);
                            holder.iv_delete.setVisibility(View.VISIBLE);
                            holder.iv_def.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // On failure the placeholder view is still hidden and the delete icon
                            // shown, so the entry can be removed.
                            super.onLoadFailed(errorDrawable);
                            holder.iv_def.setVisibility(View.GONE);
                            holder.iv_delete.setVisibility(View.VISIBLE);
                        }
                    });
        }

    }

    @NonNull
    @Override
    public UploadImgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ytdriver_adapter_upload_img_layout, parent, false);
        return new ViewHolder(itemView,itemHeight);
    }

    @Override
    public long getItemId(int position) {
        // Row ids simply equal positions.
        return position;
    }

    static  class ViewHolder extends RecyclerView.ViewHolder {

        private       ImageView iv_def;
        private       RelativeLayout rl_img;
        private ImageView iv_delete;
        public ViewHolder(View itemView, int itemHeight) {
            super(itemView);
            iv_def = itemView.findViewById(R.id.iv_def);
            rl_img = itemView.findViewById(R.id.rl_img);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            // Only the image area's height is forced to itemHeight; its width comes from the
            // layout, and itemWidth is used only for the load size.
            ViewGroup.LayoutParams params = rl_img.getLayoutParams();
            params.height=itemHeight;
            rl_img.setLayoutParams(params);
        }
    }
}

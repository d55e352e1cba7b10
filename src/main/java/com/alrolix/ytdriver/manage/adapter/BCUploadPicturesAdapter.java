/*
 * A RecyclerView adapter for photo slots, where each list entry is an image path. An entry that
 * StringUtils.isValid accepts is loaded with Glide into a bitmap target of itemWidth by itemHeight
 * and shown as the background of rl_img; any other entry shows an add placeholder. Taps on the
 * image, the placeholder and the delete icon go to onItemClick, addClick and deleteClick of
 * OnItemClickListener. isPhotograph decides whether the local file is deleted once its bitmap is
 * ready, and isDelete decides whether the delete icon appears.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class BCUploadPicturesAdapter extends RecyclerView.Adapter<BCUploadPicturesAdapter.ViewHolder> {
    private List <String> list;
    /**
     * itemWidth only sizes the Glide target; itemHeight also fixes the height of every rl_img in
     * ViewHolder.
     */
    private int itemWidth;
    private int itemHeight;
    public OnItemClickListener onItemClickListener;
    private boolean isPhotograph=true;//true:图片加载完成后删除本地文件
    /**
     * Read when a load finishes or fails, so a change shows up on the next completed load.
     */
    private boolean isDelete=true;

    public BCUploadPicturesAdapter(List <String> list, int itemWidth, int itemHeight) {
        this.list=list;
        this.itemHeight=itemHeight;
        this.itemWidth=itemWidth;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView shows nothing.
        return list==null ? 0 : list.size();
    }

    /**
     * Does not notify the adapter; rows already shown keep their delete icon until they are bound
     * again.
     */
    public void isDelete(boolean isDeletes) {
        isDelete=isDeletes;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each listener captures the position passed to this bind; a tap with no listener set does
        // nothing.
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
                int positionW=position;
                // Positions 0 through 9 call addClick, while position 10 and above only show the
                // toast. For example, a tap on the placeholder at position 10 never reaches
                // addClick.
                if (positionW>9) {
                    MyApplication.showToastOnMainThread("最多可上传10张图片");
                    return;
                }
                if (onItemClickListener!=null)
                    onItemClickListener.addClick(positionW);
            }
        });
        holder.tv_def.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positionW=position;
                if (positionW>9) {
                    MyApplication.showToastOnMainThread("最多可上传10张图片");
                    return;
                }
                if (onItemClickListener!=null)
                    onItemClickListener.addClick(positionW);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read from the list when the tap happens, not when the row was bound,
                // and it is passed as the id.
                if (onItemClickListener!=null)
                    onItemClickListener.deleteClick(list.get(position));
            }
        });
        // A recycled holder may still carry a load started for an earlier item; clearing it
        // cancels that request, so its bitmap cannot later be painted into this row.
        if (holder.target!=null) {
            Glide.with(holder.itemView.getContext()).clear(holder.target);
            holder.target=null;
        }
        if (StringUtils.isValid(list.get(position))) {
            // Captured as final so the callbacks below act on the same path the load was started
            // with.
            final String path=list.get(position);
            RequestOptions optionalTransform=new RequestOptions();
            holder.target=Glide.with(holder.itemView.getContext()).asBitmap()
                    .load(path)
                    .apply(optionalTransform)
                    .into(new SimpleTarget<Bitmap>(itemWidth, itemHeight) {

                        // The path is the one taken from the list when the load started.
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Drawable drawable=new BitmapDrawable(resource);
                            // isPhotograph is read when the load completes, so a value set by
                            // setPathByPosition while the load is still running applies to it.
                            if (isPhotograph) {//删除本地文件
                                CommonUtils.deleteFile(path);
                            }
                            holder.rl_img.setBackground(drawable);
                            if (isDelete)
                                holder.iv_delete.setVisibility(View.VISIBLE);
                            // Once an image is shown, both add placeholders are hidden so the slot
                            // cannot trigger addClick.
                            holder.iv_def.setVisibility(View.GONE);
                            holder.tv_def.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed slot has no background but still hides the add placeholders
                            // and can show delete, so it looks like a filled slot rather than an
                            // empty one.
                            holder.rl_img.setBackground(null);
                            holder.iv_def.setVisibility(View.GONE);
                            holder.tv_def.setVisibility(View.GONE);
                            if (isDelete)
                                holder.iv_delete.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // An invalid path resets the slot to the add state; holder.target stays null, so the
            // next bind has nothing to clear.
            holder.rl_img.setBackground(null);
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_def.setVisibility(View.VISIBLE);
            holder.tv_def.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout params from the XML apply
        // before the height is overridden.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rec_bc_image, parent, false);
        return new ViewHolder(view, itemHeight);
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever entries before it are added or
        // removed.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_def;
        private RelativeLayout rl_img;
        private ImageView iv_delete;
        private TextView tv_def;
        private SimpleTarget<Bitmap> target;
        public ViewHolder(View itemView, int itemHeight) {
            super(itemView);
            iv_def=itemView.findViewById(R.id.iv_def);
            rl_img=itemView.findViewById(R.id.rl_img);
            iv_delete=itemView.findViewById(R.id.iv_delete);
            tv_def=itemView.findViewById(R.id.tv_def);

            // Every slot gets the same height from the constructor argument; the width is left to
            // the layout.
            ViewGroup.LayoutParams layoutParams=rl_img.getLayoutParams();
            layoutParams.height=itemHeight;
            rl_img.setLayoutParams(layoutParams);
        }
    }
    /**
     * 设置点击监听器
     * @param onItemClickListener 要设置的点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
    /**
     * 点击监听器接口
     */
    public interface OnItemClickListener {
        void onItemClick(int positionW);
        void deleteClick(String id);
        void addClick(int position);
    }
    public void setData(List <String> list) {
        // A null or empty argument keeps the current list and only rebinds the existing rows.
        if (list==null||list.size()==0){
            notifyDataSetChanged();
            return;
        }

        this.list=list;
        notifyDataSetChanged();
    }
    /**
     * 设置拍照参数
     * */
    public void setPathByPosition(int position, String path,Boolean isPhotograph) {
        // Rebinding every row makes the loads it starts follow the new flag.
        this.isPhotograph=isPhotograph;
        notifyDataSetChanged();
    }




}

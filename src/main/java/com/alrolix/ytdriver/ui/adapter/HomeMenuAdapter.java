package com.alrolix.ytdriver.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.badgeview.Badge;
import com.alrolix.ytdriver.app.view.badgeview.QBadgeView;
import com.alrolix.ytdriver.ui.bean.MenuBean;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Two-level home menu: items with menulevel "1" become full-width headers and items with "2"
 * become icon cells.
 */
public class HomeMenuAdapter extends BaseNodeAdapter {

    final private int F_VIEW_TYPE_ROOT = 1;
    final private int F_VIEW_TYPE_SECOND = 2;

    public HomeMenuAdapter() {
        super();

        // Headers take the full span so they fill a whole row when the list is laid out as a grid.
        addFullSpanNodeProvider(new RootNodeProvider());
        addNodeProvider(new SecondNodeProvider());
    }

    /**
     * Shows the unread count as a badge on the menu icon.
     */
    private void showRedViewVisibility(MenuBean entity,BaseViewHolder pHolder) {
        try {
            View lView = pHolder.getView(R.id.ivImage);
            // The badge is kept in the view's tag, so a recycled holder reuses its badge instead
            // of binding another one.
            Badge nailedBadge  = (Badge) lView.getTag();
            if (nailedBadge ==null) {
                nailedBadge  = new QBadgeView(getContext()).bindTarget(lView)
                        .setBadgePadding(3, true)
                        .setExactMode(true);
                lView.setTag(nailedBadge );
            }

            // A null or empty badgeNum shows 0. A non-numeric value throws, is caught below and
            // leaves the old badge number in place.
            int lNum =   StringUtils.isNullOrEmpty(entity.badgeNum) ?  0 :  Integer.parseInt(entity.badgeNum);
            nailedBadge .setBadgeNumber(lNum);

        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    private List<MenuBean> mData = null;
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected int getItemType(List<? extends BaseNode> list, int position) {
        // Returns -1 for a null item or any menulevel other than "1" or "2". No provider is
        // registered for -1.
        MenuBean entity = (MenuBean) list.get(position);
        if (entity == null) {
            return -1;
        }
        // MenuBean defaults menulevel to "2", so items without a level render as second-level
        // cells.
        if ("1".equals(entity.menulevel)) {
            return F_VIEW_TYPE_ROOT;
        }
        if ("2".equals(entity.menulevel)) {
            return F_VIEW_TYPE_SECOND;
        }
        return -1;
    }

    public void setData(List<MenuBean>  datas) {
        this.mData = datas;
        // Every item is expanded before setList so its children show without a tap. A null list is
        // still passed to setList.
        if (this.mData != null && mData.size() > 0) {
            for (MenuBean entity : mData) {
                 entity.setExpanded(true);
            }
        }
        setList(mData);
    }


    /**
     * First level node binder
     */
    public class RootNodeProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return F_VIEW_TYPE_ROOT;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_homemenu_top;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
            MenuBean entity = (MenuBean) baseNode;
            baseViewHolder.setText(R.id.tvMenu, entity.menuname);

            // Only the first row hides its top divider, so no line appears above the first header.
            if (baseViewHolder.getAdapterPosition() == 0) {
                baseViewHolder.setGone(R.id.viewTopDiv,true);
            } else {
                baseViewHolder.setGone(R.id.viewTopDiv,false);
            }
        }

    }


    /**
     * Second level node binder
     */
    public class SecondNodeProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return F_VIEW_TYPE_SECOND;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_homemenu;
        }

        final HashMap<MenuBean,Badge> lMap=new HashMap<MenuBean,Badge>();


        @Override
        public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
            MenuBean entity = (MenuBean) baseNode;

            if (entity == null) {
                return;
            }
            baseViewHolder.setText(R.id.tvMenuName, entity.menuname);

            if (StringUtils.isValid(entity.menuicon)) {
                Glide.with(getContext()).load(entity.menuicon).into((ImageView) baseViewHolder.getView(R.id.ivImage));
                baseViewHolder.setBackgroundResource(R.id.ivImage, R.color.bg_menu_icon);
                HomeMenuAdapter.this.showRedViewVisibility(entity,baseViewHolder);

            } else {
                baseViewHolder.setBackgroundResource(R.id.ivImage, R.color.bg_menu_icon_default);
            }

        }

    }

}

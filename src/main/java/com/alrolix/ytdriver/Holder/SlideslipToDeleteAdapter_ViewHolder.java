package com.alrolix.ytdriver.Holder;

import androidx.recyclerview.widget.RecyclerView;

public class SlideslipToDeleteAdapter_ViewHolder extends RecyclerView.ViewHolder {
  /**
   * Protected, and it passes no item view, so this holder caches no views.
   */
  protected SlideslipToDeleteAdapter_ViewHolder() {
    super(null);
  }
}

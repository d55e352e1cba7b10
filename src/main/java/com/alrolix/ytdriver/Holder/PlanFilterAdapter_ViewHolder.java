/*
 * Declares a field-less RecyclerView.ViewHolder subclass whose protected constructor passes a null
 * item view.
 */
package com.alrolix.ytdriver.Holder;

import androidx.recyclerview.widget.RecyclerView;

public class PlanFilterAdapter_ViewHolder extends RecyclerView.ViewHolder {
  protected PlanFilterAdapter_ViewHolder() {
    super(null);
  }
}

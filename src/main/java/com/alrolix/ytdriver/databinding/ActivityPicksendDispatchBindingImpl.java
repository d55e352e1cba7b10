/*
 * Wires activity_picksend_dispatch to its view model and routes one click back to it. mapBindings
 * finds the root, containerLayout and mboundView2 by their binding tags and the other three views
 * by id. A ClickListenerAdapter created with source id 1 forwards clicks to
 * _internalCallbackOnClick. Two dirty bits drive executeBindings: 0x1 marks a new vm and 0x2 a
 * full invalidation, and only the full invalidation attaches the click listener. Because the
 * callback reads mVm at click time, swapping the vm never requires re-attaching the listener.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

import callback.ClickListenerAdapter;

/**
 * Binds the dispatch screen. A click on the network text asks the vm to open the network settings.
 */
public class ActivityPicksendDispatchBindingImpl extends ActivityPicksendDispatchBinding implements ClickListenerAdapter.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 2 are not listed, so mapBindings finds them by tag, which the constructor then
    // clears; the 6 passed below covers slots 0 to 5.
    sViewsWithIds.put(R.id.dateTab, 3);
    sViewsWithIds.put(R.id.businessTag, 4);
    sViewsWithIds.put(R.id.view_pager, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  /**
   * Created once in the constructor and reused on every rebind.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPicksendDispatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityPicksendDispatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.alrolix.ytdriver.common.view.DateSelectionTabView) bindings[3]
        , (com.alrolix.ytdriver.common.view.BusinessTagView) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView0.setTag(null);
    this.containerLayout.setTag(null);
    this.mboundView2.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-invalidation bit, replacing any pending vm bit; the next
      // executeBindings reattaches the click listener.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the same property id that setVm announces through notifyPropertyChanged; any other id
    // leaves the binding unchanged and returns false.
    if (10 == variableId) {
      setVm((com.alrolix.ytdriver.ralvator.viewmodel.PickSendDispatchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.alrolix.ytdriver.ralvator.viewmodel.PickSendDispatchViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Example: after construction the flags are 0x2; a setVm before the first rebind makes them
      // 0x3, and the single executeBindings that follows attaches the listener and clears both
      // bits.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: a setVm after the first rebind leaves the flags at 0x1, so this test fails and the
    // listener already attached stays in place.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView2.setOnClickListener(mCallback1);
    }
  }

  // click callback of mboundView2
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the field once into a local so the null check and the call use the same vm; a click
    // before any vm is set does nothing. sourceId is not consulted because this layout has one
    // callback.
    com.alrolix.ytdriver.ralvator.viewmodel.PickSendDispatchViewModel vm = mVm;
    if ((vm) != (null)) {
      vm.postSkipNetworkSettings();
    }
  }
}

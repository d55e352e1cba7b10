/*
 * Concrete binding for the task detail row: it locates the row's views, keeps the order given to
 * setBean, and on the library's next rebind copies six order fields into text views without ids.
 * Dirty bits in mDirtyFlags tie the steps together. setBean sets bit 0x1 and invalidateAll sets
 * 0x2, and each then asks for a rebind. executeBindings takes and clears the bits under the lock,
 * then refreshes all six texts and both address visibilities whenever either bit is set. The named
 * views of the base class are only located here and are never written.
 */
package com.alrolix.ytdriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.R;

/**
 * Binds an Orderlist to the task detail row: stations, addresses, amount and pay status come from the bean; the adapter sets the rest.
 */
public class ItemCjpcDriverTaskDetailBindingImpl extends ItemCjpcDriverTaskDetailBinding {

  /**
   * This row includes no other layouts, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slots 7 to 16 follow slots 0 to 6,
    // which hold the root and the six text views found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTaskType, 7);
    sViewsWithIds.put(R.id.tvPrice, 8);
    sViewsWithIds.put(R.id.tvPassengerCount, 9);
    sViewsWithIds.put(R.id.tvTaskNo, 10);
    sViewsWithIds.put(R.id.btnDetail, 11);
    sViewsWithIds.put(R.id.btnPay, 12);
    sViewsWithIds.put(R.id.ivArrow, 13);
    sViewsWithIds.put(R.id.tvRemark, 14);
    sViewsWithIds.put(R.id.dividerFirst, 15);
    sViewsWithIds.put(R.id.layoutContent, 16);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * mboundView1 to mboundView6 receive, in order, the start station, take address, end station,
   * put address, amount due and pay status in executeBindings.
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;

  /**
   * Bit 0x1 means the bean changed and bit 0x2 means a full rebind was asked for. The
   * constructor's call to invalidateAll replaces the all-ones start value.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCjpcDriverTaskDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 17 slots, covering indices 0 to 16, which is the highest index used
    // below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ItemCjpcDriverTaskDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are watched, which matches
    // onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView6 = (android.widget.TextView) bindings[6];
    // Clears the tag each bound view carried for mapBindings, so those tags are free again.
    this.mboundView0.setTag(null);
    this.mboundView1.setTag(null);
    this.mboundView2.setTag(null);
    this.mboundView3.setTag(null);
    this.mboundView4.setTag(null);
    this.mboundView5.setTag(null);
    this.mboundView6.setTag(null);
    // Stores this binding on the root so a later bind on the same view returns it.
    setRootTag(root);
    // Marks the row dirty so the first rebind fills the views even if setBean is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of OR-ing. 0x2 alone is enough because the 0x3 mask in executeBindings
      // treats both bits alike.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction, or from any setter call, until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is handled here, the same id that setBean reports through
    // notifyPropertyChanged. Any other id returns false, and a value that is not an Orderlist
    // under id 2 throws ClassCastException.
    if (2 == variableId) {
      setBean((com.alrolix.ytdriver.manage.bean.Orderlist) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.alrolix.ytdriver.manage.bean.Orderlist Bean) {
    // The field is written before the lock is taken. The dirty bit set under the lock makes the
    // next executeBindings read this value.
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that the bean property changed, using the same id that
    // setVariable accepts.
    notifyPropertyChanged(2);
    // Schedules executeBindings instead of updating the views now, so several setBean calls made
    // before one frame lead to a single rebind.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are watched, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared together under the lock. If setBean runs during this pass,
    // it sets its bit again and the next pass picks it up.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The order is read once into a local, so the whole pass uses one order even if setBean runs
    // meanwhile.
    com.alrolix.ytdriver.manage.bean.Orderlist bean = mBean;
    java.lang.String beanStartstationname = null;
    java.lang.String beanEndstationname = null;
    java.lang.String beanTakeaddress = null;
    java.lang.String beanPutaddress = null;
    java.lang.String beanNeedpayamount = null;
    java.lang.String beanPaystatusval = null;
    int takeaddressVisibility = 0;
    int putaddressVisibility = 0;

    // Example: after setBean the flags are 0x1, and 0x1 & 0x3 is 1. After invalidateAll they are
    // 0x2, and 0x2 & 0x3 is 2. Both results are non-zero, so any pass with a flag set rebinds
    // every view.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null bean, all six strings stay null, and both visibilities follow what isValid
        // returns for null.
        if (bean != null) {
            // read bean.startstationname
            beanStartstationname = bean.getStartstationname();
            // read bean.endstationname
            beanEndstationname = bean.getEndstationname();
            // read bean.takeaddress
            beanTakeaddress = bean.getTakeaddress();
            // read bean.putaddress
            beanPutaddress = bean.getPutaddress();
            // read bean.needpayamount
            beanNeedpayamount = bean.getNeedpayamount();
            // read bean.paystatusval
            beanPaystatusval = bean.getPaystatusval();
        }
        // Each address line is VISIBLE only when StringUtils.isValid accepts its address, and GONE
        // otherwise, so it takes no space. The station texts have no such rule.
        takeaddressVisibility = ((com.alrolix.ytdriver.app.util.StringUtils.isValid(beanTakeaddress)) ? (View.VISIBLE) : (View.GONE));
        putaddressVisibility = ((com.alrolix.ytdriver.app.util.StringUtils.isValid(beanPutaddress)) ? (View.VISIBLE) : (View.GONE));
    }
    // Uses the same mask as the block above, so reads and writes always happen together.
    // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanStartstationname);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanTakeaddress);
        this.mboundView2.setVisibility(takeaddressVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanEndstationname);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanPutaddress);
        this.mboundView4.setVisibility(putaddressVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, beanNeedpayamount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, beanPaystatusval);
    }
  }
}

/*
 * Concrete binding for activity_nonter_name that copies three view-model sources into views. The
 * ObservableField from getTotalPrice goes into priceText, the OrderPrepareBean LiveData from
 * getPrepareData goes into dateText, timeText and mboundView3, and the ObservableBoolean from
 * getBrushCardEnabled sets visibilityLayout's visibility. Each source owns a dirty bit (0x1, 0x2,
 * 0x4), while setData sets 0x8 and invalidateAll sets 0x10, and both of those reach every group.
 * Change callbacks set bits and a rebind is scheduled. executeBindings then takes and clears the
 * bits under the lock and refreshes only the groups whose mask matches.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrolix.ytdriver.BR;

public class ActivityNonterNameBindingImpl extends ActivityNonterNameBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 6 to 13 are found by view id; slots 0 to 5 hold the root and the views that binding
    // expressions write, found through the layout's tags.
    sViewsWithIds.put(2131296942, 6);
    sViewsWithIds.put(2131298151, 7);
    sViewsWithIds.put(2131296933, 8);
    sViewsWithIds.put(2131297269, 9);
    sViewsWithIds.put(2131296473, 10);
    sViewsWithIds.put(2131296880, 11);
    sViewsWithIds.put(2131296406, 12);
    sViewsWithIds.put(2131296420, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ActivityNonterNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityNonterNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields: slot 0 for the price field, 1 for the prepare-data LiveData and 2 for
    // the boolean. These are the localFieldId values that onFieldChange switches on.
    super(bindingComponent, root, 3
        , (com.noober.background.view.BLButton) bindings[12]
        , (com.noober.background.view.BLButton) bindings[13]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (com.noober.background.view.BLLinearLayout) bindings[8]
        , (com.noober.background.view.BLLinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (com.alrolix.ytdriver.handsale.ui.view.ChoosePointView) bindings[7]
        );
    // Tags are cleared on the six tag-found views, slots 0 to 5, so those tags are free again.
    this.visibilityLayout.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.dateText.setTag(null);
    this.priceText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies in all three masks 0x19, 0x1a and 0x1c, so a full invalidation rebinds the
        // price, the prepare data and the visibility.
        mDirtyFlags = 0x10L;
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
    if (BR.data == variableId) {
      setData((com.alrolix.ytdriver.handsale.viewmodel.NonterNameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.alrolix.ytdriver.handsale.viewmodel.NonterNameViewModel Data) {
    this.data = Data;
    synchronized(this) {
      // 0x8 is also in all three masks: a new view model makes executeBindings re-read every
      // source and move each observer registration to the new model's objects.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings; any other id returns false.
    switch (localFieldId) {
      case 0: {
        return onChangeDataAllprice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      case 1: {
        return onChangeDataMOrderPrepareBean((androidx.lifecycle.MutableLiveData<com.alrolix.ytdriver.handsale.bean.OrderPrepareBean>) object, fieldId);
      }
      case 2: {
        return onChangeDataIsVisibMergePrint((androidx.databinding.ObservableBoolean) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeDataAllprice(androidx.databinding.ObservableField<java.lang.String> DataAllprice, int fieldId) {
    // Only BR._all counts: ObservableField and ObservableBoolean report value changes with that
    // id.
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x1 matches only mask 0x19, so a price change rewrites priceText alone.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDataMOrderPrepareBean(androidx.lifecycle.MutableLiveData<com.alrolix.ytdriver.handsale.bean.OrderPrepareBean> DataMOrderPrepareBean, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x2 matches only mask 0x1a, so only the three prepare-data texts are rewritten.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDataIsVisibMergePrint(androidx.databinding.ObservableBoolean DataIsVisibMergePrint, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x4 matches only mask 0x1c, so only visibilityLayout is updated.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh bits
    // and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.alrolix.ytdriver.handsale.viewmodel.NonterNameViewModel data = this.data;
    java.lang.String dataAllpriceGet = null;
    androidx.databinding.ObservableField<java.lang.String> dataAllprice = null;
    com.alrolix.ytdriver.handsale.bean.OrderPrepareBean dataMOrderPrepareBeanGetValue = null;
    androidx.databinding.ObservableBoolean dataIsVisibMergePrint = null;
    boolean dataIsVisibMergePrintBoolean0_1 = false;
    androidx.lifecycle.MutableLiveData<com.alrolix.ytdriver.handsale.bean.OrderPrepareBean> dataMOrderPrepareBean = null;
    int VISIBLEdataIsVisibMergePrintInt8Int0 = 0;
    java.lang.String dataMOrderPrepareBeanDepartdate = null;
    java.lang.String dataMOrderPrepareBeanDeparttimeval = null;
    java.lang.String dataMOrderPrepareBeanSchedulecode = null;

    // 0x1f covers bits 0 to 4; with none of them set, nothing is read and every setter below is
    // skipped as well.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {
            // read data != null
            if (data != null) {
                // read data.getAllprice()
                dataAllprice = data.getTotalPrice();
            }
            // Registering a null source drops the observer on the previous one, so clearing or
            // replacing data stops updates from the old field.
            updateRegistration(0, dataAllprice);


            // With no view model or no field, dataAllpriceGet stays null and priceText is given
            // null text.
            if (dataAllprice != null) {
                // read data.getAllprice().get()
                dataAllpriceGet = dataAllprice.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // read data != null
            if (data != null) {
                // read data.getMOrderPrepareBean()
                dataMOrderPrepareBean = data.getPrepareData();
            }
            // LiveData changes reach onFieldChange only after a lifecycle owner has been set on
            // this binding.
            updateLiveDataRegistration(1, dataMOrderPrepareBean);


            if (dataMOrderPrepareBean != null) {
                // read data.getMOrderPrepareBean().getValue()
                dataMOrderPrepareBeanGetValue = dataMOrderPrepareBean.getValue();
            }


            // If the LiveData holds no value, all three strings stay null and the three texts are
            // set to null.
            if (dataMOrderPrepareBeanGetValue != null) {
                // read data.getMOrderPrepareBean().getValue().departdate
                dataMOrderPrepareBeanDepartdate = dataMOrderPrepareBeanGetValue.departdate;
                // read data.getMOrderPrepareBean().getValue().departtimeval
                dataMOrderPrepareBeanDeparttimeval = dataMOrderPrepareBeanGetValue.departtimeval;
                // read data.getMOrderPrepareBean().getValue().schedulecode
                dataMOrderPrepareBeanSchedulecode = dataMOrderPrepareBeanGetValue.schedulecode;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read data != null
            if (data != null) {
                // read data.getIsVisibMergePrint()
                dataIsVisibMergePrint = data.getBrushCardEnabled();
            }
            updateRegistration(2, dataIsVisibMergePrint);


            // A null view model or boolean leaves the flag false, which maps to View.GONE; true
            // maps to View.VISIBLE.
            if (dataIsVisibMergePrint != null) {
                // read data.getIsVisibMergePrint().get()
                dataIsVisibMergePrintBoolean0_1 = dataIsVisibMergePrint.get();
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if(dataIsVisibMergePrintBoolean0_1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read data.getIsVisibMergePrint().get() ? View.VISIBLE : View.GONE
            VISIBLEdataIsVisibMergePrintInt8Int0 = ((dataIsVisibMergePrintBoolean0_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // Views are written only for groups whose bits were set, using the same masks as the reads
    // above.
    if ((dirtyFlags & 0x1cL) != 0) {
        this.visibilityLayout.setVisibility(VISIBLEdataIsVisibMergePrintInt8Int0);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, dataMOrderPrepareBeanDeparttimeval);
        TextViewBindingAdapter.setText(this.dateText, dataMOrderPrepareBeanDepartdate);
        TextViewBindingAdapter.setText(this.timeText, dataMOrderPrepareBeanSchedulecode);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Example: after setData alone the flags are 0x8, and 0x8 & 0x19 = 0x8, so the price is
        // re-read from the new model and written here.
        TextViewBindingAdapter.setText(this.priceText, dataAllpriceGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data.allprice
      flag 1 (0x2L): data.mOrderPrepareBean
      flag 2 (0x4L): data.isVisibMergePrint
      flag 3 (0x8L): data
      flag 4 (0x10L): null
      flag 5 (0x20L): data.isVisibMergePrint ? View.VISIBLE : View.GONE
      flag 6 (0x40L): data.isVisibMergePrint ? View.VISIBLE : View.GONE
    flag mapping end*/
}

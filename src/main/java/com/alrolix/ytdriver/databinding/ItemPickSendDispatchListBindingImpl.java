/*
 * Binds one dispatch-order list item by copying a DispatchOrderBean into the item's views. setBean
 * or setVariable stores the bean, and both setBean and invalidateAll raise bits in mDirtyFlags
 * under the object's lock and request a rebind. executeBindings then snapshots and clears those
 * bits, so several changes before a rebind produce a single pass. That pass reads every bean field
 * and the nested DutyInfoBean into locals and writes all texts and visibilities in one block. Each
 * optional value is tested with StringUtils and, when it is absent, replaced by one fixed
 * placeholder string. Changes made inside the bean reach the views only after setBean or
 * invalidateAll is called again.
 */
package com.alrolix.ytdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.ralvator.kt.bean.DutyInfoBean;
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult;

/**
 * Keeps its own references to the views it writes that the base binding does not hold, and has no
 * state besides those references, the bean and the dirty bits.
 */
public class ItemPickSendDispatchListBindingImpl extends ItemPickSendDispatchListBinding {

    /**
     * Null because mapBindings is told there are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Passed to mapBindings as the views-with-ids table, which places those views at slots 30
     * through 48 of the bindings array; the private constructor then picks those slots for the
     * base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296862, 30);
        sViewsWithIds.put(2131296577, 31);
        sViewsWithIds.put(2131296838, 32);
        sViewsWithIds.put(2131296702, 33);
        sViewsWithIds.put(2131296851, 34);
        sViewsWithIds.put(2131296818, 35);
        sViewsWithIds.put(2131296841, 36);
        sViewsWithIds.put(2131296859, 37);
        sViewsWithIds.put(2131296860, 38);
        sViewsWithIds.put(2131296847, 39);
        sViewsWithIds.put(2131296852, 40);
        sViewsWithIds.put(2131296826, 41);
        sViewsWithIds.put(2131296854, 42);
        sViewsWithIds.put(2131296861, 43);
        sViewsWithIds.put(2131298236, 44);
        sViewsWithIds.put(2131296840, 45);
        sViewsWithIds.put(2131297572, 46);
        sViewsWithIds.put(2131296455, 47);
        sViewsWithIds.put(2131298093, 48);
    }
    /**
     * Bit 0x1 marks a new bean and bit 0x2 a full invalidation. Higher bits are only set on the
     * local copy inside executeBindings. The field starts at -1, but the constructor's
     * invalidateAll replaces that with 0x2 before the first binding. It is read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.noober.background.view.BLLinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView codeText;
    @NonNull
    private final android.widget.TextView addressText;
    @NonNull
    private final android.widget.TextView timeLabelText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView ticketNumText;
    @NonNull
    private final android.widget.TextView contacterNameText;
    @NonNull
    private final android.widget.TextView carrierOrgNameText;
    @NonNull
    private final android.widget.TextView sendPostNodeText;
    @NonNull
    private final android.widget.TextView extraAmountText;
    @NonNull
    private final com.noober.background.view.BLTextView orderSourceText;
    @NonNull
    private final android.widget.TextView shuttleStationText;
    /**
     * Hidden together with the remark text whenever the bean has no travel remark.
     */
    @NonNull
    private final android.widget.LinearLayout travelRemarkLayout;
    @NonNull
    private final android.widget.TextView travelRemarkText;
    @NonNull
    private final android.widget.TextView dutyCodeText;
    @NonNull
    private final android.widget.TextView dutyTimeText;
    @NonNull
    private final android.widget.TextView passengerCountText;
    @NonNull
    private final android.widget.TextView packCountText;
    @NonNull
    private final android.widget.TextView vehicleNoText;
    @NonNull
    private final android.widget.TextView driverInfoText;
    @NonNull
    private final android.widget.TextView routeNameText;
    @NonNull
    private final android.widget.TextView takeSendLabelText;
    /**
     * Receives the same address string as addressText.
     */
    @NonNull
    private final android.widget.TextView takeSendAddressText;
    @NonNull
    private final android.widget.TextView departTimeText;
    @NonNull
    private final android.widget.TextView packageInfoText;
    @NonNull
    private final android.widget.TextView customerAddressText;

    /**
     * mapBindings walks root and fills a 49-slot array (indices 0 to 48), which the private
     * constructor splits between the base class and the local fields.
     */
    public ItemPickSendDispatchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Hands 23 slots to the base constructor in the order that constructor declares, and keeps the
     * rest in local fields. The local field count is 0 because nothing observable is registered.
     */
    private ItemPickSendDispatchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLTextView) bindings[24]
            , (android.widget.CheckBox) bindings[47]
            , (com.alrolix.ytdriver.ralvator.view.ExpandLinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (com.noober.background.view.BLLinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[15]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[48]
            , (android.view.View) bindings[44]
            );
        // Clears the tag that mapBindings matched on, for inherited and local views alike, so no
        // view keeps layout markup in its tag.
        this.statusText.setTag(null);
        this.rootLayout = (com.noober.background.view.BLLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeText = (android.widget.TextView) bindings[1];
        this.codeText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[10];
        this.addressText.setTag(null);
        this.timeLabelText = (android.widget.TextView) bindings[11];
        this.timeLabelText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[12];
        this.timeText.setTag(null);
        this.ticketNumText = (android.widget.TextView) bindings[13];
        this.ticketNumText.setTag(null);
        this.contacterNameText = (android.widget.TextView) bindings[14];
        this.contacterNameText.setTag(null);
        this.carrierOrgNameText = (android.widget.TextView) bindings[17];
        this.carrierOrgNameText.setTag(null);
        this.sendPostNodeText = (android.widget.TextView) bindings[18];
        this.sendPostNodeText.setTag(null);
        this.extraAmountText = (android.widget.TextView) bindings[19];
        this.extraAmountText.setTag(null);
        this.orderSourceText = (com.noober.background.view.BLTextView) bindings[2];
        this.orderSourceText.setTag(null);
        this.shuttleStationText = (android.widget.TextView) bindings[20];
        this.shuttleStationText.setTag(null);
        this.travelRemarkLayout = (android.widget.LinearLayout) bindings[21];
        this.travelRemarkLayout.setTag(null);
        this.travelRemarkText = (android.widget.TextView) bindings[22];
        this.travelRemarkText.setTag(null);
        this.dutyCodeText = (android.widget.TextView) bindings[23];
        this.dutyCodeText.setTag(null);
        this.dutyTimeText = (android.widget.TextView) bindings[25];
        this.dutyTimeText.setTag(null);
        this.passengerCountText = (android.widget.TextView) bindings[26];
        this.passengerCountText.setTag(null);
        this.packCountText = (android.widget.TextView) bindings[27];
        this.packCountText.setTag(null);
        this.vehicleNoText = (android.widget.TextView) bindings[28];
        this.vehicleNoText.setTag(null);
        this.driverInfoText = (android.widget.TextView) bindings[29];
        this.driverInfoText.setTag(null);
        this.routeNameText = (android.widget.TextView) bindings[4];
        this.routeNameText.setTag(null);
        this.takeSendLabelText = (android.widget.TextView) bindings[5];
        this.takeSendLabelText.setTag(null);
        this.takeSendAddressText = (android.widget.TextView) bindings[6];
        this.takeSendAddressText.setTag(null);
        this.departTimeText = (android.widget.TextView) bindings[7];
        this.departTimeText.setTag(null);
        this.packageInfoText = (android.widget.TextView) bindings[8];
        this.packageInfoText.setTag(null);
        this.customerAddressText = (android.widget.TextView) bindings[9];
        this.customerAddressText.setTag(null);
        this.infoText1.setTag(null);
        this.infoText3.setTag(null);
        this.actionText.setTag(null);
        // Attaches this binding to root, so a later bind on the same view finds this instance
        // instead of mapping the layout again.
        setRootTag(root);
        // Sets bit 0x2 so that the first executeBindings fills every view even if setBean is never
        // called; with a null bean every optional field then shows the placeholder.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1. Nothing is lost, because
     * executeBindings treats either bit the same through its 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setBean or invalidateAll until the executeBindings that clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the same id setBean reports to notifyPropertyChanged. A value of
     * another type fails the cast with ClassCastException, and any other id returns false without
     * touching the bean.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBean((com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult.DispatchOrderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bean is stored before the bit is raised, so a rebind that sees 0x1 also sees the new
     * bean. null is accepted and renders every optional field as the placeholder.
     * notifyPropertyChanged tells listeners of the bindable property, and requestRebind schedules
     * executeBindings.
     */
    @Override
    public void setBean(@Nullable com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult.DispatchOrderBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this always returns false; edits inside the bean are
     * never noticed here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs for the rebind requested by setBean or invalidateAll. Bits 0x1 and 0x2 both trigger the
     * same full recompute of every view. When neither bit is set, every local is nulled and no
     * view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bean is read after the lock is released. A setBean racing this pass raises 0x1
        // again, so a later pass picks up the newer bean.
        ShuttleDispatchOrderListResult.DispatchOrderBean bean = mBean;
        long beanDirtyFlags = dirtyFlags & 0x3L;
        boolean hasAddress;
        boolean hasCarrierOrgName;
        boolean contacterNameEmpty;
        boolean hasTravelRemark;
        boolean hasDepartTime;
        boolean hasExtraAmount;
        boolean hasPackageInfo;
        boolean hasShuttleStation;
        boolean hasCode;
        boolean hasRouteName;
        boolean hasSendPostNode;
        String orderAmountText;
        boolean hasTicketNum;
        String travelTypeText;
        String timeLabel;
        int orderSourceVisibility;
        String shuttlestationname;
        String departtimeval;
        String ordersourceval;
        String ticketnum;
        String code;
        String contacterPhoneText;
        String extraamount;
        String contactername;
        String travelremark;
        int travelRemarkVisibility;
        String carrierorgname;
        String time;
        String address;
        String stateval;
        String packageinfoval;
        int travelTypeVisibility;
        String sendpostnodename;
        String routename;
        String dutyCodeLabel;
        String passengerLabel;
        String dutytime;
        String driverLabel;
        String packLabel;
        String vehicleno;
        String takeSendLabel;
        String takePutLabel;

        if (beanDirtyFlags != 0) {
            String contacterphone;
            String orderamount;
            String traveltypeval;
            DutyInfoBean dutyinfo;
            String takeTimeFlagType;
            String takeSendFlagType;
            String takePutFlagType;

                // A null bean leaves every field null, so every availability flag below comes out
                // false and placeholders are shown.
                if (bean != null) {
                    address = bean.getAddress();
                    carrierorgname = bean.getCarrierorgname();
                    contactername = bean.getContactername();
                    time = bean.getTime();
                    travelremark = bean.getTravelremark();
                    contacterphone = bean.getContacterphone();
                    departtimeval = bean.getDeparttimeval();
                    extraamount = bean.getExtraamount();
                    takeTimeFlagType = bean.getTakeTimeFlagType();
                    orderamount = bean.getOrderamount();
                    takeSendFlagType = bean.getTakeSendFlagType();
                    takePutFlagType = bean.getTakePutFlagType();
                    ticketnum = bean.getTicketnum();
                    packageinfoval = bean.getPackageinfoval();
                    shuttlestationname = bean.getShuttlestationname();
                    code = bean.getCode();
                    routename = bean.getRoutename();
                    traveltypeval = bean.getTraveltypeval();
                    dutyinfo = bean.getDutyinfo();
                    sendpostnodename = bean.getSendpostnodename();
                    ordersourceval = bean.getOrdersourceval();
                }
                else {
                    ordersourceval = null;
                    address = null;
                    carrierorgname = null;
                    takePutFlagType = null;
                    ticketnum = null;
                    takeTimeFlagType = null;
                    takeSendFlagType = null;
                    contactername = null;
                    time = null;
                    travelremark = null;
                    contacterphone = null;
                    departtimeval = null;
                    extraamount = null;
                    orderamount = null;
                    packageinfoval = null;
                    shuttlestationname = null;
                    code = null;
                    routename = null;
                    traveltypeval = null;
                    dutyinfo = null;
                    sendpostnodename = null;
                }

                // Each has-flag chooses between the bean value and the placeholder further down.
                // contacterNameEmpty carries the opposite sense, so its test further down is not
                // negated.
                hasAddress = StringUtils.isNotEmpty(address);
                hasCarrierOrgName = StringUtils.isNotEmpty(carrierorgname);
                contacterNameEmpty = StringUtils.isEmpty(contactername);
                hasTravelRemark = StringUtils.isNotEmpty(travelremark);
                // Values that are shown without a placeholder (order amount, contact phone, travel
                // type) only go through nullToEmpty.
                contacterPhoneText = StringUtils.nullToEmpty(contacterphone);
                hasDepartTime = StringUtils.isNotEmpty(departtimeval);
                hasExtraAmount = StringUtils.isNotEmpty(extraamount);
                // Builds a label from the bean's flag type followed by a fixed suffix; the
                // take-send and take-put labels below follow the same pattern.
                timeLabel = takeTimeFlagType + "\u65f6\u95f4\uff1a";
                orderAmountText = StringUtils.nullToEmpty(orderamount);
                takeSendLabel = takeSendFlagType + "\u4ef6\u5730\u5740\uff1a";
                takePutLabel = takePutFlagType + "\u5ba2\u5730\u5740\uff1a";
                hasTicketNum = StringUtils.isNotEmpty(ticketnum);
                hasPackageInfo = StringUtils.isNotEmpty(packageinfoval);
                hasShuttleStation = StringUtils.isNotEmpty(shuttlestationname);
                hasCode = StringUtils.isNotEmpty(code);
                hasRouteName = StringUtils.isNotEmpty(routename);
                boolean hasTravelType = StringUtils.isNotEmpty(traveltypeval);
                travelTypeText = StringUtils.nullToEmpty(traveltypeval);
                hasSendPostNode = StringUtils.isNotEmpty(sendpostnodename);
                boolean hasOrderSource = StringUtils.isNotEmpty(ordersourceval);

                // one dirty bit per branch taken; 0x8000 (extra amount present) is read below
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasAddress ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasCarrierOrgName ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contacterNameEmpty ? 0x2000L : 0x1000L;
                }
                // A travel remark sets two branch bits because it decides both the remark text and
                // the visibility of its layout.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (hasTravelRemark) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasDepartTime ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasExtraAmount ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasTicketNum ? 0x8L : 0x4L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasPackageInfo ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasShuttleStation ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasCode ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasRouteName ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasTravelType ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasSendPostNode ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hasOrderSource ? 0x20000000L : 0x10000000L;
                }

                String packnum;
                String dutycode;
                String passengernum;
                String drivername;
                String driverphone;
                // Without duty info, every duty-derived value is null: the status text, duty time,
                // vehicle number and the pieces of the labels built below.
                if (dutyinfo != null) {
                    dutytime = dutyinfo.getDutytime();
                    stateval = dutyinfo.getStateval();
                    dutycode = dutyinfo.getDutycode();
                    drivername = dutyinfo.getDrivername();
                    driverphone = dutyinfo.getDriverphone();
                    passengernum = dutyinfo.getPassengernum();
                    vehicleno = dutyinfo.getVehicleno();
                    packnum = dutyinfo.getPacknum();
                }
                else {
                    dutycode = null;
                    drivername = null;
                    driverphone = null;
                    passengernum = null;
                    packnum = null;
                    stateval = null;
                    dutytime = null;
                    vehicleno = null;
                }

                // The order source starts as GONE and turns VISIBLE only when hasOrderSource is
                // true. The remark layout and the action text follow their own has-flags in the
                // same way.
                orderSourceVisibility = View.GONE;
                travelRemarkVisibility = hasTravelRemark ? View.VISIBLE : View.GONE;
                travelTypeVisibility = hasTravelType ? View.VISIBLE : View.GONE;
                if (hasOrderSource) {
                    orderSourceVisibility = View.VISIBLE;
                }
                // Each label is a fixed prefix or suffix joined to a duty value. For example,
                // passengernum "3" yields the prefix, "3" and then the suffix, and drivername "A"
                // with driverphone "555" yields "A 555".
                dutyCodeLabel = "\u7f16\u53f7\uff1a" + dutycode;
                String driverNamePrefix = drivername + " ";
                String passengerPrefix = "\u4e58\u5ba2" + passengernum;
                String packPrefix = "\u5c0f\u4ef6" + packnum;
                driverLabel = driverNamePrefix + driverphone;
                passengerLabel = passengerPrefix + "\u4eba";
                packLabel = packPrefix + "\u5355";
        }
        else {
            // Reached only when neither 0x1 nor 0x2 is set. These assignments exist only so that
            // every local is definitely assigned; since textDirtyFlags is also zero, none of them
            // is written to a view.
            dutyCodeLabel = null;
            ordersourceval = null;
            driverLabel = null;
            passengerLabel = null;
            timeLabel = null;
            packLabel = null;
            vehicleno = null;
            stateval = null;
            takeSendLabel = null;
            dutytime = null;
            takePutLabel = null;
            time = null;
            orderSourceVisibility = 0;
            extraamount = null;
            travelRemarkVisibility = 0;
            address = null;
            carrierorgname = null;
            contactername = null;
            ticketnum = null;
            travelremark = null;
            hasTicketNum = false;
            hasPackageInfo = false;
            travelTypeVisibility = 0;
            departtimeval = null;
            contacterPhoneText = null;
            packageinfoval = null;
            shuttlestationname = null;
            code = null;
            routename = null;
            hasAddress = false;
            hasCarrierOrgName = false;
            contacterNameEmpty = false;
            hasTravelRemark = false;
            hasDepartTime = false;
            hasExtraAmount = false;
            hasShuttleStation = false;
            hasCode = false;
            hasRouteName = false;
            sendpostnodename = null;
            hasSendPostNode = false;
            orderAmountText = null;
            travelTypeText = null;
        }

        // Uses the same 0x3 mask as beanDirtyFlags. The branch bits OR-ed in above sit higher, so
        // they never change this result.
        long textDirtyFlags = dirtyFlags & 0x3L;
        String departTimeOrNone;
        String packageInfoOrNone;
        String shuttleStationOrNone;
        String codeOrNone;
        String routeNameOrNone;
        String sendPostNodeOrNone;
        String contacterNameOrNone;
        String ticketNumOrNone;
        String carrierOrgNameOrNone;
        String addressOrNone;
        String travelRemarkOrNone;
        if (textDirtyFlags != 0) {
            // Each optional text becomes the placeholder when its flag says the value is absent.
            // For example, with hasTicketNum false the ticket view shows the placeholder, and with
            // ticketnum "A12" and the flag true it shows "A12".
            ticketNumOrNone = !hasTicketNum ? "\u65e0" : ticketnum;
            addressOrNone = !hasAddress ? "\u65e0" : address;
            contacterNameOrNone = contacterNameEmpty ? "\u65e0" : contactername;
            carrierOrgNameOrNone = !hasCarrierOrgName ? "\u65e0" : carrierorgname;
            travelRemarkOrNone = !hasTravelRemark ? "\u65e0" : travelremark;
            departTimeOrNone = !hasDepartTime ? "\u65e0" : departtimeval;
            packageInfoOrNone = !hasPackageInfo ? "\u65e0" : packageinfoval;
            shuttleStationOrNone = !hasShuttleStation ? "\u65e0" : shuttlestationname;
            codeOrNone = !hasCode ? "\u65e0" : code;
            routeNameOrNone = !hasRouteName ? "\u65e0" : routename;
            sendPostNodeOrNone = !hasSendPostNode ? "\u65e0" : sendpostnodename;
        }
        else {
            sendPostNodeOrNone = null;
            contacterNameOrNone = null;
            shuttleStationOrNone = null;
            travelRemarkOrNone = null;
            ticketNumOrNone = null;
            carrierOrgNameOrNone = null;
            codeOrNone = null;
            addressOrNone = null;
            departTimeOrNone = null;
            packageInfoOrNone = null;
            routeNameOrNone = null;
        }

        String extraAmountOrNone;
        // The amount suffix is appended only when bit 0x8000 was set, meaning hasExtraAmount was
        // true. For example, "5" becomes "5" followed by the suffix.
        if ((dirtyFlags & 0x8000L) != 0) {
            extraAmountOrNone = extraamount + "\u5143";
        }
        else {
            extraAmountOrNone = null;
        }
        // When no amount is present the text becomes the placeholder. When nothing is dirty the
        // result is null, and it goes unused.
        if (textDirtyFlags != 0) {
            if (!hasExtraAmount) {
                extraAmountOrNone = "\u65e0";
            }
        }
        else {
            extraAmountOrNone = null;
        }

        // TextViewBindingAdapter.setText leaves a view alone when the new text equals its current
        // text, so unchanged fields cause no redraw.
        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.statusText, stateval);
            TextViewBindingAdapter.setText(this.codeText, codeOrNone);
            TextViewBindingAdapter.setText(this.addressText, addressOrNone);
            TextViewBindingAdapter.setText(this.timeLabelText, timeLabel);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.ticketNumText, ticketNumOrNone);
            TextViewBindingAdapter.setText(this.contacterNameText, contacterNameOrNone);
            TextViewBindingAdapter.setText(this.carrierOrgNameText, carrierOrgNameOrNone);
            TextViewBindingAdapter.setText(this.sendPostNodeText, sendPostNodeOrNone);
            TextViewBindingAdapter.setText(this.extraAmountText, extraAmountOrNone);
            // The source text is written even when orderSourceVisibility hides the view, so it is
            // already in place when a later bean makes the view visible.
            TextViewBindingAdapter.setText(this.orderSourceText, ordersourceval);
            this.orderSourceText.setVisibility(orderSourceVisibility);
            TextViewBindingAdapter.setText(this.shuttleStationText, shuttleStationOrNone);
            this.travelRemarkLayout.setVisibility(travelRemarkVisibility);
            TextViewBindingAdapter.setText(this.travelRemarkText, travelRemarkOrNone);
            TextViewBindingAdapter.setText(this.dutyCodeText, dutyCodeLabel);
            TextViewBindingAdapter.setText(this.dutyTimeText, dutytime);
            TextViewBindingAdapter.setText(this.passengerCountText, passengerLabel);
            TextViewBindingAdapter.setText(this.packCountText, packLabel);
            TextViewBindingAdapter.setText(this.vehicleNoText, vehicleno);
            TextViewBindingAdapter.setText(this.driverInfoText, driverLabel);
            TextViewBindingAdapter.setText(this.routeNameText, routeNameOrNone);
            TextViewBindingAdapter.setText(this.takeSendLabelText, takeSendLabel);
            // Shares addressOrNone with addressText, so both views always show the same address or
            // the same placeholder.
            TextViewBindingAdapter.setText(this.takeSendAddressText, addressOrNone);
            TextViewBindingAdapter.setText(this.departTimeText, departTimeOrNone);
            TextViewBindingAdapter.setText(this.packageInfoText, packageInfoOrNone);
            TextViewBindingAdapter.setText(this.customerAddressText, takePutLabel);
            TextViewBindingAdapter.setText(this.infoText1, orderAmountText);
            TextViewBindingAdapter.setText(this.infoText3, contacterPhoneText);
            TextViewBindingAdapter.setText(this.actionText, travelTypeText);
            // The action text is visible only when the bean has a travel type; otherwise it is
            // GONE and holds an empty string.
            this.actionText.setVisibility(travelTypeVisibility);
        }
    }
}

/*
 * Turns an inflated layout's root view into the matching typed binding object, and answers the
 * reverse lookups that DataBinderMapper callers ask for. A static SparseIntArray maps each
 * R.layout id to a dense internal id from 1 to 95. getDataBinder reads the root view's tag and
 * picks one of two switch methods by that id's block of 50; each case builds the binding only when
 * the tag equals the layout's expected tag string. getLayoutId goes from a tag string back to an
 * R.layout id, and convertBrIdToString turns small variable ids into names. All three tables are
 * filled once in static initializers and only read afterwards, and collectDependencies returns
 * three further mappers.
 */
package com.alrolix.ytdriver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrolix.ytdriver.databinding.ActivityBcuploadPicturesBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityBottomChoiceStationBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCaptureBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityChangeBatchPickSendTaskBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCheckTicketBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerConditionsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerMapBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerlineSearchBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerscheduleSearchBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerstationSearchBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityChooseVehiclePositionBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcDispatcherBatchChangeBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcDispatcherEditTackBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcDispatcherListBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcDispatcherSendOrderByCarNumBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcDriverTaskDetailsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcdispatcherConditionBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcdispatcherConditionByLineNameBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcdispatcherSelectCarBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcdispatcherSelectDriverBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityCjpcpickSendOrganChooseBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityDriverCarpoolNotPaidOrderBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityDriverCarpoolTaskBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityDriverExchangeOrderConditionsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityDriverPicksendTaskdetailsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityDriverSpecialNotPaidOrderBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityEmptyDatabindingBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityNonterNameBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPickOrderSelectDriverBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPickSelectShiftBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPickSendChooseStationBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPickSendFliterBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPickVehicleAndTaskBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendAddressmapBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendCustomerorderBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendCustomertaskBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendDispatchBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendDriverSearchBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendModesBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderDetailsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderVehicleSearchBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderVehiclesBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderconditionsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendOrganChooseBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendPickupConditionsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendSelectShiftBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendTaskconditionsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendTaskdetailsBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPicksendVehicleSearchBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityPreTakePhotoBindingImpl;
import com.alrolix.ytdriver.databinding.ActivitySeeAllVehicleMapBindingImpl;
import com.alrolix.ytdriver.databinding.ActivitySeeOneVehicleMapBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityTestDbOnlyBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityTestDbVmBindingImpl;
import com.alrolix.ytdriver.databinding.ActivityUpLoadPicBindingImpl;
import com.alrolix.ytdriver.databinding.DialogMyBottomDispatchBindingImpl;
import com.alrolix.ytdriver.databinding.DialogMyBottomSheetListBindingImpl;
import com.alrolix.ytdriver.databinding.DialogMyBottomStationSelectBindingImpl;
import com.alrolix.ytdriver.databinding.DialogMyPayToChoiceBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentCheckTicketByQuickCheckBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchListBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchListFinishSendOrderBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchListSendOrderBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchListWaitOrderBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchMapBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentDriverExchangeOrderBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentDriverPickSendTaskBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentPickSendBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentPickSendDispatchListBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentPickSendOrderListBindingImpl;
import com.alrolix.ytdriver.databinding.FragmentTestDbVmBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCheckInfoBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCjpcAfterSendingBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCjpcDispatcherSendOrderBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCjpcDispatcherTaskListBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCjpcDriverNotPaidOrderBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCjpcDriverTaskDetailBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCjpcEditTaskBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCjpcParentDingleBindingImpl;
import com.alrolix.ytdriver.databinding.ItemCustomerListBindingImpl;
import com.alrolix.ytdriver.databinding.ItemDialogEndTaskBindingImpl;
import com.alrolix.ytdriver.databinding.ItemDriverExchangeOrderRecordBindingImpl;
import com.alrolix.ytdriver.databinding.ItemDriverSpecialNotPaidOrderBindingImpl;
import com.alrolix.ytdriver.databinding.ItemMainTaskListCjpcBindingImpl;
import com.alrolix.ytdriver.databinding.ItemOrderDetailsBindingImpl;
import com.alrolix.ytdriver.databinding.ItemOrderDriverBindingImpl;
import com.alrolix.ytdriver.databinding.ItemOrderTaskBindingImpl;
import com.alrolix.ytdriver.databinding.ItemOrderTypeSelectBindingImpl;
import com.alrolix.ytdriver.databinding.ItemOrderVehicleBindingImpl;
import com.alrolix.ytdriver.databinding.ItemPickSendDispatchListBindingImpl;
import com.alrolix.ytdriver.databinding.ItemPickSendDriverDataBindingImpl;
import com.alrolix.ytdriver.databinding.ItemPickSendOrderListBindingImpl;
import com.alrolix.ytdriver.databinding.ItemSaleCheckDetailsBindingImpl;
import com.alrolix.ytdriver.databinding.ItemSelectAddressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callers reach this class through the abstract DataBinderMapper type and use only the overridden
 * methods below; the two internalGetViewDataBinding helpers and the two nested lookup holders are
 * private. There are no instance fields and every method works from static tables, so any number
 * of instances behave identically and creating one costs nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats 0 as an unknown layout. The constants run from 1 to 95 with
   * no gaps, one per layout. Each must stay unique and fall in the range of the switch method that
   * holds its case.
   */
  private static final int LAYOUT_ACTIVITYBCUPLOADPICTURES = 1;

  private static final int LAYOUT_ACTIVITYBOTTOMCHOICESTATION = 2;

  private static final int LAYOUT_ACTIVITYCAPTURE = 3;

  private static final int LAYOUT_ACTIVITYCHANGEBATCHPICKSENDTASK = 4;

  private static final int LAYOUT_ACTIVITYCHECKTICKET = 5;

  private static final int LAYOUT_ACTIVITYCHOOSECUSTOMERCONDITIONS = 6;

  private static final int LAYOUT_ACTIVITYCHOOSECUSTOMERMAP = 7;

  private static final int LAYOUT_ACTIVITYCHOOSECUSTOMERLINESEARCH = 8;

  private static final int LAYOUT_ACTIVITYCHOOSECUSTOMERSCHEDULESEARCH = 9;

  private static final int LAYOUT_ACTIVITYCHOOSECUSTOMERSTATIONSEARCH = 10;

  private static final int LAYOUT_ACTIVITYCHOOSEVEHICLEPOSITION = 11;

  private static final int LAYOUT_ACTIVITYCJPCDISPATCHERBATCHCHANGE = 12;

  private static final int LAYOUT_ACTIVITYCJPCDISPATCHEREDITTACK = 13;

  private static final int LAYOUT_ACTIVITYCJPCDISPATCHERLIST = 14;

  private static final int LAYOUT_ACTIVITYCJPCDISPATCHERSENDORDERBYCARNUM = 15;

  private static final int LAYOUT_ACTIVITYCJPCDRIVERTASKDETAILS = 16;

  private static final int LAYOUT_ACTIVITYCJPCDISPATCHERCONDITION = 17;

  private static final int LAYOUT_ACTIVITYCJPCDISPATCHERCONDITIONBYLINENAME = 18;

  private static final int LAYOUT_ACTIVITYCJPCDISPATCHERSELECTCAR = 19;

  private static final int LAYOUT_ACTIVITYCJPCDISPATCHERSELECTDRIVER = 20;

  private static final int LAYOUT_ACTIVITYCJPCPICKSENDORGANCHOOSE = 21;

  private static final int LAYOUT_ACTIVITYDRIVERCARPOOLNOTPAIDORDER = 22;

  private static final int LAYOUT_ACTIVITYDRIVERCARPOOLTASK = 23;

  private static final int LAYOUT_ACTIVITYDRIVEREXCHANGEORDERCONDITIONS = 24;

  private static final int LAYOUT_ACTIVITYDRIVERPICKSENDTASKDETAILS = 25;

  private static final int LAYOUT_ACTIVITYDRIVERSPECIALNOTPAIDORDER = 26;

  private static final int LAYOUT_ACTIVITYEMPTYDATABINDING = 27;

  private static final int LAYOUT_ACTIVITYNONTERNAME = 28;

  private static final int LAYOUT_ACTIVITYPICKORDERSELECTDRIVER = 29;

  private static final int LAYOUT_ACTIVITYPICKSELECTSHIFT = 30;

  private static final int LAYOUT_ACTIVITYPICKSENDCHOOSESTATION = 31;

  private static final int LAYOUT_ACTIVITYPICKSENDFLITER = 32;

  private static final int LAYOUT_ACTIVITYPICKVEHICLEANDTASK = 33;

  private static final int LAYOUT_ACTIVITYPICKSENDADDRESSMAP = 34;

  private static final int LAYOUT_ACTIVITYPICKSENDCUSTOMERORDER = 35;

  private static final int LAYOUT_ACTIVITYPICKSENDCUSTOMERTASK = 36;

  private static final int LAYOUT_ACTIVITYPICKSENDDISPATCH = 37;

  private static final int LAYOUT_ACTIVITYPICKSENDDRIVERSEARCH = 38;

  private static final int LAYOUT_ACTIVITYPICKSENDMODES = 39;

  private static final int LAYOUT_ACTIVITYPICKSENDORDER = 40;

  private static final int LAYOUT_ACTIVITYPICKSENDORDERDETAILS = 41;

  private static final int LAYOUT_ACTIVITYPICKSENDORDERVEHICLESEARCH = 42;

  private static final int LAYOUT_ACTIVITYPICKSENDORDERVEHICLES = 43;

  private static final int LAYOUT_ACTIVITYPICKSENDORDERCONDITIONS = 44;

  private static final int LAYOUT_ACTIVITYPICKSENDORGANCHOOSE = 45;

  private static final int LAYOUT_ACTIVITYPICKSENDPICKUPCONDITIONS = 46;

  private static final int LAYOUT_ACTIVITYPICKSENDSELECTSHIFT = 47;

  private static final int LAYOUT_ACTIVITYPICKSENDTASKCONDITIONS = 48;

  private static final int LAYOUT_ACTIVITYPICKSENDTASKDETAILS = 49;

  /**
   * 50 is the last id in the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * internalGetViewDataBinding0. Inserting a layout before this point shifts every later id, and
   * the two switch methods must be updated to match.
   */
  private static final int LAYOUT_ACTIVITYPICKSENDVEHICLESEARCH = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so it and every id up to 95 go to
   * internalGetViewDataBinding1. An id of 101 or more would give block 2, which getDataBinder has
   * no case for, so such a layout would get null.
   */
  private static final int LAYOUT_ACTIVITYPRETAKEPHOTO = 51;

  private static final int LAYOUT_ACTIVITYSEEALLVEHICLEMAP = 52;

  private static final int LAYOUT_ACTIVITYSEEONEVEHICLEMAP = 53;

  private static final int LAYOUT_ACTIVITYTESTDBONLY = 54;

  private static final int LAYOUT_ACTIVITYTESTDBVM = 55;

  private static final int LAYOUT_ACTIVITYUPLOADPIC = 56;

  private static final int LAYOUT_DIALOGMYBOTTOMDISPATCH = 57;

  private static final int LAYOUT_DIALOGMYBOTTOMSHEETLIST = 58;

  private static final int LAYOUT_DIALOGMYBOTTOMSTATIONSELECT = 59;

  private static final int LAYOUT_DIALOGMYPAYTOCHOICE = 60;

  private static final int LAYOUT_FRAGMENTCHECKTICKETBYQUICKCHECK = 61;

  private static final int LAYOUT_FRAGMENTCJPCDISPATCHLIST = 62;

  private static final int LAYOUT_FRAGMENTCJPCDISPATCHLISTFINISHSENDORDER = 63;

  private static final int LAYOUT_FRAGMENTCJPCDISPATCHLISTSENDORDER = 64;

  private static final int LAYOUT_FRAGMENTCJPCDISPATCHLISTWAITORDER = 65;

  private static final int LAYOUT_FRAGMENTCJPCDISPATCHMAP = 66;

  private static final int LAYOUT_FRAGMENTDRIVEREXCHANGEORDER = 67;

  private static final int LAYOUT_FRAGMENTDRIVERPICKSENDTASK = 68;

  private static final int LAYOUT_FRAGMENTPICKSEND = 69;

  private static final int LAYOUT_FRAGMENTPICKSENDDISPATCHLIST = 70;

  private static final int LAYOUT_FRAGMENTPICKSENDORDERLIST = 71;

  private static final int LAYOUT_FRAGMENTTESTDBVM = 72;

  private static final int LAYOUT_ITEMCHECKINFO = 73;

  private static final int LAYOUT_ITEMCJPCAFTERSENDING = 74;

  private static final int LAYOUT_ITEMCJPCDISPATCHERSENDORDER = 75;

  private static final int LAYOUT_ITEMCJPCDISPATCHERTASKLIST = 76;

  private static final int LAYOUT_ITEMCJPCDRIVERNOTPAIDORDER = 77;

  private static final int LAYOUT_ITEMCJPCDRIVERTASKDETAIL = 78;

  private static final int LAYOUT_ITEMCJPCEDITTASK = 79;

  private static final int LAYOUT_ITEMCJPCPARENTDINGLE = 80;

  private static final int LAYOUT_ITEMCUSTOMERLIST = 81;

  private static final int LAYOUT_ITEMDIALOGENDTASK = 82;

  private static final int LAYOUT_ITEMDRIVEREXCHANGEORDERRECORD = 83;

  private static final int LAYOUT_ITEMDRIVERSPECIALNOTPAIDORDER = 84;

  private static final int LAYOUT_ITEMMAINTASKLISTCJPC = 85;

  private static final int LAYOUT_ITEMORDERDETAILS = 86;

  private static final int LAYOUT_ITEMORDERDRIVER = 87;

  private static final int LAYOUT_ITEMORDERTASK = 88;

  private static final int LAYOUT_ITEMORDERTYPESELECT = 89;

  private static final int LAYOUT_ITEMORDERVEHICLE = 90;

  private static final int LAYOUT_ITEMPICKSENDDISPATCHLIST = 91;

  private static final int LAYOUT_ITEMPICKSENDDRIVERDATA = 92;

  private static final int LAYOUT_ITEMPICKSENDORDERLIST = 93;

  private static final int LAYOUT_ITEMSALECHECKDETAILS = 94;

  /**
   * 95 is the highest id and equals the initial capacity given both to INTERNAL_LAYOUT_ID_LOOKUP
   * and to the tag HashMap, so both tables are sized for exactly this many layouts.
   */
  private static final int LAYOUT_ITEMSELECTADDRESS = 95;

  /**
   * Maps R.layout resource ids to the dense ids 1 to 95, so the switch methods can use small
   * constant case labels. The capacity of 95 matches the number of put calls in the static block
   * below, so filling it needs no growth. Lookups are a binary search over the stored keys, and a
   * missing key yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(95);

  static {
    // Each put pairs one R.layout id with its internal constant. The pairs must agree with the
    // switch cases, because getDataBinder trusts the value found here to pick the case. A layout
    // put twice would keep only its last value, since SparseIntArray.put replaces an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_bcupload_pictures, LAYOUT_ACTIVITYBCUPLOADPICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_bottom_choice_station, LAYOUT_ACTIVITYBOTTOMCHOICESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_change_batch_pick_send_task, LAYOUT_ACTIVITYCHANGEBATCHPICKSENDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_check_ticket, LAYOUT_ACTIVITYCHECKTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_choose_customer_conditions, LAYOUT_ACTIVITYCHOOSECUSTOMERCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_choose_customer_map, LAYOUT_ACTIVITYCHOOSECUSTOMERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_choose_customerline_search, LAYOUT_ACTIVITYCHOOSECUSTOMERLINESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_choose_customerschedule_search, LAYOUT_ACTIVITYCHOOSECUSTOMERSCHEDULESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_choose_customerstation_search, LAYOUT_ACTIVITYCHOOSECUSTOMERSTATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_choose_vehicle_position, LAYOUT_ACTIVITYCHOOSEVEHICLEPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpc_dispatcher_batch_change, LAYOUT_ACTIVITYCJPCDISPATCHERBATCHCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpc_dispatcher_edit_tack, LAYOUT_ACTIVITYCJPCDISPATCHEREDITTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpc_dispatcher_list, LAYOUT_ACTIVITYCJPCDISPATCHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpc_dispatcher_send_order_by_car_num, LAYOUT_ACTIVITYCJPCDISPATCHERSENDORDERBYCARNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpc_driver_task_details, LAYOUT_ACTIVITYCJPCDRIVERTASKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpcdispatcher_condition, LAYOUT_ACTIVITYCJPCDISPATCHERCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpcdispatcher_condition_by_line_name, LAYOUT_ACTIVITYCJPCDISPATCHERCONDITIONBYLINENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpcdispatcher_select_car, LAYOUT_ACTIVITYCJPCDISPATCHERSELECTCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpcdispatcher_select_driver, LAYOUT_ACTIVITYCJPCDISPATCHERSELECTDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_cjpcpick_send_organ_choose, LAYOUT_ACTIVITYCJPCPICKSENDORGANCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_driver_carpool_not_paid_order, LAYOUT_ACTIVITYDRIVERCARPOOLNOTPAIDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_driver_carpool_task, LAYOUT_ACTIVITYDRIVERCARPOOLTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_driver_exchange_order_conditions, LAYOUT_ACTIVITYDRIVEREXCHANGEORDERCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_driver_picksend_taskdetails, LAYOUT_ACTIVITYDRIVERPICKSENDTASKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_driver_special_not_paid_order, LAYOUT_ACTIVITYDRIVERSPECIALNOTPAIDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_empty_databinding, LAYOUT_ACTIVITYEMPTYDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_nonter_name, LAYOUT_ACTIVITYNONTERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_pick_order_select_driver, LAYOUT_ACTIVITYPICKORDERSELECTDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_pick_select_shift, LAYOUT_ACTIVITYPICKSELECTSHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_pick_send_choose_station, LAYOUT_ACTIVITYPICKSENDCHOOSESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_pick_send_fliter, LAYOUT_ACTIVITYPICKSENDFLITER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_pick_vehicle_and_task, LAYOUT_ACTIVITYPICKVEHICLEANDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_addressmap, LAYOUT_ACTIVITYPICKSENDADDRESSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_customerorder, LAYOUT_ACTIVITYPICKSENDCUSTOMERORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_customertask, LAYOUT_ACTIVITYPICKSENDCUSTOMERTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_dispatch, LAYOUT_ACTIVITYPICKSENDDISPATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_driver_search, LAYOUT_ACTIVITYPICKSENDDRIVERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_modes, LAYOUT_ACTIVITYPICKSENDMODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_order, LAYOUT_ACTIVITYPICKSENDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_order_details, LAYOUT_ACTIVITYPICKSENDORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_order_vehicle_search, LAYOUT_ACTIVITYPICKSENDORDERVEHICLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_order_vehicles, LAYOUT_ACTIVITYPICKSENDORDERVEHICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_orderconditions, LAYOUT_ACTIVITYPICKSENDORDERCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_organ_choose, LAYOUT_ACTIVITYPICKSENDORGANCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_pickup_conditions, LAYOUT_ACTIVITYPICKSENDPICKUPCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_select_shift, LAYOUT_ACTIVITYPICKSENDSELECTSHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_taskconditions, LAYOUT_ACTIVITYPICKSENDTASKCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_taskdetails, LAYOUT_ACTIVITYPICKSENDTASKDETAILS);
    // This is the last entry whose internal id falls in the first block of 50. The entries after
    // it resolve to ids 51 and up and are built by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_picksend_vehicle_search, LAYOUT_ACTIVITYPICKSENDVEHICLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_pre_take_photo, LAYOUT_ACTIVITYPRETAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_see_all_vehicle_map, LAYOUT_ACTIVITYSEEALLVEHICLEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_see_one_vehicle_map, LAYOUT_ACTIVITYSEEONEVEHICLEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_test_db_only, LAYOUT_ACTIVITYTESTDBONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_test_db_vm, LAYOUT_ACTIVITYTESTDBVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.activity_up_load_pic, LAYOUT_ACTIVITYUPLOADPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.dialog_my_bottom_dispatch, LAYOUT_DIALOGMYBOTTOMDISPATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.dialog_my_bottom_sheet_list, LAYOUT_DIALOGMYBOTTOMSHEETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.dialog_my_bottom_station_select, LAYOUT_DIALOGMYBOTTOMSTATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.dialog_my_pay_to_choice, LAYOUT_DIALOGMYPAYTOCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_check_ticket_by_quick_check, LAYOUT_FRAGMENTCHECKTICKETBYQUICKCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_list, LAYOUT_FRAGMENTCJPCDISPATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_list_finish_send_order, LAYOUT_FRAGMENTCJPCDISPATCHLISTFINISHSENDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_list_send_order, LAYOUT_FRAGMENTCJPCDISPATCHLISTSENDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_list_wait_order, LAYOUT_FRAGMENTCJPCDISPATCHLISTWAITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_map, LAYOUT_FRAGMENTCJPCDISPATCHMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_driver_exchange_order, LAYOUT_FRAGMENTDRIVEREXCHANGEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_driver_pick_send_task, LAYOUT_FRAGMENTDRIVERPICKSENDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_pick_send, LAYOUT_FRAGMENTPICKSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_pick_send_dispatch_list, LAYOUT_FRAGMENTPICKSENDDISPATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_pick_send_order_list, LAYOUT_FRAGMENTPICKSENDORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.fragment_test_db_vm, LAYOUT_FRAGMENTTESTDBVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_check_info, LAYOUT_ITEMCHECKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_cjpc_after_sending, LAYOUT_ITEMCJPCAFTERSENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_send_order, LAYOUT_ITEMCJPCDISPATCHERSENDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_task_list, LAYOUT_ITEMCJPCDISPATCHERTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_cjpc_driver_not_paid_order, LAYOUT_ITEMCJPCDRIVERNOTPAIDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_cjpc_driver_task_detail, LAYOUT_ITEMCJPCDRIVERTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_cjpc_edit_task, LAYOUT_ITEMCJPCEDITTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_cjpc_parent_dingle, LAYOUT_ITEMCJPCPARENTDINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_customer_list, LAYOUT_ITEMCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_dialog_end_task, LAYOUT_ITEMDIALOGENDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_driver_exchange_order_record, LAYOUT_ITEMDRIVEREXCHANGEORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_driver_special_not_paid_order, LAYOUT_ITEMDRIVERSPECIALNOTPAIDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_main_task_list_cjpc, LAYOUT_ITEMMAINTASKLISTCJPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_order_details, LAYOUT_ITEMORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_order_driver, LAYOUT_ITEMORDERDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_order_task, LAYOUT_ITEMORDERTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_order_type_select, LAYOUT_ITEMORDERTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_order_vehicle, LAYOUT_ITEMORDERVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_pick_send_dispatch_list, LAYOUT_ITEMPICKSENDDISPATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_pick_send_driver_data, LAYOUT_ITEMPICKSENDDRIVERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_pick_send_order_list, LAYOUT_ITEMPICKSENDORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_sale_check_details, LAYOUT_ITEMSALECHECKDETAILS);
    // Final entry, id 95. Any R.layout id not put here gets 0 from get, so getDataBinder returns
    // null for it without reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrolix.ytdriver.R.layout.item_select_address, LAYOUT_ITEMSELECTADDRESS);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller has already looked up internalId and
   * checked that tag is non-null. Here the tag is compared with the one string that layout's root
   * must carry, and a match yields a new binding over that view. A mismatch throws, so a view
   * whose tag names another layout is never wrapped in the wrong binding class. An id with no case
   * here returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the internal id rather than on R.layout values, so the case labels are the
    // constants declared above, which stay small and dense.
    switch(internalId) {
      // Id 1: (1 - 1) / 50 = 0, so this is the first case reached through block 0.
      case  LAYOUT_ACTIVITYBCUPLOADPICTURES: {
        // The literal is the receiver of equals, so a tag of another type, or any different
        // string, gives false instead of throwing. String.equals is true only for a String with
        // the same characters. The same string is the key that InnerLayoutIdLookup maps to this
        // layout, so getLayoutId and this check agree.
        if ("layout/activity_bcupload_pictures_0".equals(tag)) {
          // A fresh binding is created on every call and nothing is cached, so asking twice for
          // the same view gives two separate objects.
          return new ActivityBcuploadPicturesBindingImpl(component, view);
        }
        // Reached when the tag is a non-null value other than the expected string. The message
        // appends the received tag by string concatenation, which prints its toString form, so the
        // mismatching view can be identified.
        throw new IllegalArgumentException("The tag for activity_bcupload_pictures is invalid. Received: " + tag);
      }
      // Id 2. Each case is its own braced block ending in return or throw, so no case falls
      // through into the next one.
      case  LAYOUT_ACTIVITYBOTTOMCHOICESTATION: {
        if ("layout/activity_bottom_choice_station_0".equals(tag)) {
          return new ActivityBottomChoiceStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bottom_choice_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAPTURE: {
        if ("layout/activity_capture_0".equals(tag)) {
          return new ActivityCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
      }
      // Id 4. The component argument is passed unchanged to the binding constructor, together with
      // the same view whose tag was just checked.
      case  LAYOUT_ACTIVITYCHANGEBATCHPICKSENDTASK: {
        if ("layout/activity_change_batch_pick_send_task_0".equals(tag)) {
          return new ActivityChangeBatchPickSendTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_batch_pick_send_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKTICKET: {
        if ("layout/activity_check_ticket_0".equals(tag)) {
          return new ActivityCheckTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECUSTOMERCONDITIONS: {
        if ("layout/activity_choose_customer_conditions_0".equals(tag)) {
          return new ActivityChooseCustomerConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_customer_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECUSTOMERMAP: {
        if ("layout/activity_choose_customer_map_0".equals(tag)) {
          return new ActivityChooseCustomerMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_customer_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECUSTOMERLINESEARCH: {
        if ("layout/activity_choose_customerline_search_0".equals(tag)) {
          return new ActivityChooseCustomerlineSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_customerline_search is invalid. Received: " + tag);
      }
      // Id 9. The tag is compared as a whole string, so a tag naming activity_choose_customer_map
      // or another nearby layout fails here and throws, rather than being retried against a
      // neighbouring case.
      case  LAYOUT_ACTIVITYCHOOSECUSTOMERSCHEDULESEARCH: {
        if ("layout/activity_choose_customerschedule_search_0".equals(tag)) {
          return new ActivityChooseCustomerscheduleSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_customerschedule_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECUSTOMERSTATIONSEARCH: {
        if ("layout/activity_choose_customerstation_search_0".equals(tag)) {
          return new ActivityChooseCustomerstationSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_customerstation_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEVEHICLEPOSITION: {
        if ("layout/activity_choose_vehicle_position_0".equals(tag)) {
          return new ActivityChooseVehiclePositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_vehicle_position is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCJPCDISPATCHERBATCHCHANGE: {
        if ("layout/activity_cjpc_dispatcher_batch_change_0".equals(tag)) {
          return new ActivityCjpcDispatcherBatchChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpc_dispatcher_batch_change is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCJPCDISPATCHEREDITTACK: {
        if ("layout/activity_cjpc_dispatcher_edit_tack_0".equals(tag)) {
          return new ActivityCjpcDispatcherEditTackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpc_dispatcher_edit_tack is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCJPCDISPATCHERLIST: {
        if ("layout/activity_cjpc_dispatcher_list_0".equals(tag)) {
          return new ActivityCjpcDispatcherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpc_dispatcher_list is invalid. Received: " + tag);
      }
      // Id 15: (15 - 1) / 50 = 0. As in every case, the expected tag is the layout name written as
      // layout/<name>_0. Renaming the layout means changing this string, the case's message and
      // the InnerLayoutIdLookup key together.
      case  LAYOUT_ACTIVITYCJPCDISPATCHERSENDORDERBYCARNUM: {
        if ("layout/activity_cjpc_dispatcher_send_order_by_car_num_0".equals(tag)) {
          return new ActivityCjpcDispatcherSendOrderByCarNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpc_dispatcher_send_order_by_car_num is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCJPCDRIVERTASKDETAILS: {
        if ("layout/activity_cjpc_driver_task_details_0".equals(tag)) {
          return new ActivityCjpcDriverTaskDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpc_driver_task_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCJPCDISPATCHERCONDITION: {
        if ("layout/activity_cjpcdispatcher_condition_0".equals(tag)) {
          return new ActivityCjpcdispatcherConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpcdispatcher_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCJPCDISPATCHERCONDITIONBYLINENAME: {
        if ("layout/activity_cjpcdispatcher_condition_by_line_name_0".equals(tag)) {
          return new ActivityCjpcdispatcherConditionByLineNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpcdispatcher_condition_by_line_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCJPCDISPATCHERSELECTCAR: {
        if ("layout/activity_cjpcdispatcher_select_car_0".equals(tag)) {
          return new ActivityCjpcdispatcherSelectCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpcdispatcher_select_car is invalid. Received: " + tag);
      }
      // Id 20: (20 - 1) / 50 = 0, with integer division dropping the 0.38 remainder, so this case
      // belongs in block 0.
      case  LAYOUT_ACTIVITYCJPCDISPATCHERSELECTDRIVER: {
        if ("layout/activity_cjpcdispatcher_select_driver_0".equals(tag)) {
          return new ActivityCjpcdispatcherSelectDriverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpcdispatcher_select_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCJPCPICKSENDORGANCHOOSE: {
        if ("layout/activity_cjpcpick_send_organ_choose_0".equals(tag)) {
          return new ActivityCjpcpickSendOrganChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cjpcpick_send_organ_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVERCARPOOLNOTPAIDORDER: {
        if ("layout/activity_driver_carpool_not_paid_order_0".equals(tag)) {
          return new ActivityDriverCarpoolNotPaidOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_driver_carpool_not_paid_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVERCARPOOLTASK: {
        if ("layout/activity_driver_carpool_task_0".equals(tag)) {
          return new ActivityDriverCarpoolTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_driver_carpool_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVEREXCHANGEORDERCONDITIONS: {
        if ("layout/activity_driver_exchange_order_conditions_0".equals(tag)) {
          return new ActivityDriverExchangeOrderConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_driver_exchange_order_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVERPICKSENDTASKDETAILS: {
        if ("layout/activity_driver_picksend_taskdetails_0".equals(tag)) {
          return new ActivityDriverPicksendTaskdetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_driver_picksend_taskdetails is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVERSPECIALNOTPAIDORDER: {
        if ("layout/activity_driver_special_not_paid_order_0".equals(tag)) {
          return new ActivityDriverSpecialNotPaidOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_driver_special_not_paid_order is invalid. Received: " + tag);
      }
      // Id 27. Like every other case, it throws rather than returning null on a bad tag, so a null
      // result from this method only means the id had no case.
      case  LAYOUT_ACTIVITYEMPTYDATABINDING: {
        if ("layout/activity_empty_databinding_0".equals(tag)) {
          return new ActivityEmptyDatabindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty_databinding is invalid. Received: " + tag);
      }
      // Id 28 reaches this case only because the static block put R.layout.activity_nonter_name
      // with this constant. If the two drift apart, a view would be checked against the wrong tag
      // string and the call would throw.
      case  LAYOUT_ACTIVITYNONTERNAME: {
        if ("layout/activity_nonter_name_0".equals(tag)) {
          return new ActivityNonterNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nonter_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKORDERSELECTDRIVER: {
        if ("layout/activity_pick_order_select_driver_0".equals(tag)) {
          return new ActivityPickOrderSelectDriverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_order_select_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSELECTSHIFT: {
        if ("layout/activity_pick_select_shift_0".equals(tag)) {
          return new ActivityPickSelectShiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_select_shift is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDCHOOSESTATION: {
        if ("layout/activity_pick_send_choose_station_0".equals(tag)) {
          return new ActivityPickSendChooseStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_send_choose_station is invalid. Received: " + tag);
      }
      // Id 32. The tag string keeps the layout's own spelling, fliter, because it must equal the
      // layout name exactly. Changing the spelling on only one side would make equals fail and
      // throw here.
      case  LAYOUT_ACTIVITYPICKSENDFLITER: {
        if ("layout/activity_pick_send_fliter_0".equals(tag)) {
          return new ActivityPickSendFliterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_send_fliter is invalid. Received: " + tag);
      }
      // Id 33. If a root view inflated from this layout had its tag replaced at runtime, the
      // equals check fails and the call throws instead of building a binding.
      case  LAYOUT_ACTIVITYPICKVEHICLEANDTASK: {
        if ("layout/activity_pick_vehicle_and_task_0".equals(tag)) {
          return new ActivityPickVehicleAndTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_vehicle_and_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDADDRESSMAP: {
        if ("layout/activity_picksend_addressmap_0".equals(tag)) {
          return new ActivityPicksendAddressmapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_addressmap is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDCUSTOMERORDER: {
        if ("layout/activity_picksend_customerorder_0".equals(tag)) {
          return new ActivityPicksendCustomerorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_customerorder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDCUSTOMERTASK: {
        if ("layout/activity_picksend_customertask_0".equals(tag)) {
          return new ActivityPicksendCustomertaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_customertask is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDDISPATCH: {
        if ("layout/activity_picksend_dispatch_0".equals(tag)) {
          return new ActivityPicksendDispatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_dispatch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDDRIVERSEARCH: {
        if ("layout/activity_picksend_driver_search_0".equals(tag)) {
          return new ActivityPicksendDriverSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_driver_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDMODES: {
        if ("layout/activity_picksend_modes_0".equals(tag)) {
          return new ActivityPicksendModesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_modes is invalid. Received: " + tag);
      }
      // Id 40. Several tags in this block begin with layout/activity_picksend_order, and only the
      // full string, including the _0 suffix, selects this case.
      case  LAYOUT_ACTIVITYPICKSENDORDER: {
        if ("layout/activity_picksend_order_0".equals(tag)) {
          return new ActivityPicksendOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDORDERDETAILS: {
        if ("layout/activity_picksend_order_details_0".equals(tag)) {
          return new ActivityPicksendOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDORDERVEHICLESEARCH: {
        if ("layout/activity_picksend_order_vehicle_search_0".equals(tag)) {
          return new ActivityPicksendOrderVehicleSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_order_vehicle_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDORDERVEHICLES: {
        if ("layout/activity_picksend_order_vehicles_0".equals(tag)) {
          return new ActivityPicksendOrderVehiclesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_order_vehicles is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDORDERCONDITIONS: {
        if ("layout/activity_picksend_orderconditions_0".equals(tag)) {
          return new ActivityPicksendOrderconditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_orderconditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDORGANCHOOSE: {
        if ("layout/activity_picksend_organ_choose_0".equals(tag)) {
          return new ActivityPicksendOrganChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_organ_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDPICKUPCONDITIONS: {
        if ("layout/activity_picksend_pickup_conditions_0".equals(tag)) {
          return new ActivityPicksendPickupConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_pickup_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDSELECTSHIFT: {
        if ("layout/activity_picksend_select_shift_0".equals(tag)) {
          return new ActivityPicksendSelectShiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_select_shift is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDTASKCONDITIONS: {
        if ("layout/activity_picksend_taskconditions_0".equals(tag)) {
          return new ActivityPicksendTaskconditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_taskconditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKSENDTASKDETAILS: {
        if ("layout/activity_picksend_taskdetails_0".equals(tag)) {
          return new ActivityPicksendTaskdetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_taskdetails is invalid. Received: " + tag);
      }
      // Id 50, the last case of block 0: (50 - 1) / 50 = 0. The next id, 51, is handled by
      // internalGetViewDataBinding1, so a case for a later id belongs there.
      case  LAYOUT_ACTIVITYPICKSENDVEHICLESEARCH: {
        if ("layout/activity_picksend_vehicle_search_0".equals(tag)) {
          return new ActivityPicksendVehicleSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picksend_vehicle_search is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. getDataBinder avoids this by routing only ids
    // 1 to 50 here, and every matching case either returns or throws before this point.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 95, with the same contract as
   * internalGetViewDataBinding0. The tag is already non-null, an exact string match returns a new
   * binding, a mismatch throws, and an unmatched id returns null. With the split at 50, each
   * method holds at most 50 cases.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels here start at 51, so an id from the first block passed here by mistake would
    // match nothing and give null.
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1, the first id that getDataBinder sends to this method.
      case  LAYOUT_ACTIVITYPRETAKEPHOTO: {
        if ("layout/activity_pre_take_photo_0".equals(tag)) {
          return new ActivityPreTakePhotoBindingImpl(component, view);
        }
        // A null tag cannot arrive here because getDataBinder throws first. Any other mismatch,
        // including a tag string belonging to a different layout, ends in this exception.
        throw new IllegalArgumentException("The tag for activity_pre_take_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEEALLVEHICLEMAP: {
        if ("layout/activity_see_all_vehicle_map_0".equals(tag)) {
          return new ActivitySeeAllVehicleMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_see_all_vehicle_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEEONEVEHICLEMAP: {
        if ("layout/activity_see_one_vehicle_map_0".equals(tag)) {
          return new ActivitySeeOneVehicleMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_see_one_vehicle_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTDBONLY: {
        if ("layout/activity_test_db_only_0".equals(tag)) {
          return new ActivityTestDbOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_db_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTDBVM: {
        if ("layout/activity_test_db_vm_0".equals(tag)) {
          return new ActivityTestDbVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_db_vm is invalid. Received: " + tag);
      }
      // Id 56: (56 - 1) / 50 = 1, because integer division drops the 0.1 remainder.
      case  LAYOUT_ACTIVITYUPLOADPIC: {
        if ("layout/activity_up_load_pic_0".equals(tag)) {
          return new ActivityUpLoadPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_up_load_pic is invalid. Received: " + tag);
      }
      // Id 57, the first dialog layout: (57 - 1) / 50 = 1.
      case  LAYOUT_DIALOGMYBOTTOMDISPATCH: {
        if ("layout/dialog_my_bottom_dispatch_0".equals(tag)) {
          return new DialogMyBottomDispatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_bottom_dispatch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMYBOTTOMSHEETLIST: {
        if ("layout/dialog_my_bottom_sheet_list_0".equals(tag)) {
          return new DialogMyBottomSheetListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_bottom_sheet_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMYBOTTOMSTATIONSELECT: {
        if ("layout/dialog_my_bottom_station_select_0".equals(tag)) {
          return new DialogMyBottomStationSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_bottom_station_select is invalid. Received: " + tag);
      }
      // Id 60: (60 - 1) / 50 = 1. Blocks follow the numbering only, so this layout shares a method
      // with activity, fragment and item layouts whose ids are nearby.
      case  LAYOUT_DIALOGMYPAYTOCHOICE: {
        if ("layout/dialog_my_pay_to_choice_0".equals(tag)) {
          return new DialogMyPayToChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_pay_to_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKTICKETBYQUICKCHECK: {
        if ("layout/fragment_check_ticket_by_quick_check_0".equals(tag)) {
          return new FragmentCheckTicketByQuickCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_ticket_by_quick_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCJPCDISPATCHLIST: {
        if ("layout/fragment_cjpc_dispatch_list_0".equals(tag)) {
          return new FragmentCjpcDispatchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cjpc_dispatch_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCJPCDISPATCHLISTFINISHSENDORDER: {
        if ("layout/fragment_cjpc_dispatch_list_finish_send_order_0".equals(tag)) {
          return new FragmentCjpcDispatchListFinishSendOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cjpc_dispatch_list_finish_send_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCJPCDISPATCHLISTSENDORDER: {
        if ("layout/fragment_cjpc_dispatch_list_send_order_0".equals(tag)) {
          return new FragmentCjpcDispatchListSendOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cjpc_dispatch_list_send_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCJPCDISPATCHLISTWAITORDER: {
        if ("layout/fragment_cjpc_dispatch_list_wait_order_0".equals(tag)) {
          return new FragmentCjpcDispatchListWaitOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cjpc_dispatch_list_wait_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCJPCDISPATCHMAP: {
        if ("layout/fragment_cjpc_dispatch_map_0".equals(tag)) {
          return new FragmentCjpcDispatchMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cjpc_dispatch_map is invalid. Received: " + tag);
      }
      // Id 67. Once the tag matches, the binding type returned is decided by internalId alone; the
      // view's own class plays no part.
      case  LAYOUT_FRAGMENTDRIVEREXCHANGEORDER: {
        if ("layout/fragment_driver_exchange_order_0".equals(tag)) {
          return new FragmentDriverExchangeOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_exchange_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERPICKSENDTASK: {
        if ("layout/fragment_driver_pick_send_task_0".equals(tag)) {
          return new FragmentDriverPickSendTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_pick_send_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKSEND: {
        if ("layout/fragment_pick_send_0".equals(tag)) {
          return new FragmentPickSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_send is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKSENDDISPATCHLIST: {
        if ("layout/fragment_pick_send_dispatch_list_0".equals(tag)) {
          return new FragmentPickSendDispatchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_send_dispatch_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICKSENDORDERLIST: {
        if ("layout/fragment_pick_send_order_list_0".equals(tag)) {
          return new FragmentPickSendOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_send_order_list is invalid. Received: " + tag);
      }
      // Id 72. Tag strings are matched with equals, which is case-sensitive and exact.
      // layout/fragment_test_db_vm_0 and layout/activity_test_db_vm_0 therefore select different
      // bindings even though they share the test_db_vm part.
      case  LAYOUT_FRAGMENTTESTDBVM: {
        if ("layout/fragment_test_db_vm_0".equals(tag)) {
          return new FragmentTestDbVmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_db_vm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKINFO: {
        if ("layout/item_check_info_0".equals(tag)) {
          return new ItemCheckInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCJPCAFTERSENDING: {
        if ("layout/item_cjpc_after_sending_0".equals(tag)) {
          return new ItemCjpcAfterSendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cjpc_after_sending is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCJPCDISPATCHERSENDORDER: {
        if ("layout/item_cjpc_dispatcher_send_order_0".equals(tag)) {
          return new ItemCjpcDispatcherSendOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cjpc_dispatcher_send_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCJPCDISPATCHERTASKLIST: {
        if ("layout/item_cjpc_dispatcher_task_list_0".equals(tag)) {
          return new ItemCjpcDispatcherTaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cjpc_dispatcher_task_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCJPCDRIVERNOTPAIDORDER: {
        if ("layout/item_cjpc_driver_not_paid_order_0".equals(tag)) {
          return new ItemCjpcDriverNotPaidOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cjpc_driver_not_paid_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCJPCDRIVERTASKDETAIL: {
        if ("layout/item_cjpc_driver_task_detail_0".equals(tag)) {
          return new ItemCjpcDriverTaskDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cjpc_driver_task_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCJPCEDITTASK: {
        if ("layout/item_cjpc_edit_task_0".equals(tag)) {
          return new ItemCjpcEditTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cjpc_edit_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCJPCPARENTDINGLE: {
        if ("layout/item_cjpc_parent_dingle_0".equals(tag)) {
          return new ItemCjpcParentDingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cjpc_parent_dingle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERLIST: {
        if ("layout/item_customer_list_0".equals(tag)) {
          return new ItemCustomerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGENDTASK: {
        if ("layout/item_dialog_end_task_0".equals(tag)) {
          return new ItemDialogEndTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_end_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRIVEREXCHANGEORDERRECORD: {
        if ("layout/item_driver_exchange_order_record_0".equals(tag)) {
          return new ItemDriverExchangeOrderRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_driver_exchange_order_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRIVERSPECIALNOTPAIDORDER: {
        if ("layout/item_driver_special_not_paid_order_0".equals(tag)) {
          return new ItemDriverSpecialNotPaidOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_driver_special_not_paid_order is invalid. Received: " + tag);
      }
      // Id 85. A bad tag raises IllegalArgumentException here, while a missing tag in
      // getDataBinder raises a plain RuntimeException, so a caller catching only one of them sees
      // the other propagate.
      case  LAYOUT_ITEMMAINTASKLISTCJPC: {
        if ("layout/item_main_task_list_cjpc_0".equals(tag)) {
          return new ItemMainTaskListCjpcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_task_list_cjpc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERDETAILS: {
        if ("layout/item_order_details_0".equals(tag)) {
          return new ItemOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERDRIVER: {
        if ("layout/item_order_driver_0".equals(tag)) {
          return new ItemOrderDriverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERTASK: {
        if ("layout/item_order_task_0".equals(tag)) {
          return new ItemOrderTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERTYPESELECT: {
        if ("layout/item_order_type_select_0".equals(tag)) {
          return new ItemOrderTypeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_type_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERVEHICLE: {
        if ("layout/item_order_vehicle_0".equals(tag)) {
          return new ItemOrderVehicleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICKSENDDISPATCHLIST: {
        if ("layout/item_pick_send_dispatch_list_0".equals(tag)) {
          return new ItemPickSendDispatchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_send_dispatch_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICKSENDDRIVERDATA: {
        if ("layout/item_pick_send_driver_data_0".equals(tag)) {
          return new ItemPickSendDriverDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_send_driver_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICKSENDORDERLIST: {
        if ("layout/item_pick_send_order_list_0".equals(tag)) {
          return new ItemPickSendOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_send_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSALECHECKDETAILS: {
        if ("layout/item_sale_check_details_0".equals(tag)) {
          return new ItemSaleCheckDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sale_check_details is invalid. Received: " + tag);
      }
      // Id 95, the highest: (95 - 1) / 50 = 1, so block 1 covers 45 ids, 51 to 95.
      case  LAYOUT_ITEMSELECTADDRESS: {
        if ("layout/item_select_address_0".equals(tag)) {
          return new ItemSelectAddressBindingImpl(component, view);
        }
        // The last throw in block 1. Like the others, it fires only for a non-null tag that is not
        // the expected string.
        throw new IllegalArgumentException("The tag for item_select_address is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case here. Ids 51 to 95 all have cases, so
    // getDataBinder's routing does not lead to this line.
    return null;
  }

  /**
   * Entry point for a single root view. It first translates layoutId, then requires a tag, then
   * picks the block method. The result is the new binding, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. A missing tag throws RuntimeException, and a tag that does not
   * match the layout makes the block method throw IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layoutId that was never put, and that 0 is the not-found
    // signal checked next.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids start at 1, so any value above 0 is a layout this mapper holds. For any other
    // layout the tag check is skipped entirely and null is returned, even when the view has no
    // tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. The root view of a layout handled here is
      // expected to carry the layout/<name>_0 string that the case later compares.
      final Object tag = view.getTag();
      // A null tag throws a RuntimeException with a fixed message instead of reaching a case, so
      // the block methods can assume tag is non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of 50. Id 1 gives 0, id 50 gives 49 / 50 = 0,
      // id 51 gives 50 / 50 = 1, and id 95 gives 94 / 50 = 1. Subtracting 1 first keeps 50 in
      // block 0. Without it, 50 / 50 would send id 50 to the second method, which has no case for
      // it and would return null.
      switch ((localizedLayoutId - 1) / 50) {
        // Block 0 covers internal ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers ids 51 to 95. No other block value can come from ids 1 to 95, so the
        // switch has no default.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a layoutId with no entry in INTERNAL_LAYOUT_ID_LOOKUP, and for a block value
    // with no case.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It follows the same steps as the
   * single-view version, using the first view's tag. Its block switch has no case labels, so for
   * every input it either returns null or throws on a missing tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps views[0] from throwing
    // NullPointerException or ArrayIndexOutOfBoundsException below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the layout is not one of the 95
    // handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag still throws here, even though no binding would
      // be built afterwards.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The block value is computed as in the single-view overload, but there are no case labels,
      // so control always leaves the switch and reaches the null return.
      switch ((localizedLayoutId - 1) / 50) {
      }
    }
    // Every path that passes the checks above ends here with null.
    return null;
  }

  /**
   * Maps a tag string such as layout/item_order_task_0 back to its R.layout id, the inverse of the
   * tag checks in the switch methods. It returns 0 for null and for any string not in
   * InnerLayoutIdLookup, so 0 must not be treated as a valid layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching InnerLayoutIdLookup, so a null call does not
    // trigger that holder class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, which fills
    // the 95 entries once; later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns null for an unknown tag, which becomes 0. Otherwise the Integer is unboxed to
    // the R.layout value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small variable id from InnerBrLookup into its name: for example, 9 gives viewModel and
   * 0 gives _all. Ids outside 0 to 10, negatives included, give null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block. After that, each lookup is a
    // binary search over 11 keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The result is passed back unchanged, so a caller may receive null and must handle it.
    return tmpVal;
  }

  /**
   * Lists the three other mappers whose layouts and ids this one does not hold. Every call creates
   * a new list and new mapper instances, returned in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls, so the list does not grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified names are needed because each of these classes has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The caller owns the returned ArrayList, so changing it does not affect the list returned by
    // any other call.
    return result;
  }

  /**
   * Holds the table from small variable ids to names and is used only by convertBrIdToString. As a
   * nested static class, its table is built the first time it is used, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 fits the eleven puts for ids 0 to 10.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 maps to _all, and the other names follow at ids 1 to 10 with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "bean");
      sKeys.put(3, "data");
      sKeys.put(4, "fragment");
      sKeys.put(5, "model");
      sKeys.put(6, "statusModel");
      sKeys.put(7, "uiHandler");
      sKeys.put(8, "viewHolder");
      sKeys.put(9, "viewModel");
      // Id 10, vm, is the highest, so convertBrIdToString(11) or any larger id gives null.
      sKeys.put(10, "vm");
    }
  }

  /**
   * Holds the table from tag strings to R.layout ids, used only by getLayoutId and, like
   * InnerBrLookup, built on first use. Its keys are the same strings the switch cases compare
   * against, so every tag that passes a case check maps back to that case's layout here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(95) rounds its table up to 128 buckets with the default 0.75 load factor, so it
     * resizes only when it would hold more than 96 entries. The 95 puts below therefore fit
     * without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(95);

    static {
      // Each key is layout/<name>_0 and each value is R.layout.<name>. A duplicate key would
      // overwrite the earlier value, because HashMap.put replaces it.
      sKeys.put("layout/activity_bcupload_pictures_0", com.alrolix.ytdriver.R.layout.activity_bcupload_pictures);
      sKeys.put("layout/activity_bottom_choice_station_0", com.alrolix.ytdriver.R.layout.activity_bottom_choice_station);
      sKeys.put("layout/activity_capture_0", com.alrolix.ytdriver.R.layout.activity_capture);
      sKeys.put("layout/activity_change_batch_pick_send_task_0", com.alrolix.ytdriver.R.layout.activity_change_batch_pick_send_task);
      sKeys.put("layout/activity_check_ticket_0", com.alrolix.ytdriver.R.layout.activity_check_ticket);
      sKeys.put("layout/activity_choose_customer_conditions_0", com.alrolix.ytdriver.R.layout.activity_choose_customer_conditions);
      sKeys.put("layout/activity_choose_customer_map_0", com.alrolix.ytdriver.R.layout.activity_choose_customer_map);
      sKeys.put("layout/activity_choose_customerline_search_0", com.alrolix.ytdriver.R.layout.activity_choose_customerline_search);
      sKeys.put("layout/activity_choose_customerschedule_search_0", com.alrolix.ytdriver.R.layout.activity_choose_customerschedule_search);
      sKeys.put("layout/activity_choose_customerstation_search_0", com.alrolix.ytdriver.R.layout.activity_choose_customerstation_search);
      sKeys.put("layout/activity_choose_vehicle_position_0", com.alrolix.ytdriver.R.layout.activity_choose_vehicle_position);
      sKeys.put("layout/activity_cjpc_dispatcher_batch_change_0", com.alrolix.ytdriver.R.layout.activity_cjpc_dispatcher_batch_change);
      sKeys.put("layout/activity_cjpc_dispatcher_edit_tack_0", com.alrolix.ytdriver.R.layout.activity_cjpc_dispatcher_edit_tack);
      sKeys.put("layout/activity_cjpc_dispatcher_list_0", com.alrolix.ytdriver.R.layout.activity_cjpc_dispatcher_list);
      sKeys.put("layout/activity_cjpc_dispatcher_send_order_by_car_num_0", com.alrolix.ytdriver.R.layout.activity_cjpc_dispatcher_send_order_by_car_num);
      sKeys.put("layout/activity_cjpc_driver_task_details_0", com.alrolix.ytdriver.R.layout.activity_cjpc_driver_task_details);
      sKeys.put("layout/activity_cjpcdispatcher_condition_0", com.alrolix.ytdriver.R.layout.activity_cjpcdispatcher_condition);
      sKeys.put("layout/activity_cjpcdispatcher_condition_by_line_name_0", com.alrolix.ytdriver.R.layout.activity_cjpcdispatcher_condition_by_line_name);
      sKeys.put("layout/activity_cjpcdispatcher_select_car_0", com.alrolix.ytdriver.R.layout.activity_cjpcdispatcher_select_car);
      sKeys.put("layout/activity_cjpcdispatcher_select_driver_0", com.alrolix.ytdriver.R.layout.activity_cjpcdispatcher_select_driver);
      sKeys.put("layout/activity_cjpcpick_send_organ_choose_0", com.alrolix.ytdriver.R.layout.activity_cjpcpick_send_organ_choose);
      sKeys.put("layout/activity_driver_carpool_not_paid_order_0", com.alrolix.ytdriver.R.layout.activity_driver_carpool_not_paid_order);
      sKeys.put("layout/activity_driver_carpool_task_0", com.alrolix.ytdriver.R.layout.activity_driver_carpool_task);
      sKeys.put("layout/activity_driver_exchange_order_conditions_0", com.alrolix.ytdriver.R.layout.activity_driver_exchange_order_conditions);
      sKeys.put("layout/activity_driver_picksend_taskdetails_0", com.alrolix.ytdriver.R.layout.activity_driver_picksend_taskdetails);
      sKeys.put("layout/activity_driver_special_not_paid_order_0", com.alrolix.ytdriver.R.layout.activity_driver_special_not_paid_order);
      sKeys.put("layout/activity_empty_databinding_0", com.alrolix.ytdriver.R.layout.activity_empty_databinding);
      sKeys.put("layout/activity_nonter_name_0", com.alrolix.ytdriver.R.layout.activity_nonter_name);
      sKeys.put("layout/activity_pick_order_select_driver_0", com.alrolix.ytdriver.R.layout.activity_pick_order_select_driver);
      sKeys.put("layout/activity_pick_select_shift_0", com.alrolix.ytdriver.R.layout.activity_pick_select_shift);
      sKeys.put("layout/activity_pick_send_choose_station_0", com.alrolix.ytdriver.R.layout.activity_pick_send_choose_station);
      sKeys.put("layout/activity_pick_send_fliter_0", com.alrolix.ytdriver.R.layout.activity_pick_send_fliter);
      sKeys.put("layout/activity_pick_vehicle_and_task_0", com.alrolix.ytdriver.R.layout.activity_pick_vehicle_and_task);
      sKeys.put("layout/activity_picksend_addressmap_0", com.alrolix.ytdriver.R.layout.activity_picksend_addressmap);
      sKeys.put("layout/activity_picksend_customerorder_0", com.alrolix.ytdriver.R.layout.activity_picksend_customerorder);
      sKeys.put("layout/activity_picksend_customertask_0", com.alrolix.ytdriver.R.layout.activity_picksend_customertask);
      sKeys.put("layout/activity_picksend_dispatch_0", com.alrolix.ytdriver.R.layout.activity_picksend_dispatch);
      sKeys.put("layout/activity_picksend_driver_search_0", com.alrolix.ytdriver.R.layout.activity_picksend_driver_search);
      sKeys.put("layout/activity_picksend_modes_0", com.alrolix.ytdriver.R.layout.activity_picksend_modes);
      sKeys.put("layout/activity_picksend_order_0", com.alrolix.ytdriver.R.layout.activity_picksend_order);
      sKeys.put("layout/activity_picksend_order_details_0", com.alrolix.ytdriver.R.layout.activity_picksend_order_details);
      sKeys.put("layout/activity_picksend_order_vehicle_search_0", com.alrolix.ytdriver.R.layout.activity_picksend_order_vehicle_search);
      sKeys.put("layout/activity_picksend_order_vehicles_0", com.alrolix.ytdriver.R.layout.activity_picksend_order_vehicles);
      sKeys.put("layout/activity_picksend_orderconditions_0", com.alrolix.ytdriver.R.layout.activity_picksend_orderconditions);
      sKeys.put("layout/activity_picksend_organ_choose_0", com.alrolix.ytdriver.R.layout.activity_picksend_organ_choose);
      sKeys.put("layout/activity_picksend_pickup_conditions_0", com.alrolix.ytdriver.R.layout.activity_picksend_pickup_conditions);
      sKeys.put("layout/activity_picksend_select_shift_0", com.alrolix.ytdriver.R.layout.activity_picksend_select_shift);
      sKeys.put("layout/activity_picksend_taskconditions_0", com.alrolix.ytdriver.R.layout.activity_picksend_taskconditions);
      sKeys.put("layout/activity_picksend_taskdetails_0", com.alrolix.ytdriver.R.layout.activity_picksend_taskdetails);
      // Entry for internal id 50. The order of puts here does not affect lookup, since HashMap
      // finds keys by hash.
      sKeys.put("layout/activity_picksend_vehicle_search_0", com.alrolix.ytdriver.R.layout.activity_picksend_vehicle_search);
      // Tag for id 51. getLayoutId treats it like any other key, while getDataBinder routes this
      // layout to internalGetViewDataBinding1.
      sKeys.put("layout/activity_pre_take_photo_0", com.alrolix.ytdriver.R.layout.activity_pre_take_photo);
      sKeys.put("layout/activity_see_all_vehicle_map_0", com.alrolix.ytdriver.R.layout.activity_see_all_vehicle_map);
      sKeys.put("layout/activity_see_one_vehicle_map_0", com.alrolix.ytdriver.R.layout.activity_see_one_vehicle_map);
      sKeys.put("layout/activity_test_db_only_0", com.alrolix.ytdriver.R.layout.activity_test_db_only);
      sKeys.put("layout/activity_test_db_vm_0", com.alrolix.ytdriver.R.layout.activity_test_db_vm);
      sKeys.put("layout/activity_up_load_pic_0", com.alrolix.ytdriver.R.layout.activity_up_load_pic);
      sKeys.put("layout/dialog_my_bottom_dispatch_0", com.alrolix.ytdriver.R.layout.dialog_my_bottom_dispatch);
      sKeys.put("layout/dialog_my_bottom_sheet_list_0", com.alrolix.ytdriver.R.layout.dialog_my_bottom_sheet_list);
      sKeys.put("layout/dialog_my_bottom_station_select_0", com.alrolix.ytdriver.R.layout.dialog_my_bottom_station_select);
      sKeys.put("layout/dialog_my_pay_to_choice_0", com.alrolix.ytdriver.R.layout.dialog_my_pay_to_choice);
      sKeys.put("layout/fragment_check_ticket_by_quick_check_0", com.alrolix.ytdriver.R.layout.fragment_check_ticket_by_quick_check);
      sKeys.put("layout/fragment_cjpc_dispatch_list_0", com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_list);
      sKeys.put("layout/fragment_cjpc_dispatch_list_finish_send_order_0", com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_list_finish_send_order);
      sKeys.put("layout/fragment_cjpc_dispatch_list_send_order_0", com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_list_send_order);
      sKeys.put("layout/fragment_cjpc_dispatch_list_wait_order_0", com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_list_wait_order);
      sKeys.put("layout/fragment_cjpc_dispatch_map_0", com.alrolix.ytdriver.R.layout.fragment_cjpc_dispatch_map);
      sKeys.put("layout/fragment_driver_exchange_order_0", com.alrolix.ytdriver.R.layout.fragment_driver_exchange_order);
      sKeys.put("layout/fragment_driver_pick_send_task_0", com.alrolix.ytdriver.R.layout.fragment_driver_pick_send_task);
      sKeys.put("layout/fragment_pick_send_0", com.alrolix.ytdriver.R.layout.fragment_pick_send);
      sKeys.put("layout/fragment_pick_send_dispatch_list_0", com.alrolix.ytdriver.R.layout.fragment_pick_send_dispatch_list);
      sKeys.put("layout/fragment_pick_send_order_list_0", com.alrolix.ytdriver.R.layout.fragment_pick_send_order_list);
      sKeys.put("layout/fragment_test_db_vm_0", com.alrolix.ytdriver.R.layout.fragment_test_db_vm);
      sKeys.put("layout/item_check_info_0", com.alrolix.ytdriver.R.layout.item_check_info);
      sKeys.put("layout/item_cjpc_after_sending_0", com.alrolix.ytdriver.R.layout.item_cjpc_after_sending);
      sKeys.put("layout/item_cjpc_dispatcher_send_order_0", com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_send_order);
      sKeys.put("layout/item_cjpc_dispatcher_task_list_0", com.alrolix.ytdriver.R.layout.item_cjpc_dispatcher_task_list);
      sKeys.put("layout/item_cjpc_driver_not_paid_order_0", com.alrolix.ytdriver.R.layout.item_cjpc_driver_not_paid_order);
      sKeys.put("layout/item_cjpc_driver_task_detail_0", com.alrolix.ytdriver.R.layout.item_cjpc_driver_task_detail);
      sKeys.put("layout/item_cjpc_edit_task_0", com.alrolix.ytdriver.R.layout.item_cjpc_edit_task);
      sKeys.put("layout/item_cjpc_parent_dingle_0", com.alrolix.ytdriver.R.layout.item_cjpc_parent_dingle);
      sKeys.put("layout/item_customer_list_0", com.alrolix.ytdriver.R.layout.item_customer_list);
      sKeys.put("layout/item_dialog_end_task_0", com.alrolix.ytdriver.R.layout.item_dialog_end_task);
      sKeys.put("layout/item_driver_exchange_order_record_0", com.alrolix.ytdriver.R.layout.item_driver_exchange_order_record);
      sKeys.put("layout/item_driver_special_not_paid_order_0", com.alrolix.ytdriver.R.layout.item_driver_special_not_paid_order);
      sKeys.put("layout/item_main_task_list_cjpc_0", com.alrolix.ytdriver.R.layout.item_main_task_list_cjpc);
      sKeys.put("layout/item_order_details_0", com.alrolix.ytdriver.R.layout.item_order_details);
      sKeys.put("layout/item_order_driver_0", com.alrolix.ytdriver.R.layout.item_order_driver);
      sKeys.put("layout/item_order_task_0", com.alrolix.ytdriver.R.layout.item_order_task);
      sKeys.put("layout/item_order_type_select_0", com.alrolix.ytdriver.R.layout.item_order_type_select);
      sKeys.put("layout/item_order_vehicle_0", com.alrolix.ytdriver.R.layout.item_order_vehicle);
      sKeys.put("layout/item_pick_send_dispatch_list_0", com.alrolix.ytdriver.R.layout.item_pick_send_dispatch_list);
      sKeys.put("layout/item_pick_send_driver_data_0", com.alrolix.ytdriver.R.layout.item_pick_send_driver_data);
      sKeys.put("layout/item_pick_send_order_list_0", com.alrolix.ytdriver.R.layout.item_pick_send_order_list);
      sKeys.put("layout/item_sale_check_details_0", com.alrolix.ytdriver.R.layout.item_sale_check_details);
      // Final key, matching the last case of internalGetViewDataBinding1. A layout added to the
      // switch methods and to INTERNAL_LAYOUT_ID_LOOKUP also needs a key here for getLayoutId to
      // find it.
      sKeys.put("layout/item_select_address_0", com.alrolix.ytdriver.R.layout.item_select_address);
    }
  }
}

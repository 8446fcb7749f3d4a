/*
 * Maps each of 91 registered layouts, by its layout resource id and the tag on its root view, to
 * the data binding class that wraps the inflated view. A static table first turns an R.layout id
 * into a dense internal number from 1 to 91. getDataBinder splits that range into blocks of 50 and
 * passes the view to internalGetViewDataBinding0 or internalGetViewDataBinding1, where the tag
 * string picks the portrait or the landscape binding class. getLayoutId does the reverse lookup
 * from a tag string to the R.layout id, and convertBrIdToString names binding variable ids. Every
 * table is static and filled once by a static initializer, so all instances share them and hold no
 * state of their own.
 */
package com.zalvador.pos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.databinding.ActivityConfigBindingImpl;
import com.zalvador.pos.databinding.ActivityConfigBindingLandImpl;
import com.zalvador.pos.databinding.ActivityMainBindingImpl;
import com.zalvador.pos.databinding.ActivityMainBindingLandImpl;
import com.zalvador.pos.databinding.ActivityMainKioskBindingImpl;
import com.zalvador.pos.databinding.ClerkClockinoutDialogBindingImpl;
import com.zalvador.pos.databinding.ClerkLoginPadDialogBindingImpl;
import com.zalvador.pos.databinding.DialogAssignSeldatecUserBindingImpl;
import com.zalvador.pos.databinding.DialogClerkFormBindingImpl;
import com.zalvador.pos.databinding.DialogCondimentGroupFormBindingImpl;
import com.zalvador.pos.databinding.DialogCondimentsBindingImpl;
import com.zalvador.pos.databinding.DialogCondimentsBindingLandImpl;
import com.zalvador.pos.databinding.DialogCustomAlertBindingImpl;
import com.zalvador.pos.databinding.DialogCustomerDisplayFormBindingImpl;
import com.zalvador.pos.databinding.DialogDepartmentFormBindingImpl;
import com.zalvador.pos.databinding.DialogDiscountBindingImpl;
import com.zalvador.pos.databinding.DialogDiscountFormBindingImpl;
import com.zalvador.pos.databinding.DialogEditPluLineBindingImpl;
import com.zalvador.pos.databinding.DialogEditPluLineBindingLandImpl;
import com.zalvador.pos.databinding.DialogEditSavedPluLineBindingImpl;
import com.zalvador.pos.databinding.DialogEjreportViewerBindingImpl;
import com.zalvador.pos.databinding.DialogEjreportViewerBindingLandImpl;
import com.zalvador.pos.databinding.DialogFastfoodLandingBindingImpl;
import com.zalvador.pos.databinding.DialogFeedbackBindingImpl;
import com.zalvador.pos.databinding.DialogFirstTimeBindingImpl;
import com.zalvador.pos.databinding.DialogFloorplanBindingImpl;
import com.zalvador.pos.databinding.DialogGroupFormBindingImpl;
import com.zalvador.pos.databinding.DialogKioskCheckoutBindingImpl;
import com.zalvador.pos.databinding.DialogKioskCheckoutBindingLandImpl;
import com.zalvador.pos.databinding.DialogKioskConfirmBindingImpl;
import com.zalvador.pos.databinding.DialogKioskEditPluBindingImpl;
import com.zalvador.pos.databinding.DialogKioskEditPluBindingLandImpl;
import com.zalvador.pos.databinding.DialogKioskTransactionFailedBindingImpl;
import com.zalvador.pos.databinding.DialogKioskTransactionSuccessBindingImpl;
import com.zalvador.pos.databinding.DialogKioskTransactionSuccessBindingLandImpl;
import com.zalvador.pos.databinding.DialogKitchenDisplayFormBindingImpl;
import com.zalvador.pos.databinding.DialogKitchenTicketStatusBindingImpl;
import com.zalvador.pos.databinding.DialogKpmessageFormBindingImpl;
import com.zalvador.pos.databinding.DialogModifierFormBindingImpl;
import com.zalvador.pos.databinding.DialogOrderDetailBindingImpl;
import com.zalvador.pos.databinding.DialogOrderDisplayFormBindingImpl;
import com.zalvador.pos.databinding.DialogOrderMainBindingImpl;
import com.zalvador.pos.databinding.DialogOrderMainBindingLandImpl;
import com.zalvador.pos.databinding.DialogOverTenderBindingImpl;
import com.zalvador.pos.databinding.DialogPbpadBindingImpl;
import com.zalvador.pos.databinding.DialogPluFormBindingImpl;
import com.zalvador.pos.databinding.DialogPluInfoBindingImpl;
import com.zalvador.pos.databinding.DialogPluSchedulerDetailsBindingImpl;
import com.zalvador.pos.databinding.DialogPrinterFormBindingImpl;
import com.zalvador.pos.databinding.DialogRefundBindingImpl;
import com.zalvador.pos.databinding.DialogRefundBindingLandImpl;
import com.zalvador.pos.databinding.DialogScannerBindingImpl;
import com.zalvador.pos.databinding.DialogSeitaPaymentLogBindingImpl;
import com.zalvador.pos.databinding.DialogSelectAccountingCustomerBindingImpl;
import com.zalvador.pos.databinding.DialogSelectKpmessageBindingImpl;
import com.zalvador.pos.databinding.DialogSelectLoyaltyPointsBindingImpl;
import com.zalvador.pos.databinding.DialogSelectOpenModifierBindingImpl;
import com.zalvador.pos.databinding.DialogSelectTableBindingImpl;
import com.zalvador.pos.databinding.DialogSelectTipBindingImpl;
import com.zalvador.pos.databinding.DialogSellVoucherBindingImpl;
import com.zalvador.pos.databinding.DialogSplitTableBindingImpl;
import com.zalvador.pos.databinding.DialogSplitTableBindingLandImpl;
import com.zalvador.pos.databinding.DialogTablesBindingImpl;
import com.zalvador.pos.databinding.DialogTablesBindingLandImpl;
import com.zalvador.pos.databinding.DialogTaxFormBindingImpl;
import com.zalvador.pos.databinding.DialogTenderBindingImpl;
import com.zalvador.pos.databinding.DialogTenderFormBindingImpl;
import com.zalvador.pos.databinding.DialogTransactionReceiptBindingImpl;
import com.zalvador.pos.databinding.DialogVoucherInputBindingImpl;
import com.zalvador.pos.databinding.DialogZreportListBindingImpl;
import com.zalvador.pos.databinding.DialogZreportViewerBindingImpl;
import com.zalvador.pos.databinding.FragmentBranchInfoBindingImpl;
import com.zalvador.pos.databinding.FragmentClerkListBindingImpl;
import com.zalvador.pos.databinding.FragmentClerkLoginBindingImpl;
import com.zalvador.pos.databinding.FragmentClerkLoginBindingLandImpl;
import com.zalvador.pos.databinding.FragmentCloudAuthBindingImpl;
import com.zalvador.pos.databinding.FragmentCloudAuthBindingLandImpl;
import com.zalvador.pos.databinding.FragmentCompanyInfoBindingImpl;
import com.zalvador.pos.databinding.FragmentCondimentGroupListBindingImpl;
import com.zalvador.pos.databinding.FragmentDepartmentListBindingImpl;
import com.zalvador.pos.databinding.FragmentDiscountListBindingImpl;
import com.zalvador.pos.databinding.FragmentGroupListBindingImpl;
import com.zalvador.pos.databinding.FragmentKioskKeysBindingImpl;
import com.zalvador.pos.databinding.FragmentKioskLandingBindingImpl;
import com.zalvador.pos.databinding.FragmentKpmessageListBindingImpl;
import com.zalvador.pos.databinding.FragmentModifierListBindingImpl;
import com.zalvador.pos.databinding.FragmentPluKeysBindingImpl;
import com.zalvador.pos.databinding.FragmentPluKeysBindingLandImpl;
import com.zalvador.pos.databinding.FragmentPluListBindingImpl;
import com.zalvador.pos.databinding.FragmentScreenSaverBindingImpl;
import com.zalvador.pos.databinding.FragmentTaxListBindingImpl;
import com.zalvador.pos.databinding.FragmentTenderListBindingImpl;
import com.zalvador.pos.databinding.ListClerkRowBindingImpl;
import com.zalvador.pos.databinding.ListCondimentGroupRowBindingImpl;
import com.zalvador.pos.databinding.ListCondimentRowBindingImpl;
import com.zalvador.pos.databinding.ListDepartmentRowBindingImpl;
import com.zalvador.pos.databinding.ListDiscountRowBindingImpl;
import com.zalvador.pos.databinding.ListGroupRowBindingImpl;
import com.zalvador.pos.databinding.ListKpmessageRowBindingImpl;
import com.zalvador.pos.databinding.ListModifierRowBindingImpl;
import com.zalvador.pos.databinding.ListPluRowBindingImpl;
import com.zalvador.pos.databinding.ListTaxRowBindingImpl;
import com.zalvador.pos.databinding.ListTenderRowBindingImpl;
import com.zalvador.pos.databinding.OrderItemBindingImpl;
import com.zalvador.pos.databinding.SeitaPaymentLogRowBindingImpl;
import com.zalvador.pos.databinding.ZreportListRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout gets one dense internal number, fixed by the LAYOUT_ constants below. These numbers
 * must stay unique and no lower than 1, because a lookup result of 0 means the layout is not
 * handled here. Each must also fall in a block that getDataBinder dispatches. (id - 1) / 50 gives
 * 0 for ids 1 to 50 and 1 for ids 51 to 100. An id such as 101 would give block 2, which has no
 * case, so getDataBinder would silently return null for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key. If a layout used
   * 0, getDataBinder could not tell it from an unregistered layout and would skip it.
   */
  private static final int LAYOUT_ACTIVITYCONFIG = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYMAINKIOSK = 3;

  private static final int LAYOUT_CLERKCLOCKINOUTDIALOG = 4;

  private static final int LAYOUT_CLERKLOGINPADDIALOG = 5;

  /**
   * Only the shared value 6 links dialog_assign_seldatec_user to its case in
   * internalGetViewDataBinding0. The constant's name plays no part in either lookup, but both the
   * table entry and the case refer to it, so a rename must change both places together.
   */
  private static final int LAYOUT_DIALOGASSIGNINZZIIUSER = 6;

  private static final int LAYOUT_DIALOGCLERKFORM = 7;

  private static final int LAYOUT_DIALOGCONDIMENTGROUPFORM = 8;

  /**
   * dialog_condiments has both a portrait and a landscape binding class. This one constant covers
   * both, and the root view's tag decides between them later.
   */
  private static final int LAYOUT_DIALOGCONDIMENTS = 9;

  private static final int LAYOUT_DIALOGCUSTOMALERT = 10;

  private static final int LAYOUT_DIALOGCUSTOMERDISPLAYFORM = 11;

  private static final int LAYOUT_DIALOGDEPARTMENTFORM = 12;

  private static final int LAYOUT_DIALOGDISCOUNT = 13;

  private static final int LAYOUT_DIALOGDISCOUNTFORM = 14;

  private static final int LAYOUT_DIALOGEDITPLULINE = 15;

  private static final int LAYOUT_DIALOGEDITSAVEDPLULINE = 16;

  private static final int LAYOUT_DIALOGEJREPORTVIEWER = 17;

  private static final int LAYOUT_DIALOGFASTFOODLANDING = 18;

  private static final int LAYOUT_DIALOGFEEDBACK = 19;

  private static final int LAYOUT_DIALOGFIRSTTIME = 20;

  private static final int LAYOUT_DIALOGFLOORPLAN = 21;

  private static final int LAYOUT_DIALOGGROUPFORM = 22;

  private static final int LAYOUT_DIALOGKIOSKCHECKOUT = 23;

  private static final int LAYOUT_DIALOGKIOSKCONFIRM = 24;

  private static final int LAYOUT_DIALOGKIOSKEDITPLU = 25;

  private static final int LAYOUT_DIALOGKIOSKTRANSACTIONFAILED = 26;

  private static final int LAYOUT_DIALOGKIOSKTRANSACTIONSUCCESS = 27;

  private static final int LAYOUT_DIALOGKITCHENDISPLAYFORM = 28;

  private static final int LAYOUT_DIALOGKITCHENTICKETSTATUS = 29;

  private static final int LAYOUT_DIALOGKPMESSAGEFORM = 30;

  private static final int LAYOUT_DIALOGMODIFIERFORM = 31;

  private static final int LAYOUT_DIALOGORDERDETAIL = 32;

  private static final int LAYOUT_DIALOGORDERDISPLAYFORM = 33;

  private static final int LAYOUT_DIALOGORDERMAIN = 34;

  private static final int LAYOUT_DIALOGOVERTENDER = 35;

  private static final int LAYOUT_DIALOGPBPAD = 36;

  private static final int LAYOUT_DIALOGPLUFORM = 37;

  private static final int LAYOUT_DIALOGPLUINFO = 38;

  private static final int LAYOUT_DIALOGPLUSCHEDULERDETAILS = 39;

  private static final int LAYOUT_DIALOGPRINTERFORM = 40;

  private static final int LAYOUT_DIALOGREFUND = 41;

  private static final int LAYOUT_DIALOGSCANNER = 42;

  private static final int LAYOUT_DIALOGSEITAPAYMENTLOG = 43;

  private static final int LAYOUT_DIALOGSELECTACCOUNTINGCUSTOMER = 44;

  private static final int LAYOUT_DIALOGSELECTKPMESSAGE = 45;

  private static final int LAYOUT_DIALOGSELECTLOYALTYPOINTS = 46;

  private static final int LAYOUT_DIALOGSELECTOPENMODIFIER = 47;

  private static final int LAYOUT_DIALOGSELECTTABLE = 48;

  private static final int LAYOUT_DIALOGSELECTTIP = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0, so dialog_sell_voucher goes to
   * internalGetViewDataBinding0. That method's switch must keep a case for every id from 1 to 50.
   */
  private static final int LAYOUT_DIALOGSELLVOUCHER = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so dialog_split_table and every layout after
   * it goes to internalGetViewDataBinding1. Moving a constant across this boundary means moving
   * its case between the two methods too. Otherwise getDataBinder returns null for that layout.
   */
  private static final int LAYOUT_DIALOGSPLITTABLE = 51;

  private static final int LAYOUT_DIALOGTABLES = 52;

  private static final int LAYOUT_DIALOGTAXFORM = 53;

  private static final int LAYOUT_DIALOGTENDER = 54;

  private static final int LAYOUT_DIALOGTENDERFORM = 55;

  private static final int LAYOUT_DIALOGTRANSACTIONRECEIPT = 56;

  private static final int LAYOUT_DIALOGVOUCHERINPUT = 57;

  private static final int LAYOUT_DIALOGZREPORTLIST = 58;

  private static final int LAYOUT_DIALOGZREPORTVIEWER = 59;

  /**
   * Ids 60 to 77 cover the fragment layouts. Like every id above 50, each needs its case in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBRANCHINFO = 60;

  private static final int LAYOUT_FRAGMENTCLERKLIST = 61;

  private static final int LAYOUT_FRAGMENTCLERKLOGIN = 62;

  private static final int LAYOUT_FRAGMENTCLOUDAUTH = 63;

  private static final int LAYOUT_FRAGMENTCOMPANYINFO = 64;

  private static final int LAYOUT_FRAGMENTCONDIMENTGROUPLIST = 65;

  private static final int LAYOUT_FRAGMENTDEPARTMENTLIST = 66;

  private static final int LAYOUT_FRAGMENTDISCOUNTLIST = 67;

  private static final int LAYOUT_FRAGMENTGROUPLIST = 68;

  private static final int LAYOUT_FRAGMENTKIOSKKEYS = 69;

  private static final int LAYOUT_FRAGMENTKIOSKLANDING = 70;

  private static final int LAYOUT_FRAGMENTKPMESSAGELIST = 71;

  private static final int LAYOUT_FRAGMENTMODIFIERLIST = 72;

  private static final int LAYOUT_FRAGMENTPLUKEYS = 73;

  private static final int LAYOUT_FRAGMENTPLULIST = 74;

  private static final int LAYOUT_FRAGMENTSCREENSAVER = 75;

  private static final int LAYOUT_FRAGMENTTAXLIST = 76;

  private static final int LAYOUT_FRAGMENTTENDERLIST = 77;

  private static final int LAYOUT_LISTCLERKROW = 78;

  private static final int LAYOUT_LISTCONDIMENTGROUPROW = 79;

  private static final int LAYOUT_LISTCONDIMENTROW = 80;

  private static final int LAYOUT_LISTDEPARTMENTROW = 81;

  private static final int LAYOUT_LISTDISCOUNTROW = 82;

  private static final int LAYOUT_LISTGROUPROW = 83;

  private static final int LAYOUT_LISTKPMESSAGEROW = 84;

  private static final int LAYOUT_LISTMODIFIERROW = 85;

  private static final int LAYOUT_LISTPLUROW = 86;

  private static final int LAYOUT_LISTTAXROW = 87;

  private static final int LAYOUT_LISTTENDERROW = 88;

  private static final int LAYOUT_ORDERITEM = 89;

  private static final int LAYOUT_SEITAPAYMENTLOGROW = 90;

  /**
   * Highest id, and also the number of registered layouts. It matches the 91 puts in the static
   * block and the capacity hint of INTERNAL_LAYOUT_ID_LOOKUP. (91 - 1) / 50 = 1 keeps it in the
   * second block.
   */
  private static final int LAYOUT_ZREPORTLISTROW = 91;

  /**
   * Maps R.layout resource ids, which are large and scattered, to the dense range 1 to 91.
   * SparseIntArray keeps its keys sorted and binary-searches them, and stores ints without boxing.
   * It returns 0 for a key it lacks, which getDataBinder relies on. 91 is only an initial
   * capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(91);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table. A
    // layout that has a case in a block method but no put here is never dispatched, because its
    // lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config, LAYOUT_ACTIVITYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_kiosk, LAYOUT_ACTIVITYMAINKIOSK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clerk_clockinout_dialog, LAYOUT_CLERKCLOCKINOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clerk_login_pad_dialog, LAYOUT_CLERKLOGINPADDIALOG);
    // The constant's name differs from the layout's name. Only its value, 6, matters for the
    // lookup and for the case it reaches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_assign_seldatec_user, LAYOUT_DIALOGASSIGNINZZIIUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clerk_form, LAYOUT_DIALOGCLERKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_condiment_group_form, LAYOUT_DIALOGCONDIMENTGROUPFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_condiments, LAYOUT_DIALOGCONDIMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_alert, LAYOUT_DIALOGCUSTOMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customer_display_form, LAYOUT_DIALOGCUSTOMERDISPLAYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_department_form, LAYOUT_DIALOGDEPARTMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_discount, LAYOUT_DIALOGDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_discount_form, LAYOUT_DIALOGDISCOUNTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_plu_line, LAYOUT_DIALOGEDITPLULINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_saved_plu_line, LAYOUT_DIALOGEDITSAVEDPLULINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ejreport_viewer, LAYOUT_DIALOGEJREPORTVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fastfood_landing, LAYOUT_DIALOGFASTFOODLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first_time, LAYOUT_DIALOGFIRSTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_floorplan, LAYOUT_DIALOGFLOORPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_group_form, LAYOUT_DIALOGGROUPFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kiosk_checkout, LAYOUT_DIALOGKIOSKCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kiosk_confirm, LAYOUT_DIALOGKIOSKCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kiosk_edit_plu, LAYOUT_DIALOGKIOSKEDITPLU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kiosk_transaction_failed, LAYOUT_DIALOGKIOSKTRANSACTIONFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kiosk_transaction_success, LAYOUT_DIALOGKIOSKTRANSACTIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kitchen_display_form, LAYOUT_DIALOGKITCHENDISPLAYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kitchen_ticket_status, LAYOUT_DIALOGKITCHENTICKETSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kpmessage_form, LAYOUT_DIALOGKPMESSAGEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modifier_form, LAYOUT_DIALOGMODIFIERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_detail, LAYOUT_DIALOGORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_display_form, LAYOUT_DIALOGORDERDISPLAYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_main, LAYOUT_DIALOGORDERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_over_tender, LAYOUT_DIALOGOVERTENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pbpad, LAYOUT_DIALOGPBPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plu_form, LAYOUT_DIALOGPLUFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plu_info, LAYOUT_DIALOGPLUINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_plu_scheduler_details, LAYOUT_DIALOGPLUSCHEDULERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_printer_form, LAYOUT_DIALOGPRINTERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_refund, LAYOUT_DIALOGREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scanner, LAYOUT_DIALOGSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_seita_payment_log, LAYOUT_DIALOGSEITAPAYMENTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_accounting_customer, LAYOUT_DIALOGSELECTACCOUNTINGCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_kpmessage, LAYOUT_DIALOGSELECTKPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_loyalty_points, LAYOUT_DIALOGSELECTLOYALTYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_open_modifier, LAYOUT_DIALOGSELECTOPENMODIFIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_table, LAYOUT_DIALOGSELECTTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_tip, LAYOUT_DIALOGSELECTTIP);
    // dialog_sell_voucher gets 50, the last id handled by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sell_voucher, LAYOUT_DIALOGSELLVOUCHER);
    // dialog_split_table gets 51, so its binding is built by internalGetViewDataBinding1 even
    // though its entry sits directly after the previous one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_split_table, LAYOUT_DIALOGSPLITTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tables, LAYOUT_DIALOGTABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tax_form, LAYOUT_DIALOGTAXFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tender, LAYOUT_DIALOGTENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tender_form, LAYOUT_DIALOGTENDERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transaction_receipt, LAYOUT_DIALOGTRANSACTIONRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voucher_input, LAYOUT_DIALOGVOUCHERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_zreport_list, LAYOUT_DIALOGZREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_zreport_viewer, LAYOUT_DIALOGZREPORTVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_branch_info, LAYOUT_FRAGMENTBRANCHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clerk_list, LAYOUT_FRAGMENTCLERKLIST);
    // fragment_clerk_login maps to 62. One layout id covers every variant, so its single case in
    // internalGetViewDataBinding1 handles both the portrait and the landscape tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clerk_login, LAYOUT_FRAGMENTCLERKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_auth, LAYOUT_FRAGMENTCLOUDAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_info, LAYOUT_FRAGMENTCOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_condiment_group_list, LAYOUT_FRAGMENTCONDIMENTGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_department_list, LAYOUT_FRAGMENTDEPARTMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount_list, LAYOUT_FRAGMENTDISCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_list, LAYOUT_FRAGMENTGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kiosk_keys, LAYOUT_FRAGMENTKIOSKKEYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kiosk_landing, LAYOUT_FRAGMENTKIOSKLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kpmessage_list, LAYOUT_FRAGMENTKPMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modifier_list, LAYOUT_FRAGMENTMODIFIERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plu_keys, LAYOUT_FRAGMENTPLUKEYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plu_list, LAYOUT_FRAGMENTPLULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_saver, LAYOUT_FRAGMENTSCREENSAVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tax_list, LAYOUT_FRAGMENTTAXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tender_list, LAYOUT_FRAGMENTTENDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_clerk_row, LAYOUT_LISTCLERKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_condiment_group_row, LAYOUT_LISTCONDIMENTGROUPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_condiment_row, LAYOUT_LISTCONDIMENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_department_row, LAYOUT_LISTDEPARTMENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_discount_row, LAYOUT_LISTDISCOUNTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_group_row, LAYOUT_LISTGROUPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_kpmessage_row, LAYOUT_LISTKPMESSAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_modifier_row, LAYOUT_LISTMODIFIERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_plu_row, LAYOUT_LISTPLUROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_tax_row, LAYOUT_LISTTAXROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_tender_row, LAYOUT_LISTTENDERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item, LAYOUT_ORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seita_payment_log_row, LAYOUT_SEITAPAYMENTLOGROW);
    // Last of the 91 entries. zreport_list_row maps to 91, and (91 - 1) / 50 = 1 sends it to the
    // second block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zreport_list_row, LAYOUT_ZREPORTLISTROW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For each id it compares the view's tag with the
   * exact tag strings that layout may carry. It then constructs the matching binding class from
   * the given component and root view. equals is called on the string literal, so a tag that is
   * not a String fails every comparison and ends in the case's IllegalArgumentException rather
   * than a ClassCastException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns a new binding or throws. Control leaves the switch only for an id
    // that has no case here.
    switch(internalId) {
      // activity_config has two variants. The tag "layout/activity_config_0" gives
      // ActivityConfigBindingImpl and "layout-land/activity_config_0" gives
      // ActivityConfigBindingLandImpl, so each inflated variant gets its own class.
      case LAYOUT_ACTIVITYCONFIG: {
        if ("layout/activity_config_0".equals(tag)) {
          return new ActivityConfigBindingImpl(component, view);
        }
        if ("layout-land/activity_config_0".equals(tag)) {
          return new ActivityConfigBindingLandImpl(component, view);
        }
        // Reached when the tag matches neither variant, for example a tag with a different prefix
        // or a non-String tag. The message carries the received tag so the unexpected value shows
        // up.
        throw new IllegalArgumentException("The tag for activity_config is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        if ("layout-land/activity_main_0".equals(tag)) {
          return new ActivityMainBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // activity_main_kiosk has only a portrait tag. A view tagged
      // "layout-land/activity_main_kiosk_0" would match nothing here and would throw below.
      case LAYOUT_ACTIVITYMAINKIOSK: {
        if ("layout/activity_main_kiosk_0".equals(tag)) {
          return new ActivityMainKioskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_kiosk is invalid. Received: " + tag);
      }
      case LAYOUT_CLERKCLOCKINOUTDIALOG: {
        if ("layout/clerk_clockinout_dialog_0".equals(tag)) {
          return new ClerkClockinoutDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clerk_clockinout_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_CLERKLOGINPADDIALOG: {
        if ("layout/clerk_login_pad_dialog_0".equals(tag)) {
          return new ClerkLoginPadDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clerk_login_pad_dialog is invalid. Received: " + tag);
      }
      // The case label is the constant from the table entry for dialog_assign_seldatec_user, while
      // the tag check uses the layout's own file name.
      case LAYOUT_DIALOGASSIGNINZZIIUSER: {
        if ("layout/dialog_assign_seldatec_user_0".equals(tag)) {
          return new DialogAssignSeldatecUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_assign_seldatec_user is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCLERKFORM: {
        if ("layout/dialog_clerk_form_0".equals(tag)) {
          return new DialogClerkFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clerk_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCONDIMENTGROUPFORM: {
        if ("layout/dialog_condiment_group_form_0".equals(tag)) {
          return new DialogCondimentGroupFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_condiment_group_form is invalid. Received: " + tag);
      }
      // Here the landscape tag is tested first. The two strings differ, so the order of the checks
      // does not change which class a given tag produces.
      case LAYOUT_DIALOGCONDIMENTS: {
        if ("layout-land/dialog_condiments_0".equals(tag)) {
          return new DialogCondimentsBindingLandImpl(component, view);
        }
        if ("layout/dialog_condiments_0".equals(tag)) {
          return new DialogCondimentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_condiments is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCUSTOMALERT: {
        if ("layout/dialog_custom_alert_0".equals(tag)) {
          return new DialogCustomAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_alert is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCUSTOMERDISPLAYFORM: {
        if ("layout/dialog_customer_display_form_0".equals(tag)) {
          return new DialogCustomerDisplayFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_customer_display_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDEPARTMENTFORM: {
        if ("layout/dialog_department_form_0".equals(tag)) {
          return new DialogDepartmentFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_department_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDISCOUNT: {
        if ("layout/dialog_discount_0".equals(tag)) {
          return new DialogDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_discount is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDISCOUNTFORM: {
        if ("layout/dialog_discount_form_0".equals(tag)) {
          return new DialogDiscountFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_discount_form is invalid. Received: " + tag);
      }
      // dialog_edit_plu_line returns DialogEditPluLineBindingImpl for the portrait tag and
      // DialogEditPluLineBindingLandImpl for the landscape tag. Both are returned as
      // ViewDataBinding, so callers handle either class through the same type.
      case LAYOUT_DIALOGEDITPLULINE: {
        if ("layout/dialog_edit_plu_line_0".equals(tag)) {
          return new DialogEditPluLineBindingImpl(component, view);
        }
        if ("layout-land/dialog_edit_plu_line_0".equals(tag)) {
          return new DialogEditPluLineBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_plu_line is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEDITSAVEDPLULINE: {
        if ("layout/dialog_edit_saved_plu_line_0".equals(tag)) {
          return new DialogEditSavedPluLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_saved_plu_line is invalid. Received: " + tag);
      }
      // dialog_ejreport_viewer, like dialog_condiments, lists its landscape tag first. The class
      // built for each tag is the same either way.
      case LAYOUT_DIALOGEJREPORTVIEWER: {
        if ("layout-land/dialog_ejreport_viewer_0".equals(tag)) {
          return new DialogEjreportViewerBindingLandImpl(component, view);
        }
        if ("layout/dialog_ejreport_viewer_0".equals(tag)) {
          return new DialogEjreportViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ejreport_viewer is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFASTFOODLANDING: {
        if ("layout/dialog_fastfood_landing_0".equals(tag)) {
          return new DialogFastfoodLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fastfood_landing is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFEEDBACK: {
        if ("layout/dialog_feedback_0".equals(tag)) {
          return new DialogFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFIRSTTIME: {
        if ("layout/dialog_first_time_0".equals(tag)) {
          return new DialogFirstTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_first_time is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFLOORPLAN: {
        if ("layout/dialog_floorplan_0".equals(tag)) {
          return new DialogFloorplanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_floorplan is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGGROUPFORM: {
        if ("layout/dialog_group_form_0".equals(tag)) {
          return new DialogGroupFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_group_form is invalid. Received: " + tag);
      }
      // dialog_kiosk_checkout accepts both the landscape and the portrait tag. A tag with any
      // other prefix matches neither check and throws.
      case LAYOUT_DIALOGKIOSKCHECKOUT: {
        if ("layout-land/dialog_kiosk_checkout_0".equals(tag)) {
          return new DialogKioskCheckoutBindingLandImpl(component, view);
        }
        if ("layout/dialog_kiosk_checkout_0".equals(tag)) {
          return new DialogKioskCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kiosk_checkout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGKIOSKCONFIRM: {
        if ("layout/dialog_kiosk_confirm_0".equals(tag)) {
          return new DialogKioskConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kiosk_confirm is invalid. Received: " + tag);
      }
      // Portrait tag gives DialogKioskEditPluBindingImpl, landscape tag gives
      // DialogKioskEditPluBindingLandImpl.
      case LAYOUT_DIALOGKIOSKEDITPLU: {
        if ("layout/dialog_kiosk_edit_plu_0".equals(tag)) {
          return new DialogKioskEditPluBindingImpl(component, view);
        }
        if ("layout-land/dialog_kiosk_edit_plu_0".equals(tag)) {
          return new DialogKioskEditPluBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kiosk_edit_plu is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGKIOSKTRANSACTIONFAILED: {
        if ("layout/dialog_kiosk_transaction_failed_0".equals(tag)) {
          return new DialogKioskTransactionFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kiosk_transaction_failed is invalid. Received: " + tag);
      }
      // The preceding dialog_kiosk_transaction_failed case accepts only its portrait tag, while
      // this case also accepts a landscape tag and builds
      // DialogKioskTransactionSuccessBindingLandImpl for it.
      case LAYOUT_DIALOGKIOSKTRANSACTIONSUCCESS: {
        if ("layout/dialog_kiosk_transaction_success_0".equals(tag)) {
          return new DialogKioskTransactionSuccessBindingImpl(component, view);
        }
        if ("layout-land/dialog_kiosk_transaction_success_0".equals(tag)) {
          return new DialogKioskTransactionSuccessBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kiosk_transaction_success is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGKITCHENDISPLAYFORM: {
        if ("layout/dialog_kitchen_display_form_0".equals(tag)) {
          return new DialogKitchenDisplayFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kitchen_display_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGKITCHENTICKETSTATUS: {
        if ("layout/dialog_kitchen_ticket_status_0".equals(tag)) {
          return new DialogKitchenTicketStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kitchen_ticket_status is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGKPMESSAGEFORM: {
        if ("layout/dialog_kpmessage_form_0".equals(tag)) {
          return new DialogKpmessageFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kpmessage_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGMODIFIERFORM: {
        if ("layout/dialog_modifier_form_0".equals(tag)) {
          return new DialogModifierFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_modifier_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGORDERDETAIL: {
        if ("layout/dialog_order_detail_0".equals(tag)) {
          return new DialogOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_detail is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGORDERDISPLAYFORM: {
        if ("layout/dialog_order_display_form_0".equals(tag)) {
          return new DialogOrderDisplayFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_display_form is invalid. Received: " + tag);
      }
      // dialog_order_main checks its landscape tag first and falls back to the portrait tag. Both
      // tags resolve to the same id 34 before reaching this switch.
      case LAYOUT_DIALOGORDERMAIN: {
        if ("layout-land/dialog_order_main_0".equals(tag)) {
          return new DialogOrderMainBindingLandImpl(component, view);
        }
        if ("layout/dialog_order_main_0".equals(tag)) {
          return new DialogOrderMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_main is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGOVERTENDER: {
        if ("layout/dialog_over_tender_0".equals(tag)) {
          return new DialogOverTenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_over_tender is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPBPAD: {
        if ("layout/dialog_pbpad_0".equals(tag)) {
          return new DialogPbpadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pbpad is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPLUFORM: {
        if ("layout/dialog_plu_form_0".equals(tag)) {
          return new DialogPluFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_plu_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPLUINFO: {
        if ("layout/dialog_plu_info_0".equals(tag)) {
          return new DialogPluInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_plu_info is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPLUSCHEDULERDETAILS: {
        if ("layout/dialog_plu_scheduler_details_0".equals(tag)) {
          return new DialogPluSchedulerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_plu_scheduler_details is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPRINTERFORM: {
        if ("layout/dialog_printer_form_0".equals(tag)) {
          return new DialogPrinterFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_printer_form is invalid. Received: " + tag);
      }
      // dialog_refund is one of the dialogs with a landscape class. A view tagged
      // "layout-land/dialog_refund_0" gets DialogRefundBindingLandImpl.
      case LAYOUT_DIALOGREFUND: {
        if ("layout/dialog_refund_0".equals(tag)) {
          return new DialogRefundBindingImpl(component, view);
        }
        if ("layout-land/dialog_refund_0".equals(tag)) {
          return new DialogRefundBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_refund is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSCANNER: {
        if ("layout/dialog_scanner_0".equals(tag)) {
          return new DialogScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_scanner is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSEITAPAYMENTLOG: {
        if ("layout/dialog_seita_payment_log_0".equals(tag)) {
          return new DialogSeitaPaymentLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_seita_payment_log is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTACCOUNTINGCUSTOMER: {
        if ("layout/dialog_select_accounting_customer_0".equals(tag)) {
          return new DialogSelectAccountingCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_accounting_customer is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTKPMESSAGE: {
        if ("layout/dialog_select_kpmessage_0".equals(tag)) {
          return new DialogSelectKpmessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_kpmessage is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTLOYALTYPOINTS: {
        if ("layout/dialog_select_loyalty_points_0".equals(tag)) {
          return new DialogSelectLoyaltyPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_loyalty_points is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTOPENMODIFIER: {
        if ("layout/dialog_select_open_modifier_0".equals(tag)) {
          return new DialogSelectOpenModifierBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_open_modifier is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTTABLE: {
        if ("layout/dialog_select_table_0".equals(tag)) {
          return new DialogSelectTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_table is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTTIP: {
        if ("layout/dialog_select_tip_0".equals(tag)) {
          return new DialogSelectTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_tip is invalid. Received: " + tag);
      }
      // Id 50, the final case of this method. The next id, 51, is handled by
      // internalGetViewDataBinding1.
      case LAYOUT_DIALOGSELLVOUCHER: {
        if ("layout/dialog_sell_voucher_0".equals(tag)) {
          return new DialogSellVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sell_voucher is invalid. Received: " + tag);
      }
    }
    // getDataBinder only sends ids 1 to 50 here, and each of those has a case. So this null is
    // seen only by a direct call with an id outside that range.
    return null;
  }

  /**
   * Same scheme as internalGetViewDataBinding0, for internal ids 51 to 91. The tag picks the
   * portrait or landscape class, and an unmatched tag throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this block, id 51 ((51 - 1) / 50 = 1). Both dialog_split_table tags are
      // accepted, each with its own class.
      case LAYOUT_DIALOGSPLITTABLE: {
        if ("layout/dialog_split_table_0".equals(tag)) {
          return new DialogSplitTableBindingImpl(component, view);
        }
        if ("layout-land/dialog_split_table_0".equals(tag)) {
          return new DialogSplitTableBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_split_table is invalid. Received: " + tag);
      }
      // dialog_tables also has a landscape class. The portrait tag is checked first, though order
      // does not matter for distinct strings.
      case LAYOUT_DIALOGTABLES: {
        if ("layout/dialog_tables_0".equals(tag)) {
          return new DialogTablesBindingImpl(component, view);
        }
        if ("layout-land/dialog_tables_0".equals(tag)) {
          return new DialogTablesBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tables is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTAXFORM: {
        if ("layout/dialog_tax_form_0".equals(tag)) {
          return new DialogTaxFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tax_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTENDER: {
        if ("layout/dialog_tender_0".equals(tag)) {
          return new DialogTenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tender is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTENDERFORM: {
        if ("layout/dialog_tender_form_0".equals(tag)) {
          return new DialogTenderFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tender_form is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTRANSACTIONRECEIPT: {
        if ("layout/dialog_transaction_receipt_0".equals(tag)) {
          return new DialogTransactionReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_transaction_receipt is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVOUCHERINPUT: {
        if ("layout/dialog_voucher_input_0".equals(tag)) {
          return new DialogVoucherInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voucher_input is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGZREPORTLIST: {
        if ("layout/dialog_zreport_list_0".equals(tag)) {
          return new DialogZreportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zreport_list is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGZREPORTVIEWER: {
        if ("layout/dialog_zreport_viewer_0".equals(tag)) {
          return new DialogZreportViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zreport_viewer is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBRANCHINFO: {
        if ("layout/fragment_branch_info_0".equals(tag)) {
          return new FragmentBranchInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_branch_info is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCLERKLIST: {
        if ("layout/fragment_clerk_list_0".equals(tag)) {
          return new FragmentClerkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clerk_list is invalid. Received: " + tag);
      }
      // fragment_clerk_login lists the landscape tag first. Either tag leads to a binding, and
      // anything else throws.
      case LAYOUT_FRAGMENTCLERKLOGIN: {
        if ("layout-land/fragment_clerk_login_0".equals(tag)) {
          return new FragmentClerkLoginBindingLandImpl(component, view);
        }
        if ("layout/fragment_clerk_login_0".equals(tag)) {
          return new FragmentClerkLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clerk_login is invalid. Received: " + tag);
      }
      // fragment_cloud_auth follows the same two-variant pattern as fragment_clerk_login,
      // landscape first.
      case LAYOUT_FRAGMENTCLOUDAUTH: {
        if ("layout-land/fragment_cloud_auth_0".equals(tag)) {
          return new FragmentCloudAuthBindingLandImpl(component, view);
        }
        if ("layout/fragment_cloud_auth_0".equals(tag)) {
          return new FragmentCloudAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_auth is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOMPANYINFO: {
        if ("layout/fragment_company_info_0".equals(tag)) {
          return new FragmentCompanyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_info is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCONDIMENTGROUPLIST: {
        if ("layout/fragment_condiment_group_list_0".equals(tag)) {
          return new FragmentCondimentGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_condiment_group_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDEPARTMENTLIST: {
        if ("layout/fragment_department_list_0".equals(tag)) {
          return new FragmentDepartmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_department_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDISCOUNTLIST: {
        if ("layout/fragment_discount_list_0".equals(tag)) {
          return new FragmentDiscountListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discount_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTGROUPLIST: {
        if ("layout/fragment_group_list_0".equals(tag)) {
          return new FragmentGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTKIOSKKEYS: {
        if ("layout/fragment_kiosk_keys_0".equals(tag)) {
          return new FragmentKioskKeysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kiosk_keys is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTKIOSKLANDING: {
        if ("layout/fragment_kiosk_landing_0".equals(tag)) {
          return new FragmentKioskLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kiosk_landing is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTKPMESSAGELIST: {
        if ("layout/fragment_kpmessage_list_0".equals(tag)) {
          return new FragmentKpmessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kpmessage_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMODIFIERLIST: {
        if ("layout/fragment_modifier_list_0".equals(tag)) {
          return new FragmentModifierListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modifier_list is invalid. Received: " + tag);
      }
      // fragment_plu_keys is the only fragment between ids 69 and 77 with a landscape class.
      case LAYOUT_FRAGMENTPLUKEYS: {
        if ("layout/fragment_plu_keys_0".equals(tag)) {
          return new FragmentPluKeysBindingImpl(component, view);
        }
        if ("layout-land/fragment_plu_keys_0".equals(tag)) {
          return new FragmentPluKeysBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plu_keys is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPLULIST: {
        if ("layout/fragment_plu_list_0".equals(tag)) {
          return new FragmentPluListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plu_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCREENSAVER: {
        if ("layout/fragment_screen_saver_0".equals(tag)) {
          return new FragmentScreenSaverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_screen_saver is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTAXLIST: {
        if ("layout/fragment_tax_list_0".equals(tag)) {
          return new FragmentTaxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tax_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTENDERLIST: {
        if ("layout/fragment_tender_list_0".equals(tag)) {
          return new FragmentTenderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tender_list is invalid. Received: " + tag);
      }
      // The list row layouts from id 78 to 88 each accept only their portrait tag.
      case LAYOUT_LISTCLERKROW: {
        if ("layout/list_clerk_row_0".equals(tag)) {
          return new ListClerkRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_clerk_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTCONDIMENTGROUPROW: {
        if ("layout/list_condiment_group_row_0".equals(tag)) {
          return new ListCondimentGroupRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_condiment_group_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTCONDIMENTROW: {
        if ("layout/list_condiment_row_0".equals(tag)) {
          return new ListCondimentRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_condiment_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTDEPARTMENTROW: {
        if ("layout/list_department_row_0".equals(tag)) {
          return new ListDepartmentRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_department_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTDISCOUNTROW: {
        if ("layout/list_discount_row_0".equals(tag)) {
          return new ListDiscountRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_discount_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTGROUPROW: {
        if ("layout/list_group_row_0".equals(tag)) {
          return new ListGroupRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_group_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTKPMESSAGEROW: {
        if ("layout/list_kpmessage_row_0".equals(tag)) {
          return new ListKpmessageRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_kpmessage_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTMODIFIERROW: {
        if ("layout/list_modifier_row_0".equals(tag)) {
          return new ListModifierRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_modifier_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTPLUROW: {
        if ("layout/list_plu_row_0".equals(tag)) {
          return new ListPluRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_plu_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTTAXROW: {
        if ("layout/list_tax_row_0".equals(tag)) {
          return new ListTaxRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_tax_row is invalid. Received: " + tag);
      }
      case LAYOUT_LISTTENDERROW: {
        if ("layout/list_tender_row_0".equals(tag)) {
          return new ListTenderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_tender_row is invalid. Received: " + tag);
      }
      case LAYOUT_ORDERITEM: {
        if ("layout/order_item_0".equals(tag)) {
          return new OrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_item is invalid. Received: " + tag);
      }
      case LAYOUT_SEITAPAYMENTLOGROW: {
        if ("layout/seita_payment_log_row_0".equals(tag)) {
          return new SeitaPaymentLogRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seita_payment_log_row is invalid. Received: " + tag);
      }
      // Id 91, the last case. Without it, zreport_list_row would reach the null return instead of
      // a binding or an exception.
      case LAYOUT_ZREPORTLISTROW: {
        if ("layout/zreport_list_row_0".equals(tag)) {
          return new ZreportListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for zreport_list_row is invalid. Received: " + tag);
      }
    }
    // Only reached for an id outside 51 to 91, which getDataBinder never passes here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered resource id comes back as 0 from SparseIntArray.get.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With 0, the method skips the tag check entirely and returns null, so a view inflated from a
    // layout not listed here does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered. Its folder prefix and
      // file name choose the binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag cannot be matched to a variant. This fails
        // with a plain RuntimeException rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: dialog_tender has id 54, and (54 - 1) / 50 = 53 / 50 = 1 in integer
      // division, so it goes to internalGetViewDataBinding1. dialog_kiosk_confirm has id 24, and
      // (24 - 1) / 50 = 0, so it goes to internalGetViewDataBinding0.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Ids 1 to 50, from activity_config through dialog_sell_voucher.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 91, from dialog_split_table through zreport_list_row.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layouts, and for a block number with no case, which the range 1 to
    // 91 does not produce.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a registered layout whose first view has no tag
        // throws.
        throw new RuntimeException("view must have a tag");
      }
      // No block has a case here, so whatever (id - 1) / 50 yields, control falls through to the
      // null return.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is filled on
    // the first non-null call rather than when this class loads. Keys match exactly, so case,
    // folder prefix and suffix must all agree.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here. A hit is unboxed to the int resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one, which would otherwise shadow it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for variable-id names. As a nested static class it is initialized on first use, which
   * here is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all"; no other variable ids are registered in this mapper.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. It holds one key for each tag string
   * accepted by the two block methods: 91 portrait tags plus 15 landscape tags, 106 in all.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 106 is an initial capacity, not a limit. The HashMap grows as needed if more entries are
     * added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(106);

    static {
      // Both activity_config tags resolve to the same resource id, so getLayoutId cannot tell
      // which variant a tag came from. Only the block methods distinguish the variants, by
      // building different classes.
      sKeys.put("layout/activity_config_0", R.layout.activity_config);
      sKeys.put("layout-land/activity_config_0", R.layout.activity_config);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-land/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_kiosk_0", R.layout.activity_main_kiosk);
      sKeys.put("layout/clerk_clockinout_dialog_0", R.layout.clerk_clockinout_dialog);
      sKeys.put("layout/clerk_login_pad_dialog_0", R.layout.clerk_login_pad_dialog);
      sKeys.put("layout/dialog_assign_seldatec_user_0", R.layout.dialog_assign_seldatec_user);
      sKeys.put("layout/dialog_clerk_form_0", R.layout.dialog_clerk_form);
      sKeys.put("layout/dialog_condiment_group_form_0", R.layout.dialog_condiment_group_form);
      // For dialog_condiments the landscape key is added first; insertion order has no effect on a
      // HashMap lookup.
      sKeys.put("layout-land/dialog_condiments_0", R.layout.dialog_condiments);
      sKeys.put("layout/dialog_condiments_0", R.layout.dialog_condiments);
      sKeys.put("layout/dialog_custom_alert_0", R.layout.dialog_custom_alert);
      sKeys.put("layout/dialog_customer_display_form_0", R.layout.dialog_customer_display_form);
      sKeys.put("layout/dialog_department_form_0", R.layout.dialog_department_form);
      sKeys.put("layout/dialog_discount_0", R.layout.dialog_discount);
      sKeys.put("layout/dialog_discount_form_0", R.layout.dialog_discount_form);
      sKeys.put("layout/dialog_edit_plu_line_0", R.layout.dialog_edit_plu_line);
      sKeys.put("layout-land/dialog_edit_plu_line_0", R.layout.dialog_edit_plu_line);
      sKeys.put("layout/dialog_edit_saved_plu_line_0", R.layout.dialog_edit_saved_plu_line);
      sKeys.put("layout-land/dialog_ejreport_viewer_0", R.layout.dialog_ejreport_viewer);
      sKeys.put("layout/dialog_ejreport_viewer_0", R.layout.dialog_ejreport_viewer);
      sKeys.put("layout/dialog_fastfood_landing_0", R.layout.dialog_fastfood_landing);
      sKeys.put("layout/dialog_feedback_0", R.layout.dialog_feedback);
      sKeys.put("layout/dialog_first_time_0", R.layout.dialog_first_time);
      sKeys.put("layout/dialog_floorplan_0", R.layout.dialog_floorplan);
      sKeys.put("layout/dialog_group_form_0", R.layout.dialog_group_form);
      sKeys.put("layout-land/dialog_kiosk_checkout_0", R.layout.dialog_kiosk_checkout);
      sKeys.put("layout/dialog_kiosk_checkout_0", R.layout.dialog_kiosk_checkout);
      sKeys.put("layout/dialog_kiosk_confirm_0", R.layout.dialog_kiosk_confirm);
      sKeys.put("layout/dialog_kiosk_edit_plu_0", R.layout.dialog_kiosk_edit_plu);
      sKeys.put("layout-land/dialog_kiosk_edit_plu_0", R.layout.dialog_kiosk_edit_plu);
      sKeys.put("layout/dialog_kiosk_transaction_failed_0", R.layout.dialog_kiosk_transaction_failed);
      sKeys.put("layout/dialog_kiosk_transaction_success_0", R.layout.dialog_kiosk_transaction_success);
      sKeys.put("layout-land/dialog_kiosk_transaction_success_0", R.layout.dialog_kiosk_transaction_success);
      sKeys.put("layout/dialog_kitchen_display_form_0", R.layout.dialog_kitchen_display_form);
      sKeys.put("layout/dialog_kitchen_ticket_status_0", R.layout.dialog_kitchen_ticket_status);
      sKeys.put("layout/dialog_kpmessage_form_0", R.layout.dialog_kpmessage_form);
      sKeys.put("layout/dialog_modifier_form_0", R.layout.dialog_modifier_form);
      sKeys.put("layout/dialog_order_detail_0", R.layout.dialog_order_detail);
      sKeys.put("layout/dialog_order_display_form_0", R.layout.dialog_order_display_form);
      sKeys.put("layout-land/dialog_order_main_0", R.layout.dialog_order_main);
      sKeys.put("layout/dialog_order_main_0", R.layout.dialog_order_main);
      sKeys.put("layout/dialog_over_tender_0", R.layout.dialog_over_tender);
      sKeys.put("layout/dialog_pbpad_0", R.layout.dialog_pbpad);
      sKeys.put("layout/dialog_plu_form_0", R.layout.dialog_plu_form);
      sKeys.put("layout/dialog_plu_info_0", R.layout.dialog_plu_info);
      sKeys.put("layout/dialog_plu_scheduler_details_0", R.layout.dialog_plu_scheduler_details);
      sKeys.put("layout/dialog_printer_form_0", R.layout.dialog_printer_form);
      sKeys.put("layout/dialog_refund_0", R.layout.dialog_refund);
      sKeys.put("layout-land/dialog_refund_0", R.layout.dialog_refund);
      sKeys.put("layout/dialog_scanner_0", R.layout.dialog_scanner);
      sKeys.put("layout/dialog_seita_payment_log_0", R.layout.dialog_seita_payment_log);
      sKeys.put("layout/dialog_select_accounting_customer_0", R.layout.dialog_select_accounting_customer);
      sKeys.put("layout/dialog_select_kpmessage_0", R.layout.dialog_select_kpmessage);
      sKeys.put("layout/dialog_select_loyalty_points_0", R.layout.dialog_select_loyalty_points);
      sKeys.put("layout/dialog_select_open_modifier_0", R.layout.dialog_select_open_modifier);
      sKeys.put("layout/dialog_select_table_0", R.layout.dialog_select_table);
      sKeys.put("layout/dialog_select_tip_0", R.layout.dialog_select_tip);
      sKeys.put("layout/dialog_sell_voucher_0", R.layout.dialog_sell_voucher);
      // This map has no block split. dialog_split_table's tags sit next to dialog_sell_voucher's
      // with no boundary between internal ids 50 and 51, because only resource ids are stored
      // here.
      sKeys.put("layout/dialog_split_table_0", R.layout.dialog_split_table);
      sKeys.put("layout-land/dialog_split_table_0", R.layout.dialog_split_table);
      sKeys.put("layout/dialog_tables_0", R.layout.dialog_tables);
      sKeys.put("layout-land/dialog_tables_0", R.layout.dialog_tables);
      sKeys.put("layout/dialog_tax_form_0", R.layout.dialog_tax_form);
      sKeys.put("layout/dialog_tender_0", R.layout.dialog_tender);
      sKeys.put("layout/dialog_tender_form_0", R.layout.dialog_tender_form);
      sKeys.put("layout/dialog_transaction_receipt_0", R.layout.dialog_transaction_receipt);
      sKeys.put("layout/dialog_voucher_input_0", R.layout.dialog_voucher_input);
      sKeys.put("layout/dialog_zreport_list_0", R.layout.dialog_zreport_list);
      sKeys.put("layout/dialog_zreport_viewer_0", R.layout.dialog_zreport_viewer);
      sKeys.put("layout/fragment_branch_info_0", R.layout.fragment_branch_info);
      sKeys.put("layout/fragment_clerk_list_0", R.layout.fragment_clerk_list);
      sKeys.put("layout-land/fragment_clerk_login_0", R.layout.fragment_clerk_login);
      sKeys.put("layout/fragment_clerk_login_0", R.layout.fragment_clerk_login);
      sKeys.put("layout-land/fragment_cloud_auth_0", R.layout.fragment_cloud_auth);
      sKeys.put("layout/fragment_cloud_auth_0", R.layout.fragment_cloud_auth);
      sKeys.put("layout/fragment_company_info_0", R.layout.fragment_company_info);
      sKeys.put("layout/fragment_condiment_group_list_0", R.layout.fragment_condiment_group_list);
      sKeys.put("layout/fragment_department_list_0", R.layout.fragment_department_list);
      sKeys.put("layout/fragment_discount_list_0", R.layout.fragment_discount_list);
      sKeys.put("layout/fragment_group_list_0", R.layout.fragment_group_list);
      sKeys.put("layout/fragment_kiosk_keys_0", R.layout.fragment_kiosk_keys);
      sKeys.put("layout/fragment_kiosk_landing_0", R.layout.fragment_kiosk_landing);
      sKeys.put("layout/fragment_kpmessage_list_0", R.layout.fragment_kpmessage_list);
      sKeys.put("layout/fragment_modifier_list_0", R.layout.fragment_modifier_list);
      sKeys.put("layout/fragment_plu_keys_0", R.layout.fragment_plu_keys);
      sKeys.put("layout-land/fragment_plu_keys_0", R.layout.fragment_plu_keys);
      sKeys.put("layout/fragment_plu_list_0", R.layout.fragment_plu_list);
      sKeys.put("layout/fragment_screen_saver_0", R.layout.fragment_screen_saver);
      sKeys.put("layout/fragment_tax_list_0", R.layout.fragment_tax_list);
      sKeys.put("layout/fragment_tender_list_0", R.layout.fragment_tender_list);
      sKeys.put("layout/list_clerk_row_0", R.layout.list_clerk_row);
      sKeys.put("layout/list_condiment_group_row_0", R.layout.list_condiment_group_row);
      sKeys.put("layout/list_condiment_row_0", R.layout.list_condiment_row);
      sKeys.put("layout/list_department_row_0", R.layout.list_department_row);
      sKeys.put("layout/list_discount_row_0", R.layout.list_discount_row);
      sKeys.put("layout/list_group_row_0", R.layout.list_group_row);
      sKeys.put("layout/list_kpmessage_row_0", R.layout.list_kpmessage_row);
      sKeys.put("layout/list_modifier_row_0", R.layout.list_modifier_row);
      sKeys.put("layout/list_plu_row_0", R.layout.list_plu_row);
      sKeys.put("layout/list_tax_row_0", R.layout.list_tax_row);
      sKeys.put("layout/list_tender_row_0", R.layout.list_tender_row);
      sKeys.put("layout/order_item_0", R.layout.order_item);
      sKeys.put("layout/seita_payment_log_row_0", R.layout.seita_payment_log_row);
      // Last of the 106 keys. A tag added to a case in the block methods but left out here would
      // still bind through getDataBinder, yet getLayoutId would return 0 for it.
      sKeys.put("layout/zreport_list_row_0", R.layout.zreport_list_row);
    }
  }
}

/*
 * Shows the kitchen status of one receipt in a dialog. The four identifiers given to newInstance
 * travel through the argument Bundle, are read back in onCreate, and are passed to ScreenRepo once
 * the view exists. While the lookup runs, only the progress bar is visible. The callback then
 * shows either the status, order number and delivery-type row, or the not-found text when the
 * ticket is null or the lookup fails. The number and icon shown depend on whether the ticket has a
 * non-zero online order number and on its delivery type.
 */
package com.zalvador.pos.ui.shared;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogKitchenTicketStatusBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.SeldatecWebViewTicket;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.ScreenRepo;
import com.zalvador.pos.ui.base.BaseDialog;

public class KitchenTicketStatusDialog extends BaseDialog {
    public static final String Kitchen_TICKET_STATUS_MODEL_RESULT_KEY = "Kitchen_TICKET_STATUS_MODEL_RESULT_KEY";
    public static final String Kitchen_TICKET_STATUS_REQUEST_TAG = "Kitchen_TICKET_STATUS_REQUEST_TAG";
    public static final String Kitchen_TICKET_STATUS_REQUEST_CODE = "38000";
    public static final String Kitchen_TICKET_STATUS_RESULT_KEY = "Kitchen_TICKET_STATUS_RESULT_KEY";
    private DialogKitchenTicketStatusBinding binding;
    private ScreenRepo screenRepo;
    /**
     * These identify the receipt to look up. They are filled from the arguments in onCreate and
     * keep their defaults of 0 or null when no arguments were set.
     */
    private long branchofficeId;
    private int registerNumber;
    private int receiptNumber;
    private String receiptMarking;

    /**
     * The identifiers go into the argument Bundle rather than straight into fields, so the
     * framework can restore them when it recreates the fragment. onCreate reads them back under
     * the same string keys.
     */
    public static KitchenTicketStatusDialog newInstance(long branchofficeId,int registerNumber,int receiptNumber, String receiptMarking) {
        KitchenTicketStatusDialog fragment = new KitchenTicketStatusDialog();
        Bundle args = new Bundle();
        args.putLong("branchofficeId", branchofficeId);
        args.putInt("registerNumber", registerNumber);
        args.putInt("receiptNumber", receiptNumber);
        args.putString("receiptMarking", receiptMarking);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, and onViewCreated still makes the
        // lookup with those values.
        if (getArguments() != null) {
             branchofficeId = getArguments().getLong("branchofficeId");
             registerNumber = getArguments().getInt("registerNumber");
             receiptNumber = getArguments().getInt("receiptNumber");
             receiptMarking = getArguments().getString("receiptMarking");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and the dialog window
        // hosts the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_kitchen_ticket_status, container, false);
        // With adjust-resize, the window shrinks when the soft keyboard opens instead of being
        // covered by it. requireDialog works here because DialogFragment builds its Dialog before
        // onCreateView.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The width is a share of the activity's screen width. Portrait divides by 1.1, so 1080 px
        // gives 981 px after truncation. Landscape divides by 3, so 1920 px gives 640 px. The
        // height is left as the window's existing attribute.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int width = (int)(requireActivity().getResources().getDisplayMetrics().widthPixels / 1.1);
            WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
            params.width = width;
            requireDialog().getWindow().setAttributes(params);
        } else {
            int width = requireActivity().getResources().getDisplayMetrics().widthPixels / 3;
            WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
            params.width = width;
            requireDialog().getWindow().setAttributes(params);
        }
        // This is the initial loading state: only the progress bar is visible until one of the
        // callbacks runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvOrderStatus.setVisibility(View.GONE);
        binding.tvOrderNumber.setVisibility(View.GONE);
        binding.deliveryTypeLayout.setVisibility(View.GONE);
        binding.tvNotFound.setVisibility(View.GONE);
        screenRepo = new ScreenRepo(requireActivity().getApplication());
        // The result arrives through the callback, and both branches hide the progress bar and
        // change view visibility, so the binding's views must still exist when it fires.
        screenRepo.GetScreenTicketToSeldatecWebView(branchofficeId,registerNumber,receiptNumber,receiptMarking,
                new SingleItemOfDataCallback<SeldatecWebViewTicket>() {
                    @Override
                    public void onSuccess(SeldatecWebViewTicket seldatecWebViewTicket) {
                        binding.progressBar.setVisibility(View.GONE);
                        // A null ticket is handled like a failed lookup. Only the not-found text
                        // shows, and none of the fields are filled in.
                        if (null == seldatecWebViewTicket) {
                            binding.tvOrderStatus.setVisibility(View.GONE);
                            binding.tvOrderNumber.setVisibility(View.GONE);
                            binding.deliveryTypeLayout.setVisibility(View.GONE);
                            binding.tvNotFound.setVisibility(View.VISIBLE);
                            return;
                        } else{
                            binding.tvOrderStatus.setVisibility(View.VISIBLE);
                            binding.tvOrderNumber.setVisibility(View.VISIBLE);
                            binding.deliveryTypeLayout.setVisibility(View.VISIBLE);
                        }
                        String ticketNumber="";
                        // A non-null, non-zero online order number marks an online order. Every
                        // delivery type then shows that number and only the icon varies, with any
                        // unlisted type falling back to the eat-in icon.
                        if(seldatecWebViewTicket.OnlineOrderNumber!=null && seldatecWebViewTicket.OnlineOrderNumber!=0) {
                            switch (seldatecWebViewTicket.DeliveryType) {
                                case Takeaway:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.OnlineOrderNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_takeaway_order));
                                    break;
                                case Deliver:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.OnlineOrderNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_delivery_order));
                                    break;
                                case EatIn:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.OnlineOrderNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_eatin_order));
                                    break;
                                case Pickup:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.OnlineOrderNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_outline_bag));
                                    break;
                                default:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.OnlineOrderNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_eatin_order));
                                    break;
                            }
                        }else{
                            // Otherwise the number comes from a field chosen by delivery type:
                            // FastfoodNumber for takeaway and eat-in, PbNumber for table, and
                            // ReceiptNumber for direct sell. Any other type matches no case, so
                            // ticketNumber stays empty and no icon is set.
                            switch (seldatecWebViewTicket.DeliveryType) {
                                case Takeaway:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.FastfoodNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_takeaway_order));
                                    break;
                                case EatIn:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.FastfoodNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_eatin_order));
                                    break;
                                case Table:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.PbNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_tables));
                                    break;
                                case DirectSell:
                                    ticketNumber=getString(R.string.activity_mainKitchen_orderTitleNumber, String.valueOf(seldatecWebViewTicket.ReceiptNumber));
                                    binding.ivDeliveryType.setImageDrawable(getContext().getDrawable(R.drawable.ic_eatin_order));
                                    break;
                            }
                        }
                        // Status and delivery type are shown through their toString, so the
                        // visible text is whatever those values render.
                        binding.tvOrderStatus.setText(seldatecWebViewTicket.Status.toString());
                        binding.tvOrderNumber.setText(ticketNumber);
                        binding.tvDeliveryType.setText(seldatecWebViewTicket.DeliveryType.toString());
                        // For table orders the table number is appended to the delivery-type text
                        // with a space, so PbNumber 12 adds " 12". This is skipped when PbNumber
                        // is null or its trimmed text is the word null. The untrimmed value is
                        // what gets appended.
                        if (seldatecWebViewTicket.DeliveryType == DeliveryType.Table &&
                                (seldatecWebViewTicket.PbNumber != null && !seldatecWebViewTicket.PbNumber.trim().equals("null"))){
                            binding.tvDeliveryType.setText(binding.tvDeliveryType.getText()+ " " + seldatecWebViewTicket.PbNumber);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure shows the same not-found state as a null ticket, and the
                        // Throwable is not used.
                        binding.progressBar.setVisibility(View.GONE);
                        binding.tvOrderStatus.setVisibility(View.GONE);
                        binding.tvOrderNumber.setVisibility(View.GONE);
                        binding.deliveryTypeLayout.setVisibility(View.GONE);
                        binding.tvNotFound.setVisibility(View.VISIBLE);
                    }
                }
        );
    }
}

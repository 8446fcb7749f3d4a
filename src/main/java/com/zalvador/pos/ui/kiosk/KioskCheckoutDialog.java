/*
 * Runs the kiosk checkout as a dialog fragment. On view creation it clones the activity's current
 * transaction into a dialog-scoped view model. The user then moves from the cart through an
 * optional loyalty lookup step, an optional points-redeem step and a tender grid; showStep toggles
 * four sibling views for these steps. Tenders are added to the clone either directly or after a
 * terminal, phone/QR, voucher or over-tender flow calls back, and each change is followed by
 * setTransactionViewer, whose observer re-renders the totals. When remaining reaches zero on a
 * non-zero total, sendResult copies the clone back to the activity's view model, saves it locally,
 * posts it to the cloud from a background thread and replaces the screen with the landing
 * fragment. Loyalty state is exchanged with the activity's coordinator through a handler that is
 * registered on view creation and on resume, and cleared in onDestroyView.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.MainKioskActivity;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.DialogKioskCheckoutBinding;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.inzziionline.models.LoyaltySettings;
import com.zalvador.pos.dataservices.inzziionline.models.RedeemPoints;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.peripherals.castleeft.Quamevan;
import com.zalvador.pos.peripherals.seitacloud.SeitaTerminal;
import com.zalvador.pos.peripherals.seitacloud.SeitaTransactionResponse;
import com.zalvador.pos.peripherals.swish.SwishTerminal;
import com.zalvador.pos.peripherals.swish.SwishTransactionResponse;
import com.zalvador.pos.repository.inzziionline.VoucherRepo;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.kiosk.adapters.KioskTenderItemAdapter;
import com.zalvador.pos.ui.kiosk.adapters.transaction.KioskViewerTransactionItemAdapter;
import com.zalvador.pos.ui.tables.PbPadDialog;
import com.zalvador.pos.ui.tenders.OverTenderDialog;
import com.zalvador.pos.ui.transactions.vouchers.CustomAlertDialog;
import com.zalvador.pos.ui.transactions.vouchers.VoucherInputDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.PhoneUtils;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import se.quamevan.terminal.model.QuamevanTransactionResponse;

public class KioskCheckoutDialog extends BaseDialog {

    public static final String KIOSK_CHECKOUT_REQUEST_TAG = "KIOSK_CHECKOUT_REQUEST_TAG";
    public static final String KIOSK_CHECKOUT_REQUEST_CODE = "43000";
    /**
     * sendResult puts the boolean outcome under the model key and the remaining amount under the
     * remaining key, then posts the bundle under reqCode.
     */
    public static final String KIOSK_CHECKOUT_MODEL_RESULT_KEY = "KIOSK_CHECKOUT_MODEL_RESULT_KEY";
    public static final String KIOSK_CHECKOUT_REM_RESULT_KEY = "KIOSK_CHECKOUT_REM_RESULT_KEY";
    public static final String KIOSK_CHECKOUT_RESULT_KEY = "KIOSK_CHECKOUT_RESULT_KEY";

    /**
     * Argument key read by parseArguments. newInstance stores "" in place of null, so reqCode is
     * never null once onCreate has run.
     */
    static final String ARG_REQ_CODE = "kiosk_checkout_req_code";

    /**
     * Dialog-scoped view model created in prepareViewModel with this fragment as owner. It holds
     * the cloned transaction and the derived totals (remaining, payed, totalAmount, cashBack) that
     * almost every payment branch reads.
     */
    private KioskCheckoutViewModel mViewModel;
    DialogKioskCheckoutBinding binding;
    KioskTenderItemAdapter adTenderItems;
    private KioskViewerTransactionItemAdapter adTransactionItem;
    /**
     * Activity-scoped view model. Its currentTransaction is cloned into mViewModel at start, and
     * in sendResult(true) the clone is assigned back to it.
     */
    private TransactionViewModel transactionViewModel;

    /**
     * Request key used by sendResult for setFragmentResult. It stays empty when the dialog was
     * created without arguments.
     */
    String reqCode = "";

    /**
     * Observed in prepareViewModel. Setting a tender here starts PayAmount for the full remaining
     * amount with no tip; setting null shows a toast that no EFT tender is connected to a device.
     */
    public final MutableLiveData<Tender> tenderToPay = new MutableLiveData<>();

    /**
     * Register-filtered, sorted tender list that still contains the LOYALTY_REDEEM tender.
     * getPaymentTenders hides that tender from the grid, while getLoyaltyRedeemTender searches
     * this list for it.
     */
    List<Tender> allViewableTenders = new ArrayList<>();

    /** Internal flow state. */
    private enum CheckoutStep { CART, LOYALTY_SCAN, LOYALTY_REDEEM, PAYMENT }

    /**
     * Last step passed to showStep. applyLandscapeDialogWidth reads it to size the window, and the
     * coordinator reads it through isOnLoyaltyScanStep.
     */
    private CheckoutStep currentStep = CheckoutStep.CART;

    /**
     * These three lists are parallel: index i in each one describes the same redeem row.
     * populateLoyaltyRedeemView fills them together, selectLoyaltyOptionAt indexes them together,
     * and they are cleared together.
     */
    private final List<RadioButton> loyaltyOptionRadios = new ArrayList<>();
    private final List<RedeemPoints> loyaltyOptionModels = new ArrayList<>();
    private final List<View> loyaltyOptionRows = new ArrayList<>();
    /**
     * Null until a redeem row is selected. The redeem button click does nothing while this is
     * null.
     */
    @androidx.annotation.Nullable
    private RedeemPoints selectedLoyaltyOption;
    /**
     * Text appended after loyalty amounts. populateLoyaltyRedeemView fills it from the branch
     * country's currency code, and it stays empty when the country or code is unknown.
     */
    private String loyaltyCurrencySymbol = "";

    /**
     * Created only when the layout contains the country container. While it is null,
     * getLoyaltyPhoneCountryCode falls back to the branch country.
     */
    private KioskLoyaltyPhoneCountrySelector loyaltyPhoneCountrySelector;

    /**
     * Active means the camera panel is open. Initialized means the Compose camera content has been
     * started. PreviewReady means the preview-ready callback has arrived.
     * releaseLoyaltyScanCameraContent resets the last two flags, and hiding or tearing down the
     * camera resets the first.
     */
    private boolean loyaltyScanCameraActive;
    private boolean loyaltyScanCameraInitialized;
    private boolean loyaltyScanCameraPreviewReady;

    /**
     * Non-null only while the lookup progress dialog is showing. hideLoyaltyScanLookupProgress
     * dismisses it and nulls the field.
     */
    private CustomProgressDialog loyaltyScanLookupProgressDialog;

    private Runnable hideLoyaltyScanCameraLoadingRunnable;
    /**
     * Posted with a delay when the camera opens, so the loading spinner is hidden after
     * LOYALTY_SCAN_CAMERA_LOADING_MAX_MS even if the preview-ready callback never arrives.
     */
    private final Runnable hideLoyaltyScanCameraLoadingFallbackRunnable = this::hideLoyaltyScanCameraLoading;
    /**
     * Upper bound for the camera loading spinner: 5_000 ms is five seconds.
     */
    private static final long LOYALTY_SCAN_CAMERA_LOADING_MAX_MS = 5_000L;

    /**
     * Factory that stores reqCode in the arguments so it survives fragment re-creation. A null
     * code is stored as "".
     */
    public static KioskCheckoutDialog newInstance(@Nullable String reqCode) {
        KioskCheckoutDialog dialog = new KioskCheckoutDialog();
        Bundle args = new Bundle();
        args.putString(ARG_REQ_CODE, reqCode != null ? reqCode : "");
        dialog.setArguments(args);
        return dialog;
    }

    public KioskCheckoutDialog(){
        // The field is not final, so the constructor assigns it.
        // cancelLoyaltyScanCameraLoadingCallbacks removes this same instance from the container's
        // queue.
        hideLoyaltyScanCameraLoadingRunnable = this::hideLoyaltyScanCameraLoading;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reqCode is read here, before any view exists, so sendResult always has it.
        parseArguments();
    }

    private void parseArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        reqCode = args.getString(ARG_REQ_CODE, "");
    }
    /**
     * Called by the getAllTenders observer on each emission, and replaces the whole list each
     * time. The grid refresh is skipped while adTenderItems is null; proceedToPayment refreshes
     * the grid again before it is shown.
     */
    public void fillTendersToPay(List<Tender> tenders){
        allViewableTenders = ConfigurationManager.getConfig()
                .getRegister().filterAvailableSortedTenders(tenders);
        refreshPaymentTenderGrid();
    }

    /** Tenders shown on the payment step (excludes LOYALTY_REDEEM). */
    private List<Tender> getPaymentTenders() {
        List<Tender> filteredTenders = new ArrayList<>();
        if (allViewableTenders != null) {
            for (Tender t : allViewableTenders) {
                // Null entries and tenders without a Random identifier are dropped. The
                // LOYALTY_REDEEM tender is excluded because it is only applied through the redeem
                // step. Example: [Cash, LOYALTY_REDEEM, Card] becomes [Cash, Card].
                if (t == null) continue;
                if (t.Random == null) continue;
                if ("LOYALTY_REDEEM".equals(t.Random)) continue;
                filteredTenders.add(t);
            }
        }
        return filteredTenders;
    }

    private void refreshPaymentTenderGrid() {
        // The adapter exists only between prepareTenderItemsView and onDestroyView.
        if (adTenderItems != null) {
            adTenderItems.setItems(getPaymentTenders());
        }
    }

    /**
     * Shows exactly one of the four step views. Entering the scan step refreshes the earned-points
     * text and starts the star animation. Any other step stops the animation, releases the camera
     * and lets the barcode scanner consume key events again, since a focused text field may have
     * turned that off. The window width is reapplied last because the loyalty steps use a
     * different landscape width.
     */
    private void showStep(CheckoutStep step) {
        this.currentStep = step;
        binding.transactionLayout.setVisibility(step == CheckoutStep.CART ? View.VISIBLE : View.GONE);
        binding.loyaltyScanView.setVisibility(step == CheckoutStep.LOYALTY_SCAN ? View.VISIBLE : View.GONE);
        binding.loyaltyRedeemView.setVisibility(step == CheckoutStep.LOYALTY_REDEEM ? View.VISIBLE : View.GONE);
        binding.selectTenderView.setVisibility(step == CheckoutStep.PAYMENT ? View.VISIBLE : View.GONE);
        // populateLoyaltyScanView also resets the field column to its camera-closed constraints.
        if (step == CheckoutStep.LOYALTY_SCAN) {
            populateLoyaltyScanView();
            startLoyaltyStarHeaderAnimation();
        } else {
            stopLoyaltyStarHeaderAnimation();
            tearDownLoyaltyScanCamera();
            restoreBarcodeScannerConsumeEvents();
        }
        applyLandscapeDialogWidth();
    }

    /**
     * Portrait: fill the screen. Landscape: screen width / 2.3 at full height,
     * except the loyalty steps, which use the full width.
     */
    private void applyLandscapeDialogWidth() {
        // getDialog() is null when the fragment is hosted as a plain fragment (see sendResult),
        // and the window is absent before the dialog is created. In both cases the method does
        // nothing.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        // In portrait the window fills the screen whatever the step.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return;
        }

        int dialogWidth;
        if (currentStep == CheckoutStep.LOYALTY_SCAN
                || currentStep == CheckoutStep.LOYALTY_REDEEM) {
            dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Example: a display 1920 px wide gives 1920 / 2.3 = 834.78, and the int cast gives
            // 834 px.
            int shortSide = requireActivity().getResources().getDisplayMetrics().widthPixels;
            dialogWidth = (int) (shortSide / 2.3);
        }
        requireDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Checks only IsEnabled, not whether redeem amounts exist. The scan step can therefore appear
     * even when no redeem option will be offered later.
     */
    private boolean isLoyaltyProgramEnabled() {
        LoyaltySettings settings = ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings();
        return settings != null && settings.IsEnabled;
    }

    /**
     * Loyalty pay-with-points gate; user eligibility comes from
     * {@link KioskLoyaltyCoordinator#isLoyaltyRedeemEligible()}.
     */
    private boolean canPayWithLoyalty(boolean showDisabledMessage) {
        // Pay-with-points requires IsEnabled and at least one entry in PointsRedeemAmounts; an
        // empty list is treated the same as missing settings.
        LoyaltySettings settings = ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings();
        boolean loyaltyEnabled = settings != null
                && settings.IsEnabled
                && settings.PointsRedeemAmounts != null
                && settings.PointsRedeemAmounts.size() > 0;

        boolean loyaltyUserPresent = false;
        // Outside MainKioskActivity, loyaltyUserPresent stays false, so the method falls through
        // to the enabled-or-not checks below.
        if (requireActivity() instanceof MainKioskActivity) {
            KioskLoyaltyCoordinator coordinator = ((MainKioskActivity) requireActivity()).getLoyaltyCoordinator();
            loyaltyUserPresent = coordinator.isLoyaltyRedeemEligible();
        }

        if (loyaltyEnabled && mViewModel.transaction.getSeldatecUser() != null && loyaltyUserPresent) {
            // Only one loyalty redemption per transaction: any non-zero paid loyalty amount blocks
            // another one, and the toast reports it as already used.
            if (mViewModel.transaction.GetPayedLoyaltyAmount() != 0) {
                if (showDisabledMessage) {
                    CustomToast.makeText(requireContext(), getResources().getString(R.string.viewModel_TenderDialog_message_LoyaltyAlreadyUsed), Toast.LENGTH_LONG).show();
                }
                return false;
            }
            return true;
        }
        // Messages are chosen in this order: already used (user ready), settings missing (program
        // off), and otherwise user not assigned.
        if (!loyaltyEnabled) {
            if (showDisabledMessage) {
                CustomToast.makeText(
                        requireContext(),
                        getResources().getString(R.string.viewModel_TenderDialog_message_LoyaltySettingsNotFound),
                        Toast.LENGTH_LONG
                ).show();
            }
            return false;
        }
        if (showDisabledMessage) {
            CustomToast.makeText(
                    requireContext(),
                    getResources().getString(R.string.viewModel_TenderDialog_message_LoyaltyUserNotAssigned),
                    Toast.LENGTH_LONG
            ).show();
        }
        return false;
    }

    /** Cart → loyalty scan / redeem, or straight to payment. */
    private void startCheckoutFlow() {
        // The tender list is computed before the checks because the grid must have at least one
        // non-loyalty tender. A list holding only LOYALTY_REDEEM fails the second check.
        List<Tender> paymentTenders = getPaymentTenders();
        if (allViewableTenders == null || allViewableTenders.isEmpty()) {
            Toast.makeText(
                    requireContext(),
                    "You don'nt have any payment method can be used in kiosk!",
                    Toast.LENGTH_LONG
            ).show();
            return;
        }
        if (paymentTenders.isEmpty()) {
            Toast.makeText(
                    requireContext(),
                    "You don'nt have any payment method can be used in kiosk!",
                    Toast.LENGTH_LONG
            ).show();
            return;
        }

        // A program that is on but has no user on the transaction sends the customer to the scan
        // step first. afterLoyaltyUserAssigned or the skip button then continue from there.
        if (isLoyaltyProgramEnabled() && mViewModel.transaction.getSeldatecUser() == null) {
            showStep(CheckoutStep.LOYALTY_SCAN);
            return;
        }
        // Passes false so that an ineligible user gets no toast and goes straight on to payment.
        if (canPayWithLoyalty(false)) {
            showStep(CheckoutStep.LOYALTY_REDEEM);
            // On this entry the cancel button calls proceedToPayment, so it is labelled as
            // continue rather than cancel.
            binding.btLoyaltyRedeemCancel.setText(getString(R.string.dialog_SelectLoyaltyPoints_continue));
            populateLoyaltyRedeemView();
            return;
        }
        proceedToPayment();
    }

    /** Payment step; pays directly when only one payment tender exists. */
    private void proceedToPayment() {
        // Refreshes the grid so the adapter shows the current tender list before the payment step
        // can be shown.
        refreshPaymentTenderGrid();
        List<Tender> paymentTenders = getPaymentTenders();
        if (paymentTenders.isEmpty()) {
            Toast.makeText(
                    requireContext(),
                    "You don'nt have any payment method can be used in kiosk!",
                    Toast.LENGTH_LONG
            ).show();
            showStep(CheckoutStep.CART);
            return;
        }
        // With a single tender the grid is bypassed. The cart view stays visible and PayAmount is
        // started for the full remaining amount with no tip, so its dialogs appear over the cart.
        if (paymentTenders.size() == 1
                && paymentTenders.get(0) != null) {
            showStep(CheckoutStep.CART);
            PayAmount(paymentTenders.get(0), mViewModel.remaining, 0);
            return;
        }
        showStep(CheckoutStep.PAYMENT);
    }

    /** After loyalty lookup / registration assigns a user on the transaction. */
    private void afterLoyaltyUserAssigned() {
        // Same branch as the end of startCheckoutFlow but without the scan check, since a user has
        // just been assigned.
        if (canPayWithLoyalty(false)) {
            showStep(CheckoutStep.LOYALTY_REDEEM);
            binding.btLoyaltyRedeemCancel.setText(getString(R.string.dialog_SelectLoyaltyPoints_continue));
            populateLoyaltyRedeemView();
        } else {
            proceedToPayment();
        }
    }

    private void prepareLoyaltyScanView() {
        // Back and skip both close the camera first so the preview stops before the step changes.
        // Skip goes to payment with no loyalty user.
        binding.btLoyaltyScanBack.setOnClickListener(v -> {
            hideLoyaltyScanCamera();
            showStep(CheckoutStep.CART);
        });
        binding.btLoyaltyScanSkip.setOnClickListener(v -> {
            hideLoyaltyScanCamera();
            proceedToPayment();
        });
        // The camera button is looked up inside the included scan layout and is wired only if it
        // exists.
        View cameraButton = binding.loyaltyScanView.findViewById(R.id.btLoyaltyScanCamera);
        if (cameraButton != null) {
            cameraButton.setOnClickListener(v -> toggleLoyaltyScanCamera());
        }
        wireLoyaltyScanContactInputs();
        initLoyaltyStarHeaderHelper();
    }

    /**
     * Wires the loyalty email/phone lookup inputs.
     */
    private void wireLoyaltyScanContactInputs() {
        // Each view is looked up and null-checked, so a scan layout that lacks a field still
        // works. The keyboard Done action and the submit buttons call the same lookup methods.
        EditText etEmail = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanEmail);
        EditText etPhone = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanPhone);
        ImageButton btEmailSubmit = binding.loyaltyScanView.findViewById(R.id.btLoyaltyScanEmailSubmit);
        ImageButton btPhoneSubmit = binding.loyaltyScanView.findViewById(R.id.btLoyaltyScanPhoneSubmit);

        if (btEmailSubmit != null) {
            btEmailSubmit.setOnClickListener(v -> submitLoyaltyEmailLookup());
        }
        if (btPhoneSubmit != null) {
            btPhoneSubmit.setOnClickListener(v -> submitLoyaltyPhoneLookup());
        }
        if (etEmail != null) {
            setupEmailInputValidation(etEmail);
            etEmail.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitLoyaltyEmailLookup();
                    return true;
                }
                return false;
            });
        }
        if (etPhone != null) {
            View countryContainer = binding.loyaltyScanView.findViewById(R.id.llLoyaltyScanPhoneCountry);
            if (countryContainer != null) {
                // The selector is created before setupPhoneInputMasking so the country code read
                // there is the selector's choice rather than the branch fallback.
                loyaltyPhoneCountrySelector = new KioskLoyaltyPhoneCountrySelector(
                        requireContext(), countryContainer, this::onLoyaltyPhoneCountryChanged);
                loyaltyPhoneCountrySelector.bind();
            }
            // Masking is installed after the selector is bound, so the as-you-type formatter uses
            // the selected country.
            setupPhoneInputMasking(etPhone);
            etPhone.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitLoyaltyPhoneLookup();
                    return true;
                }
                return false;
            });
        }

        // One focus listener serves both fields. It updates barcode scanner handling and, when a
        // field loses focus, shows the inline validation for the field that was left.
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
            if (!isAdded()) {
                return;
            }
            // Posting defers the check to a later message-loop pass, when hasFocus reflects where
            // focus finally landed while moving between the two fields.
            v.post(() -> {
                if (!isAdded()) {
                    return;
                }
                updateBarcodeScannerForLoyaltyTextInput();
            });
            // Feedback is refreshed on blur as well as on each edit so the message is correct once
            // the customer leaves the field.
            if (!hasFocus && isAdded() && binding != null) {
                if (v.getId() == R.id.etLoyaltyScanEmail) {
                    updateLoyaltyEmailInlineFeedback();
                } else if (v.getId() == R.id.etLoyaltyScanPhone) {
                    updateLoyaltyPhoneInlineFeedback();
                }
            }
        };
        if (etEmail != null) {
            etEmail.setOnFocusChangeListener(focusListener);
        }
        if (etPhone != null) {
            etPhone.setOnFocusChangeListener(focusListener);
        }
    }

    /**
     * While email/phone are focused, stop the scanner from consuming key events.
     */
    private void updateBarcodeScannerForLoyaltyTextInput() {
        // Does nothing once the view is gone or outside MainKioskActivity.
        if (!isAdded() || binding == null) {
            return;
        }
        if (!(getActivity() instanceof MainKioskActivity)) {
            return;
        }
        EditText etEmail = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanEmail);
        EditText etPhone = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanPhone);
        // The scanner consumes key events only while neither loyalty field has focus, so typed
        // characters reach the field instead.
        boolean hasInputFocus = (etEmail != null && etEmail.hasFocus())
                || (etPhone != null && etPhone.hasFocus());
        ((MainKioskActivity) getActivity()).setBarcodeScannerConsumeEvents(!hasInputFocus);
    }

    private void restoreBarcodeScannerConsumeEvents() {
        // Called when leaving the scan step and in onDestroyView, so scanner key consumption is
        // never left switched off by this dialog.
        if (getActivity() instanceof MainKioskActivity) {
            ((MainKioskActivity) getActivity()).setBarcodeScannerConsumeEvents(true);
        }
    }

    /**
     * Validation runs after every edit through afterTextChanged; the other two watcher callbacks
     * are empty.
     */
    private void setupEmailInputValidation(EditText etEmail) {
        etEmail.setHint(getString(R.string.fragment_KioskCheckout_loyaltyScan_emailHint));
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoyaltyEmailInlineFeedback();
            }
        });
    }

    /**
     * Rules: the message is hidden when the trimmed text is empty or shorter than 5 characters,
     * and shown only for an invalid address of 5 or more characters. Example: "a@b" stays silent,
     * while "abcde" shows the invalid message if isValidEmail rejects it.
     */
    private void updateLoyaltyEmailInlineFeedback() {
        if (binding == null) {
            return;
        }
        EditText etEmail = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanEmail);
        TextView tvFeedback = binding.loyaltyScanView.findViewById(R.id.tvLoyaltyScanEmailFeedback);
        if (etEmail == null || tvFeedback == null) {
            return;
        }
        // getText() is null-checked, and the text is trimmed so surrounding spaces do not count
        // toward the 5-character threshold.
        String email = etEmail.getText() != null ? etEmail.getText().toString().trim() : "";
        if (email.isEmpty()) {
            tvFeedback.setVisibility(View.GONE);
            return;
        }
        // Short input is not flagged, so the message does not appear while the customer is still
        // typing the first characters.
        if (email.length() < 5) {
            tvFeedback.setVisibility(View.GONE);
            return;
        }
        if (!StringUtils.isValidEmail(email)) {
            tvFeedback.setText(R.string.fragment_KioskCheckout_loyaltyScan_invalidEmail);
            tvFeedback.setVisibility(View.VISIBLE);
            return;
        }
        tvFeedback.setVisibility(View.GONE);
    }

    /** Country used for loyalty phone validation: the selector's choice, else the branch country. */
    private String getLoyaltyPhoneCountryCode() {
        if (loyaltyPhoneCountrySelector != null) {
            return loyaltyPhoneCountrySelector.getSelectedCountryCode();
        }
        String branchCountry = ConfigurationManager.getConfig().getBranch().Country;
        return branchCountry != null ? branchCountry.trim() : "";
    }

    private void setupPhoneInputMasking(EditText etPhone) {
        // With no country code at setup time, no watcher is installed.
        // onLoyaltyPhoneCountryChanged still formats the text once when a country is chosen later.
        String phoneCountryCode = getLoyaltyPhoneCountryCode();
        if (phoneCountryCode.isEmpty()) {
            return;
        }

        refreshLoyaltyPhoneHint(etPhone, phoneCountryCode);

        etPhone.addTextChangedListener(new TextWatcher() {
            // Guards re-entry: s.replace fires afterTextChanged again, and this flag makes that
            // nested call return immediately.
            private boolean isUpdating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the nested callback caused by this watcher's own replace.
                if (isUpdating) {
                    return;
                }

                String raw = s.toString();
                if (raw.isEmpty()) {
                    updateLoyaltyPhoneInlineFeedback();
                    return;
                }

                // Each keystroke is formatted with the current cursor position and the current
                // country, so a country change affects the next edit.
                PhoneUtils.FormattedPhoneInput input = PhoneUtils.formatMobilePhoneAsYouType(
                        raw,
                        etPhone.getSelectionStart(),
                        getLoyaltyPhoneCountryCode());
                // Text is replaced only when formatting changed it; otherwise the cursor stays
                // where the customer put it.
                if (!raw.equals(input.text)) {
                    isUpdating = true;
                    s.replace(0, s.length(), input.text);
                    // The formatter's cursor is clamped into the new text. Example: position 12
                    // with a 10-character text becomes 10, and -1 becomes 0.
                    int clampedCursorPosition = Math.max(0, Math.min(input.cursorPosition, input.text.length()));
                    etPhone.setSelection(clampedCursorPosition);
                    isUpdating = false;
                }

                updateLoyaltyPhoneInlineFeedback();
            }
        });
    }

    /**
     * The hint is an example national number for the country. It is blank when there is no country
     * or no example is returned.
     */
    private void refreshLoyaltyPhoneHint(EditText etPhone, @Nullable String isoCountryCode) {
        if (isoCountryCode == null || isoCountryCode.isEmpty()) {
            etPhone.setHint("");
            return;
        }
        String example = PhoneUtils.getExampleNationalPhoneNumber(isoCountryCode);
        etPhone.setHint(example.isEmpty() ? "" : example);
    }

    /**
     * Callback from the country selector. It updates the hint and reformats any text already
     * entered for the new country.
     */
    private void onLoyaltyPhoneCountryChanged(@Nullable String isoCountryCode) {
        if (binding == null) {
            return;
        }
        EditText etPhone = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanPhone);
        if (etPhone == null) {
            return;
        }
        refreshLoyaltyPhoneHint(etPhone, isoCountryCode);
        Editable text = etPhone.getText();
        if (text != null && text.length() > 0) {
            PhoneUtils.FormattedPhoneInput formatted = PhoneUtils.formatMobilePhoneAsYouType(
                    text.toString(),
                    etPhone.getSelectionStart(),
                    isoCountryCode);
            // This replace is not guarded by the watcher's isUpdating flag, so the installed
            // watcher, if any, runs on it as well.
            text.replace(0, text.length(), formatted.text);
            int cursor = Math.max(0, Math.min(formatted.cursorPosition, formatted.text.length()));
            etPhone.setSelection(cursor);
        }
        updateLoyaltyPhoneInlineFeedback();
    }

    /**
     * Same silence rules as the email check, but counted on digits. An unknown country never shows
     * the message, because validity cannot be judged; submitLoyaltyPhoneLookup rejects that case
     * with a toast.
     */
    private void updateLoyaltyPhoneInlineFeedback() {
        if (binding == null) {
            return;
        }
        EditText etPhone = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanPhone);
        TextView tvFeedback = binding.loyaltyScanView.findViewById(R.id.tvLoyaltyScanPhoneFeedback);
        if (etPhone == null || tvFeedback == null) {
            return;
        }
        String phoneCountryCode = getLoyaltyPhoneCountryCode();
        String raw = etPhone.getText() != null ? etPhone.getText().toString() : "";
        if (raw.trim().isEmpty()) {
            tvFeedback.setVisibility(View.GONE);
            return;
        }
        // All non-digits are removed before counting. Example: "+46 70" leaves "4670", which is 4
        // digits, so no message yet.
        String digitsOnly = raw.replaceAll("[^0-9]", "");
        if (digitsOnly.length() < 5) {
            tvFeedback.setVisibility(View.GONE);
            return;
        }
        // Reached with 5 or more digits. The message is shown only when a country is known and the
        // number fails validation for it.
        if (phoneCountryCode.isEmpty() || !PhoneUtils.isValidMobilePhone(raw, phoneCountryCode)) {
            if (!phoneCountryCode.isEmpty()) {
                tvFeedback.setText(R.string.fragment_KioskCheckout_loyaltyScan_invalidPhone);
                tvFeedback.setVisibility(View.VISIBLE);
            } else {
                tvFeedback.setVisibility(View.GONE);
            }
            return;
        }
        tvFeedback.setVisibility(View.GONE);
    }

    private void submitLoyaltyEmailLookup() {
        // Lookup needs MainKioskActivity's coordinator and a live view.
        if (!(requireActivity() instanceof MainKioskActivity) || binding == null) {
            return;
        }
        MainKioskActivity activity = (MainKioskActivity) requireActivity();
        // Ignores the submit while a lookup is already running, so Done and the button cannot
        // start two at once.
        if (activity.getLoyaltyCoordinator().isLookupInProgress()) {
            return;
        }

        EditText etEmail = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanEmail);
        if (etEmail == null) {
            return;
        }

        String email = etEmail.getText() != null ? etEmail.getText().toString().trim() : "";
        if (email.isEmpty()) {
            CustomToast.makeText(requireContext(),
                            getString(R.string.fragment_KioskCheckout_loyaltyScan_enterEmail),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (!StringUtils.isValidEmail(email)) {
            updateLoyaltyEmailInlineFeedback();
            CustomToast.makeText(requireContext(),
                            getString(R.string.fragment_KioskCheckout_loyaltyScan_invalidEmail),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // The keyboard is hidden before the blocking progress dialog appears. The trimmed email is
        // also the display value passed to the result dialogs.
        hideKeyboard(etEmail);
        updateLoyaltyEmailInlineFeedback();
        activity.getLoyaltyCoordinator().lookupUserByEmail(email, requireContext(),
                buildLoyaltyContactLookupCallback(email));
    }

    /**
     * Validation runs in this order: empty text, unknown country, invalid number, then failed
     * normalization. Each failure gets a toast and sends no request.
     */
    private void submitLoyaltyPhoneLookup() {
        if (!(requireActivity() instanceof MainKioskActivity) || binding == null) {
            return;
        }
        MainKioskActivity activity = (MainKioskActivity) requireActivity();
        if (activity.getLoyaltyCoordinator().isLookupInProgress()) {
            return;
        }

        EditText etPhone = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanPhone);
        if (etPhone == null) {
            return;
        }

        String phone = etPhone.getText() != null ? etPhone.getText().toString().trim() : "";
        if (phone.isEmpty()) {
            CustomToast.makeText(requireContext(),
                            getString(R.string.fragment_KioskCheckout_loyaltyScan_enterPhone),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // An empty country code means the number cannot be judged, so it is reported as invalid.
        String phoneCountryCode = getLoyaltyPhoneCountryCode();
        if (phoneCountryCode.isEmpty()) {
            CustomToast.makeText(requireContext(),
                            getString(R.string.fragment_KioskCheckout_loyaltyScan_invalidPhone),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (!PhoneUtils.isValidMobilePhone(phone, phoneCountryCode)) {
            updateLoyaltyPhoneInlineFeedback();
            CustomToast.makeText(requireContext(),
                            getString(R.string.fragment_KioskCheckout_loyaltyScan_invalidPhone),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // The lookup itself uses the E.164 form, so formatting differences in the field do not
        // matter. A null result is rejected like an invalid number.
        String e164Phone = PhoneUtils.normalizeMobilePhoneToE164(phone, phoneCountryCode);
        if (e164Phone == null) {
            updateLoyaltyPhoneInlineFeedback();
            CustomToast.makeText(requireContext(),
                            getString(R.string.fragment_KioskCheckout_loyaltyScan_invalidPhone),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        hideKeyboard(etPhone);
        updateLoyaltyPhoneInlineFeedback();
        // The national format is only for display. It is captured in the callback and becomes the
        // contact that the not-found path registers.
        String displayPhone = PhoneUtils.formatMobilePhoneNational(phone, phoneCountryCode);
        activity.getLoyaltyCoordinator().lookupUserByPhone(e164Phone, requireContext(),
                buildLoyaltyContactLookupCallback(displayPhone));
    }

    /**
     * Coordinator callbacks may arrive off the UI thread. Each one checks isAdded first and then
     * posts its UI work to the UI thread. The captured contactDisplayValue is used for the
     * not-found dialog instead of the contact passed to the callback.
     */
    private KioskLoyaltyCoordinator.LoyaltyContactLookupCallback buildLoyaltyContactLookupCallback(
            String contactDisplayValue) {
        return new KioskLoyaltyCoordinator.LoyaltyContactLookupCallback() {
            @Override
            public void onLookupStarted() {
                if (!isAdded()) {
                    return;
                }
                // Start and finish toggle the blocking progress and the disabled inputs.
                requireActivity().runOnUiThread(() -> setLoyaltyScanLookupInProgress(true));
            }

            @Override
            public void onLookupFinished() {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(() -> setLoyaltyScanLookupInProgress(false));
            }

            @Override
            public void onUserFound(SeldatecUser user, String contact) {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(() -> showLoyaltyUserFoundDialog(user));
            }

            @Override
            public void onUserNotFound(String contact) {
                if (!isAdded()) {
                    return;
                }
                // The not-found dialog shows the value the customer typed (national phone format
                // or email), not the normalized one.
                requireActivity().runOnUiThread(() ->
                        showLoyaltyUserNotFoundDialog(contactDisplayValue));
            }

            @Override
            public void onLookupFailed() {
            }
        };
    }

    /**
     * While a lookup runs, every input, the country selector, skip and back are disabled and a
     * non-cancelable progress dialog blocks the screen; passing false reverses all of this.
     */
    private void setLoyaltyScanLookupInProgress(boolean inProgress) {
        if (binding == null) {
            return;
        }
        EditText etEmail = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanEmail);
        EditText etPhone = binding.loyaltyScanView.findViewById(R.id.etLoyaltyScanPhone);
        ImageButton btEmailSubmit = binding.loyaltyScanView.findViewById(R.id.btLoyaltyScanEmailSubmit);
        ImageButton btPhoneSubmit = binding.loyaltyScanView.findViewById(R.id.btLoyaltyScanPhoneSubmit);

        if (etEmail != null) {
            etEmail.setEnabled(!inProgress);
        }
        if (etPhone != null) {
            etPhone.setEnabled(!inProgress);
        }
        if (btEmailSubmit != null) {
            btEmailSubmit.setEnabled(!inProgress);
        }
        if (btPhoneSubmit != null) {
            btPhoneSubmit.setEnabled(!inProgress);
        }
        if (loyaltyPhoneCountrySelector != null) {
            loyaltyPhoneCountrySelector.setEnabled(!inProgress);
        }
        // Skip and back are disabled too, so the step cannot change while a lookup result is
        // pending.
        binding.btLoyaltyScanSkip.setEnabled(!inProgress);
        binding.btLoyaltyScanBack.setEnabled(!inProgress);

        // Progress is shown or hidden together with the enabled state so the two cannot disagree.
        if (inProgress) {
            showLoyaltyScanLookupProgress();
        } else {
            hideLoyaltyScanLookupProgress();
        }
    }

    /**
     * Blocking, non-cancelable progress while a loyalty email/phone lookup runs.
     */
    private void showLoyaltyScanLookupProgress() {
        if (!isAdded()) {
            return;
        }
        // Any previous dialog is dismissed first, so only one instance is referenced and shown at
        // a time.
        hideLoyaltyScanLookupProgress();
        loyaltyScanLookupProgressDialog = new CustomProgressDialog(requireContext());
        loyaltyScanLookupProgressDialog.setMessage(
                getString(R.string.fragment_KioskCheckout_loyaltyScan_searching));
        loyaltyScanLookupProgressDialog.setIndeterminate(true);
        loyaltyScanLookupProgressDialog.setCancelable(false);
        loyaltyScanLookupProgressDialog.show();
    }

    private void hideLoyaltyScanLookupProgress() {
        if (loyaltyScanLookupProgressDialog != null) {
            loyaltyScanLookupProgressDialog.dismiss();
            loyaltyScanLookupProgressDialog = null;
        }
    }

    /**
     * The camera is closed before the result dialog so the preview is not running behind it. The
     * earned points for this transaction are shown to the customer.
     */
    private void showLoyaltyUserFoundDialog(SeldatecUser user) {
        if (user == null || !isAdded()) {
            return;
        }
        // The camera preview is released before the result dialog is shown.
        hideLoyaltyScanCamera();
        KioskLoyaltyScanResultDialog dialog = KioskLoyaltyScanResultDialog.newUserFound(
                user.getFullName(),
                getEarnedLoyaltyPointsForScan()
        );
        dialog.setListener(new KioskLoyaltyScanResultDialog.Listener() {
            // Continue assigns the user through the coordinator, rebuilds the viewer and badge,
            // and goes directly to payment; this path does not pass through the redeem step.
            // Change leaves the customer on the scan step.
            @Override
            public void onContinue() {
                if (!(requireActivity() instanceof MainKioskActivity)) {
                    return;
                }
                MainKioskActivity activity = (MainKioskActivity) requireActivity();
                activity.getLoyaltyCoordinator().assignUserFromEmailOrPhone(user, requireContext());
                mViewModel.setTransactionViewer();
                refreshCheckoutLoyaltyBadge(
                        user,
                        activity.getLoyaltyCoordinator().canShowBadgeNow());
                // proceedToPayment may pay at once when only one tender exists.
                proceedToPayment();
            }

            @Override
            public void onChange() {
                // Stay on email/phone step.
            }
        });
        showLoyaltyScanResultDialog(dialog);
    }

    /**
     * For an unknown contact the customer can continue as a pending registration; no user is
     * assigned, so no redeem step follows.
     */
    private void showLoyaltyUserNotFoundDialog(String contactDisplayValue) {
        if (!isAdded()) {
            return;
        }
        hideLoyaltyScanCamera();
        KioskLoyaltyScanResultDialog dialog = KioskLoyaltyScanResultDialog.newUserNotFound(
                contactDisplayValue,
                getEarnedLoyaltyPointsForScan()
        );
        dialog.setListener(new KioskLoyaltyScanResultDialog.Listener() {
            // Continue records the displayed contact for registration, then refreshes the viewer
            // and goes to payment.
            @Override
            public void onContinue() {
                if (!(requireActivity() instanceof MainKioskActivity)) {
                    return;
                }
                ((MainKioskActivity) requireActivity()).getLoyaltyCoordinator()
                        .assignPendingRegistrationContact(contactDisplayValue, requireContext());
                mViewModel.setTransactionViewer();
                proceedToPayment();
            }

            @Override
            public void onChange() {
                // Stay on email/phone step.
            }
        });
        showLoyaltyScanResultDialog(dialog);
    }

    private void showLoyaltyScanResultDialog(KioskLoyaltyScanResultDialog dialog) {
        // Showing a fragment after state is saved would throw, so in that case no dialog is shown.
        if (!isAdded() || getChildFragmentManager().isStateSaved()) {
            return;
        }
        // Any earlier result dialog under the same tag is dismissed first, keeping at most one on
        // screen.
        Fragment existing = getChildFragmentManager()
                .findFragmentByTag("KIOSK_LOYALTY_SCAN_RESULT_TAG");
        if (existing instanceof DialogFragment) {
            ((DialogFragment) existing).dismissAllowingStateLoss();
        }
        dialog.show(getChildFragmentManager(), "KIOSK_LOYALTY_SCAN_RESULT_TAG");
    }

    /**
     * Returns 0 when the transaction, its detail or the EarnedLoyaltyPoints value is null.
     */
    private int getEarnedLoyaltyPointsForScan() {
        if (mViewModel.transaction != null
                && mViewModel.transaction.getCurrentTransactionDetail() != null
                && mViewModel.transaction.getCurrentTransactionDetail().EarnedLoyaltyPoints != null) {
            return mViewModel.transaction.getCurrentTransactionDetail().EarnedLoyaltyPoints;
        }
        return 0;
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Helpers are bound to the current view and nulled in onDestroyView so a re-created view gets
     * new ones.
     */
    private KioskLoyaltyStarHeaderHelper loyaltyStarHeaderHelper;
    private KioskLoyaltyCustomerBadgeHelper loyaltyBadgeHelper;
    /**
     * Key of the user whose badge is showing. It is compared with the next user's key to decide
     * whether the badge animates.
     */
    private String shownLoyaltyUserKey;

    /**
     * The coordinator's way back into this dialog. It exposes the dialog's cloned transaction
     * rather than the activity's, reports whether the scan step is showing, and receives scan-step
     * assignments.
     */
    private final KioskLoyaltyCoordinator.CheckoutLoyaltyHandler checkoutLoyaltyHandler =
            new KioskLoyaltyCoordinator.CheckoutLoyaltyHandler() {
                @Override
                @Nullable
                public Transaction getCheckoutTransaction() {
                    // Null until prepareViewModel has run.
                    return mViewModel != null ? mViewModel.transaction : null;
                }

                @Override
                public boolean isOnLoyaltyScanStep() {
                    return currentStep == CheckoutStep.LOYALTY_SCAN;
                }

                // Called by the coordinator when it assigns a user while this dialog is on the
                // scan step. The work is posted to the UI thread; it rebuilds the viewer,
                // continues to redeem or payment, and refreshes the badge.
                @Override
                public void onLoyaltyUserAssignedFromScanStep() {
                    if (!isAdded()) {
                        return;
                    }
                    requireActivity().runOnUiThread(() -> {
                        mViewModel.setTransactionViewer();
                        afterLoyaltyUserAssigned();
                        if (requireActivity() instanceof MainKioskActivity) {
                            MainKioskActivity activity = (MainKioskActivity) requireActivity();
                            refreshCheckoutLoyaltyBadge(
                                    mViewModel.transaction.getSeldatecUser(),
                                    activity.getLoyaltyCoordinator().canShowBadgeNow());
                        }
                    });
                }

                @Override
                @Nullable
                public Context getContext() {
                    // Returns null once the fragment is detached.
                    return KioskCheckoutDialog.this.getContext();
                }
            };

    /**
     * Lazy and created once per view, because startLoyaltyStarHeaderAnimation may run before or
     * after prepareLoyaltyScanView.
     */
    private void initLoyaltyStarHeaderHelper() {
        if (loyaltyStarHeaderHelper != null) {
            return;
        }
        if (binding == null) {
            return;
        }
        View headerRoot = binding.loyaltyScanView.findViewById(R.id.loyaltyScanStarHeader);
        if (headerRoot != null) {
            loyaltyStarHeaderHelper = new KioskLoyaltyStarHeaderHelper(headerRoot);
        }
    }

    /**
     * Starting ensures the helper exists, since showStep can run before the helper was first
     * created.
     */
    private void startLoyaltyStarHeaderAnimation() {
        initLoyaltyStarHeaderHelper();
        if (loyaltyStarHeaderHelper != null) {
            loyaltyStarHeaderHelper.start();
        }
    }

    private void stopLoyaltyStarHeaderAnimation() {
        if (loyaltyStarHeaderHelper != null) {
            loyaltyStarHeaderHelper.stop();
        }
    }

    private void toggleLoyaltyScanCamera() {
        if (loyaltyScanCameraActive) {
            hideLoyaltyScanCamera();
        } else {
            showLoyaltyScanCamera();
        }
    }

    /**
     * Opens the camera panel and moves the fields to the split layout. A loading spinner with a
     * five-second fallback covers the wait for the preview. The Compose camera starts only once
     * its view has non-zero size and only if the camera is still open by then.
     */
    private void showLoyaltyScanCamera() {
        if (!(requireActivity() instanceof MainKioskActivity) || binding == null) {
            return;
        }
        // Set first so the deferred layout-ready callback can tell whether the camera was closed
        // in the meantime.
        loyaltyScanCameraActive = true;
        View container = binding.loyaltyScanCameraContainer;
        container.setVisibility(View.VISIBLE);
        applyLoyaltyScanLayout(true);
        // If a preview is already reported ready, the spinner is skipped.
        if (loyaltyScanCameraPreviewReady) {
            hideLoyaltyScanCameraLoading();
        } else {
            showLoyaltyScanCameraLoading(container);
            // Any earlier fallback is removed before posting a new one so repeated opens do not
            // stack timers.
            container.removeCallbacks(hideLoyaltyScanCameraLoadingFallbackRunnable);
            container.postDelayed(
                    hideLoyaltyScanCameraLoadingFallbackRunnable,
                    LOYALTY_SCAN_CAMERA_LOADING_MAX_MS);
        }

        // Camera content needs real bounds. runWhenLoyaltyScanCameraLayoutReady waits for layout
        // when the container has just become visible.
        ComposeView cameraLayout = container.findViewById(R.id.loyaltyScanCameraLayout);
        runWhenLoyaltyScanCameraLayoutReady(cameraLayout, () -> {
            if (loyaltyScanCameraActive && binding != null) {
                startLoyaltyScanCameraContent(cameraLayout);
            }
        });
    }

    private void startLoyaltyScanCameraContent(@Nullable ComposeView cameraLayout) {
        // The guard keeps the camera from being created twice while already initialized, and from
        // starting after the panel was closed.
        if (loyaltyScanCameraInitialized || cameraLayout == null || !loyaltyScanCameraActive) {
            return;
        }
        loyaltyScanCameraInitialized = true;
        // Both callbacks may run off the UI thread, so their work is posted to it. Scanned values
        // go to handleLoyaltyScanCameraResult; the ready callback marks the preview ready and
        // hides the spinner if the panel is still open.
        KioskLoyaltyCameraKt.showKioskLoyaltyCameraInView(
                cameraLayout,
                scannedValue -> {
                    requireActivity().runOnUiThread(() -> handleLoyaltyScanCameraResult(scannedValue));
                    // Returning null satisfies the Kotlin function type's Unit result when the
                    // lambda is written in Java.
                    return null;
                },
                () -> {
                    requireActivity().runOnUiThread(() -> {
                        loyaltyScanCameraPreviewReady = true;
                        if (loyaltyScanCameraActive) {
                            hideLoyaltyScanCameraLoading();
                        }
                    });
                    return null;
                });
    }

    /**
     * Runs {@code onReady} once the ComposeView has non-zero bounds.
     */
    private void runWhenLoyaltyScanCameraLayoutReady(
            ComposeView cameraLayout,
            @NonNull Runnable onReady) {
        // Runs at once if the view is already measured.
        if (cameraLayout.getWidth() > 0 && cameraLayout.getHeight() > 0) {
            onReady.run();
            return;
        }
        // Otherwise the listener waits through layout passes with zero size and removes itself on
        // the first pass with real bounds, so onReady runs at most once on this path. If the view
        // is never laid out, onReady never runs.
        android.view.ViewTreeObserver observer = cameraLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (cameraLayout.getWidth() <= 0 || cameraLayout.getHeight() <= 0) {
                    return;
                }
                android.view.ViewTreeObserver vto = cameraLayout.getViewTreeObserver();
                // A ViewTreeObserver can be replaced during attachment, so it is fetched again and
                // checked as alive before removal.
                if (vto.isAlive()) {
                    vto.removeOnGlobalLayoutListener(this);
                }
                onReady.run();
            }
        });
    }

    /**
     * Disposes the Compose camera content and resets both flags, so the next open creates fresh
     * content and waits for a new ready callback.
     */
    private void releaseLoyaltyScanCameraContent() {
        if (binding != null && binding.loyaltyScanCameraContainer != null) {
            ComposeView cameraLayout = binding.loyaltyScanCameraContainer.findViewById(R.id.loyaltyScanCameraLayout);
            if (cameraLayout != null) {
                KioskLoyaltyCameraKt.disposeKioskLoyaltyCameraInView(cameraLayout);
            }
        }
        // Flags are reset even when binding is already gone, so a later view starts from a clean
        // state.
        loyaltyScanCameraInitialized = false;
        loyaltyScanCameraPreviewReady = false;
    }

    /**
     * Removes both pending hide runnables from the container's queue, so no hide runs after the
     * spinner state has already been settled.
     */
    private void cancelLoyaltyScanCameraLoadingCallbacks() {
        if (binding == null || binding.loyaltyScanCameraContainer == null) {
            return;
        }
        View container = binding.loyaltyScanCameraContainer;
        container.removeCallbacks(hideLoyaltyScanCameraLoadingRunnable);
        container.removeCallbacks(hideLoyaltyScanCameraLoadingFallbackRunnable);
    }

    private void showLoyaltyScanCameraLoading(@NonNull View cameraContainer) {
        View loading = cameraContainer.findViewById(R.id.loyaltyScanCameraLoading);
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pending posts are cancelled first so the fallback cannot fire later against a newer opening
     * of the camera.
     */
    private void hideLoyaltyScanCameraLoading() {
        cancelLoyaltyScanCameraLoadingCallbacks();
        if (binding == null) {
            return;
        }
        View loading = binding.loyaltyScanCameraContainer
                .findViewById(R.id.loyaltyScanCameraLoading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Minimum gap between accepted camera scans: 2000 ms.
     */
    private static final long LOYALTY_SCAN_CAMERA_DEBOUNCE_MS = 2000L;
    private long lastLoyaltyScanCameraTime;

    /**
     * Blank scans are ignored. Repeated reads of the same code are debounced before the value is
     * handed to the coordinator.
     */
    private void handleLoyaltyScanCameraResult(@Nullable String scannedValue) {
        if (scannedValue == null || scannedValue.trim().isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: scans at t=1000 and t=2500 give 1500 < 2000, so the second is ignored; a scan
        // at t=3100 is accepted. The field starts at 0, so the first scan always passes.
        if (now - lastLoyaltyScanCameraTime < LOYALTY_SCAN_CAMERA_DEBOUNCE_MS) {
            return;
        }
        lastLoyaltyScanCameraTime = now;
        // The camera closes before the coordinator handles the value; the coordinator can then
        // call onLoyaltyUserAssignedFromScanStep on the handler.
        hideLoyaltyScanCamera();
        if (requireActivity() instanceof MainKioskActivity) {
            ((MainKioskActivity) requireActivity()).getLoyaltyCoordinator()
                    .handleQrScan(scannedValue, requireContext());
        }
    }

    private void hideLoyaltyScanCamera() {
        // Active is cleared first so a pending layout-ready callback does not restart the camera
        // during teardown.
        loyaltyScanCameraActive = false;
        cancelLoyaltyScanCameraLoadingCallbacks();
        hideLoyaltyScanCameraLoading();
        releaseLoyaltyScanCameraContent();
        if (binding != null && binding.loyaltyScanCameraContainer != null) {
            binding.loyaltyScanCameraContainer.setVisibility(View.GONE);
        }
        applyLoyaltyScanLayout(false);
    }

    /**
     * Rebuilds the field column's constraints for the orientation and camera state. The column
     * always ends above the action bar; where it starts depends on the mode.
     */
    private void applyLoyaltyScanLayout(boolean cameraOpen) {
        if (binding == null) {
            return;
        }
        View contentColumn = binding.loyaltyScanView.findViewById(R.id.loyaltyScanContentColumn);
        if (contentColumn == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) contentColumn.getLayoutParams();
        // All eight anchors are reset first, so anchors from the previous mode do not remain
        // alongside the new ones.
        params.startToStart = ConstraintLayout.LayoutParams.UNSET;
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET;
        params.endToStart = ConstraintLayout.LayoutParams.UNSET;
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

        // Landscape with the camera open puts the fields between the parent start and the split
        // guide; with the camera closed they sit between the centre guides.
        if (landscape) {
            params.bottomToTop = R.id.llLoyaltyScanActions;
            if (cameraOpen) {
                // Camera open: field column from the parent start up to the split guide.
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                params.endToStart = R.id.loyaltyScanSplitGuide;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                // Camera closed: field column centred between the side guides.
                params.startToStart = R.id.loyaltyScanCenterStartGuide;
                params.endToEnd = R.id.loyaltyScanCenterEndGuide;
                params.bottomToTop = R.id.llLoyaltyScanActions;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        } else {
            // Portrait keeps the fields centred horizontally and moves only their top edge.
            params.startToStart = R.id.loyaltyScanCenterStartGuide;
            params.endToEnd = R.id.loyaltyScanCenterEndGuide;
            params.bottomToTop = R.id.llLoyaltyScanActions;
            // With the camera open the column starts below the split guide, and with it closed
            // below the top guide.
            if (cameraOpen) {
                params.topToBottom = R.id.loyaltyScanSplitGuide;
            } else {
                params.topToBottom = R.id.loyaltyScanTopGuide;
            }
        }
        contentColumn.setLayoutParams(params);
    }

    /**
     * Used by showStep and onDestroyView: it clears the active flag, cancels the spinner timers,
     * disposes the camera content, hides the container and restores the closed layout.
     */
    private void tearDownLoyaltyScanCamera() {
        loyaltyScanCameraActive = false;
        cancelLoyaltyScanCameraLoadingCallbacks();
        hideLoyaltyScanCameraLoading();
        releaseLoyaltyScanCameraContent();
        if (binding != null && binding.loyaltyScanCameraContainer != null) {
            binding.loyaltyScanCameraContainer.setVisibility(View.GONE);
        }
        applyLoyaltyScanLayout(false);
    }

    private void populateLoyaltyScanView() {
        // Earned points default to 0 when the transaction detail or its EarnedLoyaltyPoints value
        // is missing.
        int points = 0;
        if (mViewModel.transaction != null
                && mViewModel.transaction.getCurrentTransactionDetail() != null
                && mViewModel.transaction.getCurrentTransactionDetail().EarnedLoyaltyPoints != null) {
            points = mViewModel.transaction.getCurrentTransactionDetail().EarnedLoyaltyPoints;
        }
        TextView tvPoints = binding.loyaltyScanView.findViewById(R.id.tvLoyaltyScanPoints);
        if (tvPoints != null) {
            tvPoints.setText(String.valueOf(points));
        }
        applyLoyaltyScanLayout(false);
    }

    /** Standard bottom bar on the cart, loyalty scan and loyalty redeem views. */
    private void applyStandardBottomBars() {
        if (binding == null) {
            return;
        }
        // Called from onViewCreated and onResume. Only the cart bar passes a callback, which
        // re-binds the totals shown in it.
        KioskBottomBarLayoutHelper.applyStandardBottomBar(
                binding.transactionLayout,
                R.id.llTopActions,
                this::refreshTransactionAmountDisplay);
        KioskBottomBarLayoutHelper.applyStandardBottomBar(
                binding.loyaltyScanView,
                R.id.llLoyaltyScanActions);
        // The redeem bar is applied only when its root is a ConstraintLayout.
        View redeemRoot = binding.loyaltyRedeemView.findViewById(R.id.loyaltyRedeemRoot);
        if (redeemRoot instanceof ConstraintLayout) {
            KioskBottomBarLayoutHelper.applyStandardBottomBar(
                    redeemRoot,
                    R.id.llLoyaltyRedeemActions);
        }
    }

    private void prepareLoyaltyRedeemActions() {
        // Cancel, relabelled continue on entry, skips redeeming and goes to payment.
        binding.btLoyaltyRedeemCancel.setOnClickListener(v -> proceedToPayment());
        // With no selection the click does nothing. Otherwise the chosen option is applied as a
        // loyalty tender.
        binding.btLoyaltyRedeem.setOnClickListener(v -> {
            if (selectedLoyaltyOption == null) {
                return;
            }
            applyLoyaltyRedeem(selectedLoyaltyOption);
            // Payment follows only if something is left to pay. When the points cover everything,
            // remaining is zero and the transactionViewer observer calls sendResult through
            // bindTransactionViewerUi.
            if (mViewModel.remaining > 0) {
                proceedToPayment();
            }
        });
    }

    private void bindCheckoutLoyaltyBadge() {
        if (!(requireActivity() instanceof MainKioskActivity)) {
            return;
        }
        MainKioskActivity activity = (MainKioskActivity) requireActivity();
        // The handler is registered here and again in onResume, because onDestroyView unregisters
        // it.
        activity.getLoyaltyCoordinator().setCheckoutHandler(checkoutLoyaltyHandler);
        loyaltyBadgeHelper = new KioskLoyaltyCustomerBadgeHelper(
                binding.loyaltyCustomerBadge,
                binding.llTopActions);

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is added again for a new view.
        activity.getLoyaltyCoordinator().getAssignedUser().observe(
                getViewLifecycleOwner(),
                user -> refreshCheckoutLoyaltyBadge(
                        user,
                        activity.getLoyaltyCoordinator().canShowBadgeNow()));

        // Pre-setting the key for a user already on the transaction makes the first refresh find
        // the same key and show the badge without animating.
        SeldatecUser existingUser = mViewModel.transaction != null
                ? mViewModel.transaction.getSeldatecUser()
                : null;
        if (existingUser != null) {
            shownLoyaltyUserKey = loyaltyUserKey(existingUser);
        }
        refreshCheckoutLoyaltyBadge(
                existingUser,
                activity.getLoyaltyCoordinator().canShowBadgeNow());
    }

    private void refreshCheckoutLoyaltyBadge(@Nullable SeldatecUser user, boolean showBadge) {
        if (loyaltyBadgeHelper == null) {
            return;
        }
        // With no user, or when the coordinator says the badge cannot show, the badge is hidden
        // and the key is cleared so the next user animates.
        if (!showBadge || user == null) {
            shownLoyaltyUserKey = null;
            loyaltyBadgeHelper.hide(false);
            return;
        }
        String key = loyaltyUserKey(user);
        // The badge animates only when the user changes. Example: null to user A animates, A to A
        // does not, and A to B does.
        boolean shouldAnimate = shownLoyaltyUserKey == null || !shownLoyaltyUserKey.equals(key);
        shownLoyaltyUserKey = key;
        loyaltyBadgeHelper.update(user, true, shouldAnimate);
    }

    private static String loyaltyUserKey(@Nullable SeldatecUser user) {
        if (user == null) {
            return "";
        }
        // The trimmed QR code identifies the user when present; otherwise the numeric UserId is
        // used. A null user gives "".
        if (user.QrCode != null && !user.QrCode.trim().isEmpty()) {
            return user.QrCode.trim();
        }
        return String.valueOf(user.UserId);
    }

    @Nullable
    private Tender getLoyaltyRedeemTender() {
        if (allViewableTenders == null) {
            return null;
        }
        // Returns the first LOYALTY_REDEEM tender. With none, applying and clearing a redeem both
        // do nothing.
        for (Tender tender : allViewableTenders) {
            if (tender != null
                    && "LOYALTY_REDEEM".equals(tender.Random)) {
                return tender;
            }
        }
        return null;
    }

    private void clearLoyaltyRedeem() {
        Tender loyaltyTender = getLoyaltyRedeemTender();
        if (loyaltyTender == null) {
            return;
        }
        // Removes the loyalty tender and zeroes the redeemed points and amount on the transaction
        // detail.
        try {
            mViewModel.transaction.deleteTender(loyaltyTender);
            mViewModel.transaction.getCurrentTransactionDetail().RedeemedLoyaltyPoints = 0;
            mViewModel.transaction.getCurrentTransactionDetail().RedeemedLoyaltyAmount = 0F;
            selectedLoyaltyOption = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block refreshes the viewer and grid even when deleteTender throws, so
            // the screen matches whatever state the transaction reached.
            mViewModel.setTransactionViewer();
            refreshPaymentTenderGrid();
        }
    }

    private void applyLoyaltyRedeem(@NonNull RedeemPoints redeemPoints) {
        Tender loyaltyTender = getLoyaltyRedeemTender();
        if (loyaltyTender == null) {
            return;
        }
        // The tender amount is the option's Amount as a float; the points it costs are recorded
        // separately on the detail.
        float loyaltyAmount = (float) redeemPoints.Amount;
        try {
            // Any previous loyalty tender is deleted first, so choosing again replaces the earlier
            // redemption instead of adding a second one.
            mViewModel.transaction.deleteTender(loyaltyTender);
            mViewModel.transaction.getCurrentTransactionDetail().RedeemedLoyaltyPoints = 0;
            mViewModel.transaction.getCurrentTransactionDetail().RedeemedLoyaltyAmount = 0F;
            // Example: an option of 500 points for 50.0 adds a loyalty tender of 50.0 and sets
            // RedeemedLoyaltyPoints to 500 and RedeemedLoyaltyAmount to 50.0.
            mViewModel.transaction.addTender(loyaltyTender, loyaltyAmount);
            mViewModel.transaction.getCurrentTransactionDetail().RedeemedLoyaltyPoints = redeemPoints.Points;
            mViewModel.transaction.getCurrentTransactionDetail().RedeemedLoyaltyAmount = loyaltyAmount;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mViewModel.setTransactionViewer();
            refreshPaymentTenderGrid();
        }
    }

    private void populateLoyaltyRedeemView() {
        // Without an assigned user there is nothing to redeem, so the flow moves on to payment.
        SeldatecUser assignedUser = mViewModel.transaction.getSeldatecUser();
        if (assignedUser == null) {
            proceedToPayment();
            return;
        }

        // The currency text comes from the branch country and stays empty when the country is
        // missing or has no code.
        String country = ConfigurationManager.getConfig().getBranch().Country;
        loyaltyCurrencySymbol = "";
        if (country != null && !country.isEmpty()) {
            String existing = LocalManager.currencyCodeForBranchCountry(country);
            if (existing != null) {
                loyaltyCurrencySymbol = existing;
            }
        }

        binding.tvLoyaltyCustomerName.setText(assignedUser.getFullName());
        binding.tvLoyaltyPointsBig.setText(String.valueOf(assignedUser.AvailablePoints));

        // All rows and the three parallel lists are rebuilt from scratch, and the previous
        // selection is dropped.
        binding.llLoyaltyOptions.removeAllViews();
        loyaltyOptionRadios.clear();
        loyaltyOptionModels.clear();
        loyaltyOptionRows.clear();
        selectedLoyaltyOption = null;

        // Loyalty already paid is added back, because applying a new option replaces it. Example:
        // remaining 30 with 20 already paid in points caps options at 50.
        float remaining = mViewModel.remaining + mViewModel.transaction.GetPayedLoyaltyAmount();

        LoyaltySettings loyaltySettings = ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings();
        if (loyaltySettings == null || loyaltySettings.PointsRedeemAmounts == null) {
            showLoyaltyNoOptions();
            return;
        }

        // An option is eligible when the user has enough points and it does not exceed the amount
        // left to pay. Options are sorted by Points, highest first.
        List<RedeemPoints> eligible = loyaltySettings.PointsRedeemAmounts.stream()
                .filter(p -> p.Points <= assignedUser.AvailablePoints && p.Amount <= remaining)
                .sorted(Comparator.comparingInt((RedeemPoints p) -> p.Points).reversed())
                .collect(Collectors.toList());

        if (eligible.isEmpty()) {
            showLoyaltyNoOptions();
            return;
        }

        setLoyaltyOptionsUiVisible(true);
        bindLoyaltyExchangeSection(eligible);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // The divider is one density-scaled pixel, and never less than 1 px. Example: density 2.75
        // gives 3 px, and 0.75 rounds to 1 and stays 1.
        int dividerHeight = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        for (int i = 0; i < eligible.size(); i++) {
            RedeemPoints redeem = eligible.get(i);
            View option = inflater.inflate(R.layout.item_redeem_points_option_kiosk, binding.llLoyaltyOptions, false);

            TextView tvPointsLine = option.findViewById(R.id.tvPointsLine);
            TextView tvCoinsLine = option.findViewById(R.id.tvCoinsLine);
            TextView tvValueLine = option.findViewById(R.id.tvValueLine);
            RadioButton rbOption = option.findViewById(R.id.rbOption);

            tvPointsLine.setText(getString(R.string.dialog_SelectLoyaltyPoints_option_points, redeem.Points));
            // The coins line shows Amount rounded to an int: 12.5 shows 13, and 12.4 shows 12.
            tvCoinsLine.setText(getString(R.string.dialog_SelectLoyaltyPoints_option_coins, (int) Math.round(redeem.Amount)));
            tvValueLine.setText(getString(
                    R.string.dialog_SelectLoyaltyPoints_option_value,
                    NumberUtils.ConvertAmountToString((float) redeem.Amount) + " " + loyaltyCurrencySymbol));

            loyaltyOptionRadios.add(rbOption);
            loyaltyOptionModels.add(redeem);
            loyaltyOptionRows.add(option);

            // The loop index is copied into a final local so the click lambda can capture it.
            final int index = i;
            option.setOnClickListener(v -> selectLoyaltyOptionAt(index));

            binding.llLoyaltyOptions.addView(option);
            // Dividers go only between rows. Child positions in llLoyaltyOptions therefore differ
            // from the list indices, and the lists are indexed by row.
            if (i < eligible.size() - 1) {
                View divider = new View(requireContext());
                divider.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dividerHeight));
                divider.setBackgroundResource(R.drawable.loyalty_dialog_row_divider);
                binding.llLoyaltyOptions.addView(divider);
            }
        }

        // The last row is pre-selected, which after the descending sort is the smallest points
        // option. Example: options 100→10, 500→50 and 1000→100, with 600 points and 60 remaining,
        // list [500, 100] and select 100.
        selectLoyaltyOptionAt(eligible.size() - 1);
    }

    private void selectLoyaltyOptionAt(int index) {
        // Out-of-range indices are ignored, which also covers an empty list.
        if (index < 0 || index >= loyaltyOptionRadios.size()) {
            return;
        }
        for (int i = 0; i < loyaltyOptionRadios.size(); i++) {
            boolean checked = i == index;
            loyaltyOptionRadios.get(i).setChecked(checked);
            loyaltyOptionRows.get(i).setActivated(checked);
        }
        selectedLoyaltyOption = loyaltyOptionModels.get(index);
        updateLoyaltyBalanceAfter();
    }

    private void updateLoyaltyBalanceAfter() {
        SeldatecUser assignedUser = mViewModel.transaction.getSeldatecUser();
        if (selectedLoyaltyOption == null || assignedUser == null) {
            binding.tvLoyaltyBalanceAfter.setText("");
            binding.btLoyaltyRedeem.setText(getString(R.string.dialog_SelectLoyaltyPoints_redeem));
            return;
        }
        // The balance after redeeming is clamped at 0. Example: 600 available minus 500 gives 100.
        int after = assignedUser.AvailablePoints - selectedLoyaltyOption.Points;
        if (after < 0) {
            after = 0;
        }
        binding.tvLoyaltyBalanceAfter.setText(getString(R.string.dialog_SelectLoyaltyPoints_balanceAfter, after));

        String amount = NumberUtils.ConvertAmountToString((float) selectedLoyaltyOption.Amount);
        // The currency text is appended only when known, so the button never shows a trailing
        // space.
        String withSymbol = (loyaltyCurrencySymbol != null && !loyaltyCurrencySymbol.isEmpty())
                ? amount + " " + loyaltyCurrencySymbol
                : amount;
        binding.btLoyaltyRedeem.setText(getString(R.string.dialog_SelectLoyaltyPoints_redeemWithAmount, withSymbol));
    }

    private void bindLoyaltyExchangeSection(@NonNull List<RedeemPoints> eligible) {
        // Finds out whether every eligible option has the same Points-to-Amount ratio, within
        // 0.01. If so, one formula is shown; otherwise the first, largest-points tier is shown as
        // an example, and the line is hidden when no positive Amount is available.
        double referenceRatio = -1;
        boolean sameRatio = true;
        for (RedeemPoints redeem : eligible) {
            // A zero or negative Amount has no usable ratio, so the single-ratio form is ruled
            // out.
            if (redeem.Amount <= 0) {
                sameRatio = false;
                break;
            }
            // Points is divided by a double Amount, so this is floating-point division.
            double ratio = redeem.Points / redeem.Amount;
            // The first option sets the reference ratio and later ones are compared with it.
            // Example: (100, 10) and (500, 50) both give 10; (100, 10) and (500, 60) give 10 and
            // 8.33, which differ.
            if (referenceRatio < 0) {
                referenceRatio = ratio;
            } else if (Math.abs(ratio - referenceRatio) > 0.01) {
                sameRatio = false;
                break;
            }
        }

        // A shared ratio is rounded for display: 10.004 shows 10.
        if (sameRatio && referenceRatio > 0) {
            int coinsPerPoint = (int) Math.round(referenceRatio);
            binding.tvLoyaltyExchangeFormula.setText(
                    getString(R.string.dialog_SelectLoyaltyPoints_exchangeFormula_singleCoin, coinsPerPoint));
            binding.tvLoyaltyExchangeFormula.setVisibility(View.VISIBLE);
            return;
        }

        // The fallback tier is the first eligible option, which has the most points after the
        // sort.
        if (!eligible.isEmpty() && eligible.get(0).Amount > 0) {
            RedeemPoints top = eligible.get(0);
            int coinsPerPoint = (int) Math.round(top.Amount);
            binding.tvLoyaltyExchangeFormula.setText(
                    getString(R.string.dialog_SelectLoyaltyPoints_exchangeFormula_tier,
                            top.Points,
                            coinsPerPoint));
            binding.tvLoyaltyExchangeFormula.setVisibility(View.VISIBLE);
            return;
        }

        binding.tvLoyaltyExchangeFormula.setVisibility(View.GONE);
    }

    private void setLoyaltyOptionsUiVisible(boolean visible) {
        // The no-options text is the inverse of every other redeem control.
        binding.tvLoyaltyNoOptions.setVisibility(visible ? View.GONE : View.VISIBLE);
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.loyaltyExchangeSection.setVisibility(visibility);
        binding.llLoyaltyOptionsPanel.setVisibility(visibility);
        binding.tvLoyaltyBalanceAfter.setVisibility(visibility);
        binding.btLoyaltyRedeem.setVisibility(visibility);
        // The redeem button is also disabled when hidden, so a stale listener cannot fire.
        binding.btLoyaltyRedeem.setEnabled(visible);
        View rightColumn = binding.loyaltyRedeemView.findViewById(R.id.loyaltyRedeemRightColumn);
        if (rightColumn != null) {
            rightColumn.setVisibility(visibility);
        }
    }

    private void showLoyaltyNoOptions() {
        setLoyaltyOptionsUiVisible(false);
    }

    private void prepareViewModel(){
        // The transaction source lives in the activity and the checkout state in this fragment, so
        // leaving the dialog without saving leaves the activity's transaction untouched.
        transactionViewModel = new ViewModelProvider(requireActivity()).get(TransactionViewModel.class);
        mViewModel = new ViewModelProvider(this).get(KioskCheckoutViewModel.class);
        // The dialog works on a clone. Edits reach the activity's view model only when
        // sendResult(true) assigns the clone back.
        mViewModel.setTransaction(transactionViewModel.currentTransaction != null
                ? transactionViewModel.currentTransaction.clone() : null);

        // LiveData delivers once the view lifecycle is started, after onViewCreated has created
        // adTenderItems. Each emission refreshes the tenders and passes the configured payment
        // devices to the adapter.
        mViewModel.getAllTenders().observe(getViewLifecycleOwner(), tenders -> {
            fillTendersToPay(tenders);
            List<ConfigurationPaymentDevice> renderPaymentDevices = ConfigurationManager.getConfig().getPaymentDevices();
            adTenderItems.setDevices(renderPaymentDevices);
        });

        // PayAmount is started with the full remaining amount and no tip; a null tender gets only
        // a toast.
        tenderToPay.observe(getViewLifecycleOwner(), tender -> {
            if(tender == null){
                Toast.makeText(
                        requireContext(),
                        "You don'nt have an EFT payment connected to payment device to use it!",
                        Toast.LENGTH_LONG
                ).show();
                return;
            }
            PayAmount(tender, mViewModel.remaining, 0);
        });

        //Observe changes in view dto
        mViewModel.transactionViewer.observe(getViewLifecycleOwner(), transactionViewerDto -> {
            bindTransactionViewerUi(transactionViewerDto);
        });
        // Trigger data load
        mViewModel.setTransactionViewer();
    }

    /**
     * Binds the title and totals, then hands the lines to the adapter. Reaching zero remaining on
     * a non-zero total completes checkout automatically through sendResult(true); an empty cart
     * with total zero never does.
     */
    private void bindTransactionViewerUi(@Nullable TransactionViewerDto transactionViewerDto) {
        if (binding == null || transactionViewerDto == null) {
            return;
        }
        binding.tvTransactionTitle.setText(
                PosApplication.appContext.getResources().getString(R.string.fragment_KioskCheckout_tvTransactionTitle, transactionViewerDto.Title));
        binding.tvTransactionTotalAmount.setText(NumberUtils.ConvertAmountToString(transactionViewerDto.Total));
        binding.tvTotalAmount.setText(NumberUtils.ConvertAmountToString(mViewModel.totalAmount));
        binding.tvPayed.setText(NumberUtils.ConvertAmountToString(mViewModel.payed));
        binding.tvRemaining.setText(NumberUtils.ConvertAmountToString(mViewModel.remaining));

        if (adTransactionItem != null) {
            adTransactionItem.setItems(transactionViewerDto.Lines);
            // The list is scrolled to its end so newly added lines come into view.
            binding.rvTransactionItem.smoothScrollToPosition(transactionViewerDto.Lines.size());
            binding.rvTransactionItem.invalidate();
        }

        // This exact float comparison is the single automatic trigger for finishing a sale in this
        // dialog.
        if (mViewModel.remaining == 0 && mViewModel.totalAmount != 0) {
            sendResult(true);
        }
    }

    /** Re-binds totals from the last viewer snapshot, or requests a new one if there is none. */
    private void refreshTransactionAmountDisplay() {
        if (binding == null || mViewModel == null) {
            return;
        }
        TransactionViewerDto dto = mViewModel.transactionViewer.getValue();
        if (dto != null) {
            bindTransactionViewerUi(dto);
        } else {
            mViewModel.setTransactionViewer();
        }
    }

    private void prepareTransactionItemView(){
        // Wires the cart list. Delete asks for confirmation, plus and minus change quantity by
        // one, and every change re-applies promotions before rebuilding the viewer.
        binding.rvTransactionItem.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adTransactionItem = new KioskViewerTransactionItemAdapter();
        binding.rvTransactionItem.setAdapter(adTransactionItem);
        // A failed deletion leaves the cart as it was and shows a toast.
        adTransactionItem.setOnItemDeleteListener(new KioskViewerTransactionItemAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(TransactionItemDto transactionItem) {
                if(transactionItem == null) return;
                KioskConfirmDialog dialog = KioskConfirmDialog.newInstance(
                        getString(R.string.fragment_KioskPluKeys_DeleteItemDialog_title),
                        getString(R.string.fragment_KioskPluKeys_DeleteItemDialog_message)
                );
                dialog.setConfirmDeleteListener(new KioskConfirmDialog.ConfirmDeleteListener() {
                    @Override
                    public void onConfirmDelete() {
                        // Deletes by line number on the dialog's cloned transaction.
                        if(!mViewModel.transaction.deletePluLine(transactionItem.LineNumber)){
                            Toast.makeText(requireContext(), getResources().getString(R.string.dialog_EditPluLine_message_unableToDeleteLine), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Promotions are re-applied before rebuilding the viewer, because quantity
                        // and line changes can alter discounts.
                        mViewModel.applyPromotions(mViewModel.transaction);
                        mViewModel.setTransactionViewer();
                    }

                    @Override
                    public void onCancelDelete() {
                        // Ignored.
                    }
                });
                // No confirmation is shown while a failed-transaction dialog is present in the
                // parent manager.
                FragmentManager fm = getParentFragmentManager();
                Fragment prev = fm.findFragmentByTag("KIOSK_TRANS_FAILED_REQUEST_TAG");
                if (prev != null) {
                    return;
                }
                dialog.show(fm.beginTransaction(), "confirm_delete_dialog");
            }
        });
        // Plus adds one; minus stops at a quantity of 1, because removing a line goes through
        // delete.
        adTransactionItem.setOnItemQuantityChangeListener(new KioskViewerTransactionItemAdapter.OnItemQuantityChangeListener() {
            @Override
            public void onPlusClick(TransactionItemDto transactionItem) {
                mViewModel.transaction.changePluQuantity(transactionItem.LineNumber, null, 1F);
                mViewModel.applyPromotions(mViewModel.transaction);
                mViewModel.setTransactionViewer();
            }

            @Override
            public void onMinusClick(TransactionItemDto transactionItem) {
                // We don't want to set the quantity to 0, there is delete option separately.
                if(mViewModel.transaction.getLineFromCurrent(transactionItem.LineNumber).Quantity <= 1) return;
                mViewModel.transaction.changePluQuantity(transactionItem.LineNumber, null, -1F);
                mViewModel.applyPromotions(mViewModel.transaction);
                mViewModel.setTransactionViewer();
            }
        });
        // Editing a line is allowed only for editable PLU lines that have a PLU attached.
        adTransactionItem.setOnItemClickListener(transactionItem -> {
            // CanEditLine on the activity view model decides whether the line may be edited at
            // all.
            if(transactionItem == null || !transactionViewModel.CanEditLine(transactionItem)) return;
            if(transactionItem.DataType != TransactionLineType.plu.getValue()) return;
            if(transactionItem.plu == null) return;
            // The edit screen works on a clone of the activity's current transaction, not on this
            // dialog's clone, and is opened by replacing the current fragment.
            Transaction copy = transactionViewModel.currentTransaction.clone();
            transactionViewModel.setCopyOfCurrentTransaction(copy);
            MainKioskActivity mainKioskActivity = ((MainKioskActivity)requireActivity());
            KioskEditPluDialog kioskEditPluDialog = KioskEditPluDialog.newInstance(transactionItem.LineNumber, true);
            mainKioskActivity.replaceFragment(kioskEditPluDialog);
        });
    }

    private void prepareTenderItemsView(){
        // 200 dp converted to pixels is forced as the height of every grid cell.
        float height = Misctool.convertDpToPixel(200F, requireContext());
        // Two columns. The overridden checkLayoutParams sets the fixed height on each child's
        // params and accepts them.
        binding.rvTenderItems.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false){
            @Override
            public boolean checkLayoutParams(@NonNull RecyclerView.LayoutParams lp) {
                // Overrides whatever height the item layout declared.
                lp.height = (int) height;
                return true;
            }
        });
        adTenderItems = new KioskTenderItemAdapter();
        binding.rvTenderItems.setAdapter(adTenderItems);
        // Tapping a tender pays the full remaining amount with no tip.
        adTenderItems.setOnItemClickListener(item -> {
            if (item != null) {
                PayAmount(item, mViewModel.remaining, 0);
            }
        });
    }

    /**
     * Offers a retry after a terminal rejection or error. A positive result from the failed dialog
     * repeats PayAmount with the same tender, amount and tip.
     */
    private void failToPayWithEFT(final Tender item,
                                  float amount,
                                  float tipAmount,
                                  String msg){
        // Only one failed-payment dialog is looked for under this tag before showing a new one.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Fragment prev = parentFragmentManager.findFragmentByTag("KIOSK_TRANS_FAILED_REQUEST_TAG");
        if (prev != null) {
            return;
        }
        // The dialog shows the transaction total. Its result is delivered under request key
        // "45000" to a listener owned by this fragment.
        KioskTransactionFailedDialog dialog = KioskTransactionFailedDialog.newInstance(mViewModel.totalAmount);
        // Based on request key, set the listener for results.
        parentFragmentManager.setFragmentResultListener(
                "45000",
                this,
                (requestKey, result) -> {
                    // A missing key counts as false, so no retry is made.
                    boolean modelResult = result.getBoolean("KIOSK_TRANS_FAILED_MODEL_RESULT_KEY", false);
                    if(modelResult){
                        PayAmount(item, amount, tipAmount);
                    }
                });
        dialog.show(parentFragmentManager.beginTransaction(), "KIOSK_TRANS_SUCCESS_REQUEST_TAG");
    }

    /**
     * Entry point for every tender. It logs the attempt and gates the tender through
     * acceptTenderMethod. Then it dispatches: EFT tenders go to the matching terminal, vouchers to
     * a code lookup, and everything else is added directly, with refund and over-tender checks.
     */
    private void PayAmount(final Tender item, float amount, float tipAmount){
        PaymentTrail.log(PaymentTrail.name(this) + " pays " + item.Name
                + (item.IsEft ? " (card)" : "") + " " + amount
                + (tipAmount != 0 ? " tip " + tipAmount : "")
                + ", paid " + mViewModel.payed
                + ", remaining " + mViewModel.remaining);
        // acceptTenderMethod can refuse the tender; the toast text is about EFT having to come
        // last.
        if(!mViewModel.acceptTenderMethod(amount, item)){
            Toast.makeText(getContext(), getResources().getString(R.string.dialog_Tender_message_EFTMethodMustBeAtLast), Toast.LENGTH_LONG).show();
            return;
        }
        // EFT tenders need a configured device whose tender id equals the tender's Random value.
        // The first match is used.
        if(item.IsEft){
            // Without a matching device the code falls through to the regular tender path below.
            ConfigurationPaymentDevice paymentDevice = ConfigurationManager.getConfig().getPaymentDevices().stream().filter(device -> device.getTenderId().equals(item.Random)).findFirst().orElse(null);
            if(paymentDevice != null){
                if(paymentDevice.getTerminalType() == PaymentDeviceType.Castles){
                    try{
                        // The progress dialog is not cancelable for this terminal type; it stays
                        // up until the callback dismisses it.
                        Quamevan quamevan = new Quamevan(getContext(), paymentDevice.getTerminalAddress());
                        CustomProgressDialog dialog = new CustomProgressDialog(getContext());
                        dialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_title));
                        dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_message));
                        dialog.setIndeterminate(true);
                        dialog.setCancelable(false);
                        dialog.show();
                        // The Castles terminal is given an int in minor units. Amount and tip are
                        // scaled and rounded separately, then added: amount 12.5 with tip 1.25
                        // gives 1250 + 125 = 1375.
                        quamevan.PayAmount(Math.round(amount*100F) + Math.round(100F * tipAmount), new Quamevan.CastleCallback() {
                            @Override
                            public void onAdvice(String message) {
                                if(message != null){
                                    getActivity().runOnUiThread(()->{
                                        if(dialog != null && dialog.isShowing()){
                                            dialog.setMessage(message);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(QuamevanTransactionResponse response) {
                                // On approval the total including tip becomes one tender, and the
                                // tip is recorded as a negative amount against the same tender.
                                // Example: amount 40 with tip 5 adds 45 with -5.
                                if(response.isApproved()){
                                    getActivity().runOnUiThread(()->{
                                        // The EFT detail records the same total as the tender.
                                        float totalAmount = (amount + tipAmount);
                                        try{
                                            // Errors from addTender or addEFTDetail are printed
                                            // and the viewer is still refreshed.
                                            mViewModel.transaction.addTender(item,totalAmount, item, tipAmount * -1F, true);
                                            mViewModel.transaction.addEFTDetail(EFTDetail.ConvertCastle(item.Random, item.Name, totalAmount, response));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        mViewModel.setTransactionViewer();
                                        if(dialog != null && dialog.isShowing()){
                                            dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                            // The approved message stays up for 2000 ms before the
                                            // dialog closes.
                                            dialog.dismiss(2000);
                                        }
                                    });
                                }else{
                                    // Handle failure result
                                    getActivity().runOnUiThread(()->{
                                        if(dialog != null && dialog.isShowing()){
                                            dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                            dialog.dismiss(2000);
                                        }
                                        // A rejection shows its message for 2000 ms and offers a
                                        // retry through failToPayWithEFT.
                                        failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // Handle failure result
                                getActivity().runOnUiThread(()->{
                                    if(dialog != null && dialog.isShowing()){
                                        dialog.setMessage(getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                                        dialog.dismiss();
                                    }
                                    failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                                });
                            }
                        });
                    }catch (Exception ex){
                        // An exception while creating or starting the payment goes to the same
                        // retry dialog.
                        failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                    }
                    // The return keeps a handled EFT payment from also reaching the regular tender
                    // path.
                    return;
                }
                else if(paymentDevice.getTerminalType() == PaymentDeviceType.SeitatechCloud){
                    try {
                        // This terminal type gets the tender's Random value and a plain float
                        // total, not minor units.
                        SeitaTerminal seitaTerminal = new SeitaTerminal(requireActivity().getApplication(), requireContext());
                        CustomProgressDialog dialog = new CustomProgressDialog(getContext());
                        dialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_title));
                        dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_message));
                        dialog.setIndeterminate(true);
                        dialog.setCancelable(false);
                        // Cancel asks the terminal to abort; abort errors are only printed.
                        dialog.showWithCancel(view->{
                            try{
                                seitaTerminal.AbortTransaction();
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        });
                        // The tip is added to the amount sent, and the tender is split again on
                        // approval.
                        seitaTerminal.PayAmount(item.Random, amount + tipAmount, new SeitaTerminal.SeitaCallback() {
                            @Override
                            public void onAdvice(String message) {
                                if(message != null){
                                    getActivity().runOnUiThread(()->{
                                        if(dialog != null && dialog.isShowing()){
                                            dialog.setMessage(message);
                                            // Once the terminal reports progress, cancel is
                                            // disabled.
                                            dialog.setCancelButtonEnabled(false);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(SeitaTransactionResponse response) {
                                if(response.isApproved()){
                                    getActivity().runOnUiThread(() -> {
                                        float totalAmount = (amount + tipAmount);
                                        try{
                                            // Approval records the tender, tip and EFT detail the
                                            // same way as the Castles branch.
                                            mViewModel.transaction.addTender(item,totalAmount, item, tipAmount * -1F, true);
                                            mViewModel.transaction.addEFTDetail(EFTDetail.ConvertSeita(item.Random, item.Name, totalAmount, response));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        mViewModel.setTransactionViewer();
                                        if(dialog != null && dialog.isShowing()){
                                            dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                            dialog.dismiss(2000);
                                        }
                                    });
                                }else{
                                    // Handle failure result
                                    getActivity().runOnUiThread(()->{
                                        if(dialog != null && dialog.isShowing()){
                                            dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                            dialog.dismiss(2000);
                                        }
                                        failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // Handle failure result
                                getActivity().runOnUiThread(()->{
                                    if(dialog != null && dialog.isShowing()){
                                        dialog.setMessage(getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                                        dialog.dismiss();
                                    }
                                    failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                                });
                            }
                        });
                    }catch (Exception ex){
                        failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                    }
                    return;
                }
                else if(paymentDevice.getTerminalType() == PaymentDeviceType.Swish ||
                        paymentDevice.getTerminalType() == PaymentDeviceType.SwishQr) {
                    // QR Swish needs no phone number; regular Swish asks for one first.
                    if(paymentDevice.getTerminalType() == PaymentDeviceType.SwishQr){
                        // SwishQr pays without a phone number; SwishPayment receives null for it.
                        SwishPayment(
                                paymentDevice,
                                item, amount,
                                tipAmount,
                                null);
                    }else{
                        // Plain Swish first asks for a phone number. A cancelled or blank entry
                        // ends the flow without a payment.
                        showPhonePad(new TaskCallback<String>() {
                            @Override
                            public void onSuccess(String receivedNumber) {
                                // Check null etc for further action
                                if (receivedNumber != null && !receivedNumber.trim().equals("")) {
                                    // The entered number is passed through as typed.
                                    SwishPayment(
                                            paymentDevice,
                                            item, amount,
                                            tipAmount,
                                            receivedNumber);
                                }
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                //Not interested
                            }
                        });
                    }
                    return;
                }
            }
            // No matching device or unsupported terminal: handled like a regular tender below.
        }
        else if(item.IsVoucher){
            // Vouchers are looked up by the code entered in VoucherInputDialog, which arrives
            // uppercased.
            showVoucherInputDialog(new TaskCallback<String>() {
                @Override
                public void onSuccess(String receivedVoucher) {
                    try{
                        // The checks run in order: not found, belongs to another branch (a null or
                        // 0 branch office means any branch), fully redeemed, and then the balance
                        // left after this transaction's own earlier use of the same code.
                        float amountToPay = amount;
                        //Init branch repo
                        VoucherRepo repository = new VoucherRepo(requireActivity().getApplication());
                        //Get data
                        Voucher voucher = repository.GetVoucher(ConfigurationManager.getConfig().getBranch().Id, receivedVoucher).get();
                        //logic check
                        if(voucher == null){
                            CustomToast.makeText(requireContext(), getString(R.string.viewModel_TenderDialog_message_GiftCardNotFound), Toast.LENGTH_SHORT).show();
                        }else if(voucher.getBranchofficeId() != null
                                && voucher.getBranchofficeId() != 0
                                && voucher.getBranchofficeId() != ConfigurationManager.getConfig().getBranch().Id){
                            CustomToast.makeText(
                                    requireContext(),
                                    getString(R.string.viewModel_TenderDialog_message_GiftCardNotBelongToBranch),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }else if(voucher.getRemainingAmount() != null && voucher.getRemainingAmount() == 0){
                            CustomToast.makeText(
                                    requireContext(),
                                    getString(R.string.viewModel_TenderDialog_message_GiftCardRedeemedTotally),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                        else{
                            // Amounts already tendered with this code in the current transaction
                            // are subtracted from the voucher's balance.
                            float usedByTransactionAmount = mViewModel.transaction.getUsedAmountOfVoucher(voucher.getCode());
                            // Example: a voucher with 100 remaining and 70 already used here
                            // leaves 30.
                            float realRemaining = (voucher.getRemainingAmount() - usedByTransactionAmount);
                            // Zero or less left is reported as fully redeemed.
                            if(realRemaining <= 0){
                                CustomToast.makeText(
                                        requireContext(),
                                        getString(R.string.viewModel_TenderDialog_message_GiftCardRedeemedTotally),
                                        Toast.LENGTH_SHORT
                                ).show();
                            }else if(realRemaining < amountToPay){
                                //Not enough for too amount
                                CustomAlertDialog.showCustomAlertDialog(
                                        "Not_Enough", //No need to reach that
                                        getParentFragmentManager(),
                                        requireActivity(),
                                        getString(R.string.viewModel_TenderDialog_GiftCardNotEnoughDialog_message),
                                        getString(R.string.global_yes),
                                        getString(R.string.global_no),
                                        new TaskCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean checkCurrentBalance) {
                                                // Paying less than the full amount takes two
                                                // confirmations: first whether to check the balance,
                                                // then whether to use it. Only then is a tender
                                                // added for the remaining balance, such as 30
                                                // against 50.
                                                if(checkCurrentBalance){
                                                    // Show remaining
                                                    CustomAlertDialog.showCustomAlertDialog(
                                                            "Balance", // No need to reach
                                                            getParentFragmentManager(),
                                                            requireActivity(),
                                                            getString(R.string.viewModel_TenderDialog_GiftCardUseRemainingDialog_message, NumberUtils.ConvertAmountToString(realRemaining)),
                                                            getString(R.string.global_yes),
                                                            getString(R.string.global_no),
                                                            new TaskCallback<Boolean>() {
                                                                @Override
                                                                public void onSuccess(Boolean consumeCurrentBalance) {
                                                                    if(consumeCurrentBalance){
                                                                        try{
                                                                            // The tender's Link2 records the voucher code, which
                                                                            // getUsedAmountOfVoucher can match on a later use.
                                                                            mViewModel.transaction.addTender(
                                                                                    item,
                                                                                    realRemaining).Link2 = voucher.getCode();
                                                                        }
                                                                        catch (Exception ex){
                                                                            ex.printStackTrace();
                                                                        }
                                                                        finally {
                                                                            mViewModel.setTransactionViewer();
                                                                        }
                                                                    }
                                                                }
                                                                @Override
                                                                public void onFailure(Throwable t) { }
                                                            });
                                                }
                                            }

                                            @Override
                                            public void onFailure(Throwable t) { }
                                        });
                            }else{
                                // Enough balance: the full amount is tendered and linked to the
                                // code.
                                mViewModel.transaction.addTender(item, amountToPay).Link2 = voucher.getCode();
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    finally {
                        // Runs on every path, including the toast-only ones.
                        mViewModel.setTransactionViewer();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    //Not interested
                }
            });
            return;
        }
        try{
            // Refunds may not pay more than what remains; the amounts are compared as absolute
            // values because refund amounts can be negative.
            if(mViewModel.transaction.getCurrentTransactionDetail().TransactionType == TransactionType.ReturnProduct.getValue() && Math.abs(amount) > Math.abs(mViewModel.remaining)){
                Toast.makeText(getContext(), getResources().getString(R.string.dialog_Tender_message_OverTenderingNotAllowedInRefund), Toast.LENGTH_LONG).show();
                return;
            }
            // Over-tendering computes the change and lets the over-tender dialog decide whether it
            // goes back as cash change or is kept as a tip.
            if(Math.abs(amount) > Math.abs(mViewModel.remaining)){
                // Example: remaining 17.5 and amount 20 give cashBack 2.5.
                mViewModel.cashBack = amount - mViewModel.remaining;
                showOverTenderDialog(mViewModel.totalAmount,
                        mViewModel.transaction.GetPayedAmount() + Math.abs(amount),
                        mViewModel.remaining,
                        mViewModel.cashBack,
                        new TaskCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean returnAsTip) {
                                try {
                                    // Change returned: the tender is added with -cashBack booked
                                    // against the cash tender from the repository, whose get()
                                    // blocks until it is loaded.
                                    if(!returnAsTip){
                                        TenderRepository tenderRepository = new TenderRepository(requireActivity().getApplication());
                                        Tender tender = tenderRepository.getCashTender().get();
                                        mViewModel.transaction.addTender(
                                                item,
                                                amount,
                                                tender,
                                                mViewModel.cashBack * -1,
                                                false);
                                    }else{
                                        // Kept as tip: the -cashBack is booked against the same
                                        // tender.
                                        mViewModel.transaction.addTender(
                                                item,
                                                amount,
                                                item,
                                                mViewModel.cashBack * -1,
                                                true);
                                    }
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                mViewModel.setTransactionViewer();
                            }
                            @Override
                            public void onFailure(Throwable t) { }
                        });
                return;
            }else{
                // A positive tip is folded into the tender and offset by a negative amount on the
                // same tender, like the terminal branches.
                if(tipAmount > 0){
                    mViewModel.transaction.addTender(item, amount + tipAmount, item, tipAmount * -1, true);
                }else{
                    mViewModel.transaction.addTender(item, amount);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Refreshes the viewer after the direct path. The over-tender branch returned earlier and
        // refreshes in its own callback.
        mViewModel.setTransactionViewer();
    }

    /**
     * Runs a phone or QR payment. A progress dialog with an abort button shows the QR image when
     * one arrives. The terminal's callbacks record the tender and EFT detail, or open the retry
     * dialog.
     */
    private void SwishPayment(ConfigurationPaymentDevice settings,
                              final Tender item,
                              final float amount,
                              final float tipAmount,
                              String userPhone){
        try{
            SwishTerminal swishTerminal = new SwishTerminal(
                    requireActivity().getApplication(),
                    requireContext());

            // Not cancelable by touch; the cancel button calls AbortTransaction instead.
            CustomProgressDialog dialog = new CustomProgressDialog(getContext());
            dialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_title));
            dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_message));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            if(settings.getTerminalType() == PaymentDeviceType.Swish){
                dialog.showWithSVG("", view->{
                    try{
                        swishTerminal.AbortTransaction();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                });
            }else{
                dialog.showWithSVG("", view->{
                    try{
                        swishTerminal.AbortTransaction();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                });
            }
            // The tender's Random value, the total including tip and the phone number (null for
            // SwishQr) are sent.
            swishTerminal.PayAmount(
                    item.Random,
                    amount + tipAmount,
                    userPhone,
                    0,
                    new SwishTerminal.SwishCallback() {
                @Override
                public void onStart(String base64Image) {
                    // A non-empty image string updates the dialog and is also stored on the
                    // transaction.
                    if(base64Image != null && !base64Image.equals("")){
                        getActivity().runOnUiThread(() -> {
                            if(dialog != null && dialog.isShowing()){
                                dialog.updateSvgData(base64Image);
                            }
                        });
                        try{
                            // The stored image is kept with the transaction; failures to store it
                            // are only printed.
                            mViewModel.transaction.setSwishPNGData(base64Image);
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdvice(String message) {
                    if(message != null){
                        getActivity().runOnUiThread(()->{
                            if(dialog != null && dialog.isShowing()){
                                dialog.setMessage(message);
                                // Once authorization is reported, cancel is disabled.
                                if(message.equals("AUTHORIZATION")){
                                    dialog.setCancelButtonEnabled(false);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onSuccess(SwishTransactionResponse response) {
                    if(response.isApproved()){
                        getActivity().runOnUiThread(() -> {
                            float totalAmount = (amount + tipAmount);
                            try{
                                // Approval records the tender, tip and EFT detail the same way as
                                // the other terminal branches.
                                mViewModel.transaction.addTender(item, totalAmount, item, tipAmount * -1F, true);
                                mViewModel.transaction.addEFTDetail(EFTDetail.ConvertSwish(item.Random, item.Name, totalAmount, response));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            mViewModel.setTransactionViewer();
                            if(dialog != null && dialog.isShowing()){
                                dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                dialog.setStatus(true, getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                // Approval and rejection stay on screen for 3000 ms, with a status
                                // mark.
                                dialog.dismiss(3000);
                            }
                        });
                    }else{
                        // Handle failure result
                        getActivity().runOnUiThread(()->{
                            if(dialog != null && dialog.isShowing()){
                                dialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                dialog.setStatus(false, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                dialog.dismiss(3000);
                            }
                            // A rejection offers a retry with the same arguments.
                            failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                        });
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Handle failure result
                    getActivity().runOnUiThread(()->{
                        if(dialog != null && dialog.isShowing()){
                            dialog.setMessage(getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                            dialog.setStatus(false, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                            dialog.dismiss();
                        }
                        failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                    });
                }
            });
        }catch (Exception ex){
            failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
        }
    }

    // **** Dialog openers *****
    private void showPhonePad(final TaskCallback<String> callback) {
        // Only one phone pad at a time. A cancelled pad still calls onSuccess, but with null, so
        // callers must check for null.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Fragment prev = parentFragmentManager.findFragmentByTag("PBPAD_REQUEST_TAG");
        if (prev != null) {
            return;
        }
        PbPadDialog pbPadDialog = PbPadDialog.newInstance(
                getResources().getString(R.string.dialog_Tender_PhonePad_title),
                getResources().getString(R.string.dialog_Tender_PhonePad_message),
                false,
                true);
        // Based on request key, set the listener for results.
        parentFragmentManager.setFragmentResultListener(
                "5000",
                this,
                (requestKey, result) -> {
                    // The result is delivered under request key "5000". A missing model key counts
                    // as cancelled.
                    boolean modelResult = result.getBoolean("PBPAD_MODEL_RESULT_KEY", false);
                    if (modelResult) {
                        String receivedData = result.getString("PBPAD_RESULT_KEY");
                        callback.onSuccess(receivedData);
                    }else{
                        //If canceled null will come to phone
                        callback.onSuccess(null);
                    }
                });
        pbPadDialog.show(parentFragmentManager.beginTransaction(), "PBPAD_REQUEST_TAG");
    }

    protected void showVoucherInputDialog(final TaskCallback<String> callback) {
        // Only one voucher input dialog at a time. Cancelled or null input never reaches the
        // callback.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Fragment prev = parentFragmentManager.findFragmentByTag("INPUT_VALUE_REQUEST_TAG");
        if (prev != null) {
            return;
        }
        VoucherInputDialog dialog = VoucherInputDialog.newInstance();
        // This listener is tied to the activity's lifecycle rather than this fragment's.
        parentFragmentManager.setFragmentResultListener(
                "47000",
                requireActivity(),
                (requestKey, result) -> {
                    boolean modelResult = result.getBoolean("INPUT_VALUE_MODEL_RESULT_KEY", false);
                    if (modelResult) {
                        String receivedData = result.getString("INPUT_VALUE_RESULT_KEY");
                        if (receivedData != null) {
                            // Codes are uppercased before lookup.
                            callback.onSuccess(receivedData.toUpperCase());
                        }
                    }
                });
        dialog.show(parentFragmentManager.beginTransaction(), "INPUT_VALUE_REQUEST_TAG");
    }

    public void showOverTenderDialog(final float totalAmount,
                                     final float payed,
                                     final float remaining,
                                     final float changeback,
                                     final TaskCallback<Boolean> callback) {
        try {
            FragmentManager parentFragmentManager = getParentFragmentManager();
            // Only one over-tender dialog at a time.
            Fragment prev = parentFragmentManager.findFragmentByTag("OVER_TENDER_REQUEST_TAG");
            if (prev != null) {
                return;
            }
            OverTenderDialog dialog = OverTenderDialog.newInstance(totalAmount, payed, remaining, changeback);
            parentFragmentManager.setFragmentResultListener(
                    "7000",
                    this,
                    new FragmentResultListener() {
                        @Override
                        public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                            // A missing key means the change is returned, not kept as a tip.
                            boolean returnAsTip = result.getBoolean("OVER_TENDER_RESULT_KEY", false);
                            callback.onSuccess(returnAsTip);
                        }
                    });
            dialog.show(parentFragmentManager.beginTransaction(), "OVER_TENDER_REQUEST_TAG");
        } catch (Exception e) {
            // An exception while showing the dialog goes to onFailure, which PayAmount's callback
            // ignores.
            callback.onFailure(e);
        }
    }

    /**
     * Finishes the checkout. Success copies the clone back and saves it locally; a fully paid sale
     * is then sent to the cloud, and otherwise the screen closes or returns to the keys screen.
     */
    private void sendResult(boolean result) {
        PaymentTrail.log(PaymentTrail.name(this) + " closes (" + result + ")"
                + ", paid " + mViewModel.payed
                + ", remaining " + mViewModel.remaining
                + " from " + CrashlyticsLog.caller());
        if(result){
            // The clone replaces the activity's transaction only on success, so cart edits made
            // here are kept by Back.
            transactionViewModel.currentTransaction = mViewModel.transaction;
            transactionViewModel.saveTransactionLocal();
            // Fully paid sales go to the cloud. tryToSaveTransaction leaves this screen itself, so
            // there is no dismiss here.
            if(mViewModel.remaining == 0 && mViewModel.totalAmount != 0){
                tryToSaveTransaction(true, false);
                return;
            }
        }
        // Without a dialog this fragment is hosted directly, so it replaces itself with the keys
        // screen instead of posting a result.
        if(getDialog() == null){
            transactionViewModel.setTransactionViewer();
            //Dont keep the stack. Go back to the keys screen
            MainKioskActivity mainKioskActivity = (MainKioskActivity)requireActivity();
            KioskKeysFragment fragment = new KioskKeysFragment();
            mainKioskActivity.replaceFragment(fragment);
            return;
        }
        // The result bundle carries the outcome and the remaining amount for the caller.
        Bundle modelResult = new Bundle();
        modelResult.putBoolean(KIOSK_CHECKOUT_MODEL_RESULT_KEY, result);
        modelResult.putFloat(KIOSK_CHECKOUT_REM_RESULT_KEY, mViewModel.remaining);
        // Posted under the reqCode from the arguments, then the dialog closes.
        getParentFragmentManager().setFragmentResult(reqCode, modelResult);
        dismiss();
    }

    private void tryToSaveTransaction(boolean isCharge, boolean setToSelectTable) {
        // The progress dialog is non-cancelable while the transaction is sent. The cloud call is
        // started from a new thread and its callbacks post UI work back.
        CustomProgressDialog progressDialog = new CustomProgressDialog(requireContext());
        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // setToSelectTable is not used here; it is only passed along to retries.
        Thread t = new Thread(() -> {
            transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult result) {
                    // The progress dialog is dismissed from the callback before switching to the
                    // UI thread.
                    progressDialog.dismiss();
                    requireActivity().runOnUiThread(() -> {
                        if (isCharge) {
                            if (result != null && result.Receipt != null) {
                                Toast.makeText(
                                        requireContext(),
                                        getResources().getString(R.string.activity_main_message_payedSuccessfully),
                                        Toast.LENGTH_SHORT
                                ).show();

                                // Kiosk mode always shows the receipt dialog. Other modes show it
                                // only when the register does not use its own finalized dialog.
                                if (PosApplication.isKiosk) {
                                    transactionReceiptHandler(result.Receipt.ReceiptNumber, result);
                                } else {
                                    // ShowReceiptFinalizedDialog true suppresses this receipt
                                    // dialog.
                                    if (!ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog) {
                                        transactionReceiptHandler(result.Receipt.ReceiptNumber, result);
                                    }
                                }
                            }
                        }
                        // The viewer is refreshed and the landing fragment replaces this screen
                        // whether or not a receipt came back.
                        transactionViewModel.setTransactionViewer();
                        //Dont keep the stack. Go to landing screen
                        MainKioskActivity mainKioskActivity = (MainKioskActivity)requireActivity();
                        KioskLandingFragment fragment = new KioskLandingFragment();
                        mainKioskActivity.replaceFragment(fragment);
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    progressDialog.dismiss();
                    requireActivity().runOnUiThread(() -> {
                        Toast.makeText(
                                requireContext(),
                                getResources().getString(R.string.global_serverRequestSendingError_message),
                                Toast.LENGTH_SHORT
                        ).show();
                        failToSaveTransaction(isCharge, setToSelectTable, t.getMessage());
                        transactionViewModel.setTransactionViewer();
                    });
                }
            });
        });
        t.start();
    }

    private void transactionReceiptHandler(int receiptNumber, PostTransactionResult result) {
        // Only one success dialog at a time. Its result listener does nothing.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Fragment prev = parentFragmentManager.findFragmentByTag("KIOSK_TRANS_SUCCESS_REQUEST_TAG");
        if (prev != null) {
            return;
        }
        KioskTransactionSuccessDialog dialog = KioskTransactionSuccessDialog.newInstance(result);
        // The listener is registered under request key "44000" with an empty body.
        parentFragmentManager.setFragmentResultListener(
                "44000",
                this,
                (requestKey, testResult) -> {
                });
        dialog.show(parentFragmentManager.beginTransaction(), "KIOSK_TRANS_SUCCESS_REQUEST_TAG");
    }

    private void failToSaveTransaction(boolean isCharge, boolean setToSelectTable, String message) {
        // Offers a retry after a failed cloud save. Declining asks whether the transaction can be
        // cancelled, and clears it if allowed; otherwise it shows an alert whose only button
        // retries.
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Fragment prev = parentFragmentManager.findFragmentByTag("KIOSK_TRANS_FAILED_REQUEST_TAG");
        if (prev != null) {
            return;
        }
        KioskTransactionFailedDialog dialog = KioskTransactionFailedDialog.newInstance(mViewModel.totalAmount);
        parentFragmentManager.setFragmentResultListener(
                "45000",
                this,
                (requestKey, testResult) -> {
                    boolean modelResult = testResult.getBoolean("KIOSK_TRANS_FAILED_MODEL_RESULT_KEY", false);
                    if (modelResult) {
                        // A retry happens only while the transaction is still open.
                        if (transactionViewModel.IsTransactionOpen()) {
                            try {
                                tryToSaveTransaction(isCharge, setToSelectTable);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                failToSaveTransaction(isCharge, setToSelectTable, ex.getMessage());
                            }
                        }
                    } else {
                        // Whether cancelling is allowed is asked asynchronously.
                        transactionViewModel.CanCancelOnFail(new TaskCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                if (result) {
                                    // Clears the local copy and closes the transaction, then
                                    // returns to the landing screen on the UI thread.
                                    transactionViewModel.ClearTransactionFormLocalAndCloseIt(
                                            transactionViewModel.currentTransaction.getCurrentTransactionNumber(),
                                            transactionViewModel.currentTransaction.getCurrentRegisterNumber(),
                                            null);

                                    requireActivity().runOnUiThread(
                                            () -> {
                                                transactionViewModel.setTransactionViewer();
                                                //Dont keep the stack. Go to landing screen
                                                MainKioskActivity mainKioskActivity = (MainKioskActivity)requireActivity();
                                                KioskLandingFragment fragment = new KioskLandingFragment();
                                                mainKioskActivity.replaceFragment(fragment);
                                            });
                                } else {

                                    // When cancel is refused, the alert's single button retries;
                                    // failure of the check itself leads to the same alert.
                                    AlertDialog builder = new AlertDialog.Builder(requireContext(), com.zalvador.pos.R.style.RoundedCornerDialog)
                                            .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                            .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                            .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialog, which) -> {
                                                if (transactionViewModel.IsTransactionOpen()) {
                                                    try {
                                                        tryToSaveTransaction(isCharge, setToSelectTable);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                        failToSaveTransaction(isCharge, setToSelectTable, ex.getMessage());
                                                    }
                                                }
                                            }).show();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                AlertDialog builder = new AlertDialog.Builder(requireContext(), com.zalvador.pos.R.style.RoundedCornerDialog)
                                        .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                        .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                        .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialog, which) -> {
                                            if (transactionViewModel.IsTransactionOpen()) {
                                                try {
                                                    tryToSaveTransaction(isCharge, setToSelectTable);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                    failToSaveTransaction(isCharge, setToSelectTable, ex.getMessage());
                                                }
                                            }
                                        }).show();
                            }
                        });
                    }
                });
        dialog.show(parentFragmentManager.beginTransaction(), "KIOSK_TRANS_SUCCESS_REQUEST_TAG");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Applies the window animation style before the dialog is shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept until onDestroyView nulls it, and the helper methods check for that
        // null.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_kiosk_checkout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Width is applied before data binding. It is applied again on every step change and on
        // resume.
        applyLandscapeDialogWidth();
        prepareViewModel();
        prepareTransactionItemView();
        prepareTenderItemsView();
        prepareLoyaltyScanView();
        prepareLoyaltyRedeemActions();
        applyStandardBottomBars();
        bindCheckoutLoyaltyBadge();
        if (requireActivity() instanceof MainKioskActivity) {
            KioskLoyaltyScanDebugHelper.bindSimulateScanButton(
                    binding.btSimulateLoyaltyScan,
                    (MainKioskActivity) requireActivity());
        }
        refreshTransactionAmountDisplay();

        // Charge starts the cart, loyalty and payment flow.
        binding.btCharge.setOnClickListener(v -> {
            startCheckoutFlow();
        });
        // Back is refused while the sale is partly paid. Otherwise it finishes with success, which
        // keeps cart edits and closes the dialog.
        binding.btBack.setOnClickListener(v -> {
            PaymentTrail.log(PaymentTrail.name(this) + " Back tapped"
                    + ", paid " + mViewModel.payed
                    + ", remaining " + mViewModel.remaining);
            // Both conditions must hold: something is paid and something still remains.
            if(mViewModel.remaining > 0 && mViewModel.payed > 0){
                Toast.makeText(requireContext(), getResources().getString(R.string.dialog_Tender_message_incompletePayment), Toast.LENGTH_LONG).show();
                return;
            }
            sendResult(true);
        });
        // Cancel returns to the cart. Loyalty-only payments can be undone, but other payments
        // block it.
        binding.btCancel.setOnClickListener(v -> {
            PaymentTrail.log(PaymentTrail.name(this) + " Cancel tapped"
                    + ", paid " + mViewModel.payed
                    + ", remaining " + mViewModel.remaining);
            // Loyalty is split out because it can be removed here, unlike card or cash tenders.
            float loyaltyPaid = mViewModel.transaction.GetPayedLoyaltyAmount();
            float cashlikePaid = mViewModel.payed - loyaltyPaid;
            // Example: payed 70 with 50 from loyalty leaves 20 from other tenders, so with
            // something remaining Cancel is refused. Payed 50, all from loyalty, is allowed.
            if (mViewModel.remaining > 0 && cashlikePaid > 0) {
                Toast.makeText(
                        requireContext(),
                        getResources().getString(R.string.dialog_Tender_message_incompletePayment),
                        Toast.LENGTH_LONG
                ).show();
                return;
            }
            // Removing the loyalty tender restores the full remaining amount before the cart is
            // shown.
            if (loyaltyPaid > 0) {
                clearLoyaltyRedeem();
            }
            // Returning to the cart also stops the camera and header animation through showStep.
            showStep(CheckoutStep.CART);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Orientation or window changes while paused are picked up here.
        applyLandscapeDialogWidth();
        applyStandardBottomBars();
        if (requireActivity() instanceof MainKioskActivity) {
            MainKioskActivity activity = (MainKioskActivity) requireActivity();
            // The coordinator is told the checkout is showing, and this dialog's handler is
            // registered again.
            activity.getLoyaltyCoordinator().setScreen(KioskLoyaltyCoordinator.KioskScreen.CHECKOUT);
            activity.getLoyaltyCoordinator().setCheckoutHandler(checkoutLoyaltyHandler);
            // Syncs the coordinator from the transaction, then redraws the badge from its assigned
            // user.
            activity.getLoyaltyCoordinator().refreshFromTransaction(false);
            refreshCheckoutLoyaltyBadge(
                    activity.getLoyaltyCoordinator().getAssignedUser().getValue(),
                    activity.getLoyaltyCoordinator().canShowBadgeNow());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the handler first so the coordinator cannot call into a destroyed view.
        if (requireActivity() instanceof MainKioskActivity) {
            ((MainKioskActivity) requireActivity()).getLoyaltyCoordinator().setCheckoutHandler(null);
        }
        loyaltyBadgeHelper = null;
        loyaltyStarHeaderHelper = null;
        shownLoyaltyUserKey = null;
        loyaltyOptionRadios.clear();
        loyaltyOptionModels.clear();
        loyaltyOptionRows.clear();
        selectedLoyaltyOption = null;
        // Cleared before teardown so no pending layout-ready callback restarts the camera.
        loyaltyScanCameraActive = false;
        hideLoyaltyScanLookupProgress();
        stopLoyaltyStarHeaderAnimation();
        // Camera teardown and scanner restore run while binding is still set, so they can reach
        // the views.
        tearDownLoyaltyScanCamera();
        restoreBarcodeScannerConsumeEvents();
        lastLoyaltyScanCameraTime = 0;
        adTransactionItem = null;
        adTenderItems = null;
        // Cleared last, just before super; later callbacks see null and return early.
        binding = null;
        super.onDestroyView();
    }
}

/*
 * Runs customer loyalty for the kiosk: it tracks which screen is active, gates QR and contact
 * lookups on that screen and on the restaurant's loyalty setting, and writes a found user onto the
 * transaction that screen works on. Hosts call setScreen on each screen change and register
 * checkout or edit-PLU handlers, because those decide which Transaction is read and written.
 * Lookups go through SeldatecUserRepo with one shared lookupInProgress flag, so only one QR or
 * contact lookup runs at a time. Every assignment or refresh ends in assignedUser, which badge
 * views observe.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.inzziionline.models.LoyaltySettings;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.inzziionline.SeldatecUserRepo;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.viewmodels.MainKioskViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Centralizes Seldatec loyalty scanning, user assignment, and loyalty UI signals for the kiosk flow.
 * Host screens (edit PLU, checkout) can supply their own
 * {@link com.zalvador.pos.business.transaction.Transaction} instances.
 */
public class KioskLoyaltyCoordinator {

    /**
     * Fed to handleQrScan by simulateTestUserScan. It must match the Seldatec user pattern, or it is
     * rejected like any invalid code.
     */
    public static final String TEST_USER_QR_VALUE = "seldatec-user-E5F5A062-8EDA-4685-B2D4-D898A38A8464";

    public enum KioskScreen {
        LANDING,
        SCREEN_SAVER,
        KEYS,
        EDIT_PLU,
        CHECKOUT,
        OTHER
    }

    public interface CheckoutLoyaltyHandler {
        Transaction getCheckoutTransaction();

        boolean isOnLoyaltyScanStep();

        Context getContext();

        void onLoyaltyUserAssignedFromScanStep();
    }

    public interface EditPluLoyaltyHandler {
        Transaction getEditPluTransaction();

        Context getContext();
    }

    public interface LoyaltyContactLookupCallback {
        void onLookupStarted();

        void onUserFound(SeldatecUser user, String normalizedContact);

        void onUserNotFound(String normalizedContact);

        void onLookupFailed();

        void onLookupFinished();
    }

    private final Application application;
    private final TransactionViewModel transactionViewModel;
    private final MainKioskViewModel mainKioskViewModel;
    /**
     * Mirrors the Seldatec user on the transaction the current screen targets. setValue is
     * main-thread only, so every path reaching it must run there.
     */
    private final MutableLiveData<SeldatecUser> assignedUser = new MutableLiveData<>();

    private KioskScreen currentScreen = KioskScreen.LANDING;
    /**
     * True only after a QR scan assigns a user; contact lookups, pending registrations and the
     * landing or screen saver screens reset it.
     */
    private boolean loyaltyRedeemEligible;
    /**
     * Set when a lookup starts and cleared in both success and failure callbacks; while set, new
     * scans and contact lookups are ignored.
     */
    private boolean lookupInProgress;
    private CheckoutLoyaltyHandler checkoutHandler;
    private EditPluLoyaltyHandler editPluHandler;

    public KioskLoyaltyCoordinator(Application application,
                                   TransactionViewModel transactionViewModel,
                                   MainKioskViewModel mainKioskViewModel) {
        this.application = application;
        this.transactionViewModel = transactionViewModel;
        this.mainKioskViewModel = mainKioskViewModel;
    }

    public LiveData<SeldatecUser> getAssignedUser() {
        return assignedUser;
    }

    public void setScreen(KioskScreen screen) {
        // A null screen is treated as OTHER, which allows neither scanning nor the badge.
        currentScreen = screen != null ? screen : KioskScreen.OTHER;
        if (currentScreen == KioskScreen.LANDING || currentScreen == KioskScreen.SCREEN_SAVER) {
            // Going back to landing or the screen saver clears only the displayed user and
            // eligibility; the transaction itself is not touched.
            assignedUser.setValue(null);
            loyaltyRedeemEligible = false;
        } else {
            refreshFromTransaction(false);
        }
    }

    public void setCheckoutHandler(CheckoutLoyaltyHandler handler) {
        // Changing handlers can change the target transaction, so the shown user is re-read at
        // once; passing null falls back to the view model's transaction.
        this.checkoutHandler = handler;
        refreshFromTransaction(false);
    }

    public void setEditPluHandler(EditPluLoyaltyHandler handler) {
        this.editPluHandler = handler;
        refreshFromTransaction(false);
    }

    public boolean canScanNow() {
        if (!isLoyaltyProgramEnabled()) {
            return false;
        }
        // Only the keys, edit-PLU and checkout screens accept scans; landing, screen saver and
        // OTHER never do.
        return currentScreen == KioskScreen.KEYS
                || currentScreen == KioskScreen.EDIT_PLU
                || currentScreen == KioskScreen.CHECKOUT;
    }

    public boolean canShowBadgeNow() {
        if (!isLoyaltyProgramEnabled()) {
            return false;
        }
        if (assignedUser.getValue() == null) {
            return false;
        }
        // Edit-PLU allows scanning but not the badge; only keys and checkout show it.
        return currentScreen == KioskScreen.KEYS || currentScreen == KioskScreen.CHECKOUT;
    }

    public void refreshFromTransaction(boolean animateBadge) {
        // Reads through resolveTargetTransaction, so the value follows the current screen and
        // handlers; with no transaction it publishes null.
        SeldatecUser user = readAssignedUserFromTransaction();
        assignedUser.setValue(user);
    }

    public boolean isLoyaltyRedeemEligible() {
        return loyaltyRedeemEligible;
    }

    public boolean isLookupInProgress() {
        return lookupInProgress;
    }

    public void lookupUserByEmail(String email, Context toastContext, LoyaltyContactLookupCallback callback) {
        lookupUserByContact(email, true, toastContext, callback);
    }

    public void lookupUserByPhone(String phone, Context toastContext, LoyaltyContactLookupCallback callback) {
        lookupUserByContact(phone, false, toastContext, callback);
    }

    private void lookupUserByContact(String contact, boolean isEmail, Context toastContext, LoyaltyContactLookupCallback callback) {
        // Rejected calls return silently without any callback, so a caller cannot tell a blocked
        // lookup from one never made.
        if (!canScanNow() || lookupInProgress || callback == null) {
            return;
        }
        if (contact == null || contact.trim().isEmpty()) {
            return;
        }
        String normalized = contact.trim();
        lookupInProgress = true;
        callback.onLookupStarted();
        SeldatecUserRepo seldatecUserRepo = new SeldatecUserRepo(application);
        SingleItemOfDataCallback<SeldatecUser> lookupCallback = new SingleItemOfDataCallback<SeldatecUser>() {
            @Override
            public void onSuccess(SeldatecUser result) {
                lookupInProgress = false;
                // onLookupFinished always fires before the found or not-found result, so hosts can
                // drop their progress state first.
                callback.onLookupFinished();
                if (result == null) {
                    callback.onUserNotFound(normalized);
                } else {
                    callback.onUserFound(result, normalized);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                lookupInProgress = false;
                callback.onLookupFinished();
                // Falls back to a handler's context when none was given; with none available the
                // error toast is skipped but onLookupFailed still fires.
                Context ctx = resolveToastContext(toastContext);
                if (ctx != null) {
                    CustomToast.makeText(ctx,
                            ctx.getString(R.string.global_serverRequestError_message),
                            android.widget.Toast.LENGTH_LONG).show();
                }
                callback.onLookupFailed();
            }
        };
        int branchId = ConfigurationManager.getConfig().getBranch().Id;
        if (isEmail) {
            seldatecUserRepo.GetUserByEmail(branchId, true, normalized, lookupCallback);
        } else {
            seldatecUserRepo.GetUserByPhone(branchId, true, normalized, lookupCallback);
        }
    }

    public void assignUserFromEmailOrPhone(SeldatecUser user, Context toastContext) {
        // Contact-lookup users are never eligible to redeem and never advance the checkout scan
        // step.
        assignUser(user, toastContext, false, false);
    }

    /**
     * Stores the contact on the target transaction exactly as passed, untrimmed, and clears the
     * shown user so no badge appears for an unregistered contact.
     */
    public void assignPendingRegistrationContact(String contact, Context toastContext) {
        if (contact == null || contact.trim().isEmpty()) {
            return;
        }
        loyaltyRedeemEligible = false;
        Transaction transaction = resolveTargetTransaction();
        if (transaction != null) {
            transaction.setPendingSeldatecRegistrationContact(contact);
        }
        assignedUser.setValue(null);
    }

    public void simulateTestUserScan(Context toastContext) {
        handleQrScan(TEST_USER_QR_VALUE, toastContext);
    }

    public void handleQrScan(String scannedCode, Context toastContext) {
        if (!canScanNow() || lookupInProgress) {
            return;
        }
        // Null and blank scans are dropped silently, without the invalid-code toast.
        String value = scannedCode == null ? "" : scannedCode.trim();
        if (value.isEmpty()) {
            return;
        }
        // Codes that fail the user pattern get a short toast when a context was given and never
        // reach the server.
        if (!StringUtils.isMatchRegexPattern(value, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern())) {
            if (toastContext != null) {
                CustomToast.makeText(toastContext,
                        toastContext.getString(R.string.fragment_KioskCheckout_loyaltyScan_invalidCode),
                        android.widget.Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Matcher matcher = Pattern.compile(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern()).matcher(value);
        // A second full-match check is needed before group(1) can be read; a value that passes the
        // first check but not the full match is dropped without a toast.
        if (!matcher.matches()) {
            return;
        }
        // The first capture group of the Seldatec user pattern is the code sent to the server, so
        // the pattern must keep that group.
        String qrCode = matcher.group(1);
        lookupInProgress = true;
        SeldatecUserRepo seldatecUserRepo = new SeldatecUserRepo(application);
        seldatecUserRepo.GetUserByQrCode(
                ConfigurationManager.getConfig().getBranch().Id,
                true,
                qrCode,
                new SingleItemOfDataCallback<SeldatecUser>() {
                    @Override
                    public void onSuccess(SeldatecUser result) {
                        lookupInProgress = false;
                        Context ctx = resolveToastContext(toastContext);
                        // With no context found, the user is not assigned and no toast is shown.
                        if (ctx == null) {
                            return;
                        }
                        if (result == null) {
                            CustomToast.makeText(ctx,
                                    ctx.getString(R.string.dialog_AssignSeldatecUser_message_notFound),
                                    android.widget.Toast.LENGTH_LONG).show();
                            return;
                        }
                        // QR users are eligible to redeem and may advance the checkout scan step.
                        assignUser(result, ctx, true, true);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        lookupInProgress = false;
                        Context ctx = resolveToastContext(toastContext);
                        // A server failure shows the same not-found message as a missing user.
                        if (ctx != null) {
                            CustomToast.makeText(ctx,
                                    ctx.getString(R.string.dialog_AssignSeldatecUser_message_notFound),
                                    android.widget.Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void assignUser(SeldatecUser user, Context toastContext, boolean eligibleLoyalty, boolean manualQrFlow) {
        if (user == null) {
            return;
        }
        // Eligibility is set even when no target transaction ends up receiving the user.
        loyaltyRedeemEligible = eligibleLoyalty;
        // Same priority as resolveTargetTransaction: edit-PLU handler, then checkout handler, then
        // the shared view model. A screen whose handler is null falls through to the view model.
        if (currentScreen == KioskScreen.EDIT_PLU && editPluHandler != null) {
            Transaction transaction = editPluHandler.getEditPluTransaction();
            if (transaction != null) {
                transaction.setSeldatecUser(user);
            }
        } else if (currentScreen == KioskScreen.CHECKOUT && checkoutHandler != null) {
            Transaction transaction = checkoutHandler.getCheckoutTransaction();
            if (transaction != null) {
                transaction.setSeldatecUser(user);
            }
        } else {
            if (!transactionViewModel.IsTransactionOpen()) {
                // On the keys screen a scan before any item is added opens a cash-sale transaction
                // with the delivery type chosen on landing, so the user has somewhere to live.
                transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale,
                        mainKioskViewModel.selectedDeliveryType);
            }
            if (transactionViewModel.currentTransaction != null) {
                transactionViewModel.currentTransaction.setSeldatecUser(user);
                // Refreshes the transaction display so the new user shows without another change.
                transactionViewModel.setTransactionViewer();
            }
        }
        assignedUser.setValue(user);

        // Only QR assignments made during checkout's loyalty scan step let the checkout move on.
        if (manualQrFlow && currentScreen == KioskScreen.CHECKOUT && checkoutHandler != null
                && checkoutHandler.isOnLoyaltyScanStep()) {
            checkoutHandler.onLoyaltyUserAssignedFromScanStep();
        }
    }

    private Transaction resolveTargetTransaction() {
        if (currentScreen == KioskScreen.EDIT_PLU && editPluHandler != null) {
            return editPluHandler.getEditPluTransaction();
        }
        if (currentScreen == KioskScreen.CHECKOUT && checkoutHandler != null) {
            return checkoutHandler.getCheckoutTransaction();
        }
        return transactionViewModel.currentTransaction;
    }

    private SeldatecUser readAssignedUserFromTransaction() {
        Transaction transaction = resolveTargetTransaction();
        if (transaction == null) {
            return null;
        }
        return transaction.getSeldatecUser();
    }

    /**
     * An explicit context wins, then the checkout handler's, then the edit-PLU handler's; null
     * means no toast can be shown.
     */
    private Context resolveToastContext(Context explicitContext) {
        if (explicitContext != null) {
            return explicitContext;
        }
        if (checkoutHandler != null && checkoutHandler.getContext() != null) {
            return checkoutHandler.getContext();
        }
        if (editPluHandler != null && editPluHandler.getContext() != null) {
            return editPluHandler.getContext();
        }
        return null;
    }

    private boolean isLoyaltyProgramEnabled() {
        LoyaltySettings loyaltySettings = ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings();
        return loyaltySettings != null && loyaltySettings.IsEnabled;
    }

    /**
     * Joins the first letters of first and last name and upper-cases them, e.g. "ana" and " lopez"
     * give "AL"; blank or missing names give "?", and a null user gives an empty string.
     */
    public static String buildInitials(SeldatecUser user) {
        if (user == null) {
            return "";
        }
        String initials = (initialLetter(user.FirstName) + initialLetter(user.LastName)).trim();
        if (initials.isEmpty()) {
            return "?";
        }
        return initials.toUpperCase();
    }

    private static String initialLetter(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        // Takes the first char of the trimmed name, so a leading space is never returned.
        return trimmed.substring(0, 1);
    }
}

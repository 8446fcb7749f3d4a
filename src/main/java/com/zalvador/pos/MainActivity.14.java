package com.zalvador.pos;

import android.view.KeyEvent;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.repository.onlinepos.TransactionDetailRepo;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

public class MainActivity extends BaseActivity {

    private TransactionViewModel transactionViewModel;

    private enum SeitaRecoveryOutcome {
        APPROVED,
        APPROVED_SYNC_PENDING,
        DECLINED
    }

    private void handlePushPaymentStatusChange(RegisterState registerState) {

        try {

            // A Free status only resets the push payment UI and never starts a payment.
            if (registerState.PushPaymentStatus == PushPaymentStatus.Free) {
                updatePushPaymentUIStatus(PushPaymentStatus.Free, null, 0.0f, 0.0f, null, null, registerState);
                return;
            } else if (registerState.PbLevelInProgress != null && registerState.PbNumberInProgress != null && registerState.PbNumberInProgress.trim().length() > 0) {
                PbDetail pbDetail = transactionViewModel.checkoutTable(0,registerState.PbNumberInProgress.toLowerCase());
                transactionViewModel.setTable(pbDetail);
                runOnUiThread(() -> transactionViewModel.setTransactionViewer());

            } else if (registerState.TransactionNumberInProgress != null) {

                // The blocking get() waits until the transaction is synced locally, so it can be
                // opened from local data.
                TransactionDetail transactionDetail = new TransactionDetailRepo(getApplication()).SyncOneTransactionToLocalDatabase(registerState.TransactionNumberInProgress).get();
                transactionViewModel.OpenTransaction(transactionDetail.TransactionNumber, transactionDetail.Register, null,
                        TransactionType.getByValue(com.zalvador.pos.dataservices.onlinepos.models.TransactionType), DeliveryType.getByValue(com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType));
                runOnUiThread(() -> transactionViewModel.setTransactionViewer());

            } else {
                // Nothing is in progress, so there is nothing to pay.
                return;
            }

            // The tip is based on the current transaction total, before any tip is added.
            float amountToCalcTip = transactionViewModel.transactionViewer.getValue().Total;
            Tender tender = new TenderRepository(getApplication()).findTenderById(ConfigurationManager.getConfig().getRegister().PushPaymentDefaultTenderRandom).get();
            // If ShowTipPopup is set, ask for a tip percentage or amount before paying
            if (ConfigurationManager.getConfig().getCurrentClerk().ShowTipPopup) {
                showSelectTipDialog(amountToCalcTip, new TaskCallback<Float>() {
                    @Override
                    public void onSuccess(Float tipRateOrAmount) {
                        float tipAmount = tipRateOrAmount;
                        if (!ConfigurationManager.getConfig().getCurrentClerk().UseTipAsAmount) {
                            // Without UseTipAsAmount the dialog value is a percentage of the
                            // total, e.g. 10 on a total of 50.00 gives a tip of 5.00.
                            tipAmount = (tipRateOrAmount / 100) * amountToCalcTip;
                        }
                        PayAmount(tender, amountToCalcTip, tipAmount, null, null, registerState);

                    }

                    // If the tip dialog fails or is dismissed, no payment is started.
                    @Override
                    public void onFailure(Throwable caught) {
                    }

                });
            } else
            {

            PayAmount(tender,amountToCalcTip, 0.0f, null, null, registerState);

        }
      }   catch (Exception ex) {

            // Any failure, including in the blocking lookups, is only logged and no payment is
            // made.
            ex.printStackTrace();
        }
    }

    public void fetchCurrentPushPaymentRegisterState() {
        try {
            RegisterStateRepo registerStateRepo = new RegisterStateRepo(getApplication());

            // get() blocks the calling thread until the register state is loaded.
            RegisterState registerState = registerStateRepo.GetRegisterState().get();
            // Status changes are handled only on registers configured for push payment.
            if (registerState != null && ConfigurationManager.getConfig().getRegister().IsPushPayment)
            {
                handlePushPaymentStatusChange(registerState);
            }
        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }


    /**
     * Counts digits, letters, common punctuation, space, tab and the D-pad keys as printable.
     */
    private boolean isPrintableKey(int keyCode) {
        return (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) ||
                (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) ||
                keyCode == KeyEvent.KEYCODE_MINUS ||
                keyCode == KeyEvent.KEYCODE_EQUALS ||
                keyCode == KeyEvent.KEYCODE_PERIOD ||
                keyCode == KeyEvent.KEYCODE_COMMA ||
                keyCode == KeyEvent.KEYCODE_SLASH ||
                keyCode == KeyEvent.KEYCODE_BACKSLASH ||
                keyCode == KeyEvent.KEYCODE_SEMICOLON ||
                keyCode == KeyEvent.KEYCODE_APOSTROPHE ||
                keyCode == KeyEvent.KEYCODE_LEFT_BRACKET ||
                keyCode == KeyEvent.KEYCODE_RIGHT_BRACKET ||
                keyCode == KeyEvent.KEYCODE_SPACE ||
                keyCode == KeyEvent.KEYCODE_PLUS ||
                keyCode == KeyEvent.KEYCODE_STAR ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_TAB;
    }



}

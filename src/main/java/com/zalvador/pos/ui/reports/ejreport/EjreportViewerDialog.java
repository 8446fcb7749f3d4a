/*
 * Shows one day's electronic-journal entries as rendered receipt and report pages and lets a clerk
 * page through them, print a copy, refund, refund onto a table or email them. onCreate reads the
 * day from the arguments, and onViewCreated creates the repositories and wires the controls.
 * readEJReport then loads the day, sorts it newest first and hands one entry (portrait) or three
 * (landscape) to fillView, which renders HTML into a WebView and tags the toolbar with the entry.
 * Menu handlers read that tag back. The paging buttons, changeButtonsStatus and readEJReport share
 * the entry list and currentPage.
 */
package com.zalvador.pos.ui.reports.ejreport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.DialogEjreportViewerBinding;
import com.zalvador.pos.dataservices.backoffice.models.TransactionDetail;
import com.zalvador.pos.dataservices.backoffice.models.TransactionLine;
import com.zalvador.pos.dataservices.backoffice.models.reports.CorrectionSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.DepartmentSaleWithTaxRate;
import com.zalvador.pos.dataservices.backoffice.models.reports.DiscountSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.PluTaxSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.PoraSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.Register;
import com.zalvador.pos.dataservices.backoffice.models.reports.TaxRateDetail;
import com.zalvador.pos.dataservices.backoffice.models.reports.TenderSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalLine;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalTicketType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ForceUnlockPbDetailInfo;
import com.zalvador.pos.dataservices.onlinepos.models.reports.PaymentMethod;
import com.zalvador.pos.dataservices.onlinepos.models.reports.TaxTotal;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.peripherals.castleeft.CastlesInternalPrintSender;
import com.zalvador.pos.peripherals.castleeft.Quamevan;
import com.zalvador.pos.peripherals.eposprinter.Printer;
import com.zalvador.pos.peripherals.eposprinter.ThreadPoolManager;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintEJDataMaker;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintVoucherDataMaker;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintZReportDataMaker;
import com.zalvador.pos.peripherals.seitacloud.SeitaTerminal;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.TransactionDetailRepo;
import com.zalvador.pos.repository.onlinepos.reports.ElectronicJournalRepo;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.auth.ClerkLoginPadDialog;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tables.PbPadDialog;
import com.zalvador.pos.ui.transactions.TransactionReceiptDialog;
import com.zalvador.pos.ui.transactions.refund.RefundDialog;
import com.zalvador.pos.ui.transactions.refund.RefundDialogViewModel;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.KeyboardCloseButton;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.MessagesUtils;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.ReceiptConsolidator;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.utilities.ViewsUtils;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

public class EjreportViewerDialog extends BaseDialog {

  public static final String EJREPORT_VIEWER_REQUEST_CODE = "28000";

  public static final String EJREPORT_VIEWER_REQUEST_TAG = "EJREPORT_VIEWER_REQUEST_TAG";
  public static final String EJREPORT_VIEWER_RESULT_KEY = "EJREPORT_VIEWER_RESULT_KEY";
  public static final String EJREPORT_VIEWER_MODEL_RESULT_KEY = "EJREPORT_VIEWER_MODEL_RESULT_KEY";

  /**
   * Argument key under which newInstance stores the day as epoch milliseconds and onCreate reads
   * it back into mDate.
   */
  private static final String ARG_DATE = "ARG_DATE";
  /**
   * Day being shown. It is set from the arguments in onCreate and replaced by the date picker.
   * readEJReport, the date field and the send-all-by-day button all read the value current at the
   * time they run.
   */
  private Date mDate;

  /**
   * Null until onCreateView inflates the layout; stillShownFor treats a null binding as a closed
   * screen, so late callbacks drop their UI work instead of touching it.
   */
  private DialogEjreportViewerBinding binding = null;
  /**
   * Entries of the shown day, newest first. readEJReport replaces the list as a whole rather than
   * editing it, and the paging buttons index into it through currentPage.
   */
  private List<ElectronicJournal> electronicJournals = new ArrayList<>();
  /**
   * Index of the entry in the single portrait pane, or in the first of the three landscape panes.
   * Portrait paging moves it by 1 and landscape paging by 3, and every load from readEJReport
   * resets it to 0.
   */
  private int currentPage = 0;
  /**
   * Online-POS repositories, created in onViewCreated before any load or action can use them; the
   * view model is scoped to this dialog through ViewModelProvider(this).
   */
  private ElectronicJournalRepo electronicJournalRepo;
  private TransactionDetailRepo transactionDetailRepo;
  private TransactionViewModel transactionViewModel;

  /**
   * Stores the day as epoch milliseconds in the arguments bundle, which the framework keeps when
   * it recreates the fragment, instead of passing it through a constructor that would be lost on
   * recreation.
   */
  public static EjreportViewerDialog newInstance(long date) {
    EjreportViewerDialog fragment = new EjreportViewerDialog();
    Bundle args = new Bundle();
    args.putLong(ARG_DATE, date);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Takes the dialog the base class builds and only adds the window animation style to it.
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().getAttributes().windowAnimations =
            R.style.MyAnimation_Window;
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments mDate stays null; setViewActions formats mDate, so the dialog is expected
    // to be created through newInstance.
    if (getArguments() != null) {
      long tmpDateLong = getArguments().getLong(ARG_DATE);
      mDate = new Date(tmpDateLong);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated through data binding; the layout supplies the single pane used in portrait
    // (tvContent/tbContent) and the three panes used in landscape (tvContent1..3/tbContent1..3).
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_ejreport_viewer, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    // Portrait stretches the dialog window to fill the screen; landscape keeps the window settings
    // and instead gives the root view a minimum size equal to the screen's pixel width and height.
    if (getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_PORTRAIT) {
      requireDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT);
    } else {

      int screenWidth =
              requireActivity().getResources().getDisplayMetrics().widthPixels;
      int screenHeight = requireActivity().getResources().getDisplayMetrics().heightPixels;

      binding.getRoot().setMinimumWidth(screenWidth);
      binding.getRoot().setMinimumHeight(screenHeight);

    }
    // The repositories and view model must exist before setViewActions and readEJReport run,
    // because their listeners and callbacks use them.
    electronicJournalRepo = new ElectronicJournalRepo(requireActivity().getApplication());
    transactionDetailRepo = new TransactionDetailRepo(requireActivity().getApplication());
    transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
    setViewActions();
    // Loads asynchronously; the panes and the page buttons are only filled when the result
    // arrives, inside the callback in readEJReport.
    readEJReport(mDate);

    binding.btClose.setOnClickListener(
            view1 -> dismiss()
    );
    // The lambda reads mDate when clicked, so after a new day is picked the send button emails
    // that new day.
    binding.btSend.setOnClickListener(
            view1 -> sendByEmail(mDate)
    );
  }

  @Override
  protected boolean keepsAfterRebuild() {
    return true;
  }

  /**
   * Decides whether a copy may be printed. An entry with a positive receipt number asks the
   * repository whether that receipt may be copied again and passes its answer or error straight
   * through; entries whose receipt number is null, zero or negative are allowed at once. print
   * posts its toast with runOnUiThread rather than relying on the thread this answer comes on.
   */
  private void canPrint(ElectronicJournal ejReport, TaskCallback<Boolean> callback) {
    if (ejReport.ReceiptNumber != null && ejReport.ReceiptNumber > 0) {
      transactionDetailRepo.CanPrintReceiptCopy(ejReport.ReceiptNumber,
              new SingleItemOfDataCallback<>() {
                @Override
                public void onSuccess(Boolean canPrint) {
                  callback.onSuccess(canPrint);
                }

                @Override
                public void onFailure(Throwable t) {
                  callback.onFailure(t);
                }
              });
    } else
      callback.onSuccess(true);
  }

  /**
   * Opens the clerk login pad under request key "100" and reports whether the clerk who logged in
   * there is a manager. A result without the boolean counts as not a manager because the lookup
   * defaults to false, and this method only ever calls onSuccess.
   */
  private void getManagerCode(SingleItemOfDataCallback<Boolean> callback) {
    ViewsUtils.showDialogFragment(getParentFragmentManager(), this, "CLERK_LOGIN_PAD_REQUEST_TAG",
            "100", ClerkLoginPadDialog.class, Collections.emptyList(), Collections.emptyList(),
            (requestKey, result) -> {
              boolean isManager = result.getBoolean("CLERK_LOGIN_PAD_MODEL_RESULT_KEY", false);
              callback.onSuccess(isManager);
            });
  }

  /**
   * Answers whether vouchers should be printed with the receipt copy. It asks only when the entry
   * has a Pora line marked SELL_VOUCHER or a Tender line with non-blank MetaData; with no such
   * line, or no lines at all, it answers false without showing anything. Confirming needs a
   * manager: the current clerk if a manager, else a manager code from the login pad. This method
   * never calls onFailure.
   */
  private void shouldPrintVouchers(ElectronicJournal mEJReport, SingleItemOfDataCallback<Boolean> callback) {
    if (mEJReport.ElectronicJournalLines != null && mEJReport.ElectronicJournalLines.size() > 0) {
      // Finds the first voucher-sale line; DataRandom is checked for null before equals, so lines
      // without it are skipped rather than throwing.
      ElectronicJournalLine ticket = mEJReport.ElectronicJournalLines.stream()
              .filter(l -> (l.DataType == TransactionLineType.Pora.getValue()
                      && l.DataRandom != null
                      && l.DataRandom.equals("SELL_VOUCHER"))
              )
              .findFirst().orElse(null);
      // A tender line carrying metadata also triggers the question; metadata that is only
      // whitespace counts as absent.
      ElectronicJournalLine tenderMetaData = mEJReport.ElectronicJournalLines.stream()
              .filter(l -> (l.DataType == TransactionLineType.Tender.getValue()
                      && l.MetaData != null
                      && !l.MetaData.trim().equals("")
              ))
              .findFirst().orElse(null);

      if (ticket != null || tenderMetaData != null) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getResources().getString(R.string.dialog_EjreportViewer_shouldPrintVouchersDialog_title));
        builder.setMessage(getResources().getString(R.string.dialog_EjreportViewer_shouldPrintVouchersDialog_message));

        builder.setPositiveButton(getResources().getString(R.string.dialog_EjreportViewer_shouldPrintVouchersDialog_positive), (dialog12, which) -> {

          // A manager clerk confirms directly; anyone else must enter a manager code before
          // vouchers are allowed.
          if (ConfigurationManager.getConfig().getCurrentClerk().IsManager)
            callback.onSuccess(true);
          else {
            getManagerCode(new SingleItemOfDataCallback<>() {
              @Override
              public void onSuccess(Boolean isManager) {

                if (isManager)
                  callback.onSuccess(true);
                else
                  callback.onSuccess(false);
              }

              @Override
              public void onFailure(Throwable t) {
                // A failed code entry counts as a refusal, so the receipt copy still prints, just
                // without vouchers.
                callback.onSuccess(false);
              }
            });
          }
        });

        // Declining still lets print continue with the receipt; only the vouchers are left out.
        builder.setNegativeButton(getResources().getString(R.string.dialog_EjreportViewer_shouldPrintVouchersDialog_negative), (dialog1, which) -> {
          callback.onSuccess(false);
        });
        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
      } else
        callback.onSuccess(false);
    } else
      callback.onSuccess(false);
  }

  // Returns false (and logs a Crashlytics breadcrumb) when the callback arrived after the
  // screen was closed or torn down - in that case the caller must drop its UI work instead
  // of touching the binding.
  private boolean stillShownFor(String what) {
    if (!isAdded() || getActivity() == null || binding == null) {
      CrashlyticsLog.log("EjreportViewerDialog: " + what +
              " answered after the screen was closed, dropped");
      return false;
    }
    return true;
  }

  // Data shown on the receipt page is plain text and is encoded for the html page.
  private static String htmlText(Object value) {
    // String.valueOf turns null into the text "null" before encoding, so an empty field shows as
    // "null" rather than failing. For example, "A&B" becomes "A&amp;B". Resource strings that
    // carry no data are appended without this step.
    return TextUtils.htmlEncode(String.valueOf(value));
  }

  // The date picker takes and answers midnight UTC of a day. This gives the midnight of the same
  // calendar day in the other time zone.
  private static long sameDay(long millis, TimeZone from, TimeZone to) {
    // Example: in a zone two hours ahead of UTC, local midnight is 22:00 UTC of the previous
    // calendar day. Reading year, month and day in the source zone and rebuilding them in the
    // target zone gives midnight UTC of the same calendar day, not of the day before.
    Calendar source = Calendar.getInstance(from);
    source.setTimeInMillis(millis);
    Calendar target = Calendar.getInstance(to);
    // clear() zeroes the hour, minute, second and millisecond fields, which set(year, month, day)
    // would otherwise keep from the current time of getInstance.
    target.clear();
    target.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
    return target.getTimeInMillis();
  }

  //region PRINT
  private void print(ElectronicJournal mEJReport) {

    // Runs three steps in order: the copy check, the voucher question, then the send to the first
    // Cash printer. Each step starts inside the previous step's success callback, so a refused
    // copy stops before the voucher question, and a failed copy check ends the flow without any
    // message.
    canPrint(mEJReport, new TaskCallback<>() {
      @Override
      public void onSuccess(Boolean item) {
        // The copy check answers asynchronously; if the screen closed in the meantime, nothing
        // further is shown or printed.
        if (!stillShownFor("receipt copy check"))
          return;
        // A refused copy only shows a short toast; the voucher question is not asked and nothing
        // is sent to a printer.
        if (!item) {
          requireActivity().runOnUiThread(() -> {
            Toast.makeText(requireContext(), getResources().getString(R.string.dialog_EjreportViewer_message_printCopyOnce), Toast.LENGTH_SHORT).show();
          });
          return;
        }
        shouldPrintVouchers(mEJReport, new SingleItemOfDataCallback<>() {
          @Override
          public void onSuccess(Boolean printVouchers) {
            ElectronicJournal printEJ = mEJReport;
            // Consolidation, when configured, runs before modifier stripping, so the stripping
            // below sees the consolidated lines.
            if (ConfigurationManager.getConfig().isConsolidateItemsOnReceipt())
              printEJ = ReceiptConsolidator.consolidate(printEJ);

            // Modifiers and ingredients are removed only from the LinkedLines of top-level lines;
            // deeper levels of linked lines are left as they are.
            if (ConfigurationManager.getConfig().getRegister().DoNotPrintModifiersOnReceipt) {
              if (printEJ == mEJReport) // not already copied by the consolidation
                printEJ = ReceiptConsolidator.deepCopy(printEJ);
              if (printEJ.ElectronicJournalLines != null && printEJ.ElectronicJournalLines.size() > 0) {
                // The iterator walks only the top-level lines; removeIf works on each line's own
                // LinkedLines list, so the outer iteration is not disturbed.
                Iterator<ElectronicJournalLine> it = printEJ.ElectronicJournalLines.iterator();
                while (it.hasNext()) {
                  ElectronicJournalLine line = it.next();
                  if (line.LinkedLines != null)
                    line.LinkedLines.removeIf(l -> (l.DataType == TransactionLineType.Modifier.getValue() || l.DataType == TransactionLineType.Ingredient.getValue()));
                }
              }
            }
            ElectronicJournal finalPrintEJ = printEJ;
            // Only the first printer of kind Cash is used; with none configured nothing prints and
            // no message is shown.
            Optional<ConfigurationPrinter> receiptPrinter = ConfigurationManager.getConfig().getPrinters()
                    .stream()
                    .filter(p -> p.getPrinterKind() == PrinterKind.Cash)
                    .findFirst();
            ConfigurationPrinter printer = receiptPrinter.orElse(null);

            if (printer != null) {
              // A blank printer address stops here silently, before any print task or counter
              // update.
              if (printer.getPrinterAddress().trim().equals("")) return;
              else if (printer.getPrinterType() == PrinterType.CASTLE) {
                // The print counter is updated right after the print task is queued, not after it
                // finishes; an exception while creating the sender skips both the task and the
                // counter update.
                try {
                  Quamevan quamevan = new Quamevan(requireContext(), printer.getPrinterAddress());
                  ThreadPoolManager.getInstance().executeTask(quamevan.PrintWithOutPay(finalPrintEJ, true));
                  transactionDetailRepo.UpdateReceiptPrintCounter(finalPrintEJ.ReceiptNumber,
                          new SingleItemOfDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean item) {
                            }

                            @Override
                            public void onFailure(Throwable t) {
                            }
                          });
                } catch (Exception e) {
                }
              } else if (printer.getPrinterType() == PrinterType.CASTLE_INTERNAL) {
                // Unlike the CASTLE branch, this sender is given the printVouchers answer along
                // with the entry.
                try {
                  CastlesInternalPrintSender quamevanSender = new CastlesInternalPrintSender(requireContext());
                  ThreadPoolManager.getInstance().executeTask(quamevanSender.PrintWithOutPay(finalPrintEJ, true, printVouchers));
                  transactionDetailRepo.UpdateReceiptPrintCounter(finalPrintEJ.ReceiptNumber,
                          new SingleItemOfDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean item) {
                            }

                            @Override
                            public void onFailure(Throwable t) {
                            }
                          });
                } catch (Exception e) {
                }
              } else if (printer.getPrinterType() == PrinterType.SEITA_CLOUD) {
                try {
                  ConfigurationPrinter finalPrinter = printer;
                  // Pairs the cloud printer with the payment device whose terminal address equals
                  // the printer address; that device's tender id is what the terminal print call
                  // is addressed with.
                  Optional<ConfigurationPaymentDevice> paymentDevice = ConfigurationManager.getConfig().getPaymentDevices().stream()
                          .filter(d -> d.getTerminalAddress().equals(finalPrinter.getPrinterAddress())).findFirst();
                  String tenderId = null;
                  if (paymentDevice.isPresent())
                    tenderId = paymentDevice.get().getTenderId();

                  // Without a linked tender id the exception thrown here is caught just below, so
                  // nothing prints and the counter is not updated.
                  if (tenderId == null || tenderId.trim().equals(""))
                    throw new Exception("Terminal printer not linked!!");

                  SeitaTerminal seitaTerminal = new SeitaTerminal(requireActivity().getApplication(), requireActivity().getApplicationContext());
                  ThreadPoolManager.getInstance().executeTask(seitaTerminal.Print(tenderId, finalPrintEJ, true));
                  transactionDetailRepo.UpdateReceiptPrintCounter(finalPrintEJ.ReceiptNumber,
                          new SingleItemOfDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean item) {
                            }

                            @Override
                            public void onFailure(Throwable t) {
                            }
                          });
                } catch (Exception e) {
                }
              } else {
                // fails early when the dialog is no longer attached
                requireContext();
                ConfigurationPrinter finalPrinter1 = printer;
                ElectronicJournal finalEJ = finalPrintEJ;
                // Building the data, sending it and updating the counter all run on the thread
                // pool, off the thread that handled the voucher answer.
                ThreadPoolManager.getInstance().executeTask(() -> {
                  try {
                    PrintEJDataMaker builder =
                            new PrintEJDataMaker(requireContext(),
                                    finalPrinter1.getPrinterType(), finalPrinter1.getPrinterWidth(), 255,
                                    true, printVouchers);

                    // The data maker returns the page as a list of byte chunks, which are sent one
                    // after another over a single connection.
                    ArrayList<byte[]> data = builder.getPrintData(finalEJ);
                    Printer printerInstance = Printer.getInstance(finalPrinter1);
                    try {

                      printerInstance.connect(requireContext());
                      for (byte[] b :
                              data) {
                        printerInstance.sendData(b);
                      }
                    } finally {
                      // disconnect runs in finally so a failed send still releases the printer
                      // before the exception reaches the outer catch.
                      printerInstance.disconnect(requireContext());
                    }

                    // For these four Sunmi cloud printer types the entry's vouchers are printed
                    // afterwards, each with its own connect, send and disconnect cycle on the same
                    // printer.
                    if (finalPrinter1.getPrinterType() == PrinterType.SUNMI_CloudPrinter_57mm_IP
                            || finalPrinter1.getPrinterType() == PrinterType.SUNMI_CloudPrinter_57mm_BT
                            || finalPrinter1.getPrinterType() == PrinterType.SUNMI_CloudPrinter_80mm_IP
                            || finalPrinter1.getPrinterType() == PrinterType.SUNMI_CloudPrinter_80mm_BT) {

                      Printer printerInstance1 = Printer.getInstance(finalPrinter1);
                      PrintVoucherDataMaker builder1 =
                              new PrintVoucherDataMaker(requireContext(),
                                      finalPrinter1.getPrinterType(), finalPrinter1.getPrinterWidth(), 255,
                                      finalEJ.BranchOfficeDetails.Name);

                      for (Voucher voucher :
                              finalEJ.getVouchers()) {
                        Thread.sleep(3000);// pause before each voucher print

                        try {
                          // A failure while building or sending one voucher leaves the loop, after
                          // its disconnect, and skips the remaining vouchers and the counter
                          // update.
                          ArrayList<byte[]> data1 = builder1.getPrintData(voucher);
                          printerInstance1.connect(requireContext());
                          for (byte[] b :
                                  data1) {
                            printerInstance1.sendData(b);
                          }
                        } finally {
                          printerInstance1.disconnect(requireContext());
                        }
                      }
                    }
                    // Reached only when the receipt and any vouchers were sent without an
                    // exception; the counter call's outcome is ignored.
                    transactionDetailRepo.UpdateReceiptPrintCounter(finalEJ.ReceiptNumber,
                            new SingleItemOfDataCallback<Boolean>() {
                              @Override
                              public void onSuccess(Boolean item) {
                              }

                              @Override
                              public void onFailure(Throwable t) {
                              }
                            });
                  } catch (Exception ex) {
                    // Any failure in this path, including an interrupted sleep between vouchers,
                    // ends here as a long toast with the exception message plus a printed stack
                    // trace.
                    MessagesUtils.ShowToast("Printing failed!\n" + ex.getMessage(), Toast.LENGTH_LONG);
                    ex.printStackTrace();
                  }
                });

              }
            }
          }

          @Override
          public void onFailure(Throwable t) {

          }

        });
      }

      @Override
      public void onFailure(Throwable t) {

      }
    });
  }

  /**
   * Prints an X or Z report on the first Cash printer. There is no copy check, no voucher question
   * and no branch by printer type here: every printer type goes through PrintZReportDataMaker,
   * told by isZReport which of the two kinds it renders. A null report, a missing printer or a
   * blank address prints nothing, and errors are only printed to the stack trace.
   */
  private void print(ZReport zReport, boolean isZReport) {
    if (zReport == null)
      return;
    ConfigurationPrinter printer = ConfigurationManager.getConfig().getPrinters()
            .stream()
            .filter(p -> p.getPrinterKind() == PrinterKind.Cash)
            .findFirst().orElse(null);

    if (printer == null || printer.getPrinterAddress().trim().equals(""))
      return;

    // fails early when the dialog is no longer attached
    requireContext();
    ConfigurationPrinter finalPrinter = printer;
    // Runs on the thread pool with the same connect, send-each-chunk and disconnect-in-finally
    // pattern as the receipt path, and updates no print counter.
    ThreadPoolManager.getInstance().executeTask(() -> {
      try {
        PrintZReportDataMaker builder =
                new PrintZReportDataMaker(requireContext(),
                        finalPrinter.getPrinterType(), finalPrinter.getPrinterWidth(), 255, isZReport);

        ArrayList<byte[]> data = builder.getPrintData(zReport);
        Printer printerInstance = Printer.getInstance(finalPrinter);
        try {
          printerInstance.connect(requireContext());
          for (byte[] b :
                  data) {
            printerInstance.sendData(b);
          }
        } finally {
          printerInstance.disconnect(requireContext());
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    });
  }
  //endregion

  //region UI

  private void fillView(ElectronicJournal ejReport, WebView layout, MaterialToolbar bars) {
    // Renders one entry into a WebView and prepares its toolbar. Null clears the pane, hides the
    // toolbar and drops its tag, so the menu handler then finds no entry. Otherwise the toolbar is
    // shown, tagged and its refund items toggled, and one StringBuilder builds a four-column HTML
    // table: an X/Z report layout, a forced-table-unlock notice, or the receipt layout for every
    // other ticket type.
    if (ejReport == null) {
      bars.setVisibility(View.INVISIBLE);
      bars.setTag(null);
      // Loading an empty document replaces whatever entry this pane showed before.
      layout.loadData("", "text/html", "base64");
      return;
    }
    bars.setVisibility(View.VISIBLE);
    // The tag is how onBarsMenuItemClick knows which entry this toolbar belongs to, so it must be
    // set for every non-null entry before any menu click.
    bars.setTag(ejReport);

    MenuItem refundMenuItem = bars.getMenu().findItem(R.id.action_refund);
    // Refund is offered only for a sale that is not itself a return, that has a non-zero receipt
    // number, and only to a clerk with refund rights.
    if (refundMenuItem != null)
      refundMenuItem.setVisible(ejReport.TransactionType != TransactionType.ReturnProduct && (ejReport.ReceiptNumber != null && ejReport.ReceiptNumber != 0) && ConfigurationManager.getConfig().getCurrentClerk().IsRefund);


    MenuItem refundToTableMenuItem = bars.getMenu().findItem(R.id.action_refundToTable);
    // Refund to table has the same three conditions plus a non-blank table number on the entry.
    if (refundToTableMenuItem != null)
      refundToTableMenuItem.setVisible(ejReport.TransactionType != TransactionType.ReturnProduct && (ejReport.ReceiptNumber != null && ejReport.ReceiptNumber != 0) && (ejReport.PbNumber != null && !ejReport.PbNumber.trim().equals("")) && ConfigurationManager.getConfig().getCurrentClerk().IsRefund);

    // Most text taken from the entry passes through htmlText before it is appended; resource
    // strings and formatted numbers are appended as they are.
    StringBuilder text = new StringBuilder();

    // Classes s1 and s2 are the normal and bold 10pt text styles used by every cell below;
    // full-width rows span all four columns with colspan 4.
    text.append("<!DOCTYPE  html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" " +
            "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">" +
            "<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\" lang=\"en\">" +
            "<head>" +
            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" +
            "<Title>file_1651746821935</Title>" +
            "<style type=\"text/css\"> " +
            "* {margin:0; padding:0; text-indent:0; }" +
            ".s1 { color: black; font-family:Arial, sans-serif; font-style: normal; font-weight: normal; text-decoration: none; font-size: 10pt; }" +
            ".s2 { color: black; font-family:Arial, sans-serif; font-style: normal; font-weight: bold; text-decoration: none; font-size: 10pt; }" +
            "table, tbody {vertical-align: top; overflow: visible; }" +
            "</style></head>" +
            "<body style=\"padding-left: 8px;padding-right: 8px;\">" +
            "<table style=\"border-collapse:collapse;margin-top:5.34646pt;margin-left: auto;margin-right: auto\" cellspacing=\"0\">");

    // X and Z reports keep their data as JSON in ReportJson and are rendered from the parsed
    // ZReport rather than from the journal lines.
    if (ejReport.TicketType == ElectronicJournalTicketType.XReport || ejReport.TicketType == ElectronicJournalTicketType.ZReport) {
      ZReport zReport = EntityHelper.toObject(ZReport.class, ejReport.ReportJson);

      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(zReport.Branchoffice.Name) + "</p>" +
              "</td></tr>");
      // CoC number, phone and email rows appear only when non-blank, while the address and postal
      // code plus city rows are written in every case.
      if (zReport.Branchoffice.CocNumber != null && !zReport.Branchoffice.CocNumber.trim().equals("")) {
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">" +
                "<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + htmlText(zReport.Branchoffice.CocNumber) + "</p>" +
                "</td></tr>");
      }
      if (zReport.Branchoffice.Phone != null && !zReport.Branchoffice.Phone.trim().equals("")) {
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">" +
                "<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + htmlText(zReport.Branchoffice.Phone) + "</p>" +
                "</td></tr>");
      }
      if (zReport.Branchoffice.Email != null && !zReport.Branchoffice.Email.trim().equals("")) {
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">" +
                "<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + htmlText(zReport.Branchoffice.Email) + "</p>" +
                "</td></tr>");
      }
      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:150pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + htmlText(zReport.Branchoffice.Address) + "</p>" +
              "</td></tr>");

      // Postal code and city are joined with a space before encoding, so a null part shows up as
      // the text null.
      text.append("<tr style=\"height:27pt\">" +
              "<td style=\"width:150pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\"><p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(zReport.Branchoffice.PostalCode + " " + zReport.Branchoffice.City) + "</p></td>" +
              "</tr>");

      // The report date shows only the date part of Details.Created, while the From and To rows
      // below keep the time and drop only the milliseconds.
      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:150pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_ReportDate) + "</p></td>" +
              "<td style=\"width:150pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + htmlText(DateTimeUtils.trimTimeFromStringDateTime(zReport.Details.Created)) + "</p></td>" +
              "</tr>");
      // A Z report shows its ZCount on the right; an X report has no count and gets an empty right
      // cell in its place.
      if (ejReport.TicketType == ElectronicJournalTicketType.ZReport) {
        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:150pt\" colspan=\"2\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_ZReport) + "</p></td>" +
                "<td style=\"width:150pt\" colspan=\"2\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + zReport.Details.ZCount + "</p></td>" +
                "</tr>");
      } else {
        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:150pt\" colspan=\"2\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_XReport) + "</p></td>" +
                "<td style=\"width:150pt\" colspan=\"2\"><p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\"> </p></td>" +
                "</tr>");
      }
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:150pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_From) + "</p></td>" +
              "<td style=\"width:150pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + htmlText(DateTimeUtils.trimMillsFromStringDateTime(zReport.Details.From)) + "</p></td>" +
              "</tr>");
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:150pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_To) + "</p></td>" +
              "<td style=\"width:150pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + htmlText(DateTimeUtils.trimMillsFromStringDateTime(zReport.Details.To)) + "</p></td>" +
              "</tr>");

      //registers
      for (Register register : zReport.Details.RegistersInReport) {
        // Two rows per register: its name across all four columns, then its POS number with a
        // bottom border under the pair.
        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(register.Name)
                + "</p></td></tr>");
        text.append("<tr style=\"height:16pt\">" +
                "<td style=\"width:150pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_POSNumber) + "</p></td>" +
                "<td style=\"width:150pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + register.Number + "</p></td>" +
                "</tr>");
      }

      // Total sales is bold and bordered above and below, separating the header block from the
      // sections that follow.
      text.append("<tr style=\"height:19pt\">" +
              "<td style=\"width:150pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_TotalSales) + "</p></td>" +
              "<td style=\"width:150pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(zReport.Details.TotalSales) + "</p></td>" +
              "</tr>");
      // The rounding row appears only when an amount exists and is not zero; signum treats 0.00 as
      // zero, where equals against zero would depend on the scale.
      if (zReport.Details.RoundingAmount != null && zReport.Details.RoundingAmount.signum() != 0)
        text.append("<tr style=\"height:19pt\">" +
                "<td style=\"width:163pt\">" +
                "<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_Rounding) + "</p></td>" +
                "<td style=\"width:143pt\"></td>" +
                "<td style=\"width:128pt\"></td>" +
                "<td style=\"width:105pt\">" +
                "<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(zReport.Details.RoundingAmount) + "</p></td>" +
                "</tr>");
      //tender
      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_PaymentMethods) + "</p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_Quantity) + "</p></td>" +
              "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_Amount) + "</p></td>" +
              "</tr>");
      // Payment methods, discounts, paid in/out and corrections each get a bold heading row
      // followed by one row per item; an empty list leaves just the heading.
      for (TenderSale tenderSale : zReport.PaymentMethods) {
        text.append("<tr style=\"height:16pt\">" +
                "<td style=\"width:306pt\" colspan=\"2\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(tenderSale.Name) + "</p></td>" +
                "<td style=\"width:128pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(tenderSale.Quantity) + "</p></td>" +
                "<td style=\"width:105pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(tenderSale.Amount) + "</p></td>" +
                "</tr>");
      }
      //department
      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_DepartmentSales_DepartmentSales) + "</p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_DepartmentSales_Quantity) + "</p></td>" +
              "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_DepartmentSales_Amount) + "</p></td>" +
              "</tr>");

      // Sums the department quantities for the sold-articles footer row. Each department's own
      // Quantity is added even when its rows are split by tax rate; e.g. departments with
      // quantities 3 and 2.5 give 5.5.
      float totalDepCount = 0;
      for (DepartmentSaleWithTaxRate departmentSale : zReport.DepartmentSales) {
        totalDepCount += departmentSale.Quantity;

        // A department without tax rate details is one row with its net amount; with details it
        // becomes one row per rate, labelled with the name and the rate, such as "Drinks (21%)".
        if (departmentSale.TaxRateDetails == null || departmentSale.TaxRateDetails.size() <= 0) {
          text.append("<tr style=\"height:12pt\">" +
                  "<td style=\"width:306pt\" colspan=\"2\">" +
                  "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(departmentSale.Name) + "</p></td>" +
                  "<td style=\"width:128pt\">" +
                  "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(departmentSale.Quantity) + "</p></td>" +
                  "<td style=\"width:105pt\">" +
                  "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(departmentSale.AmountNet) + "</p></td>" +
                  "</tr>");
        } else
          for (TaxRateDetail taxRateDetail : departmentSale.TaxRateDetails) {
            text.append("<tr style=\"height:12pt\">" +
                    "<td style=\"width:306pt\" colspan=\"2\">" +
                    "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(departmentSale.Name) + " " + "(" + taxRateDetail.TaxRate + "%)" + "</p></td>" +
                    "<td style=\"width:128pt\">" +
                    "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(taxRateDetail.Quantity) + "</p></td>" +
                    "<td style=\"width:105pt\">" +
                    "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(taxRateDetail.AmountNet) + "</p></td>" +
                    "</tr>");
          }

      }
      //taxrates
      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:178pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PluTaxSales_Taxes) + "</p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PluTaxSales_Tax) + "</p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PluTaxSales_ExTax) + "</p></td>" +
              "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PluTaxSales_InTax) + "</p></td>" +
              "</tr>");
      // One row per tax rate with the tax amount, the amount without tax and the net amount, in
      // the order of the column headings above.
      for (PluTaxSale pluTaxSale : zReport.PluTaxSales) {
        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:178pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + pluTaxSale.TaxRate + "%" + "</p></td>" +
                "<td style=\"width:128pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(pluTaxSale.AmountTax) + "</p></td>" +
                "<td style=\"width:128pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(pluTaxSale.AmountExTax) + "</p></td>" +
                "<td style=\"width:105pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(pluTaxSale.AmountNet) + "</p></td>" +
                "</tr>");
      }
      //discounts
      text.append("<tr style=\"height:19pt\">" +
              "<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Discounts_Discounts) + "</p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Discounts_Quantity) + "</p></td>" +
              "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Discounts_Amount) + "</p></td>" +
              "</tr>");
      for (DiscountSale discountSale : zReport.Discounts) {
        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:306pt\" colspan=\"2\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(discountSale.Name) + "</p></td>" +
                "<td style=\"width:128pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(discountSale.Quantity) + "</p></td>" +
                "<td style=\"width:105pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(discountSale.Amount) + "</p></td>" +
                "</tr>");
      }
      //paidin/out
      text.append("<tr style=\"height:19pt\">" +
              "<td style=\"width:163pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PoraMethods_PaidInOut) + "</p></td>" +
              "<td style=\"width:143pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PoraMethods_Amount) + "</p></td>" +
              "</tr>");
      // Paid in/out rows leave the two middle columns blank and show only the amount, with a
      // border under each row.
      for (PoraSale poraSale : zReport.PoraMethods) {
        text.append("<tr style=\"height:16pt\">" +
                "<td style=\"width:163pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(poraSale.Name) + "</p></td>" +
                "<td style=\"width:143pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
                "<p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
                "<td style=\"width:128pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
                "<p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
                "<td style=\"width:105pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(poraSale.Amount) + "</p></td>" +
                "</tr>");
      }

      //corrections
      text.append("<tr style=\"height:19pt\">" +
              "<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Corrections_Corrections) + "</p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Corrections_Quantity) + "</p></td>" +
              "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Corrections_Amount) + "</p></td>" +
              "</tr>");
      for (CorrectionSale correctionSale : zReport.Corrections) {
        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:306pt\" colspan=\"2\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(correctionSale.Name) + "</p></td>" +
                "<td style=\"width:128pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(correctionSale.Quantity) + "</p></td>" +
                "<td style=\"width:105pt\">" +
                "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(correctionSale.Amount) + "</p></td>" +
                "</tr>");
      }
      //footer
      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">" +
              "<p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_Quantity) + "</p></td>" +
              "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_Amount) + "</p></td>" +
              "</tr>");
      // Sold articles is the department quantity summed above; receipts printed, drawer openings,
      // copies printed, open tables and open orders come straight from the report details.
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:306pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_SoldArticles) + "</p></td>" +
              "<td style=\"width:128pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(totalDepCount) + "</p></td>" +
              "<td style=\"width:105pt\"><p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "</tr>");
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:306pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_ReceiptsPrinted) + "</p></td>" +
              "<td style=\"width:128pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + zReport.Details.ReceiptsPrinted + "</p></td>" +
              "<td style=\"width:105pt\"><p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "</tr>");
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:306pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_DrawerOpenings) + "</p></td>" +
              "<td style=\"width:128pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + zReport.Details.DrawerOpenings + "</p></td>" +
              "<td style=\"width:105pt\"><p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "</tr>");
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:306pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_ReceiptsCopyPrinted) + "</p></td>" +
              "<td style=\"width:128pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + zReport.Details.ReceiptsCopyPrinted + "</p></td>" +
              "<td style=\"width:105pt\"><p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "</tr>");
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:306pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_OpenTables) + "</p></td>" +
              "<td style=\"width:128pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + zReport.Details.OpenTablesCount + "</p></td>" +
              "<td style=\"width:105pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(zReport.Details.OpenTablesAmount) + "</p></td>" +
              "</tr>");
      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:306pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_OpenOrders) + "</p></td>" +
              "<td style=\"width:128pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + zReport.Details.OpenOrdersCount + "</p></td>" +
              "<td style=\"width:105pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(zReport.Details.OpenOrdersAmount) + "</p></td>" +
              "</tr>");

      // The tip label spans three columns so the amount lines up in the last column, and the row's
      // bottom border closes the counters block.
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:434pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"3\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_TipAmount) + "</p></td>" +
              "<td style=\"width:105pt;border-bottom-style:solid;border-bottom-width:1pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(zReport.Details.TipAmount) + "</p></td>" +
              "</tr>");
      // Grand total is computed here as sales minus refunds; e.g. GrandTotalSales 1000.00 and
      // GrandTotalRefund 150.00 give 850.00.
      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_GrandTotal) + "</p></td>" +
              "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\"><p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">" +
              "<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(zReport.Details.GrandTotalSales.subtract(zReport.Details.GrandTotalRefund)) + "</p></td>" +
              "</tr>");

      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:306pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_GrandTotalRefund) + "</p></td>" +
              "<td style=\"width:128pt\"><p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "<td style=\"width:105pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(zReport.Details.GrandTotalRefund) + "</p></td>" +
              "</tr>");
      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:306pt\" colspan=\"2\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 10pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_GrandTotalSales) + "</p></td>" +
              "<td style=\"width:128pt\"><p style=\"text-indent: 0pt;text-align: left;\"><br/></p></td>" +
              "<td style=\"width:105pt\">" +
              "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 10pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(zReport.Details.GrandTotalSales) + "</p></td>" +
              "</tr>");

      // Invoice payment methods are added only when the report carries invoice data; the heading
      // is written even if that data has no payment method list.
      if (zReport.Invoice != null) {
        //Payment methods Invoice
        text.append("<tr style=\"height:16pt\">" +
                "<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">" +
                "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_InvoicePaymentMethods) + "</p></td>" +
                "<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">" +
                "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_InvoiceQuantity) + "</p></td>" +
                "<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">" +
                "<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_InvoiceAmount) + "</p></td>" +
                "</tr>");

        if (zReport.Invoice.PaymentMethods != null)
          for (TenderSale invoiceTenderSale : zReport.Invoice.PaymentMethods) {
            text.append("<tr style=\"height:16pt\">" +
                    "<td style=\"width:306pt\" colspan=\"2\">" +
                    "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(invoiceTenderSale.Name) + "</p></td>" +
                    "<td style=\"width:128pt\">" +
                    "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(invoiceTenderSale.Quantity) + "</p></td>" +
                    "<td style=\"width:105pt\">" +
                    "<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(invoiceTenderSale.Amount) + "</p></td>" +
                    "</tr>");
          }
      }
    } else if (ejReport.TicketType == ElectronicJournalTicketType.ForceUnlockPbDetail) {
      // The unlock details are parsed from ReportJson, and each row that needs them checks
      // reportInfo for null, so a report without details still shows the table, register, clerk
      // and date rows.
      ForceUnlockPbDetailInfo reportInfo = EntityHelper.toObject(ForceUnlockPbDetailInfo.class, ejReport.ReportJson);
      String ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleForceUnlockTable);
      // The toolbar title is fixed to the unlock title; none of the receipt title rules further
      // down apply to this ticket type.
      bars.setTitle(ticketTypeTxt);

      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: center;\">" + ticketTypeTxt + "</p>");
      text.append("</td></tr>");

      if (ejReport.PbNumber != null && !ejReport.PbNumber.trim().equals("")) {
        ticketTypeTxt = htmlText(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleTable, String.valueOf(ejReport.PbNumber)));

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }

      // Rows with an empty cell serve as spacers between groups of lines on the page.
      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      text.append("</td></tr>");

      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleOnRegister, String.valueOf(ejReport.Register)) + "</p>");
      text.append("</td></tr>");

      if (ejReport.ClerkName != null) {
        ticketTypeTxt = htmlText(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleByClerk, String.valueOf(ejReport.ClerkName)));

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }
      if (reportInfo != null && reportInfo.ConfirmedByManagerClerkName != null) {
        ticketTypeTxt = htmlText(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleConfirmedByManager, String.valueOf(reportInfo.ConfirmedByManagerClerkName)));

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }

      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      text.append("</td></tr>");

      // The locking register row needs only the details; the locking clerk row also needs that
      // clerk's name.
      if (reportInfo != null) {
        ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleLockedForRegister, String.valueOf(reportInfo.LockedByRegister));
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }

      if (reportInfo != null && reportInfo.LockedByClerkName != null) {
        ticketTypeTxt = htmlText(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleLockedByClerk, String.valueOf(reportInfo.LockedByClerkName)));
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }

      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      text.append("</td></tr>");

      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      // The date is written as the weekday in the branch locale followed by the date and time of
      // the entry.
      String createdDate = DateTimeUtils.getDayOfWeek(ejReport.Date, LocalManager.getBranchLocale()) + " " + DateTimeUtils.getDateTimeAsString(ejReport.Date);
      text.append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + createdDate + "</p>");
      text.append("</td></tr>");

      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      text.append("</td></tr>");

      if (ejReport.Footer != null && !ejReport.Footer.equals("")) {
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        // white-space: pre-line keeps the footer's line breaks visible while collapsing runs of
        // spaces.
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;white-space: pre-line\">" + htmlText(ejReport.Footer) + "</p>");
        text.append("</td></tr>");
      }
    } else {

      // From here the toolbar title is built up as rows are added: the receipt number first,
      // wrapped as a refund for returns, prefixed for a copy, then replaced by the table, order or
      // delivery text when those apply, so the last rule that fires decides the title.
      if (ejReport.ReceiptNumber != null && ejReport.ReceiptNumber != 0) {
        String ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleReceipt, String.valueOf(ejReport.ReceiptNumber));
        bars.setTitle(ticketTypeTxt);
        if (ejReport.TransactionType == TransactionType.ReturnProduct)
          bars.setTitle(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleRefund, bars.getTitle()));

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }
      if (ejReport.TicketType == ElectronicJournalTicketType.TransferredFromTable) {
        // Transfer, combine and split rows name the source table and, where the string takes it,
        // the target table, both taken from the entry's table numbers.
        String ticketTypeTxt = htmlText(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleTransferredFromTable, ejReport.SourcePbNumber));

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: center;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }
      if (ejReport.TicketType == ElectronicJournalTicketType.CombineTables) {
        String ticketTypeTxt = htmlText(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleCombineTable, ejReport.SourcePbNumber, ejReport.PbNumber));

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: center;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }
      if (ejReport.TicketType == ElectronicJournalTicketType.SplitTable) {
        String ticketTypeTxt = htmlText(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleSplitTable, ejReport.SourcePbNumber, ejReport.PbNumber));

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: center;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }
      if (ejReport.TicketType == ElectronicJournalTicketType.SplitTableReceipt) {
        String ticketTypeTxt = htmlText(LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleSplitTableReceipt, ejReport.SourcePbNumber));

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: center;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }
      if (ejReport.TicketType == ElectronicJournalTicketType.ReceiptCopy) {
        // A missing copy number leaves the copy text without a number rather than showing null.
        String ticketTypeTxt = getResources().getString(R.string.dialog_EjreportViewer_reportText_titleReceiptCopy, ejReport.CopyNumber == null ? "" : String.valueOf(ejReport.CopyNumber));
        // The copy text goes in front of whatever title is set at this point, which is the receipt
        // or refund title when a receipt number exists.
        bars.setTitle(ticketTypeTxt + " - " + bars.getTitle());

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: center;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }

      if (ejReport.PbNumber != null && !ejReport.PbNumber.trim().equals("")) {
        // A table entry without a receipt number gets a status row first, saved on the table or
        // proforma, before the table row itself.
        if (ejReport.ReceiptNumber == null || ejReport.ReceiptNumber == 0) {
          String ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleSavedOnTable);

          if (ejReport.TicketType == ElectronicJournalTicketType.Proforma) {
            ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleProforma);
          }
          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: center;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }
        // The table title replaces the receipt, refund or copy title set above.
        String ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleTable, String.valueOf(ejReport.PbNumber));
        bars.setTitle(ticketTypeTxt);

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + htmlText(ticketTypeTxt) + "</p>");
        text.append("</td></tr>");
      }

      // Table and direct-sell entries get no order or delivery row. Others show the order number
      // when it is non-zero, and otherwise the delivery type followed by the fast-food number.
      if (ejReport.DeliveryType == DeliveryType.Table || ejReport.DeliveryType == DeliveryType.DirectSell) {
      } else if (ejReport.OrderNumber != null && ejReport.OrderNumber != 0) {
        String ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleSeldatecOrder, String.valueOf(ejReport.OrderNumber));
        bars.setTitle(ticketTypeTxt);

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      } else {
        // Example: a delivery type whose toString gives Takeaway and a fast-food number 17 give
        // "Takeaway 17" as both the toolbar title and the row.
        String ticketTypeTxt = ejReport.DeliveryType.toString() + " " + String.valueOf(ejReport.FastfoodNumber);
        bars.setTitle(ticketTypeTxt);

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }

      // A hold batch id, when present and non-blank, gets a row of its own.
      if (ejReport.HoldBatchId != null && !ejReport.HoldBatchId.trim().equals("")) {
        String ticketTypeTxt = htmlText(ejReport.HoldBatchId);

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");
      }

      // The online user name block is used only when no customer info is attached; the customer
      // block below repeats the loyalty rows, so the loyalty points show once in either case.
      if (ejReport.SeldatecUserName != null && !ejReport.SeldatecUserName.trim().equals("") && ejReport.CustomerInfo == null) {
        String ticketTypeTxt = htmlText(ejReport.SeldatecUserName);

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt;border-top-style:solid;border-top-width:1pt\" colspan=\"4\"></td></tr>");

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");

        // Each loyalty row appears only for a non-null, non-zero count.
        if (ejReport.EarnedLoyaltyPoints != null && ejReport.EarnedLoyaltyPoints != 0) {
          ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleEarnedLoyaltyPoints, String.valueOf(ejReport.EarnedLoyaltyPoints));

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }
        if (ejReport.RedeemedLoyaltyPoints != null && ejReport.RedeemedLoyaltyPoints != 0) {
          ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleRedeemedLoyaltyPoints, String.valueOf(ejReport.RedeemedLoyaltyPoints));

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }
      }

      if (ejReport.CustomerInfo != null) {
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt;border-top-style:solid;border-top-width:1pt\" colspan=\"4\"></td></tr>");

        String ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");

        // Full name and full address rows are skipped when the text is blank after trimming; email
        // and phone also skip a null value.
        if (!ejReport.CustomerInfo.getFullName().trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.CustomerInfo.getFullName());

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }

        if (ejReport.EarnedLoyaltyPoints != null && ejReport.EarnedLoyaltyPoints != 0) {
          ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleEarnedLoyaltyPoints, String.valueOf(ejReport.EarnedLoyaltyPoints));

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }
        if (ejReport.RedeemedLoyaltyPoints != null && ejReport.RedeemedLoyaltyPoints != 0) {
          ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleRedeemedLoyaltyPoints, String.valueOf(ejReport.RedeemedLoyaltyPoints));

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }

        if (ejReport.CustomerInfo.Email != null && !ejReport.CustomerInfo.Email.trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.CustomerInfo.Email);

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }

        if (ejReport.CustomerInfo.Phone != null && !ejReport.CustomerInfo.Phone.trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.CustomerInfo.Phone);

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }

        if (!ejReport.CustomerInfo.getFullAddress().trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.CustomerInfo.getFullAddress());

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }
      }

      if (ejReport.InvoiceInfo != null) {
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt;border-top-style:solid;border-top-width:1pt\" colspan=\"4\"></td></tr>");

        String ticketTypeTxt = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleInvoiceInfo);

        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
        text.append("</td></tr>");

        // The customer number is added in parentheses after the name; e.g. name Shop and number 42
        // give "Shop (42)", and a blank number leaves the name followed by a space.
        String customerNumber = "";
        if (ejReport.InvoiceInfo.InvoiceCustomerNumber != null && !ejReport.InvoiceInfo.InvoiceCustomerNumber.trim().equals("")) {
          customerNumber = "(" + ejReport.InvoiceInfo.InvoiceCustomerNumber + ")";
        }

        if (ejReport.InvoiceInfo.Name != null && !ejReport.InvoiceInfo.Name.trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.InvoiceInfo.Name + " " + customerNumber);

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }

        if (!ejReport.InvoiceInfo.getFullAddress().trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.InvoiceInfo.getFullAddress());

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }

        if (ejReport.InvoiceInfo.Email != null && !ejReport.InvoiceInfo.Email.trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.InvoiceInfo.Email);

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }

        if (ejReport.InvoiceInfo.OrganisationNumber != null && !ejReport.InvoiceInfo.OrganisationNumber.trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.InvoiceInfo.OrganisationNumber);

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }
        if (ejReport.InvoiceInfo.Comments != null && !ejReport.InvoiceInfo.Comments.trim().equals("")) {
          ticketTypeTxt = htmlText(ejReport.InvoiceInfo.Comments);

          text.append("<tr style=\"height:17pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + ticketTypeTxt + "</p>");
          text.append("</td></tr>");
        }
      }

      // A bordered spacer separates the header block from the item lines.
      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"4\"></td></tr>");
      // Only plu, correction, Pora and KPMessage lines are rendered at this level; lines of any
      // other type are skipped.
      for (ElectronicJournalLine line :
              ejReport.ElectronicJournalLines) {
        if (line.DataType == TransactionLineType.plu.getValue() || line.DataType == TransactionLineType.Correction.getValue()) {

          if (line.DataType == TransactionLineType.Correction.getValue()) {
            // a correction is shown only when its first linked line is a plu
            if (line.LinkedLines == null || line.LinkedLines.size() == 0)
              continue;
            else {
              // The correction's own name is printed first, then line is switched to the linked
              // plu so the quantity, amount and linked lines rendered below come from that plu.
              ElectronicJournalLine correctionPlu = line.LinkedLines.get(0);
              if (correctionPlu.DataType != TransactionLineType.plu.getValue())
                continue;
              else {
                text.append("<tr style=\"height:12pt\">" +
                        "<td style=\"width:300pt\" colspan=\"4\">");
                text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(line.DataName) + "</p>");
                text.append("</td></tr>");
                line = correctionPlu;
              }
            }
          }
          text.append("<tr style=\"height:12pt\">" +
                  "<td style=\"width:150pt\" colspan=\"2\">");
          // Selected variation names are put in front of the item name and encoded as one string.
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(line.getSelectedVariationNamesAsString() + line.DataName) + "</p>");
          text.append("</td><td style=\"width:75pt\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(line.Quantity) + "</p>");
          text.append("</td><td style=\"width:75pt\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(line.Amount) + "</p>");
          text.append("</td></tr>");
          // Under an item: plus and addons are indented rows with quantity and amount, addon
          // discounts go one level deeper, modifiers and ingredients are name-only rows, and
          // discounts show name and amount. Linked lines of any other type are not shown.
          if (line.LinkedLines != null) {
            for (ElectronicJournalLine plumod :
                    line.LinkedLines) {
              if (plumod.DataType == TransactionLineType.plu.getValue()) {
                text.append("<tr style=\"height:12pt\">" +
                        "<td style=\"width:150pt\" colspan=\"2\">");
                text.append("<p class=\"s1\" style=\"padding-left: 28pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(plumod.getSelectedVariationNamesAsString() + plumod.DataName) + "</p>");
                text.append("</td><td style=\"width:75pt\">");
                text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(plumod.Quantity) + "</p>");
                text.append("</td><td style=\"width:75pt\">");
                text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(plumod.Amount) + "</p>");
                text.append("</td></tr>");
              } else if (plumod.DataType == TransactionLineType.Addon.getValue()) {
                text.append("<tr style=\"height:12pt\">" +
                        "<td style=\"width:150pt\" colspan=\"2\">");
                text.append("<p class=\"s1\" style=\"padding-left: 28pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(plumod.getSelectedVariationNamesAsString() + plumod.DataName) + "</p>");
                text.append("</td><td style=\"width:75pt\">");
                text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertQuantityToString(plumod.Quantity) + "</p>");
                text.append("</td><td style=\"width:75pt\">");
                text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(plumod.Amount) + "</p>");
                text.append("</td></tr>");
                // Discounts linked to an addon get the deeper 35pt indent to sit under that addon
                // rather than under the item.
                if (plumod.LinkedLines != null)
                  for (ElectronicJournalLine disc :
                          plumod.LinkedLines) {
                    if (disc.DataType == TransactionLineType.Discount.getValue()) {
                      text.append("<tr style=\"height:12pt\">" +
                              "<td style=\"width:225pt\" colspan=\"3\">");
                      text.append("<p class=\"s1\" style=\"padding-left: 35pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(disc.DataName) + "</p>");
                      text.append("</td><td style=\"width:75pt\">");
                      text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(disc.Amount) + "</p>");
                      text.append("</td></tr>");
                    }
                  }
              } else if (plumod.DataType == TransactionLineType.Modifier.getValue()) {
                text.append("<tr style=\"height:12pt\">" +
                        "<td style=\"width:300pt\" colspan=\"4\">");
                text.append("<p class=\"s1\" style=\"padding-left: 28pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(plumod.DataName) + "</p>");
                text.append("</td></tr>");
              } else if (plumod.DataType == TransactionLineType.Ingredient.getValue()) {
                text.append("<tr style=\"height:12pt\">" +
                        "<td style=\"width:300pt\" colspan=\"4\">");
                text.append("<p class=\"s1\" style=\"padding-left: 28pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(plumod.DataName) + "</p>");
                text.append("</td></tr>");
              } else if (plumod.DataType == TransactionLineType.Discount.getValue()) {
                text.append("<tr style=\"height:12pt\">" +
                        "<td style=\"width:225pt\" colspan=\"3\">");
                text.append("<p class=\"s1\" style=\"padding-left: 28pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(plumod.DataName) + "</p>");
                text.append("</td><td style=\"width:75pt\">");
                text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(plumod.Amount) + "</p>");
                text.append("</td></tr>");
              }
            }
          }
        } else if (line.DataType == TransactionLineType.Pora.getValue()) {
          String DataName = line.DataName;
          // For a voucher sale the name comes from the voucher parsed out of MetaData; blank
          // MetaData or a parse giving null keeps the line's own name.
          if ("SELL_VOUCHER".equals(line.DataRandom)) {
            if (line.MetaData != null && !line.MetaData.trim().equals("")) {
              Voucher voucherToSell = EntityHelper.toObject(Voucher.class, line.MetaData);
              if (voucherToSell != null)
                DataName = voucherToSell.getName();
            }
          }
          text.append("<tr style=\"height:12pt\">" +
                  "<td style=\"width:225pt\" colspan=\"3\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(DataName) + "</p>");
          text.append("</td><td style=\"width:75pt\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(line.Amount) + "</p>");
          text.append("</td></tr>");
          // Discounts linked to a Pora line are rendered under it, indented, with their amounts.
          if (line.LinkedLines != null)
            for (ElectronicJournalLine disc :
                    line.LinkedLines) {
              if (disc.DataType == TransactionLineType.Discount.getValue()) {
                text.append("<tr style=\"height:12pt\">" +
                        "<td style=\"width:225pt\" colspan=\"3\">");
                text.append("<p class=\"s1\" style=\"padding-left: 28pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(disc.DataName) + "</p>");
                text.append("</td><td style=\"width:75pt\">");
                text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(disc.Amount) + "</p>");
                text.append("</td></tr>");
              }
            }
        } else if (line.DataType == TransactionLineType.KPMessage.getValue()) {
          text.append("<tr style=\"height:12pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(line.DataName) + "</p>");
          text.append("</td></tr>");
        }
      }

      // The second discount gets a spacer and then its own name and amount row, only when it has a
      // non-blank name.
      if (ejReport.Discount2ndName != null && !ejReport.Discount2ndName.trim().equals("")) {
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\"></td></tr>");

        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:150pt\" colspan=\"2\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(ejReport.Discount2ndName) + "</p>");
        text.append("</td><td style=\"width:150pt\" colspan=\"2\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(ejReport.Discount2ndAmount) + "</p>");
        text.append("</td></tr>");
      }

      // The bordered spacer closes the item lines before the totals.
      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt;border-top-style:solid;border-top-width:1pt;\" colspan=\"4\"></td></tr>");

      // Rounding appears only when the entry has a non-zero rounding amount.
      if (ejReport.RoundingAmount != null && ejReport.RoundingAmount != 0) {
        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:150pt\" colspan=\"2\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_rounding) + "</p>");
        text.append("</td><td style=\"width:150pt\" colspan=\"2\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(ejReport.RoundingAmount) + "</p>");
        text.append("</td></tr>");
      }

      text.append("<tr style=\"height:12pt\">" +
              "<td style=\"width:150pt\" colspan=\"2\">");
      text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_total) + "</p>");
      text.append("</td><td style=\"width:150pt\" colspan=\"2\">");
      // The total row shows the entry's SubTotal, formatted as an amount.
      text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(ejReport.SubTotal) + "</p>");
      text.append("</td></tr>");

      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\"></td></tr>");

      // Payment, tax and EFT sections are each written only for a non-empty list, and each ends
      // with a spacer row.
      if (ejReport.PaymentMethods != null && ejReport.PaymentMethods.size() > 0) {
        for (PaymentMethod p :
                ejReport.PaymentMethods) {
          text.append("<tr style=\"height:12pt\">" +
                  "<td style=\"width:150pt\" colspan=\"2\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(p.Name) + "</p>");
          text.append("</td><td style=\"width:150pt\" colspan=\"2\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(p.Amount) + "</p>");
          text.append("</td></tr>");
        }
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\"></td></tr>");
      }

      // The tax section starts with a heading row for rate, tax, net and gross, then one row per
      // tax total.
      if (ejReport.TaxTotals != null && ejReport.TaxTotals.size() > 0) {
        text.append("<tr style=\"height:12pt\">" +
                "<td style=\"width:75pt\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_taxRate) + "</p>");
        text.append("</td><td style=\"width:75pt\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_tax) + "</p>");
        text.append("</td><td style=\"width:75pt\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_net) + "</p>");
        text.append("</td><td style=\"width:75pt\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_gross) + "</p>");
        text.append("</td></tr>");
        for (TaxTotal t :
                ejReport.TaxTotals) {
          text.append("<tr style=\"height:12pt\">" +
                  "<td style=\"width:75pt\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + t.TaxRate + "%" + "</p>");
          text.append("</td><td style=\"width:75pt\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(t.AmountTax) + "</p>");
          text.append("</td><td style=\"width:75pt\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(t.AmountExTax) + "</p>");
          text.append("</td><td style=\"width:75pt\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(t.AmountNet) + "</p>");
          text.append("</td></tr>");
        }
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\"></td></tr>");
      }
      if (ejReport.EFTDetails != null && ejReport.EFTDetails.size() > 0) {
        for (EFTDetail e :
                ejReport.EFTDetails) {
          text.append("<tr style=\"height:12pt\">" +
                  "<td style=\"width:150pt\" colspan=\"2\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(e.TenderName) + "</p>");
          text.append("</td><td style=\"width:150pt\" colspan=\"2\">");
          text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">" + NumberUtils.ConvertAmountToString(e.Amount) + "</p>");
          text.append("</td></tr>");
          if (e.PrintableInfo != null && !e.PrintableInfo.trim().equals("")) {
            // Splits the printable info on LF or CRLF, one row per line; e.g. "CARD\r\nOK" becomes
            // two rows, CARD and OK.
            String[] printableLines = e.PrintableInfo.split("\\r?\\n");
            for (String printablePart :
                    printableLines) {
              text.append("<tr style=\"height:12pt\">" +
                      "<td style=\"width:300pt\" colspan=\"4\">");
              text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(printablePart) + "</p>");
              text.append("</td></tr>");
            }
          }
        }
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\"></td></tr>");
      }


      // Example: branch office id 12, register 3 and transaction number 456 give "B12R3  #456  "
      // followed by the clerk name.
      String dataTxt = "B" + ejReport.BranchOfficeDetails.BranchofficeId + "R" + ejReport.Register + "  #" + ejReport.TransactionNumber + "  " + ejReport.ClerkName;
      text.append("<tr style=\"height:17pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      text.append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">" + htmlText(dataTxt) + "</p>");
      text.append("</td></tr>");

      text.append("<tr style=\"height:16pt\">" +
              "<td style=\"width:300pt\" colspan=\"4\">");
      String createdDate = DateTimeUtils.getDayOfWeek(ejReport.Date, LocalManager.getBranchLocale()) + " " + DateTimeUtils.getDateTimeAsString(ejReport.Date);
      text.append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + createdDate + "</p>");
      text.append("</td></tr>");

      // Control unit serial and signature rows are added only when their values are non-blank.
      if (ejReport.ControlUnitSerial != null && !ejReport.ControlUnitSerial.trim().equals("")) {
        dataTxt = ejReport.ControlUnitSerial;
        text.append("<tr style=\"height:16pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(dataTxt) + "</p>");
        text.append("</td></tr>");
      }

      if (ejReport.ControlUnitEntrySignature != null && !ejReport.ControlUnitEntrySignature.trim().equals("")) {
        dataTxt = ejReport.ControlUnitEntrySignature;

        // The signature is cut by StringUtils.SplitBaseOnLength with length 42, and each piece
        // gets its own row.
        for (String entrySig : StringUtils.SplitBaseOnLength(dataTxt, 42)) {
          text.append("<tr style=\"height:16pt\">" +
                  "<td style=\"width:300pt\" colspan=\"4\">");
          text.append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">" + htmlText(entrySig) + "</p>");
          text.append("</td></tr>");
        }
      }

      // The receipt footer is handled as in the unlock branch, keeping its line breaks.
      if (ejReport.Footer != null && !ejReport.Footer.equals("")) {
        text.append("<tr style=\"height:17pt\">" +
                "<td style=\"width:300pt\" colspan=\"4\">");
        text.append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;white-space: pre-line\">" + htmlText(ejReport.Footer) + "</p>");
        text.append("</td></tr>");
      }
    }

    text.append("</table>" +
            "</body>" +
            "</html>");


    // getBytes uses the platform default charset, UTF-8 on Android, which matches the charset
    // declared in the page head.
    byte[] b = text.toString().getBytes();

    String base64 = Base64.encodeToString(b, Base64.NO_PADDING);
    // The base64 flag makes loadData decode the page itself, so characters such as # and % in the
    // HTML need no URL escaping.
    layout.loadData(base64, "text/html", "base64");
    layout.setVerticalScrollBarEnabled(true);


  }

  /**
   * Opens the table pad and, when a table number comes back, checks that table out through the
   * view model and hands it to callback. The callback is called only on success; a null table, a
   * locked table or any other error ends in a toast instead.
   */
  private void showPbPad(TaskCallback<PbDetail> callback) {
    FragmentManager fm = getParentFragmentManager();
    // Checks if a dialog fragment is already added
    // If it is, do nothing => do not add multiple instances
    if (fm.findFragmentByTag("PBPAD_REQUEST_TAG") != null) return;

    PbPadDialog pbPadDialog = PbPadDialog.newInstance(null, null,
            false, false);
    // The result comes under request key "5000"; a false or missing model flag ends the flow with
    // no message.
    fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
      boolean pbInfoReturnedModel = result.getBoolean("PBPAD_MODEL_RESULT_KEY", false);
      if (!pbInfoReturnedModel) return;

      String tableNumber = result.getString("PBPAD_RESULT_KEY");
      PbDetail updatedPb = null;
      try {
        // A locked table surfaces as TableLockedException, whose own message is shown in the
        // toast.
        updatedPb = transactionViewModel.checkoutTable(0, tableNumber);
        if (updatedPb != null)
          callback.onSuccess(updatedPb);
        else {
          Toast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable), Toast.LENGTH_LONG).show();
          return;
        }
      } catch (TableLockedException tableLockedException) {
        Toast.makeText(requireActivity(), tableLockedException.getMessage(), Toast.LENGTH_LONG).show();
        return;
      } catch (Exception e) {
        Toast.makeText(requireActivity(), getResources().getString(R.string.dialog_Tables_message_errorWhileOpeningTable) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        return;
      }
    });
    pbPadDialog.show(fm.beginTransaction(), "PBPAD_REQUEST_TAG");
  }

  private void setViewActions() {
    // In the dark black-and-white theme the toolbars get reversed colours; each is null-checked
    // because a binding field can be null when its view is absent from the layout variant in use.
    if (ThemeUtil.IsBlackAndWhiteTheme() && ThemeUtil.IsNightMode()) {
      //Dark mode
      if (binding.tbContent != null) {
        binding.tbContent.setBackgroundColor(Misctool.getAttributeValue(binding.tbContent.getContext(), R.attr.posReversedTextColor));
        binding.tbContent.setTitleTextColor(Misctool.getAttributeValue(binding.tbContent.getContext(), R.attr.posTextColor));
      }
      if (binding.tbContent1 != null) {
        binding.tbContent1.setBackgroundColor(Misctool.getAttributeValue(binding.tbContent1.getContext(), R.attr.posReversedTextColor));
        binding.tbContent1.setTitleTextColor(Misctool.getAttributeValue(binding.tbContent1.getContext(), R.attr.posTextColor));
      }
      if (binding.tbContent2 != null) {
        binding.tbContent2.setBackgroundColor(Misctool.getAttributeValue(binding.tbContent2.getContext(), R.attr.posReversedTextColor));
        binding.tbContent2.setTitleTextColor(Misctool.getAttributeValue(binding.tbContent2.getContext(), R.attr.posTextColor));
      }
      if (binding.tbContent3 != null) {
        binding.tbContent3.setBackgroundColor(Misctool.getAttributeValue(binding.tbContent3.getContext(), R.attr.posReversedTextColor));
        binding.tbContent3.setTitleTextColor(Misctool.getAttributeValue(binding.tbContent3.getContext(), R.attr.posTextColor));
      }
    }

    // Previous moves back one entry in portrait or three in landscape, re-renders every visible
    // pane and updates the buttons; panes before the start or past the end are cleared with
    // fillView(null).
    binding.btPrevious.setOnClickListener(
            view -> {
              if (getResources().getConfiguration().orientation
                      == Configuration.ORIENTATION_PORTRAIT) {
                currentPage--;
                if (electronicJournals.size() > 0 && currentPage >= 0) {
                  fillView(electronicJournals.get(currentPage), binding.tvContent, binding.tbContent);
                } else {
                  fillView(null, binding.tvContent, binding.tbContent);
                }
              } else {
                // Example: with currentPage 3 in landscape, previous moves to 0 and shows entries
                // 0, 1 and 2.
                currentPage = currentPage - 3;
                if (electronicJournals.size() > 0 && currentPage >= 0) {
                  fillView(electronicJournals.get(currentPage), binding.tvContent1, binding.tbContent1);
                } else {
                  fillView(null, binding.tvContent1, binding.tbContent1);
                }

                if (electronicJournals.size() > currentPage + 1) {
                  fillView(electronicJournals.get(currentPage + 1), binding.tvContent2, binding.tbContent2);
                } else {
                  fillView(null, binding.tvContent2, binding.tbContent2);
                }

                if (electronicJournals.size() > currentPage + 2) {
                  fillView(electronicJournals.get(currentPage + 2), binding.tvContent3, binding.tbContent3);
                } else {
                  fillView(null, binding.tvContent3, binding.tbContent3);
                }

              }
              changeButtonsStatus();
            }
    );
    // Next mirrors previous. Example with 7 entries in landscape: from 0 it moves to 3 and shows
    // 3, 4 and 5; from 3 it moves to 6 and shows entry 6 with the other two panes cleared.
    binding.btNext.setOnClickListener(
            view -> {

              if (getResources().getConfiguration().orientation
                      == Configuration.ORIENTATION_PORTRAIT) {
                currentPage++;
                if (electronicJournals.size() > 0 && currentPage < electronicJournals.size()) {
                  fillView(electronicJournals.get(currentPage), binding.tvContent, binding.tbContent);
                } else {
                  fillView(null, binding.tvContent, binding.tbContent);
                }
              } else {
                currentPage = currentPage + 3;
                if (electronicJournals.size() > 0 && currentPage < electronicJournals.size()) {
                  fillView(electronicJournals.get(currentPage), binding.tvContent1, binding.tbContent1);
                } else {
                  fillView(null, binding.tvContent1, binding.tbContent1);
                }

                if (electronicJournals.size() > currentPage + 1) {
                  fillView(electronicJournals.get(currentPage + 1), binding.tvContent2, binding.tbContent2);
                } else {
                  fillView(null, binding.tvContent2, binding.tbContent2);
                }

                if (electronicJournals.size() > currentPage + 2) {
                  fillView(electronicJournals.get(currentPage + 2), binding.tvContent3, binding.tbContent3);
                } else {
                  fillView(null, binding.tvContent3, binding.tbContent3);
                }

              }
              changeButtonsStatus();
            }
    );


    // The date field shows mDate as year-month-day and acts as a button: tapping it opens the date
    // picker, which reloads the day.
    String date = new SimpleDateFormat("yyyy-MM-dd").format(mDate);
    binding.edDate.getEditText().setText(date);
    binding.edDate.getEditText().setOnClickListener(
            view -> {
              showDatePicker();
            }
    );
    // Menu listeners are attached last, to the toolbars of the current orientation only.
    setBarsMenuActions();
  }

  /**
   * Handles a toolbar menu item for the entry stored in that toolbar's tag by fillView. It returns
   * true for the four known items even when nothing was done, such as an untagged toolbar or a
   * return entry, and false for any other item.
   */
  public boolean onBarsMenuItemClick(MaterialToolbar pages, MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.action_refund) {
      // Permission is checked again at click time, separately from the menu item's visibility set
      // in fillView.
      if (!ConfigurationManager.getConfig().getCurrentClerk().IsRefund) {
        CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_noPermissionForRefund), Toast.LENGTH_LONG).show();
        return true;
      }
      if (pages.getTag() != null && pages.getTag() instanceof ElectronicJournal) {
        ElectronicJournal ej = (ElectronicJournal) pages.getTag();
        if (ej.TransactionType == TransactionType.ReturnProduct) return true;
        // A refund loads the receipt's transactions and opens the refund dialog with them; load
        // errors are shown as a toast on the UI thread.
        if (ej.ReceiptNumber != null && ej.ReceiptNumber != 0)
          readSingleTransaction(ej.ReceiptNumber, new TaskCallback<>() {
            @Override
            public void onSuccess(TransactionDetail item) {
              showRefundDialog(item, ej.DeliveryType);
            }

            @Override
            public void onFailure(Throwable t) {
              requireActivity().runOnUiThread(() -> Toast.makeText(requireContext(), t.getMessage(), Toast.LENGTH_SHORT).show());
            }
          });
      }
      return true;
    } else if (menuItem.getItemId() == R.id.action_refundToTable) {
      if (!ConfigurationManager.getConfig().getCurrentClerk().IsRefund) {
        CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_noPermissionForRefund), Toast.LENGTH_LONG).show();
        return true;
      }
      if (pages.getTag() != null && pages.getTag() instanceof ElectronicJournal) {
        ElectronicJournal ej = (ElectronicJournal) pages.getTag();
        if (ej.TransactionType == TransactionType.ReturnProduct) return true;
        if (ej.ReceiptNumber != null && ej.ReceiptNumber != 0) {
          // Refund to table runs in order: choose and check out a table, load the receipt, refund
          // it, then repeat its items onto the chosen table. Each step starts only after the
          // previous one succeeds.
          showPbPad(new TaskCallback<PbDetail>() {
            @Override
            public void onSuccess(PbDetail table) {
              // The view model is scoped to this dialog, so it is the same instance for every
              // refund started while the dialog lives.
              RefundDialogViewModel refundDialogViewModel = new ViewModelProvider(EjreportViewerDialog.this).get(RefundDialogViewModel.class);
              readSingleTransaction(ej.ReceiptNumber, new TaskCallback<>() {
                @Override
                public void onSuccess(TransactionDetail item) {
                  try {
                    refundDialogViewModel.refundTransaction((AppCompatActivity) requireActivity(), item, ej.DeliveryType, new TaskCallback<>() {
                      @Override
                      public void onSuccess(Boolean refundResult) {
                        refundDialogViewModel.repeatTransaction((AppCompatActivity) requireActivity(), transactionViewModel, item, table, new TaskCallback<>() {
                          @Override
                          public void onSuccess(Boolean repeatResult) {

                          }

                          @Override
                          public void onFailure(Throwable t) {

                          }
                        });
                      }

                      @Override
                      public void onFailure(Throwable t) {

                      }
                    });
                  } catch (Exception e) {
                    // Exceptions from refundTransaction are rethrown unchecked from inside the
                    // load callback.
                    throw new RuntimeException(e);
                  }
                }

                @Override
                public void onFailure(Throwable t) {
                  requireActivity().runOnUiThread(() -> Toast.makeText(requireContext(), t.getMessage(), Toast.LENGTH_SHORT).show());
                }
              });
            }

            @Override
            public void onFailure(Throwable t) {

            }
          });
        }
      }
      return true;
    } else if (menuItem.getItemId() == R.id.action_print) {
      if (pages.getTag() != null && pages.getTag() instanceof ElectronicJournal) {
        ElectronicJournal ej = (ElectronicJournal) pages.getTag();
        // X and Z reports print from their parsed JSON through the report path; every other entry
        // goes through the receipt path with its copy and voucher checks.
        if (ej.TicketType == ElectronicJournalTicketType.XReport || ej.TicketType == ElectronicJournalTicketType.ZReport)
          print(EntityHelper.toObject(ZReport.class, ej.ReportJson), ej.TicketType == ElectronicJournalTicketType.ZReport);
        else
          print(ej);
      }
      return true;
    } else if (menuItem.getItemId() == R.id.action_send_email) {
      if (pages.getTag() != null && pages.getTag() instanceof ElectronicJournal) {
        ElectronicJournal ej = (ElectronicJournal) pages.getTag();
        // Sends only this entry, by its id, unlike the bottom send button, which sends the whole
        // day.
        sendByEmail(ej.Id);
      }
      return true;
    }

    return false;
  }

  /**
   * Each lambda passes its own toolbar to the handler, so the handler reads the tag of the pane
   * that was clicked.
   */
  private void setBarsMenuActions() {
    if (getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_PORTRAIT) {
      binding.tbContent.setOnMenuItemClickListener((item) -> onBarsMenuItemClick(binding.tbContent, item));
    } else {
      binding.tbContent1.setOnMenuItemClickListener((item) -> onBarsMenuItemClick(binding.tbContent1, item));
      binding.tbContent2.setOnMenuItemClickListener((item) -> onBarsMenuItemClick(binding.tbContent2, item));
      binding.tbContent3.setOnMenuItemClickListener((item) -> onBarsMenuItemClick(binding.tbContent3, item));
    }
  }

  /**
   * Previous is enabled everywhere except the first page; next needs an entry beyond the visible
   * ones, one beyond in portrait, three in landscape. Example: 7 entries in landscape with
   * currentPage 6 gives 9 < 7, false, so next is disabled.
   */
  private void changeButtonsStatus() {
    if (electronicJournals.size() == 0) {
      binding.btPrevious.setEnabled(false);
      binding.btNext.setEnabled(false);
    } else {
      binding.btPrevious.setEnabled(currentPage != 0);
      if (getResources().getConfiguration().orientation
              == Configuration.ORIENTATION_PORTRAIT)
        binding.btNext.setEnabled((currentPage + 1) < electronicJournals.size());
      else
        binding.btNext.setEnabled((currentPage + 3) < electronicJournals.size());
    }
  }


  /**
   * Loads the entries of the given day and redraws the panes from the first page. A null or empty
   * result gives an empty list and cleared panes; otherwise the entries are sorted by Date, newest
   * first. A failure leaves the list, page and panes as they were.
   */
  private void readEJReport(Date date) {

    electronicJournalRepo.GetAllByDate(date, new CollectionOfDataCallback<ElectronicJournal>() {
      @Override
      public void onSuccess(List<ElectronicJournal> ejResult) {
        // Async result - the view may be gone.
        if (!stillShownFor("receipt list"))
          return;
        if (ejResult == null || ejResult.size() <= 0)
          electronicJournals = ejResult == null ? new ArrayList<>() : ejResult;
        else {
          // Comparator.comparing needs every entry's Date to be non-null, or the sort throws.
          Comparator<ElectronicJournal> compareByDate = Comparator
                  .comparing(f -> f.Date);
          electronicJournals =
                  ejResult.stream().sorted(compareByDate.reversed()).collect(Collectors.toList());
        }
        // Each load starts at the first page, whichever page was shown before.
        currentPage = 0;
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
          if (electronicJournals.size() > 0)
            fillView(electronicJournals.get(currentPage), binding.tvContent, binding.tbContent);
          else
            fillView(null, binding.tvContent, binding.tbContent);
        } else {
          if (electronicJournals.size() > 0)
            fillView(electronicJournals.get(currentPage), binding.tvContent1, binding.tbContent1);
          else
            fillView(null, binding.tvContent1, binding.tbContent1);

          if (electronicJournals.size() > currentPage + 1)
            fillView(electronicJournals.get(currentPage + 1), binding.tvContent2, binding.tbContent2);
          else
            fillView(null, binding.tvContent2, binding.tbContent2);

          if (electronicJournals.size() > currentPage + 2)
            fillView(electronicJournals.get(currentPage + 2), binding.tvContent3, binding.tbContent3);
          else
            fillView(null, binding.tvContent3, binding.tbContent3);
        }

        changeButtonsStatus();
      }

      @Override
      public void onFailure(Throwable t) {

      }
    });
  }

  /**
   * Loads every transaction recorded under one receipt number from the back-office repository and
   * hands back one TransactionDetail. None found gives onFailure with the not-found message; a
   * single one is passed as is; several are merged.
   */
  public void readSingleTransaction(final int receiptNumber, final TaskCallback<TransactionDetail> callback) {
    com.zalvador.pos.repository.backoffice.TransactionDetailRepo repo =
            new com.zalvador.pos.repository.backoffice.TransactionDetailRepo(requireActivity().getApplication());

    repo.GetReceiptTransactions(ConfigurationManager.getConfig().getBranch().Id, receiptNumber,
            0, true,
            new CollectionOfDataCallback<TransactionDetail>() {
              @Override
              public void onSuccess(List<TransactionDetail> items) {
                if (items == null || items.size() == 0)
                  callback.onFailure(new Exception(getResources().getString(R.string.dialog_EjreportViewer_message_transactionNotFound)));
                else {

                  TransactionDetail transactionDetailTemp;
                  if (items.size() == 1)
                    transactionDetailTemp = items.get(0);
                  else {
                    // merge the receipt's transactions into one
                    transactionDetailTemp = new TransactionDetail();
                    // Merged lines keep the order of the transactions returned and the subtotals
                    // are added; e.g. two parts with subtotals 12.50 and 7.50 give 20.00.
                    transactionDetailTemp.TransactionLines = new ArrayList<>();
                    transactionDetailTemp.SubTotal = 0;
                    for (TransactionDetail transactionDetail :
                            items) {
                      transactionDetailTemp.TransactionLines.addAll(transactionDetail.TransactionLines);
                      transactionDetailTemp.SubTotal += transactionDetail.SubTotal;

                      for (TransactionLine transactionLine :
                              transactionDetail.TransactionLines) {
                        // Header fields come from a transaction that has a line of LineType 0; a
                        // later such transaction overwrites an earlier one, so the last one in the
                        // list wins. The break only stops scanning the lines of the current
                        // transaction.
                        if (transactionLine.LineType == 0) {
                          transactionDetailTemp.TransactionId = transactionDetail.TransactionId;
                          transactionDetailTemp.TransactionNumber = transactionDetail.TransactionNumber;
                          transactionDetailTemp.RegisterNumber = transactionDetail.RegisterNumber;
                          transactionDetailTemp.ClerkNumber = transactionDetail.ClerkNumber;
                          transactionDetailTemp.ClerkName = transactionDetail.ClerkName;
                          transactionDetailTemp.PbLevel = transactionDetail.PbLevel;
                          transactionDetailTemp.PbNumber = transactionDetail.PbNumber;
                          transactionDetailTemp.ReceiptNumber = transactionDetail.ReceiptNumber;
                          transactionDetailTemp.ReceiptNumberRegister = transactionDetail.ReceiptNumberRegister;
                          transactionDetailTemp.Date = transactionDetail.Date;
                          transactionDetailTemp.Time = transactionDetail.Time;
                          transactionDetailTemp.CustomerNumber = transactionDetail.CustomerNumber;
                          break;
                        }
                      }
                    }
                  }
                  callback.onSuccess(transactionDetailTemp);

                }
              }

              @Override
              public void onFailure(Throwable t) {
                callback.onFailure(t);
              }
            });

  }

  private void transactionReceiptHandler(final int receiptNumber, final PostTransactionResult postTransactionResult) {
    // Shows the receipt dialog for a finished transaction through
    // TransactionReceiptDialog.showWhenPossible, tagged with this dialog's name.
    TransactionReceiptDialog.showWhenPossible(getParentFragmentManager(), this, postTransactionResult, "EjreportViewerDialog");
  }

  /**
   * Offers to email a receipt or print it again. A blank address sends nothing. The send runs in
   * the background, so the dialog closes at once, and errors are only printed.
   */
  private void sendReceiptByEmail(final int receiptNumber, final PostTransactionResult postTransactionResult) {

    EditText input = new EditText(requireContext());
    KeyboardCloseButton.watchField(input);

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
            .setTitle(getResources().getString(R.string.dialog_EjreportViewer_sendReceiptDialog_title))
            .setMessage(getResources().getString(R.string.dialog_EjreportViewer_sendReceiptDialog_message))
            .setView(input)
            .setPositiveButton(getResources().getString(R.string.dialog_EjreportViewer_sendReceiptDialog_positive), (dialog, which) -> {
              Editable email = input.getText();
              if (email != null && !email.toString().trim().equals("")) {
                String address = email.toString().trim();
                ThreadPoolManager.getInstance().executeTask(() -> {
                  try {
                    // get() blocks this pool thread until the send finishes, so a failed send
                    // surfaces here as ExecutionException.
                    transactionDetailRepo.SendReceiptByEmail(receiptNumber, address).get();
                  } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                  }
                });
              }
            })
            .setNeutralButton(getResources().getString(R.string.dialog_EjreportViewer_sendReceiptDialog_neutral), (dialog, which) -> {
              // This handler is replaced once the dialog is shown, so a neutral click prints
              // without closing the dialog.
              transactionViewModel.print(postTransactionResult.Receipt);
            })

            .setNegativeButton(getResources().getString(R.string.dialog_EjreportViewer_sendReceiptDialog_negative), (dialog, which) -> {
            });
    androidx.appcompat.app.AlertDialog emailDialog = builder.show();

    // getButton returns the button only after show() has created it, so the override has to follow
    // builder.show().
    Button printReceiptButton = emailDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
    // Overrides the original behaviour of the dialog button
    printReceiptButton.setOnClickListener(view -> {
      // keeps the dialog open while printing
      new Thread(() -> transactionViewModel.print(postTransactionResult.Receipt)).start();
    });
  }

  /**
   * Opens the refund dialog for a loaded transaction. When it returns a refund with nothing left
   * to tender, the refund is saved locally and sent to the cloud behind a non-cancelable progress
   * dialog.
   */
  private void showRefundDialog(TransactionDetail transactionDetail, DeliveryType deliveryType) {
    FragmentManager fm = getParentFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();

    Fragment prev = fm.findFragmentByTag("REFUND_REQUEST_TAG");
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);

    // Create and show the dialog.
    RefundDialog refundDialog = RefundDialog.newInstance(transactionDetail, deliveryType);
    // The result arrives under request key "15000"; without the model flag nothing happens.
    fm.setFragmentResultListener("15000", this, (requestKey, result) -> {
      boolean refundReturnedModel = result.getBoolean("REFUND_MODEL_RESULT_KEY", false);
      if (!refundReturnedModel) return;

      String refundTransactionJsonModel = result.getString("REFUND_RESULT_KEY");
      float remaining = result.getFloat("TENDER_REM_RESULT_KEY", 0f);

      Transaction refundTransaction = Transaction.toObject(refundTransactionJsonModel);

      // Only a zero remaining amount continues; a result with an amount still open ends here.
      if (remaining == 0) {
        // The refund becomes the view model's current transaction before saving, since neither
        // save call takes a transaction argument.
        transactionViewModel.currentTransaction = refundTransaction;
        transactionViewModel.saveTransactionLocal();
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(requireActivity());
        customProgressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        customProgressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        customProgressDialog.setIndeterminate(true);
        customProgressDialog.setCancelable(false);
        customProgressDialog.show();
        // The cloud save runs on its own thread; its callbacks post their toasts with
        // runOnUiThread.
        Thread saveTranThread = new Thread(() -> transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
          @Override
          public void onSuccess(PostTransactionResult postTransactionResult) {
            customProgressDialog.dismiss();
            requireActivity().runOnUiThread(() -> {
              if (postTransactionResult != null && postTransactionResult.Receipt != null) {
                Toast.makeText(requireActivity(), getResources().getString(R.string.dialog_EjreportViewer_message_payedSuccessfully), Toast.LENGTH_SHORT).show();

                // The finalized receipt dialog is shown only when the register is configured for
                // it.
                if (ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog)
                  transactionReceiptHandler(postTransactionResult.Receipt.ReceiptNumber, postTransactionResult);

              }
            });
          }

          @Override
          public void onFailure(Throwable t) {
            customProgressDialog.dismiss();
            requireActivity().runOnUiThread(() -> {
              Toast.makeText(requireActivity(), getResources().getString(R.string.global_serverRequestSendingError_message), Toast.LENGTH_SHORT).show();
            });
          }
        }));
        saveTranThread.start();
      }

    });

    refundDialog.show(fm.beginTransaction(), "REFUND_REQUEST_TAG");
  }

  /**
   * Opens a calendar date picker on mDate's day. On confirm it makes the chosen day current,
   * updates the field and reloads the list.
   */
  private void showDatePicker() {
    MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
    materialDateBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
    materialDateBuilder.setTitleText(getResources().getString(R.string.dialog_EjreportViewer_datePrickerDialog_title));
    // mDate is local midnight, but the picker selects by UTC midnight, so the day is carried
    // across zones first; in zones east of UTC passing mDate directly would preselect the day
    // before.
    materialDateBuilder.setSelection(sameDay(mDate.getTime(), TimeZone.getDefault(), TimeZone.getTimeZone("UTC")));
    materialDateBuilder.setTheme(R.style.Widget_AppTheme_MaterialDatePicker);
    MaterialDatePicker<Long> picker = materialDateBuilder.build();
    picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
      // The picked UTC midnight is turned back into local midnight of the same calendar day, so
      // the field and GetAllByDate get the day that was tapped.
      mDate = new Date(sameDay(selection, TimeZone.getTimeZone("UTC"), TimeZone.getDefault()));
      String date = new SimpleDateFormat("yyyy-MM-dd").format(mDate);
      binding.edDate.getEditText().setText(date);
      readEJReport(mDate);
    });
    picker.show(getParentFragmentManager(), "Tag");
  }

  //endregion

  private void sendByEmail(long ejId) {

    // Asks for an address and emails the single entry with this id. A blank address sends nothing,
    // the send runs on the thread pool so the dialog closes at once, and errors are only printed.
    EditText input = new EditText(requireContext());
    KeyboardCloseButton.watchField(input);

    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    builder.setTitle(getResources().getString(R.string.dialog_EjreportViewer_sendEjTicketDialog_title));
    builder.setMessage(getResources().getString(R.string.dialog_EjreportViewer_sendEjTicketDialog_message));

    builder.setView(input);

    builder.setPositiveButton(getResources().getString(R.string.dialog_EjreportViewer_sendEjTicketDialog_positive), (dialog2, which) -> {
      Editable email = input.getText();
      if (email != null && !email.toString().trim().equals("")) {
        String address = email.toString().trim();
        ThreadPoolManager.getInstance().executeTask(() -> {
          try {
            // get() waits on the pool thread for the send to finish, so a failure surfaces here as
            // ExecutionException.
            electronicJournalRepo.SendOneEJById(ejId, address).get();
          } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
          }
        });
      }
    });

    builder.setNegativeButton(getResources().getString(R.string.dialog_EjreportViewer_sendEjTicketDialog_negative), (dialog, which) -> {
    });

    // create and show the alert dialog
    AlertDialog dialog = builder.create();

    dialog.show();
  }

  /**
   * Emails every entry of the given day. A blank address sends nothing, and the send runs in the
   * background, so the dialog closes at once. Errors are only printed.
   */
  private void sendByEmail(Date date) {

    EditText input = new EditText(requireContext());
    KeyboardCloseButton.watchField(input);

    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    builder.setTitle(getResources().getString(R.string.dialog_EjreportViewer_sendEjByDayDialog_title));
    builder.setMessage(getResources().getString(R.string.dialog_EjreportViewer_sendEjByDayDialog_message));

    builder.setView(input);

    builder.setPositiveButton(getResources().getString(R.string.dialog_EjreportViewer_sendEjByDayDialog_positive), (dialog2, which) -> {
      Editable email = input.getText();
      if (email != null && !email.toString().trim().equals("")) {
        String address = email.toString().trim();
        ThreadPoolManager.getInstance().executeTask(() -> {
          try {
            // SendAllByDate receives the date passed in when the dialog opened, even if another
            // day is picked while it is open.
            electronicJournalRepo.SendAllByDate(date, address).get();
          } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
          }
        });
      }
    });

    builder.setNegativeButton(getResources().getString(R.string.dialog_EjreportViewer_sendEjByDayDialog_negative), (dialog, which) -> {
    });

    // create and show the alert dialog
    AlertDialog dialog = builder.create();

    dialog.show();
  }
}

/*
 * Builds a return-product transaction from a recorded source transaction, pays it with a tender
 * taken from the source, then saves it locally and to the cloud, with dialogs offering retry or
 * cancel when a step fails. It can also copy a source transaction's items onto a table's open
 * transaction instead. Catalog lists are loaded once in the constructor, and every lookup goes
 * through them by Random key. setSourceTransaction must run before refundItem or
 * getTenderMethodsFromSource, because those read sourceTransaction and sourceTransactionLines.
 * Refund corrections accumulate on one destinationTransaction that lives as long as the view
 * model; its viewer is published through a LiveData.
 */
package com.zalvador.pos.ui.transactions.refund;

import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.dataservices.backoffice.models.CorrectionType;
import com.zalvador.pos.dataservices.backoffice.models.TransactionDetail;
import com.zalvador.pos.dataservices.backoffice.models.TransactionLine;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.repository.localdata.CorrectionRepository;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.ModifierRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.TagRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.ui.transactions.TransactionReceiptDialog;
import com.zalvador.pos.ui.transactions.refund.models.RefundTransactionLine;
import com.zalvador.pos.viewmodels.DiscountType;
import com.zalvador.pos.viewmodels.TenderDialogViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds three kinds of state across calls: catalog lists filled by the constructor, the source
 * transaction and its refundable lines filled by setSourceTransaction, and the destination
 * transaction that refundItem adds corrections to. The payment and save methods hand that
 * destination to activity-scoped view models and report the outcome through a TaskCallback.
 */
public class RefundDialogViewModel extends AndroidViewModel {
    protected final Application application;
    /**
     * Each repository is built from the application context; in this class they are used only in
     * the constructor to fill the lists below.
     */
    protected final TaxRepository taxRepository;
    protected final PluRepository pluRepository;
    protected final TenderRepository tenderRepository;
    protected final ModifierRepository modifierRepository;
    protected final DiscountRepository discountRepository;
    protected final CorrectionRepository correctionRepository;
    protected final TagRepository tagRepository;

    /**
     * Snapshots taken once at construction; a list stays null if its load, or any load before it,
     * threw. The find methods treat null or empty lists as "not found".
     */
    public List<Tax> taxes;
    public List<Plu> plus;
    public List<Tender> tenders;
    public List<Modifier> modifiers;
    public List<Plu> addons;
    public List<Plu> recycledPlus;
    public List<Discount> discounts;
    public List<Correction> corrections;
    public List<Tag> tags;

    /**
     * Set by setSourceTransaction after nestRecycledChildren has already changed its
     * TransactionLines, so it is not the detail exactly as recorded.
     */
    public TransactionDetail sourceTransaction;
    /**
     * initDestinationTransaction runs only from the constructor, so corrections from successive
     * refundItem or refundTransaction calls pile up on this same instance for the view model's
     * lifetime.
     */
    public Transaction destinationTransaction;
    /**
     * Holds only the top-level plu lines of the source; refundItem sums the refundQuantity values
     * of these entries when it merges into an existing correction.
     */
    public List<RefundTransactionLine> sourceTransactionLines;

    /**
     * Observers get a new viewer DTO each time setDestinationTransactionViewer runs; refundItem
     * does not publish one by itself.
     */
    public final MutableLiveData<TransactionViewerDto> destinationTransactionViewer = new MutableLiveData<>();

    public RefundDialogViewModel(Application application) {
        super(application);
        this.application = application;
        taxRepository = new TaxRepository(application);
        pluRepository = new PluRepository(application);
        tenderRepository = new TenderRepository(application);
        modifierRepository = new ModifierRepository(application);
        discountRepository = new DiscountRepository(application);
        correctionRepository = new CorrectionRepository(application);
        tagRepository = new TagRepository(application);
        // Each get() blocks until its load finishes. A failure in one load jumps straight to the
        // catch, which leaves that list and every later one null while the earlier ones stay
        // filled.
        try {
            taxes = taxRepository.getAllOrderById().get();
            plus = pluRepository.readAll().get();
            tenders = tenderRepository.readAll().get();
            modifiers = modifierRepository.readAll().get();
            addons = pluRepository.getAddons();
            recycledPlus = pluRepository.getRecycledPlus();
            discounts = discountRepository.readAll().get();
            corrections = correctionRepository.readAll().get();
            tags = tagRepository.readAll().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the loads so the tax, discount, tag and recycled-plu lists go into the new
        // transaction; any list that failed to load is passed as null.
        initDestinationTransaction();
    }

    /**
     * Returns the first plu whose Random equals the key, in list order; a null or blank key, or a
     * missing or empty list, gives null without searching.
     */
    public Plu findPlu(String random) {
        if (plus != null && plus.size() != 0 && random != null && !random.trim().equals("")) {
            return plus.stream().filter(i -> i.Random.equals(random)).findFirst().orElse(null);
        }
        return null;
    }

    public Tender findTender(String random) {
        if (tenders != null && tenders.size() != 0 && random != null && !random.trim().equals("")) {
            return tenders.stream().filter(i -> i.Random.equals(random)).findFirst().orElse(null);
        }
        return null;
    }

    public Modifier findModifier(String random) {
        if (modifiers != null && modifiers.size() != 0 && random != null && !random.trim().equals("")) {
            return modifiers.stream().filter(i -> i.Random.equals(random)).findFirst().orElse(null);
        }
        return null;
    }

    public Plu findAddon(String random) {
        if (addons != null && addons.size() != 0 && random != null && !random.trim().equals("")) {
            return addons.stream().filter(i -> i.Random.equals(random)).findFirst().orElse(null);
        }
        return null;
    }

    /**
     * Resolves against the view model's own discounts list through the static form below.
     */
    public Discount findDiscount(String random) {
        return findDiscount(discounts, random);
    }

    /**
     * The list is a parameter so static helpers such as extractDiscountFromOriginalItem can
     * resolve discounts without a view model instance. The null and blank rules match findPlu.
     */
    static Discount findDiscount(List<Discount> knownDiscounts, String random) {
        if (knownDiscounts != null && knownDiscounts.size() != 0 && random != null && !random.trim().equals("")) {
            return knownDiscounts.stream().filter(i -> i.Random.equals(random)).findFirst().orElse(null);
        }
        return null;
    }

    /**
     * Matches on the correction's Function value and returns the first one; addToDestination uses
     * it to find the Refund correction.
     */
    public Correction findCorrection(CorrectionType type) {
        if (corrections != null && corrections.size() != 0 && type != null) {
            return corrections.stream().filter(i -> i.Function == type).findFirst().orElse(null);
        }
        return null;
    }

    public void setSourceTransaction(TransactionDetail transactionDetail, DeliveryType deliveryType) {
        // A table order is refunded as a direct sale; every other delivery type is kept. The
        // destination is always set by the constructor, so the null check only guards its absence.
        if (deliveryType == DeliveryType.DirectSell || deliveryType == DeliveryType.Table) {
            deliveryType = DeliveryType.DirectSell;
        }
        if (destinationTransaction != null) {
            destinationTransaction.setDeliveryType(deliveryType);
        }

        // Nesting runs first, so linked recycled plu lines that get a parent are removed from the
        // top level and are not offered as separate refundable lines below.
        nestRecycledChildren(transactionDetail);

        sourceTransaction = transactionDetail;
        sourceTransactionLines = new ArrayList<>();
        // Only top-level plu lines become refundable entries; tender, discount and other line
        // types are left out.
        for (TransactionLine transactionLine : transactionDetail.TransactionLines) {
            if (transactionLine.LineType != TransactionLineType.plu.getValueAsReporting()) {
                continue;
            }
            try {
                // Linked lines of type 11 are rewritten in place as modifier lines carrying the
                // OPEN_MODIFIER sentinel, which resolveModifier turns into an ad-hoc modifier
                // named after the line. Any exception here is swallowed so the plu line is still
                // added.
                if (transactionLine.LinkedTransactionLines != null && transactionLine.LinkedTransactionLines.size() > 0) {
                    for (int i = 0; i < transactionLine.LinkedTransactionLines.size(); i++) {
                        if (transactionLine.LinkedTransactionLines.get(i).LineType == 11) {
                            transactionLine.LinkedTransactionLines.get(i).LineType = TransactionLineType.Modifier.getValueAsReporting();
                            transactionLine.LinkedTransactionLines.get(i).Random = "OPEN_MODIFIER";
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            // The entry wraps the same TransactionLine object, so later changes to its linked
            // lines or quantity are seen by refundItem.
            sourceTransactionLines.add(new RefundTransactionLine(transactionLine, false, 0));
        }
    }

    /**
     * Moves each linked (recycled) plu line under the nearest earlier plu line whose plu links to
     * it, and removes moved lines from the top level. Example: lines [A (plu with LinkRandom "R"),
     * B (plu "R", IsLinked), C] become [A with B in its linked lines, C]. If plus is not loaded,
     * findPlu returns null and nothing moves.
     */
    private void nestRecycledChildren(TransactionDetail transactionDetail) {
        if (transactionDetail == null || transactionDetail.TransactionLines == null) {
            return;
        }
        int pluType = TransactionLineType.plu.getValueAsReporting();
        List<TransactionLine> lines = transactionDetail.TransactionLines;
        List<TransactionLine> movedLines = new ArrayList<>();
        // Removal is deferred to the end so indexes into lines stay valid while the loop and its
        // backward search run.
        for (int i = 0; i < lines.size(); i++) {
            TransactionLine line = lines.get(i);
            if (line.LineType != pluType) {
                continue;
            }
            Plu linkedPlu = findPlu(line.Random);
            // Only non-negative linked plu lines are nested; negative-amount lines and plus that
            // are not linked or not found stay at the top level.
            if (linkedPlu == null || !linkedPlu.IsLinked || line.Amount < 0) {
                continue;
            }

            TransactionLine parent = null;
            // Searches backwards so the child attaches to the closest preceding parent. A
            // candidate must be a plu line that has not itself been moved, whose plu is not linked
            // and whose LinkRandom equals the child's Random.
            for (int j = i - 1; j >= 0; j--) {
                TransactionLine candidate = lines.get(j);
                if (candidate.LineType != pluType || movedLines.contains(candidate)) {
                    continue;
                }
                Plu candidatePlu = findPlu(candidate.Random);
                if (candidatePlu == null || candidatePlu.IsLinked || candidatePlu.LinkRandom == null
                        || !candidatePlu.LinkRandom.equals(line.Random)) {
                    continue;
                }
                parent = candidate;
                break;
            }
            // A linked line with no matching earlier parent stays at the top level and is later
            // treated like any other plu line.
            if (parent == null) {
                continue;
            }
            final TransactionLine movedLine = line;
            if (parent.LinkedTransactionLines == null) {
                parent.LinkedTransactionLines = new ArrayList<>();
            }
            // A parent that already has a linked line with the same Random and LineType is not
            // given a second copy, yet the line is still recorded as moved and so still leaves the
            // top level.
            if (!parent.LinkedTransactionLines.stream()
                    .anyMatch(l -> l.Random != null && l.Random.equals(movedLine.Random)
                            && l.LineType == movedLine.LineType)) {
                parent.LinkedTransactionLines.add(line);
            }
            movedLines.add(line);
        }
        // Mutates the caller's TransactionDetail, so callers of setSourceTransaction and
        // repeatTransaction see the source without the moved lines.
        lines.removeAll(movedLines);
    }

    private void initDestinationTransaction() {
        // A return-product transaction sold directly, built with the catalog lists from the
        // constructor; the last two arguments are passed as null.
        destinationTransaction = Transaction.GetNewInstance(taxes, discounts, tags, recycledPlus, TransactionType.ReturnProduct, DeliveryType.DirectSell, null, null);
        setDestinationTransactionViewer();
    }

    public void setDestinationTransactionViewer() {
        // A null destination publishes the empty viewer instead of failing.
        TransactionViewerDto transactionViewerDto = (destinationTransaction == null)
                ? Transaction.GetEmptyViewer() : destinationTransaction.GetViewer();
        // setValue must run on the main thread, so callers of this method need to be there.
        destinationTransactionViewer.setValue(transactionViewerDto);
    }

    /**
     * Collects the distinct tenders used in the source, in the order their lines first appear,
     * keyed by Random. refundTransaction pays with the first entry, so the first tender line of
     * the source decides the refund tender.
     */
    public List<Tender> getTenderMethodsFromSource() {
        List<Tender> tenderMethods = new ArrayList<>();
        for (TransactionLine transactionLine : sourceTransaction.TransactionLines) {
            if (transactionLine.LineType != TransactionLineType.Tender.getValueAsReporting()) {
                continue;
            }
            Tender tender = findTender(transactionLine.Random);
            if (tenderMethods.stream().filter(i -> i.Random.equals(tender.Random)).findFirst().orElse(null) == null) {
                tenderMethods.add(tender);
            }
        }
        return tenderMethods;
    }

    // Open amount to pass when re-applying a source discount for the
    // refunded quantity. Absolute amounts scale by refund / source
    // quantity; open percentages are recomputed from the source line
    // gross. Returns null when there is no discount or when the discount
    // is a fixed percentage.
    static Float openAmountForRefund(Discount discount, float sourceDiscountAmount, float sourceLineGross,
                                     float sourceQuantity, float refundQuantity) {
        // Worked numbers: a fixed discount recorded as -3 on a source quantity of 4, refunding 1,
        // gives 3 × 1 / 4 = 0.75. An open percentage discount of -2 on a line gross of 10 gives 2
        // / 10 × 100 = 20. A zero source quantity returns the whole source discount unscaled.
        if (discount == null) {
            return null;
        }
        float sourceDiscount = Math.abs(sourceDiscountAmount);
        if (discount.IsPercentage) {
            if (!discount.IsOpen) {
                return null;
            }
            if (sourceLineGross == 0) {
                return null;
            }
            return (sourceDiscount / Math.abs(sourceLineGross)) * 100f;
        } else {
            if (sourceQuantity == 0) {
                return sourceDiscount;
            }
            return sourceDiscount * refundQuantity / sourceQuantity;
        }
    }

    // Discounts found on a source transaction line, plus the gross and
    // quantity of that line used to scale them for a partial refund.
    static class Discounts {
        /**
         * Discount amounts keep the sign they were recorded with; openAmountForRefund takes their
         * absolute value. Each slot stays null when the source line has no discount of that kind.
         */
        public Discount itemDiscount = null;
        public float itemDiscountAmount;
        public Discount transactionDiscount = null;
        public float transactionDiscountAmount;
        public Discount transaction2ndDiscount = null;
        public float transaction2ndDiscountAmount;
        public float sourceQuantity;
        public float sourceLineGross;
        public float pluPriceBeforeDiscount;

        /**
         * The three helpers forward the matching slot and amount to openAmountForRefund with the
         * same line gross and source quantity.
         */
        Float itemOpenAmount(float refundQuantity) {
            return RefundDialogViewModel.openAmountForRefund(itemDiscount,
                    itemDiscountAmount, sourceLineGross, sourceQuantity, refundQuantity);
        }

        Float transactionOpenAmount(float refundQuantity) {
            return RefundDialogViewModel.openAmountForRefund(transactionDiscount,
                    transactionDiscountAmount, sourceLineGross, sourceQuantity, refundQuantity);
        }

        Float transaction2ndOpenAmount(float refundQuantity) {
            return RefundDialogViewModel.openAmountForRefund(transaction2ndDiscount,
                    transaction2ndDiscountAmount, sourceLineGross, sourceQuantity, refundQuantity);
        }
    }

    // Collects the discounts linked to a source line, the line gross
    // (line amount plus its discount amounts) and the price before
    // discounts.
    static Discounts extractDiscountFromOriginalItem(Transaction destinationTransaction, TransactionLine transactionLine, List<Discount> discounts) {
        // When the line has no linked lines the discount list is empty, every slot stays null and
        // the gross is just the absolute line amount.
        Discounts result = new Discounts();
        // LinkedTransactionLines may be null. Every discount line must resolve in discounts,
        // since its flags are read without a null check.
        List<TransactionLine> discountLines = transactionLine.LinkedTransactionLines == null ? new ArrayList<>() : transactionLine.LinkedTransactionLines.stream()
                .filter(item -> item.LineType == TransactionLineType.Discount.getValueAsReporting()).collect(Collectors.toList());
        // Sums absolute values into the line gross before discounts. Example: a line amount of 8
        // with one discount line of -2 gives 8 + 2 = 10.
        float totalDiscount = Math.abs(transactionLine.Amount);
        for (TransactionLine discountLine : discountLines) {
            totalDiscount += Math.abs(discountLine.Amount);
            Discount discount = findDiscount(discounts, discountLine.Random);
            // The three flags are checked independently, so one discount can fill more than one
            // slot; when two discount lines fill the same slot, the later line wins.
            if (discount.IsItem) {
                result.itemDiscount = discount;
                result.itemDiscountAmount = discountLine.Amount;
            }
            if (discount.IsTransaction) {
                result.transactionDiscount = discount;
                result.transactionDiscountAmount = discountLine.Amount;
            }
            if (discount.Is2ndTransaction) {
                result.transaction2ndDiscount = discount;
                result.transaction2ndDiscountAmount = discountLine.Amount;
            }
        }
        result.sourceQuantity = transactionLine.Quantity1;
        result.sourceLineGross = totalDiscount;

        // Uses the transaction passed in, which is the refund destination in one path and the
        // table's current transaction in the repeat path.
        result.pluPriceBeforeDiscount = destinationTransaction.calcPriceBeforeDiscount(transactionLine);
        return result;
    }

    /**
     * Convenience form that resolves discounts against this view model's list.
     */
    private Discounts extractDiscountFromOriginalItem(Transaction destinationTransaction, TransactionLine tl) {
        return extractDiscountFromOriginalItem(destinationTransaction, tl, discounts);
    }

    // Re-applies the source line's discounts to the destination plu line.
    //
    // quantity: refund quantity for the plu being added, used to scale
    // open amounts (see openAmountForRefund).
    private void applySourceDiscounts(Transaction destinationTransaction, Discounts sourceDiscounts, TransactionItemDto pluLine, float quantity) throws Exception {
        // Applied in the fixed order item, transaction, second transaction. A fixed percentage
        // yields a null open amount, which is what applyDiscount receives in that case.
        if (sourceDiscounts.itemDiscount != null) {
            destinationTransaction.applyDiscount(sourceDiscounts.itemDiscount, sourceDiscounts.itemOpenAmount(quantity), pluLine, DiscountType.Item, false);
        }

        if (sourceDiscounts.transactionDiscount != null) {
            destinationTransaction.applyDiscount(sourceDiscounts.transactionDiscount, sourceDiscounts.transactionOpenAmount(quantity), pluLine, DiscountType.Transaction, false);
        }

        if (sourceDiscounts.transaction2ndDiscount != null) {
            destinationTransaction.applyDiscount(sourceDiscounts.transaction2ndDiscount, sourceDiscounts.transaction2ndOpenAmount(quantity), pluLine, DiscountType.SecondTransaction, false);
        }
    }

    /**
     * Linked (recycled) plus always get a negative price, whatever the sign of the computed price:
     * 1.50 and -1.50 both become -1.50. Other plus keep the computed price. refundItem uses this
     * same value for adding and for matching, so both steps agree.
     */
    private float destinationPriceFor(TransactionLine transactionLine) {
        float pluPriceBeforeDiscount = destinationTransaction.calcPriceBeforeDiscount(transactionLine);
        Plu sourcePlu = findPlu(transactionLine.Random);
        if (sourcePlu != null && sourcePlu.IsLinked) {
            return -Math.abs(pluPriceBeforeDiscount);
        }
        return pluPriceBeforeDiscount;
    }

    // A destination plu line matches a source line when the prices are
    // equal and the transaction reports the two lines as matched.
    static boolean matchesSourceLine(Transaction destinationTransaction, TransactionItemDto pluLine,
                                     TransactionLine transactionLine, float destinationPriceForSource) {
        // Uses exact float equality, so a price that differs by any amount makes refundItem open a
        // separate correction instead of merging.
        if (pluLine.Price != destinationPriceForSource) {
            return false;
        }
        return destinationTransaction.AreMatched(pluLine, transactionLine);
    }

    /**
     * The sentinel set by setSourceTransaction produces a new modifier holding only the sentinel
     * Random and the line's name; any other key is looked up and may come back null.
     */
    private Modifier resolveModifier(TransactionLine transactionLine) {
        if (!transactionLine.Random.equals("OPEN_MODIFIER")) {
            return findModifier(transactionLine.Random);
        }
        Modifier result = new Modifier();
        result.Random = "OPEN_MODIFIER";
        result.Name = transactionLine.Name;
        return result;
    }

    // How many of a child to attach per refunded plu: the child's recorded
    // quantity divided by the parent's source quantity. Returns zero when
    // the parent quantity is zero.
    private static int childQuantityPerItem(TransactionLine linkedLine, float parentSourceQuantity) {
        // Integer truncation: a child quantity of 6 on a parent quantity of 3 gives 2, while 1 on
        // 2 gives 0.
        if (parentSourceQuantity == 0) {
            return 0;
        }
        return (int) (linkedLine.Quantity1 / parentSourceQuantity);
    }

    // Copies the modifiers and addons of the source line to the destination
    // plu line. Linked (recycled) plu addons are copied only when
    // allowModeDrivenRecycledChildren is set.
    private void copySourceChildren(Transaction destinationTransaction, TransactionLine transactionLine,
                                    TransactionItemDto pluLine, boolean allowModeDrivenRecycledChildren) throws Exception {
        // Only modifier and addon children are copied. Plu-type children, such as the ones
        // nestRecycledChildren attaches, and discount lines fall through to the skip below.
        if (transactionLine.LinkedTransactionLines == null) {
            return;
        }
        for (TransactionLine linkedLine : transactionLine.LinkedTransactionLines) {
            if (linkedLine.LineType == TransactionLineType.Modifier.getValueAsReporting()) {
                Modifier modifier = resolveModifier(linkedLine);
                destinationTransaction.addModifier(modifier, pluLine);
                continue;
            }
            if (linkedLine.LineType != TransactionLineType.Addon.getValueAsReporting()) {
                continue;
            }
            Plu linkedPlu = findPlu(linkedLine.Random);
            // An addon line whose plu is linked is a recycled child; the refund path passes true
            // and copies it, the repeat path passes false and drops it.
            boolean isModeDrivenRecycledAddon = linkedPlu != null && linkedPlu.IsLinked;
            if (isModeDrivenRecycledAddon && !allowModeDrivenRecycledChildren) {
                continue;
            }
            float addonPrice = destinationTransaction.calcPriceBeforeDiscount(linkedLine);
            // Recycled children get at least 1 per item through Math.max, while regular addons
            // receive the truncated quantity as is, which can be 0.
            int quantityPerItem = childQuantityPerItem(linkedLine, transactionLine.Quantity1);
            if (isModeDrivenRecycledAddon) {
                destinationTransaction.addRecycledPlu(
                        linkedPlu, pluLine, addonPrice, Math.max(quantityPerItem, 1),
                        pluLine.SelectedVariationCombination);
            } else {
                destinationTransaction.addAddon(
                        findAddon(linkedLine.Random), pluLine, addonPrice, quantityPerItem,
                        pluLine.SelectedVariationCombination);
            }
        }
    }

    // Adds the source line to the destination transaction as a refund
    // correction, with its children and discounts.
    private void addToDestination(RefundTransactionLine refundTransactionLine)
            throws Exception {
        // Reads the source discounts before the plu is added, creates a Refund correction wrapping
        // the plu at the refund quantity, then attaches children and finally discounts to the plu
        // line under the correction.
        TransactionLine transactionLine = refundTransactionLine.transactionLine;
        Discounts sourceDiscounts = extractDiscountFromOriginalItem(destinationTransaction, transactionLine);
        Plu plu = findPlu(transactionLine.Random);
        float quantity = refundTransactionLine.refundQuantity;
        Correction correction = findCorrection(CorrectionType.Refund);
        float priceBeforeDiscounts = destinationPriceFor(transactionLine);
        // The price comes from destinationPriceFor, so recycled plus enter the refund negative;
        // the last argument is passed as null.
        TransactionItemDto correctionLine = destinationTransaction.addCorrectionWithPlu(correction, plu, quantity, priceBeforeDiscounts, null);

        // The plu line is taken as the first linked line of the new correction; children and
        // discounts hang on it rather than on the correction.
        TransactionItemDto pluLine = correctionLine.LinkedLines.get(0);
        copySourceChildren(destinationTransaction, transactionLine, pluLine,
                /*allowModeDrivenRecycledChildren=*/ true);
        // Open amounts are scaled by the refund quantity, not by the source quantity.
        applySourceDiscounts(destinationTransaction, sourceDiscounts, pluLine, quantity);
    }

    public void refundItem(RefundTransactionLine refundTransactionLine) throws
            Exception {
        // Either adds a new Refund correction for the source line or, when an equal correction
        // already exists, sets that correction's quantity to the total refund of all matching
        // source lines and reapplies the discounts for that total.
        TransactionLine transactionLine = refundTransactionLine.transactionLine;

        float destinationPriceForSource = destinationPriceFor(transactionLine);

        // Destination DTOs compare DataType with getValue(), while source TransactionLines use
        // getValueAsReporting(); the two scales must not be mixed. Each candidate correction is
        // read through its first linked line.
        List<TransactionItemDto> refundCorrections = destinationTransaction.getCurrentTransactionDetail().TransactionItems.stream()
                .filter(t -> t.DataType == TransactionLineType.Correction.getValue()
                        && t.LinkedLines.get(0).DataType == TransactionLineType.plu.getValue()
                        && t.LinkedLines.get(0).DataRandom.equals(transactionLine.Random)).collect(Collectors.toList());

        // The first refund of this plu always opens a new correction.
        if (refundCorrections.size() == 0) {
            addToDestination(refundTransactionLine);
            return;
        }

        TransactionItemDto sameRefundItem = null;
        // The first correction whose plu line matches by price and AreMatched is taken; later ones
        // are not checked.
        for (TransactionItemDto refundCorrection : refundCorrections) {
            TransactionItemDto pluItem = refundCorrection.LinkedLines.get(0);
            if (matchesSourceLine(destinationTransaction, pluItem, transactionLine, destinationPriceForSource)) {
                sameRefundItem = refundCorrection;
                break;
            }
        }

        // Same plu but a different price or match result, for example other modifiers, gets its
        // own correction.
        if (sameRefundItem == null) {
            addToDestination(refundTransactionLine);
            return;
        }

        // Sum the refund quantities of all source lines that match the
        // plu line of the found correction.
        TransactionItemDto existingHead = sameRefundItem.LinkedLines.get(0);
        String existingLineRand = existingHead.DataRandom;
        float refundQuantity = 0;
        // Every source entry with the same plu Random is checked against the found plu line.
        // Example: two matching source lines with refund quantities 2 and 1 give a total of 3; an
        // entry whose refundQuantity is 0 adds nothing.
        List<RefundTransactionLine> similarTransactionLines = sourceTransactionLines.stream()
                .filter(t -> t.transactionLine.LineType == TransactionLineType.plu.getValueAsReporting()
                        && t.transactionLine.Random.equals(existingLineRand)).collect(Collectors.toList());
        for (RefundTransactionLine similarTransactionLine : similarTransactionLines) {
            TransactionItemDto similarItem = existingHead;
            if (!matchesSourceLine(destinationTransaction, similarItem, similarTransactionLine.transactionLine,
                    destinationPriceFor(similarTransactionLine.transactionLine))) {
                continue;
            }
            // The result is the absolute total, not a delta, so the caller must set refundQuantity
            // on the entry in sourceTransactionLines before calling refundItem.
            refundQuantity += similarTransactionLine.refundQuantity;
        }

        Discounts sourceDiscounts = extractDiscountFromOriginalItem(destinationTransaction, transactionLine);
        // Discounts are read from the current source line only and then applied for the summed
        // quantity.
        destinationTransaction.changeQuantityCorrectionOnPlu(sameRefundItem, refundQuantity);

        // Resolve the plu line under the correction after the quantity change.
        TransactionItemDto existingPlu = sameRefundItem.LinkedLines.stream()
                .filter(ds -> ds.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);
        // Discounts are applied again after the quantity change, with open amounts scaled to the
        // new total.
        applySourceDiscounts(destinationTransaction, sourceDiscounts, existingPlu, refundQuantity);
    }

    public void refundTransaction(AppCompatActivity appCompatActivity, TransactionDetail transaction, DeliveryType deliveryType, TaskCallback<Boolean> callback) throws Exception {
        // Rebuilds sourceTransactionLines from the given detail; the destination transaction is
        // not reset, so earlier corrections stay on it.
        setSourceTransaction(transaction, deliveryType);
        for (RefundTransactionLine transactionLine : sourceTransactionLines) {
            // The full source quantity is refunded, a weighed 2.5 units included.
            transactionLine.refundQuantity = transactionLine.transactionLine.Quantity1;
            // Because each quantity is set just before its refundItem call, a later line that
            // merges sums its own full quantity with those of the matching lines already
            // processed.
            refundItem(transactionLine);
        }
        setDestinationTransactionViewer();
        List<Tender> tenders = getTenderMethodsFromSource();
        // Pays with the first tender found on the source; see getTenderMethodsFromSource for how
        // that order is set.
        Tender tender = tenders.get(0);
        // The amount is the destination total as the viewer computes it after every line has been
        // added.
        float amount = destinationTransaction.GetViewer().Total;

        this.PayAmount(appCompatActivity, tender, amount, null, null, callback);
    }

    private void PayAmount(AppCompatActivity appCompatActivity, Tender tender, float amountToPayNow, AccountingCustomer accounting, String paymentCode, TaskCallback<Boolean> callback) {
        // Both view models are scoped to the activity, so they are the same instances the
        // activity's own screens use, and the fields set below overwrite whatever they held.
        TenderDialogViewModel tenderDialogViewModel = new ViewModelProvider(appCompatActivity).get(TenderDialogViewModel.class);
        TransactionViewModel transactionViewModel = new ViewModelProvider(appCompatActivity).get(TransactionViewModel.class);
        // The tender view model is prepared as an unpaid sale: total and remaining equal the
        // amount, and nothing is paid yet.
        tenderDialogViewModel.transaction = destinationTransaction;
        tenderDialogViewModel.totalAmount = amountToPayNow;
        tenderDialogViewModel.remaining = amountToPayNow;
        tenderDialogViewModel.payed = 0f;
        // The callback is where the outcome arrives: a false result means the payment was
        // rejected, and onFailure carries an error to show.
        tenderDialogViewModel.PayAmountFunction(appCompatActivity, tender, 0f, accounting, paymentCode, null, new TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean succeeded) {
                if (succeeded) {
                    // The paid transaction becomes the transaction view model's current one and is
                    // saved locally before the cloud save starts.
                    transactionViewModel.currentTransaction = tenderDialogViewModel.transaction;
                    transactionViewModel.saveTransactionLocal();
                    tryToSaveTransaction(appCompatActivity, transactionViewModel, true, false, callback);
                } else {
                    // A rejected payment shows a dialog whose positive button calls PayAmount
                    // again with the same arguments; the negative button only closes it, and
                    // callback is not called on that path.
                    appCompatActivity.runOnUiThread(() -> {
                        new AlertDialog.Builder(appCompatActivity)
                                .setTitle(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_title))
                                .setMessage(getApplication().getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected))
                                .setPositiveButton(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialog, id) -> PayAmount(appCompatActivity, tender, amountToPayNow, accounting, paymentCode, callback))
                                .setNegativeButton(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialog1, id1) -> {
                                })
                                .show();
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A voucher failure shows only a toast with the error message and offers no retry;
                // other tenders get the retry dialog below.
                if (tender.IsVoucher) {
                    appCompatActivity.runOnUiThread(() -> {
                        CustomToast.makeText(appCompatActivity, t.getMessage(), Toast.LENGTH_LONG)
                                .show();
                    });
                    return;
                }
                appCompatActivity.runOnUiThread(() -> {
                    new AlertDialog.Builder(appCompatActivity)
                            .setTitle(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_title))
                            .setMessage(t.getMessage())
                            .setPositiveButton(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialog, id) -> PayAmount(appCompatActivity, tender, amountToPayNow, accounting, paymentCode, callback))
                            .setNegativeButton(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialog1, id1) -> {
                            })
                            .show();
                });
            }
        });
    }

    private void tryToSaveTransaction(AppCompatActivity appCompatActivity, TransactionViewModel transactionViewModel, boolean handleExtras, boolean checkoutNextTable, TaskCallback<Boolean> callback) {
        // handleExtras only controls the success toast, and checkoutNextTable is only logged and
        // passed on to failToSaveTransaction.
        Log.d("MA", "tryToSaveTransaction() called with: handleReceiptPrint = [" + handleExtras + "], processNewTableAfterSave = [" + checkoutNextTable + "]");

        // The progress dialog is created and shown on the calling thread, so this method has to be
        // entered on the UI thread.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(appCompatActivity);
        progressDialog.setTitle(getApplication().getResources().getString(R.string.global_serverSendingDialog_title));
        progressDialog.setMessage(getApplication().getResources().getString(R.string.global_serverSendingDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The cloud save runs on a new thread; UI work in its callbacks is posted back with
        // runOnUiThread.
        Thread newThread = new Thread(() -> {
            transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult postTransactionResult) {
                    progressDialog.dismiss();
                    appCompatActivity.runOnUiThread(() -> {
                        // The success toast appears only when handleExtras is set and the server
                        // returned a receipt; the viewer refresh and callback run either way.
                        if (handleExtras && postTransactionResult != null && postTransactionResult.Receipt != null) {
                            Toast.makeText(appCompatActivity, getApplication().getResources().getString(R.string.activity_main_message_payedSuccessfully), Toast.LENGTH_SHORT).show();
                        }
                        transactionViewModel.setTransactionViewer();
                        // Completes the refund flow with true on the UI thread.
                        callback.onSuccess(true);
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    progressDialog.dismiss();
                    appCompatActivity.runOnUiThread(() -> {
                        Toast.makeText(appCompatActivity, getApplication().getResources().getString(R.string.global_serverRequestSendingError_message), Toast.LENGTH_SHORT).show();
                        // Shows the retry-or-cancel dialog with the error message, then refreshes
                        // the viewer.
                        failToSaveTransaction(appCompatActivity, transactionViewModel, handleExtras, checkoutNextTable, t.getMessage(), callback);
                        transactionViewModel.setTransactionViewer();
                    });
                }
            });
        });
        newThread.start();
    }

    /**
     * Shows the receipt dialog for the saved transaction through the activity's support fragment
     * manager, tagged "RefundDialog".
     */
    private void transactionReceiptHandler(AppCompatActivity appCompatActivity, int transactionId,
                                           PostTransactionResult postTransactionResult, TaskCallback<Boolean> callback) {
        TransactionReceiptDialog.showWhenPossible(appCompatActivity.getSupportFragmentManager(),
                appCompatActivity,
                postTransactionResult, "RefundDialog");
    }

    private void failToSaveTransaction(AppCompatActivity appCompatActivity, TransactionViewModel transactionViewModel, boolean handleExtras, boolean checkoutNextTable, String error, TaskCallback<Boolean> callback) {
        // The error text is appended under the standard message. Retry sends the transaction
        // again; cancel first asks the transaction view model whether cancelling is allowed.
        new AlertDialog.Builder(appCompatActivity)
                .setTitle(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_title))
                .setMessage(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_message) + "\n" + error)
                .setPositiveButton(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialog, id) -> {
                    // Retrying happens only while the transaction is still open; otherwise the
                    // dialog closes and nothing else happens.
                    if (transactionViewModel.IsTransactionOpen()) {
                        try {
                            tryToSaveTransaction(appCompatActivity, transactionViewModel, handleExtras, checkoutNextTable, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A synchronous exception from the retry reopens this same dialog with
                            // the exception message.
                            failToSaveTransaction(appCompatActivity, transactionViewModel, handleExtras, checkoutNextTable, e.getMessage(), callback);
                        }
                    }
                })
                .setNegativeButton(getApplication().getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialog, id) -> transactionViewModel.CanCancelOnFail(new TaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean canCancel) {
                        if (canCancel) {
                            // When cancelling is allowed, the transaction is cleared locally and
                            // closed by its transaction and register number, the viewer is
                            // refreshed on the UI thread, and callback receives false.
                            transactionViewModel.ClearTransactionFormLocalAndCloseIt(transactionViewModel.currentTransaction.getCurrentTransactionNumber(), transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                            appCompatActivity.runOnUiThread(() -> {
                                transactionViewModel.setTransactionViewer();
                            });
                            callback.onSuccess(false);
                        } else {
                            // When cancelling is refused, the only button retries the save, so the
                            // user can leave only by a successful save.
                            new AlertDialog.Builder(appCompatActivity)
                                    .setTitle(getApplication().getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                    .setMessage(getApplication().getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                    .setPositiveButton(getApplication().getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialog1, id1) -> {
                                        AppCompatActivity activity = appCompatActivity;
                                        if (transactionViewModel.IsTransactionOpen()) {
                                            try {
                                                tryToSaveTransaction(activity, transactionViewModel, handleExtras, checkoutNextTable, callback);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                failToSaveTransaction(activity, transactionViewModel, handleExtras, checkoutNextTable, e.getMessage(), callback);
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure to check whether cancelling is allowed is handled the same way
                        // as a refusal.
                        new AlertDialog.Builder(appCompatActivity)
                                .setTitle(getApplication().getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                .setMessage(getApplication().getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                .setPositiveButton(getApplication().getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialog1, id1) -> {
                                    AppCompatActivity activity = appCompatActivity;
                                    if (transactionViewModel.IsTransactionOpen()) {
                                        try {
                                            tryToSaveTransaction(activity, transactionViewModel, handleExtras, checkoutNextTable, callback);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            failToSaveTransaction(activity, transactionViewModel, handleExtras, checkoutNextTable, e.getMessage(), callback);
                                        }
                                    }
                                })
                                .show();
                    }
                }))
                .show();
    }

    /**
     * Copy path used by repeatTransaction: adds the source line as a plain sale at its full source
     * quantity rather than as a refund correction.
     */
    private void addToDestination(Transaction destinationTransaction, TransactionLine transactionLine) throws Exception {
        Discounts sourceDiscounts = extractDiscountFromOriginalItem(destinationTransaction, transactionLine);
        Plu plu = findPlu(transactionLine.Random);
        float quantity = transactionLine.Quantity1;
        boolean allowRepeat = canMergeRepeatedLine(transactionLine, sourceDiscounts, plu);
        // The price is the pre-discount price from the source, not destinationPriceFor, so
        // recycled plus keep their computed sign here. allowRepeat lets the transaction merge this
        // line with an equal one.
        TransactionItemDto pluLine = destinationTransaction.addPlu(plu, quantity, sourceDiscounts.pluPriceBeforeDiscount, allowRepeat, null);
        // Recycled addons are skipped here; only modifiers and regular addons are copied.
        copySourceChildren(destinationTransaction, transactionLine, pluLine,
                /*allowModeDrivenRecycledChildren=*/ false);
        applySourceDiscounts(destinationTransaction, sourceDiscounts, pluLine, quantity);
    }

    // A repeated line may be merged with an equal line only when
    // consolidation is enabled, the source line carries no discounts, the
    // plu is known and has no variations, and every child line is a
    // linked (recycled) plu.
    boolean canMergeRepeatedLine(TransactionLine transactionLine,
                                  Discounts sourceDiscounts, Plu plu) {
        if (!ConfigurationManager.getConfig().isConsolidateItemsOnSales()) {
            return false;
        }
        if (sourceDiscounts != null && (sourceDiscounts.itemDiscount != null
                || sourceDiscounts.transactionDiscount != null
                || sourceDiscounts.transaction2ndDiscount != null)) {
            return false;
        }
        boolean hasVariants = plu != null
                && ((plu.VariationTypeIds != null && !plu.VariationTypeIds.isEmpty())
                    || (plu.VariationTypes != null && !plu.VariationTypes.isEmpty()));
        if (plu == null || hasVariants) {
            return false;
        }
        // A null or empty child list passes. Any child that is not a plu line (modifier, addon,
        // discount) blocks merging, as does a plu child that is not linked or not found; for
        // example, a line with one recycled plu child can merge, one with a modifier cannot.
        if (transactionLine.LinkedTransactionLines != null) {
            for (TransactionLine linkedLine : transactionLine.LinkedTransactionLines) {
                if (linkedLine.LineType != TransactionLineType.plu.getValueAsReporting()) {
                    return false;
                }
                Plu linkedPlu = findPlu(linkedLine.Random);
                if (linkedPlu == null || !linkedPlu.IsLinked) {
                    return false;
                }
            }
        }
        return true;
    }

    public void repeatTransaction(AppCompatActivity appCompatActivity,
                                  TransactionViewModel transactionViewModel,
                                  TransactionDetail sourceTransaction,
                                  PbDetail tableToCheckout, TaskCallback<Boolean> callback) {
        // The dialog covers the table checkout and item copy; the finally block dismisses it right
        // after the cloud-save thread starts, so it does not wait for the save.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(appCompatActivity);
        progressDialog.setTitle(getApplication().getResources().getString(R.string.activity_main_CheckingTableDialog_title));
        progressDialog.setMessage(getApplication().getResources().getString(R.string.activity_main_CheckingTableDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            // The table number is trimmed and lower-cased before checkout.
            String tableNumber = tableToCheckout.PbNumber.trim().toLowerCase();
            // Attach linked (recycled) plu lines to their parent lines
            // before any item is copied.
            nestRecycledChildren(sourceTransaction);
            // The table is checked out and set as current; a false result does not stop the copy,
            // it only leads to the toast further down.
            boolean tableOpened = transactionViewModel.setTable(transactionViewModel.checkoutTable(0, tableNumber));

            // Only top-level plu lines are copied into the table's current transaction, in source
            // order.
            for (TransactionLine transactionLine : sourceTransaction.TransactionLines) {
                if (transactionLine.LineType != TransactionLineType.plu.getValueAsReporting()) {
                    continue;
                }
                addToDestination(transactionViewModel.currentTransaction, transactionLine);
            }

            transactionViewModel.setTransactionViewer();
            // The local save happens before the cloud save is started.
            transactionViewModel.saveTransactionLocal();

            // Send the transaction to the cloud in the background; failure
            // only shows a toast.
            new Thread(() -> transactionViewModel.SaveTransactionToCloud(true, null,
                    new TaskCallback<PostTransactionResult>() {
                        @Override
                        public void onSuccess(PostTransactionResult postTransactionResult) {
                            progressDialog.dismiss();
                            appCompatActivity.runOnUiThread(() -> {
                                // A receipt triggers the success toast, and the receipt dialog
                                // follows only when the register configuration asks for it.
                                if (postTransactionResult != null
                                        && postTransactionResult.Receipt != null) {
                                    Toast.makeText(appCompatActivity,
                                            getApplication().getResources().getString(R.string.dialog_EjreportViewer_message_payedSuccessfully),
                                            Toast.LENGTH_SHORT).show();
                                    if (ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog) {
                                        transactionReceiptHandler(appCompatActivity,
                                                postTransactionResult.Receipt.ReceiptNumber,
                                                postTransactionResult, callback);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            progressDialog.dismiss();
                            appCompatActivity.runOnUiThread(() -> {
                                Toast.makeText(appCompatActivity,
                                        getApplication().getResources().getString(R.string.global_serverRequestSendingError_message),
                                        Toast.LENGTH_SHORT).show();
                            });
                        }
                    })).start();

            // Runs after the items were already copied and the save was started.
            if (!tableOpened) {
                Toast.makeText(appCompatActivity,
                        getApplication().getResources().getString(R.string.activity_main_message_errorWhileOpenTable),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (TableLockedException tle) {
            // A locked table shows the exception's own message.
            Toast.makeText(appCompatActivity, tle.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any other failure, including one thrown while copying lines, shows the open-table
            // error followed by the exception message.
            Toast.makeText(appCompatActivity,
                    getApplication().getResources().getString(R.string.activity_main_message_errorWhileOpenTable) + "\n" + e.getMessage(),
                    Toast.LENGTH_LONG).show();
        } finally {
            // Dismisses the dialog on every path, normal or exceptional, if it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}

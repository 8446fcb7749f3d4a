/*
 * Splits one table's open order in two. Items move between a working copy of the table's order and
 * a new destination order, and both are then saved and sent to the server as one split request.
 * The calls run in this order: getTable or canUseTable, then fetchSourceTransaction to load the
 * table into transaction and tempTransaction, then InitDestinationTransaction, then moveItemNew,
 * moveItemBackNew and splitQuantity to shape the two sides, and finally splitTableNew. Each move
 * rebuilds the line on the receiving side with its modifiers, addons, child items and discounts,
 * and takes the same quantity off the giving side. Every change is published through the three
 * LiveData viewers.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.SplitTableRequest;
import com.zalvador.pos.dataservices.onlinepos.models.SplitTableResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.PbDetailStatus;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.localdata.models.TransactionItemExtended;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.PbDetailRepo;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds three Transaction objects that share the view model's taxes, discounts, tags and recycled
 * items. Every move method mutates two of them and then republishes the matching viewers, so
 * callers only observe the LiveData fields.
 */
public class SplitTableDialogViewModel extends BaseTransactionViewModel {
    /**
     * Shows the full order as loaded from the table. setTransactionViewer refreshes it, and it
     * falls back to an empty viewer while transaction is null.
     */
    public final MutableLiveData<TransactionViewerDto> transactionViewer = new MutableLiveData<>();

    /**
     * Shows the working copy that items leave from and return to in moveItemNew, moveItemBackNew
     * and splitQuantity.
     */
    public final MutableLiveData<TransactionViewerDto> tempTransactionViewer = new MutableLiveData<>();

    public PbDetail sourceTable;
    /**
     * Shows the splinter order that is being built up. It is refreshed after every move in either
     * direction.
     */
    public final MutableLiveData<TransactionViewerDto> destinationTransactionViewer = new MutableLiveData<>();
    /**
     * The table's order as loaded. The New move methods leave it alone, and
     * updateMainTransactionBeforeSend later removes from it everything that ended up in
     * destinationTransaction.
     */
    public Transaction transaction;
    /**
     * Only created by fetchSourceTransaction when singleOnly is false. Otherwise it keeps whatever
     * value it held before, and the New move methods and splitQuantity dereference it.
     */
    public Transaction tempTransaction;

    /**
     * Starts empty in InitDestinationTransaction. Every move method reads
     * getCurrentTransactionDetail from it, so it must be initialised before the first move.
     */
    public Transaction destinationTransaction;
    /**
     * True until updateMainTransactionBeforeSend has taken the destination quantities off
     * transaction. splitTableNew sets it back to true only after a non-null split result, so a
     * failed send that is retried does not deduct the same quantities twice.
     */
    boolean needToUpdateMainTransactionBeforeSend = true;

    /**
     * Catalog lists searched by their Random key when a moved line is rebuilt. They are loaded
     * once, in the constructor.
     */
    public List<Plu> plus;
    public List<Modifier> modifiers;
    public List<Plu> addons;

    /**
     * Loads the catalog before any lookup can run. If any read throws, the stack trace is printed
     * and the lists not yet assigned stay null. The find methods then return null through their
     * own null checks instead of failing.
     */
    public SplitTableDialogViewModel(Application application) {
        super(application);
        try {
            // The get() call blocks the calling thread until the repository read completes, so
            // construction waits for all three loads.
            this.plus = pluRepository.readAll().get();
            this.modifiers = modifierRepository.readAll().get();
            this.addons = pluRepository.getAddons();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses an empty viewer when no transaction is loaded yet, so observers always receive a value
     * instead of null. setValue delivers synchronously and is meant for the main thread.
     */
    public void setTransactionViewer() {
        var viewer = transaction == null ? Transaction.GetEmptyViewer() : transaction.GetViewer();
        transactionViewer.setValue(viewer);

    }

    /**
     * Mirrors setTransactionViewer for the working copy. Every method that changes tempTransaction
     * calls it last.
     */
    public void setTempTransactionViewer() {
        var viewer = tempTransaction == null ? Transaction.GetEmptyViewer() : tempTransaction.GetViewer();
        tempTransactionViewer.setValue(viewer);

    }

    /**
     * Mirrors setTransactionViewer for the destination order. Both directions of move call it
     * after changing quantities.
     */
    public void setDestinationTransactionViewer() {
        var viewer = destinationTransaction == null ? Transaction.GetEmptyViewer() : destinationTransaction.GetViewer();
        destinationTransactionViewer.setValue(viewer);
    }

    /**
     * Linear scan that returns the first catalog item whose Random equals the key exactly. A null
     * or empty list, a null key or a blank key such as "  " returns null without scanning.
     */
    public Plu findPlu(String random) {
        if (plus != null && plus.size() != 0 && random != null && !random.trim().equals("")) {
            return plus.stream().filter(p -> p.Random.equals(random)).findFirst().orElse(null);
        }

        return null;
    }

    /**
     * Same lookup over the modifier catalog. The pseudo key OPEN_MODIFIER is handled by the
     * callers and never reaches this method.
     */
    public Modifier findModifier(String random) {
        if (modifiers != null && modifiers.size() != 0 && random != null && !random.trim().equals("")) {
            return modifiers.stream().filter(m -> m.Random.equals(random)).findFirst().orElse(null);
        }

        return null;
    }

    /**
     * Same lookup over the addons list that getAddons returned in the constructor.
     */
    public Plu findAddon(String random) {
        if (addons != null && addons.size() != 0 && random != null && !random.trim().equals("")) {
            return addons.stream().filter(m -> m.Random.equals(random)).findFirst().orElse(null);
        }

        return null;
    }

    /**
     * Searches the discounts list held by the base view model, the same list handed to every
     * Transaction this class creates.
     */
    public Discount findDiscount(String random) {
        if (discounts != null && discounts.size() != 0 && random != null && !random.trim().equals("")) {
            return discounts.stream().filter(m -> m.Random.equals(random)).findFirst().orElse(null);
        }

        return null;
    }


    /**
     * Searches the base view model's recycledPlus list, which is also passed into each new
     * Transaction.
     */
    public Plu findRecycledPlu(String random) {
        if (recycledPlus != null && recycledPlus.size() != 0 && random != null && !random.trim().equals("")) {
            return recycledPlus.stream().filter(m -> m.Random.equals(random)).findFirst().orElse(null);
        }

        return null;
    }

    /**
     * Copies a child item line of a moved item onto the new parent matchedHolder. A catalog match
     * is preferred, with a fall back to the plu object carried on the holder itself. If neither
     * exists, the child is dropped.
     */
    private void copyRecycledChild(Transaction currentTransaction, TransactionItemDto recycledHolder, TransactionItemDto matchedHolder) {
        var recycledItem = findRecycledPlu(recycledHolder.DataRandom);
        recycledItem = recycledItem == null ? recycledHolder.plu : recycledItem;

        if (recycledItem == null)
            return;

        // A QuantityPerItem of 0 becomes 1. Any other value is made positive and truncated, so
        // -2.5 gives 2 and 3.9 gives 3.
        var quantity = recycledHolder.QuantityPerItem == 0 ? 1 : (int) Math.abs(recycledHolder.QuantityPerItem);

        // Keeps the child's original Price but takes the variation from the new parent, so the
        // child follows the parent's combination.
        currentTransaction.addRecycledPlu(recycledItem, matchedHolder, recycledHolder.Price, quantity, matchedHolder.SelectedVariationCombination);
    }

    /**
     * Fetches the table from the server and always hands back a local PbDetail, reporting failures
     * through the callback. When the server has no such table, a fresh record is built that marks
     * the table Busy on this register, with zero receipt and balance and the current date and
     * time.
     */
    public void getTable(int pbLevel, String pbNumber, TaskCallback<PbDetail> callback) {
        try {
            pbDetailRepo.GetPbDetail(pbLevel, pbNumber, new SingleItemOfDataCallback<com.zalvador.pos.dataservices.onlinepos.models.PbDetail>() {
                @Override
                public void onSuccess(com.zalvador.pos.dataservices.onlinepos.models.PbDetail serverTable) {
                    var localTable = new PbDetail();

                    if (serverTable == null) {
                        localTable.PbLevel = pbLevel;
                        localTable.PbNumber = pbNumber;
                        // LoweredPbNumber is the key that fetchSourceTransaction uses for the
                        // local detail and item lookups, so it must be filled on both branches.
                        localTable.LoweredPbNumber = pbNumber.toLowerCase();
                        localTable.Register = ConfigurationManager.getConfig().getRegister().Number;
                        localTable.Status = PbDetailStatus.Busy.getValue();
                        localTable.ReceiptNumber = 0;
                        localTable.Balance = 0;
                        localTable.Date = DateTimeUtils.getCurrentDateWithoutTime();
                        localTable.Time = DateTimeUtils.getCurrentTime();
                    } else {
                        // LoweredPbNumber is set after the copy, so it always matches the server's
                        // PbNumber whatever the copy wrote.
                        Mapper.copy(serverTable, localTable);
                        localTable.LoweredPbNumber = serverTable.PbNumber.toLowerCase();
                    }

                    callback.onSuccess(localTable);

                }

                @Override
                public void onFailure(Throwable th) {
                    callback.onFailure(th);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Errors thrown while the request is being started are reported through the same
            // callback as network failures.
            callback.onFailure(e);
        }

    }


    //region Available Tables
    public boolean canUseTable(PbDetail table) {
        // A table is usable when there is no record, when no register holds it (Register 0), or
        // when this register holds it. For example, Register 5 on a device whose register is 3
        // gives false.
        return table == null ||
                table.Register == 0 ||
                table.Register == ConfigurationManager.getConfig().getRegister().Number
                ;
    }

    /**
     * Because getTable builds a record owned by this register when the server returns none, an
     * unknown table comes back usable. Only a table that another register holds reports false.
     */
    public void canUseTable(int pbLevel, String pbNumber, TaskCallback<Boolean> callback) {

        try {
            getTable(pbLevel, pbNumber, new TaskCallback<PbDetail>() {
                @Override
                public void onSuccess(PbDetail result) {
                    callback.onSuccess(canUseTable(result));
                }

                @Override
                public void onFailure(Throwable th) {
                    callback.onFailure(th);
                }
            });
        } catch (Exception e) {
            callback.onFailure(e);
        }


    }

    /**
     * Loads the table's existing order into transaction, and into tempTransaction unless
     * singleOnly is true. A null table fails at once, before any lock or state change. Both
     * transactions are created before the sync starts, because its callback fills them.
     */
    public void fetchSourceTransaction(PbDetail table, boolean singleOnly, TaskCallback<Boolean> callback) {
        try {
            if (table == null) {
                callback.onFailure(new Exception("No table found!!"));
                return;
            }

            lockTable(table);

            // A fresh CashSale table transaction replaces any earlier one, so earlier moves on the
            // old object are discarded.
            transaction = Transaction.GetNewInstance(taxes, discounts, tags, recycledPlus, TransactionType.CashSale, DeliveryType.Table, null, null);
            if(!singleOnly){
                tempTransaction = Transaction.GetNewInstance(taxes, discounts, tags, recycledPlus, TransactionType.CashSale, DeliveryType.Table, null, null);
            }

            // The table is synced into the local database first. Only after that do the local
            // reads run, so they see the rows the sync wrote.
            pbDetailRepo.SyncOneTableToLocalDatabase(table.PbLevel, table.PbNumber,
                    new SingleItemOfDataCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            try {
                                // Both reads use the table's PbLevel and LoweredPbNumber. A table
                                // that did not come through getTable needs LoweredPbNumber set by
                                // the caller.
                                var transactionDetails = transactionDetailRepository.findByPbDetail(table.PbLevel, table.LoweredPbNumber);
                                var transactionItems = transactionItemRepository.findExtendedByPbDetail(table.PbLevel, table.LoweredPbNumber);

                                transaction.setOldTransactions(transactionDetails, transactionItems);
                                if(!singleOnly) {
                                    tempTransaction.setOldTransactions(transactionDetails, transactionItems);
                                }

                            } catch (Exception ex) {
                                // The return stops both setTable and onSuccess, so a failed read
                                // reports only onFailure and leaves the transactions without a
                                // table.
                                ex.printStackTrace();
                                callback.onFailure(ex);
                                return;
                            }

                            // The table is attached after the old lines are loaded.
                            transaction.setTable(table);

                            if(!singleOnly){
                                tempTransaction.setTable(table);
                            }

                            // Passes through the sync's Boolean result rather than a fixed true.
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailure(Throwable th) {
                            callback.onFailure(th);
                        }
                    });
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    //endregion

    public void InitDestinationTransaction() {
        // Creates an empty splinter order with the same taxes, discounts, tags and recycled items
        // as the source. It must be called before any move, and calling it again discards the
        // lines already moved.
        destinationTransaction = Transaction.GetNewInstance(taxes, discounts, tags, recycledPlus, TransactionType.CashSale, DeliveryType.Table, null, null);
        setDestinationTransactionViewer();
    }

    /**
     * Holds the discounts found on one moved line. A null field means that kind of discount was
     * not present. The initializer only repeats the null defaults.
     */
    private static class AppliedDiscounts {
        public Discount itemDiscount;
        public Float itemDiscountOpenAmount;
        public Discount transactionDiscount;
        public Float transactionDiscountOpenAmount;
        public Discount transaction2ndDiscount;
        public Float transaction2ndDiscountOpenAmount;

        {
            itemDiscount = null;
            itemDiscountOpenAmount = null;
            transactionDiscount = null;
            transactionDiscountOpenAmount = null;
            transaction2ndDiscount = null;
            transaction2ndDiscountOpenAmount = null;
        }
    }

    /**
     * Gathers at most one item, one transaction and one second-transaction discount from the
     * line's linked discount lines. A later discount of the same kind overwrites an earlier one,
     * and a discount flagged for more than one kind fills each matching slot. Open non-percentage
     * item amounts are stored per unit by dividing by the line's Quantity, so 6 on a line of
     * quantity 3 becomes 2. Transaction discounts take their open value per line, whatever its
     * quantity, so theirs is kept as the line held it.
     */
    private AppliedDiscounts extractDiscountFromItem(TransactionItemDto toMoveTransactionLine) throws Exception {
        AppliedDiscounts appliedDiscounts = new AppliedDiscounts();

        // Only linked Discount lines are read here. Modifier, addon and child item lines are
        // rebuilt by the callers.
        var toMoveItemDiscounts = toMoveTransactionLine.LinkedLines.stream().filter(p -> p.DataType == TransactionLineType.Discount.getValue()).collect(Collectors.toList());

        for (var discount : toMoveItemDiscounts
        ) {
            // Resolves the linked line through the view model's discount list by its DataRandom,
            // so the stored discount's flags decide which slot it fills.
            var storedDiscount = findDiscount(discount.DataRandom);
            if (storedDiscount.IsItem) {
                appliedDiscounts.itemDiscount = storedDiscount;

                if (storedDiscount.IsOpen) {
                    if (storedDiscount.IsPercentage)
                        appliedDiscounts.itemDiscountOpenAmount = discount.Discount;
                    else
                        appliedDiscounts.itemDiscountOpenAmount = discount.Discount / toMoveTransactionLine.Quantity;
                }
            }

            if (storedDiscount.IsTransaction) {
                appliedDiscounts.transactionDiscount = storedDiscount;

                if (storedDiscount.IsOpen)
                    appliedDiscounts.transactionDiscountOpenAmount = discount.Discount;
            }

            if (storedDiscount.Is2ndTransaction) {
                appliedDiscounts.transaction2ndDiscount = storedDiscount;

                if (storedDiscount.IsOpen)
                    appliedDiscounts.transaction2ndDiscountOpenAmount = discount.Discount;
            }

        }

        return appliedDiscounts;
    }

    /**
     * Rebuilds a moved line as a new line in destinationTransaction with the given quantity. It
     * carries over tag and Link1, so a line marked ITEM_SPLIT stays marked on the other side. Then
     * it copies the children and re-applies the discounts found on the source line.
     */
    private void addToDestination(TransactionItemDto toMoveTransactionLine, float quantity) throws Exception {
        var toMoveItemDiscounts = extractDiscountFromItem(toMoveTransactionLine);

        // The new line takes its price from calcPriceBeforeDiscount instead of the source line's
        // Price. The item and transaction discounts are then applied again at the end.
        var priceBeforeDiscount = destinationTransaction.calcPriceBeforeDiscount(toMoveTransactionLine);
        var plu = findPlu(toMoveTransactionLine.DataRandom);

        if (toMoveTransactionLine.Link1 != null)
            toMoveTransactionLine.Link1.equals("ITEM_SPLIT");

        var newItem = destinationTransaction.addPlu(plu, quantity, priceBeforeDiscount, false, toMoveTransactionLine.SelectedVariationCombination, false);
        newItem.TagNumber = toMoveTransactionLine.TagNumber;
        newItem.tag = toMoveTransactionLine.tag;
        newItem.Link1 = toMoveTransactionLine.Link1;


        for (var child : toMoveTransactionLine.LinkedLines
        ) {
            if (child.DataType == TransactionLineType.Modifier.getValue()) {
                Modifier modifier;
                // Open modifiers have no catalog entry, so one is built on the spot, with the
                // child's Link1 carrying the typed text as its name.
                if (child.DataRandom.equals("OPEN_MODIFIER")) {
                    modifier = new Modifier();
                    modifier.Random = "OPEN_MODIFIER";
                    modifier.Name = child.Link1;
                } else {
                    modifier = findModifier(child.DataRandom);
                }

                destinationTransaction.addModifier(modifier, newItem);
            } else if (child.DataType == TransactionLineType.Addon.getValue()) {
                var m = findAddon(child.DataRandom);
                var addonPrice = destinationTransaction.calcPriceBeforeDiscount(child);
                // The addon's per-item quantity is truncated to an int, so 1.5 becomes 1. Its
                // price comes from the destination's calcPriceBeforeDiscount, like the parent's.
                destinationTransaction.addAddon(m, newItem, addonPrice, (int) child.QuantityPerItem, newItem.SelectedVariationCombination);
            } else if (child.DataType == TransactionLineType.plu.getValue()) {
                // Plain item lines under a parent are copied as recycled items attached to the new
                // line.
                copyRecycledChild(destinationTransaction, child, newItem);
            }
        }

        // The per-unit open amount from extractDiscountFromItem is scaled back up by the moved
        // quantity. For example, 6 off a line of 3 is 2 per unit, so moving 2 applies 4.
        if (toMoveItemDiscounts.itemDiscount != null) {
            if (toMoveItemDiscounts.itemDiscount.IsOpen && toMoveItemDiscounts.itemDiscount.IsAmount)
                toMoveItemDiscounts.itemDiscountOpenAmount *= quantity;

            destinationTransaction.applyDiscount(toMoveItemDiscounts.itemDiscount, toMoveItemDiscounts.itemDiscountOpenAmount, newItem, false);
        }

        // Transaction-level discounts are applied to the destination as a whole, with the open
        // value the source line held.
        if(toMoveItemDiscounts.transactionDiscount != null){
            destinationTransaction.applyTransactionDiscount(toMoveItemDiscounts.transactionDiscount, toMoveItemDiscounts.transactionDiscountOpenAmount, DiscountType.Transaction, false);
        }

        if(toMoveItemDiscounts.transaction2ndDiscount != null){
            destinationTransaction.applyTransactionDiscount(toMoveItemDiscounts.transaction2ndDiscount, toMoveItemDiscounts.transaction2ndDiscountOpenAmount, DiscountType.SecondTransaction, false);
        }
    }

    /**
     * Moves quantity from transaction to destinationTransaction. A line that AreMatched accepts
     * receives the extra quantity and its item discount again. Any other line is rebuilt through
     * addToDestination. Afterwards the source line is reduced by the same quantity.
     */
    @Deprecated
    public void moveItem(TransactionItemDto toMoveTransactionLine, float quantity) throws Exception {
        // Candidates are narrowed cheaply by line type, DataRandom and Price before the fuller
        // AreMatched check runs on each.
        var matchingPlus = destinationTransaction.getCurrentTransactionDetail().TransactionItems.stream().filter(p -> p.DataType == TransactionLineType.plu.getValue() &&
                p.DataRandom.equals(toMoveTransactionLine.DataRandom) &&
                p.Price == toMoveTransactionLine.Price
        ).collect(Collectors.toList());

        TransactionItemDto matchedItem = null;

        if (matchingPlus.size() == 0) {
            addToDestination(toMoveTransactionLine, quantity);

        } else {
            for (var m :
                    matchingPlus
            ) {
                //this matched
                if (destinationTransaction.AreMatched(m, toMoveTransactionLine)) {
                    matchedItem = m;
                    break;
                }
            }
            if (matchedItem == null) {
                addToDestination(toMoveTransactionLine, quantity);
            } else {
                //let's update quantity but also figureout if theres a discount inside
                Discount itemDiscount = null;
                Float openDiscountValue = null;
                // Unlike extractDiscountFromItem, this loop takes the open value from the last
                // open discount of any kind, and only item discounts are reapplied.
                var toMoveItemDiscounts = toMoveTransactionLine.LinkedLines.stream().filter(p -> p.DataType == TransactionLineType.Discount.getValue()).collect(Collectors.toList());
                for (var item :
                        toMoveItemDiscounts) {

                    var discount = findDiscount(item.DataRandom);
                    if (discount.IsItem) {
                        itemDiscount = discount;

                    }

                    if (discount.IsOpen) {
                        if (discount.IsPercentage)
                            openDiscountValue = item.Discount;
                        else
                            openDiscountValue = item.Discount / toMoveTransactionLine.Quantity;
                    }
                }

                destinationTransaction.changePluQuantity(matchedItem.LineNumber, null, quantity);

                if (itemDiscount != null) {
                    if (itemDiscount.IsOpen && itemDiscount.IsAmount)
                        openDiscountValue *= quantity;

                    destinationTransaction.applyDiscount(itemDiscount, openDiscountValue, matchedItem);
                }
            }
        }

        //and also update the original holder
        //need info about the line we just dropped
        var updatedItem = transaction.FindMatchedLine(toMoveTransactionLine, true);
        // The moved quantity is passed negated, so the source line loses exactly what the
        // destination gained.
        transaction.changePluQuantity(updatedItem.TransactionNumber, updatedItem.LineNumber, null, -quantity, true);


        setDestinationTransactionViewer();
        setTransactionViewer();
    }

    /**
     * Moves quantity from tempTransaction to destinationTransaction. Lines marked ITEM_SPLIT
     * always become new lines and are never merged, so each split part stays separate. Other lines
     * merge into a line that AreMatched accepts, or are rebuilt when none matches. Then the source
     * side is reduced and both viewers are refreshed.
     */
    public void moveItemNew(TransactionItemDto toMoveTransactionLine, float quantity) throws Exception {
        var matchingPlus = destinationTransaction.getCurrentTransactionDetail().TransactionItems.stream().filter(p -> p.DataType == TransactionLineType.plu.getValue() &&
                p.DataRandom.equals(toMoveTransactionLine.DataRandom) &&
                p.Price == toMoveTransactionLine.Price
        ).collect(Collectors.toList());

        TransactionItemDto matchedItem = null;

        if (matchingPlus.size() == 0 || (toMoveTransactionLine.Link1 != null && toMoveTransactionLine.Link1.equals("ITEM_SPLIT"))) {
            addToDestination(toMoveTransactionLine, quantity);
        } else {
            for (var m :
                    matchingPlus
            ) {
                //this matched
                if (destinationTransaction.AreMatched(m, toMoveTransactionLine)) {
                    matchedItem = m;
                    break;
                }
            }
            if (matchedItem == null) {
                addToDestination(toMoveTransactionLine, quantity);
            } else {
                // Discounts are read from the source line before the quantity changes, because the
                // per-unit amount divides by the source line's Quantity.
                AppliedDiscounts sourceAppliedDiscounts = extractDiscountFromItem(toMoveTransactionLine);

                // The matched line grows by the positive quantity here. At the source the same
                // value is passed negated.
                destinationTransaction.changePluQuantity(matchedItem.LineNumber, null, quantity);

                if (sourceAppliedDiscounts.itemDiscount != null) {
                    if (sourceAppliedDiscounts.itemDiscount.IsOpen && sourceAppliedDiscounts.itemDiscount.IsAmount)
                        sourceAppliedDiscounts.itemDiscountOpenAmount *= quantity;

                    destinationTransaction.applyDiscount(sourceAppliedDiscounts.itemDiscount, sourceAppliedDiscounts.itemDiscountOpenAmount, matchedItem, false);
                }

                // Transaction-level discounts found on the moved line are applied to the
                // destination order as a whole, in both the merge and the rebuild path.
                if(sourceAppliedDiscounts.transactionDiscount != null){
                    destinationTransaction.applyTransactionDiscount(sourceAppliedDiscounts.transactionDiscount, sourceAppliedDiscounts.transactionDiscountOpenAmount, DiscountType.Transaction, false);
                }

                if(sourceAppliedDiscounts.transaction2ndDiscount != null){
                    destinationTransaction.applyTransactionDiscount(sourceAppliedDiscounts.transaction2ndDiscount, sourceAppliedDiscounts.transaction2ndDiscountOpenAmount, DiscountType.SecondTransaction, false);
                }
            }
        }

        if (toMoveTransactionLine.Link1 != null && toMoveTransactionLine.Link1.equals("ITEM_SPLIT")) {
            // Split parts share the product, price and children of the line they came from. They
            // are therefore reduced through their own TransactionNumber and LineNumber rather than
            // through FindMatchedLine.
            tempTransaction.changePluQuantity(toMoveTransactionLine.TransactionNumber, toMoveTransactionLine.LineNumber, null, -quantity, false);
        } else {
            //and also update the original holder
            //need info about the line we just dropped
            var updatedItem = tempTransaction.FindMatchedLine(toMoveTransactionLine, true);
            // Other lines are located through FindMatchedLine on the working copy, and that line
            // loses the moved quantity.
            tempTransaction.changePluQuantity(updatedItem.TransactionNumber, updatedItem.LineNumber, null, -quantity, true);
        }

        setDestinationTransactionViewer();
        setTempTransactionViewer();
    }


    /**
     * Rebuilds a line that is moving back into transaction. Only modifier and addon children are
     * copied here. The fourth addPlu argument is false for ITEM_SPLIT lines and true for all
     * others.
     */
    @Deprecated
    private void addToOrg(TransactionItemDto toMoveTransactionLine, float quantity) throws Exception {
        //find discount and add it to the record
        Discount itemDiscount = null;
        Float openDiscountValue = null;
        var toMoveItemDiscounts = toMoveTransactionLine.LinkedLines.stream().filter(p -> p.DataType == TransactionLineType.Discount.getValue()).collect(Collectors.toList());
        for (var item :
                toMoveItemDiscounts) {

            var discount = findDiscount(item.DataRandom);
            if (discount.IsItem) {
                itemDiscount = discount;

            }

            if (discount.IsOpen) {
                if (discount.IsPercentage)
                    openDiscountValue = item.Discount;
                else
                    openDiscountValue = item.Discount / toMoveTransactionLine.Quantity;
            }
        }


        var priceBeforeDiscount = transaction.calcPriceBeforeDiscount(toMoveTransactionLine);
        var plu = findPlu(toMoveTransactionLine.DataRandom);

        // onlyTemp is true only when Link1 is exactly ITEM_SPLIT, and it is inverted when passed
        // to addPlu.
        var onlyTemp = false;
        if (toMoveTransactionLine.Link1 != null && toMoveTransactionLine.Link1.equals("ITEM_SPLIT"))
            onlyTemp = true;

        var newItem = transaction.addPlu(plu, quantity, priceBeforeDiscount, !onlyTemp, toMoveTransactionLine.SelectedVariationCombination);
        newItem.Link1 = toMoveTransactionLine.Link1;
        for (var child : toMoveTransactionLine.LinkedLines
        ) {
            if (child.DataType == TransactionLineType.Modifier.getValue()) {
                var m = findModifier(child.DataRandom);
                transaction.addModifier(m, newItem);
            } else if (child.DataType == TransactionLineType.Addon.getValue()) {
                var m = findAddon(child.DataRandom);
                var addonPrice = transaction.calcPriceBeforeDiscount(child);
                transaction.addAddon(m, newItem, addonPrice, (int) child.QuantityPerItem, newItem.SelectedVariationCombination);
            }
        }

        // The open amount is scaled by the quantity coming back before it is applied to the
        // rebuilt line.
        if (itemDiscount != null) {
            if (itemDiscount.IsOpen && itemDiscount.IsAmount)
                openDiscountValue *= quantity;

            transaction.applyDiscount(itemDiscount, openDiscountValue, newItem);
        }
    }

    /**
     * Reverse of moveItem: moves quantity from destinationTransaction back to transaction, by
     * merging into a matched line or rebuilding one through addToOrg, and then reduces the
     * destination line.
     */
    @Deprecated
    public void moveItemBack(TransactionItemDto toMoveTransactionLine, float quantity) throws Exception {
        var matchingPlus = transaction.getCurrentTransactionDetail().TransactionItems.stream().filter(p -> p.DataType == TransactionLineType.plu.getValue() &&
                p.DataRandom.equals(toMoveTransactionLine.DataRandom) &&
                p.Price == toMoveTransactionLine.Price
        ).collect(Collectors.toList());

        TransactionItemDto matchedItem = null;

        if (matchingPlus.size() == 0) {
            addToOrg(toMoveTransactionLine, quantity);

        } else {
            for (var m : matchingPlus
            ) {
                //this matched
                if (transaction.AreMatched(m, toMoveTransactionLine)) {
                    matchedItem = m;
                    break;
                }
            }

            if (matchedItem == null) {
                addToOrg(toMoveTransactionLine, quantity);
            } else {
                //let's update quantity but also figureout if theres a discount inside
                Discount itemDiscount = null;
                Float openDiscountValue = null;
                var toMoveItemDiscounts = toMoveTransactionLine.LinkedLines.stream().filter(p -> p.DataType == TransactionLineType.Discount.getValue()).collect(Collectors.toList());
                for (var item :
                        toMoveItemDiscounts) {

                    var discount = findDiscount(item.DataRandom);
                    if (discount.IsItem) {
                        itemDiscount = discount;

                    }

                    if (discount.IsOpen) {
                        if (discount.IsPercentage)
                            openDiscountValue = item.Discount;
                        else
                            openDiscountValue = item.Discount / toMoveTransactionLine.Quantity;
                    }
                }

                transaction.changePluQuantity(matchedItem.LineNumber, null, quantity);

                if (itemDiscount != null) {
                    if (itemDiscount.IsOpen && itemDiscount.IsAmount)
                        openDiscountValue *= quantity;

                    transaction.applyDiscount(itemDiscount, openDiscountValue, matchedItem);
                }
            }
        }

        //and also update the original holder
        //need info about the line we just dropped
        var updatedItem = destinationTransaction.FindMatchedLine(toMoveTransactionLine, true);
        // The destination line found by FindMatchedLine loses the quantity that was returned.
        destinationTransaction.changePluQuantity(updatedItem.TransactionNumber, updatedItem.LineNumber, null, -quantity, false);

        setDestinationTransactionViewer();
        setTransactionViewer();
    }

    /**
     * Mirror of addToDestination that rebuilds a returning line inside tempTransaction. It copies
     * tag and Link1, open modifiers, addons and child items, and reapplies the item, transaction
     * and second-transaction discounts.
     */
    private void addToOrgNew(TransactionItemDto toMoveTransactionLine, float quantity) throws Exception {

        var toMoveItemDiscounts = extractDiscountFromItem(toMoveTransactionLine);

        var priceBeforeDiscount = tempTransaction.calcPriceBeforeDiscount(toMoveTransactionLine);
        var plu = findPlu(toMoveTransactionLine.DataRandom);

        if (toMoveTransactionLine.Link1 != null)
            toMoveTransactionLine.Link1.equals("ITEM_SPLIT");

        // As on the way out, the price comes from calcPriceBeforeDiscount so the discounts applied
        // below start from that price.
        var newItem = tempTransaction.addPlu(plu, quantity, priceBeforeDiscount, false, toMoveTransactionLine.SelectedVariationCombination, false);
        newItem.TagNumber = toMoveTransactionLine.TagNumber;
        newItem.tag = toMoveTransactionLine.tag;
        newItem.Link1 = toMoveTransactionLine.Link1;
        for (var child : toMoveTransactionLine.LinkedLines
        ) {
            if (child.DataType == TransactionLineType.Modifier.getValue()) {
                Modifier modifier;
                if (child.DataRandom.equals("OPEN_MODIFIER")) {
                    modifier = new Modifier();
                    modifier.Random = "OPEN_MODIFIER";
                    modifier.Name = child.Link1;
                } else {
                    modifier = findModifier(child.DataRandom);
                }

                tempTransaction.addModifier(modifier, newItem);
            } else if (child.DataType == TransactionLineType.Addon.getValue()) {
                var m = findAddon(child.DataRandom);
                var addonPrice = tempTransaction.calcPriceBeforeDiscount(child);
                tempTransaction.addAddon(m, newItem, addonPrice, (int) child.QuantityPerItem, newItem.SelectedVariationCombination);
            } else if (child.DataType == TransactionLineType.plu.getValue()) {
                copyRecycledChild(tempTransaction, child, newItem);
            }
        }

        // The per-unit open amount times the returning quantity: 2 per unit and 3 coming back
        // gives 6.
        if (toMoveItemDiscounts.itemDiscount != null) {
            if (toMoveItemDiscounts.itemDiscount.IsOpen && toMoveItemDiscounts.itemDiscount.IsAmount)
                toMoveItemDiscounts.itemDiscountOpenAmount *= quantity;

            tempTransaction.applyDiscount(toMoveItemDiscounts.itemDiscount, toMoveItemDiscounts.itemDiscountOpenAmount, newItem, false);
        }

        if(toMoveItemDiscounts.transactionDiscount != null){
            tempTransaction.applyTransactionDiscount(toMoveItemDiscounts.transactionDiscount, toMoveItemDiscounts.transactionDiscountOpenAmount, DiscountType.Transaction, false);
        }

        if(toMoveItemDiscounts.transaction2ndDiscount != null){
            tempTransaction.applyTransactionDiscount(toMoveItemDiscounts.transaction2ndDiscount, toMoveItemDiscounts.transaction2ndDiscountOpenAmount, DiscountType.SecondTransaction, false);
        }
    }

    /**
     * Moves quantity from destinationTransaction back to tempTransaction with the same rules as
     * moveItemNew. ITEM_SPLIT lines are always rebuilt, other lines merge into a matched line, and
     * the destination side is reduced afterwards.
     */
    public void moveItemBackNew(TransactionItemDto toMoveTransactionLine, float quantity) throws Exception {
        var matchingPlus = tempTransaction.getCurrentTransactionDetail().TransactionItems.stream().filter(p -> p.DataType == TransactionLineType.plu.getValue() &&
                p.DataRandom.equals(toMoveTransactionLine.DataRandom) &&
                p.Price == toMoveTransactionLine.Price
        ).collect(Collectors.toList());

        TransactionItemDto matchedItem = null;

        if (matchingPlus.size() == 0 || (toMoveTransactionLine.Link1 != null && toMoveTransactionLine.Link1.equals("ITEM_SPLIT"))) {
            addToOrgNew(toMoveTransactionLine, quantity);

        } else {
            for (var m : matchingPlus
            ) {
                //this matched
                if (tempTransaction.AreMatched(m, toMoveTransactionLine)) {
                    matchedItem = m;
                    break;
                }
            }

            if (matchedItem == null) {
                addToOrgNew(toMoveTransactionLine, quantity);
            } else {
                // The discounts are taken from the line that is coming back, before either side's
                // quantity changes.
                AppliedDiscounts sourceAppliedDiscounts = extractDiscountFromItem(toMoveTransactionLine);

                // The matched working-copy line grows by the returning quantity.
                tempTransaction.changePluQuantity(matchedItem.LineNumber, null, quantity);

                if (sourceAppliedDiscounts.itemDiscount != null) {
                    if (sourceAppliedDiscounts.itemDiscount.IsOpen && sourceAppliedDiscounts.itemDiscount.IsAmount)
                        sourceAppliedDiscounts.itemDiscountOpenAmount *= quantity;

                    tempTransaction.applyDiscount(sourceAppliedDiscounts.itemDiscount, sourceAppliedDiscounts.itemDiscountOpenAmount, matchedItem, false);
                }

                if(sourceAppliedDiscounts.transactionDiscount!=null){
                    tempTransaction.applyTransactionDiscount(sourceAppliedDiscounts.transactionDiscount, sourceAppliedDiscounts.transactionDiscountOpenAmount, DiscountType.Transaction, false);
                }

                if(sourceAppliedDiscounts.transaction2ndDiscount!=null){
                    tempTransaction.applyTransactionDiscount(sourceAppliedDiscounts.transaction2ndDiscount, sourceAppliedDiscounts.transaction2ndDiscountOpenAmount, DiscountType.SecondTransaction, false);
                }
            }
        }

        // Split parts are reduced by their own transaction and line numbers on the destination,
        // for the same reason as in moveItemNew.
        if (toMoveTransactionLine.Link1 != null && toMoveTransactionLine.Link1.equals("ITEM_SPLIT")) {
            destinationTransaction.changePluQuantity(toMoveTransactionLine.TransactionNumber, toMoveTransactionLine.LineNumber, null, -quantity, false);
        } else {
            //and also update the original holder
            //need info about the line we just dropped
            var updatedItem = destinationTransaction.FindMatchedLine(toMoveTransactionLine, true);
            // Non-split lines are found by FindMatchedLine on the destination, and that line loses
            // the returned quantity.
            destinationTransaction.changePluQuantity(updatedItem.TransactionNumber, updatedItem.LineNumber, null, -quantity, false);
        }

        setDestinationTransactionViewer();
        setTempTransactionViewer();
    }

    /**
     * Saves both orders locally, builds a SplitTableRequest and posts it for the source table. If
     * the prepared splinter has no items, the method returns without invoking the callback at all.
     */
    @Deprecated
    public void splitTable(PbDetail sourceTable, Transaction splinterTransaction, TaskCallback<SplitTableResult> callback) {
        try {
            saveTransactionLocal(this.transaction);
            saveTransactionLocal(splinterTransaction);


            var sendData = new SplitTableRequest();

            // get() blocks until the prepared data for the source table is ready.
            sendData.SourceTable = prepareSendTableTransactionsToCloud(transaction, this.transaction.getCurrentTableAsModel()).get();
            sendData.SplinterTransaction = prepareSendTransactionToCloud(splinterTransaction.getCurrentTransactionNumber(), splinterTransaction.getCurrentRegisterNumber(), splinterTransaction.getEFTDetails()).get();

            if (sendData.SplinterTransaction.TransactionItems == null || sendData.SplinterTransaction.TransactionItems.size() == 0) {
                return;
            }

            var pdRepo = new PbDetailRepo(application);

            // A new PbDetailRepo is made per call, using the application from the base view model.
            pdRepo.SplitPbDetail(sourceTable.PbLevel, sourceTable.PbNumber, sendData, new SingleItemOfDataCallback<SplitTableResult>() {
                @Override
                public void onSuccess(SplitTableResult result) {
                    // Local copies are cleared and the receipt printed only for a non-null result.
                    // A null result still reaches the callback.
                    if (result != null) {
                        ClearTransactionFormLocal(transaction.getCurrentTransactionNumber(), transaction.getCurrentRegisterNumber(), transaction.getCurrentTableAsModel(), null);
                        ClearTransactionFormLocal(splinterTransaction.getCurrentTransactionNumber(), splinterTransaction.getCurrentRegisterNumber(), null, null);
                        print(result.Receipt, null);
                    }
                    callback.onSuccess(result);
                }

                @Override
                public void onFailure(Throwable th) {
                    callback.onFailure(th);
                }
            });
        } catch (Exception ex) {
            callback.onFailure(ex);
        }
    }

    /**
     * Takes quantityToGo off transaction, possibly across several matching lines. Each pass
     * empties the found line or takes just the remainder. For example, 5 to go with lines of 3 and
     * 4: the first pass removes 3, leaving 2, and the next pass removes 2 from the line of 4.
     */
    public void moveItemFromMain(TransactionItemDto toMoveTransactionLine, float quantityToGo) throws Exception {
        // The loop ends only when quantityToGo reaches exactly 0, so every pass must find a line
        // that still holds quantity.
        while(quantityToGo != 0){
            var updatedItem = transaction.FindMatchedLine(toMoveTransactionLine, true, true);
            // When the found line holds at least the remainder, only the remainder is removed and
            // the loop ends.
            if(updatedItem.Quantity >= quantityToGo){
                //decrement and finish
                transaction.changePluQuantity(updatedItem.TransactionNumber, updatedItem.LineNumber, null, -quantityToGo, false);
                quantityToGo = 0;
            }
            else{
                //decrement and continue
                var quantityToDecrement = updatedItem.Quantity;
                // Otherwise the whole line is emptied and its quantity is subtracted from what is
                // still to go.
                transaction.changePluQuantity(updatedItem.TransactionNumber, updatedItem.LineNumber, null, -updatedItem.Quantity, false);
                quantityToGo = quantityToGo - quantityToDecrement;
            }
        }
    }

    /**
     * Brings transaction in line with the split by taking off every destination line's quantity.
     * Both orders are then saved locally. Clearing the flag lets repeated sends skip the
     * deduction, which would otherwise be applied twice.
     */
    public void updateMainTransactionBeforeSend() throws Exception{
        // A destination with no current detail or no items deducts nothing but is still saved.
        if(destinationTransaction.getCurrentTransactionDetail()!=null && destinationTransaction.getCurrentTransactionDetail().TransactionItems != null){
            for(var item: destinationTransaction.getCurrentTransactionDetail().TransactionItems){
                moveItemFromMain(item, item.Quantity);
            }
        }

        //call save for both and we are done
        saveTransactionLocal(transaction);
        saveTransactionLocal(destinationTransaction);

        needToUpdateMainTransactionBeforeSend = false;
    }

    /**
     * Sends the split of sourceTable into splinterTransaction. The deduction from transaction runs
     * at most once per send cycle, controlled by needToUpdateMainTransactionBeforeSend.
     */
    public void splitTableNew(PbDetail sourceTable, Transaction splinterTransaction, TaskCallback<SplitTableResult> callback) {
        try {
            // After a failed send the flag is still false, so a retry sends the already reduced
            // order instead of deducting again.
            if(needToUpdateMainTransactionBeforeSend){
                updateMainTransactionBeforeSend();
            }


            var sendData = new SplitTableRequest();

            // The source part is built from transaction after the deduction, so it no longer holds
            // the quantities that moved.
            sendData.SourceTable = prepareSendTableTransactionsToCloud(transaction, this.transaction.getCurrentTableAsModel()).get();
            sendData.SplinterTransaction = prepareSendTransactionToCloud(splinterTransaction.getCurrentTransactionNumber(), splinterTransaction.getCurrentRegisterNumber(), splinterTransaction.getEFTDetails()).get();

            // An empty splinter returns before any request is made, and the callback is not
            // invoked.
            if (sendData.SplinterTransaction.TransactionItems == null || sendData.SplinterTransaction.TransactionItems.size() == 0) {
                return;
            }

            var pdRepo = new PbDetailRepo(application);

            pdRepo.SplitPbDetail(sourceTable.PbLevel, sourceTable.PbNumber, sendData, new SingleItemOfDataCallback<SplitTableResult>() {
                @Override
                public void onSuccess(SplitTableResult result) {
                    if (result != null) {
                        // Re-arming the flag means the next split on this view model deducts its
                        // own destination quantities again.
                        needToUpdateMainTransactionBeforeSend =  true;

                        // The two local copies are cleared only after the server accepted the
                        // split with a non-null result, and then the returned receipt is printed.
                        ClearTransactionFormLocal(transaction.getCurrentTransactionNumber(), transaction.getCurrentRegisterNumber(), transaction.getCurrentTableAsModel(), null);
                        ClearTransactionFormLocal(splinterTransaction.getCurrentTransactionNumber(), splinterTransaction.getCurrentRegisterNumber(), null, null);
                        print(result.Receipt, null);
                    }
                    callback.onSuccess(result);
                }

                @Override
                public void onFailure(Throwable th) {
                    callback.onFailure(th);
                }
            });
        } catch (Exception ex) {
            callback.onFailure(ex);
        }
    }

    //region Split Quantity
    public void splitQuantity(TransactionItemDto toMove, int parts) throws Exception {
        //first find the line

        var updatedItem = tempTransaction.FindMatchedLine(toMove, true);
        // divideIntoEqualParts decides the part sizes from parts and the line's Quantity. A null
        // result ends the method with no parts added and the original line unchanged.
        var subQuantity = NumberUtils.divideIntoEqualParts(parts, toMove.Quantity, parts);

        if (subQuantity == null)
            return;

        // Each value becomes its own ITEM_SPLIT line. For example, if the parts were 1, 1 and 1
        // for a line of 3, three lines of 1 are added.
        for (var value : subQuantity
        ) {
            splitQuantityPlu(toMove, value);

        }

        // The original line was looked up before any part existed. Its whole quantity is then
        // removed, so the parts replace it.
        tempTransaction.changePluQuantity(updatedItem.TransactionNumber, updatedItem.LineNumber, null, -updatedItem.Quantity, false);

        setTempTransactionViewer();
    }

    /**
     * Adds one part of a split line to tempTransaction as a new line. It copies the original's
     * price, tag, children and discounts, but sets Link1 to ITEM_SPLIT. That mark makes
     * moveItemNew and moveItemBackNew keep the part separate and address it by its own line
     * numbers.
     */
    private void splitQuantityPlu(TransactionItemDto toMoveTransactionLine, float quantity) throws Exception {

        var toMoveItemDiscounts = extractDiscountFromItem(toMoveTransactionLine);

        var priceBeforeDiscount = tempTransaction.calcPriceBeforeDiscount(toMoveTransactionLine);
        var plu = findPlu(toMoveTransactionLine.DataRandom);

        var newItem = tempTransaction.addPlu(plu, quantity, priceBeforeDiscount, false, toMoveTransactionLine.SelectedVariationCombination, false);
        newItem.TagNumber = toMoveTransactionLine.TagNumber;
        newItem.tag = toMoveTransactionLine.tag;
        // The mark replaces any Link1 the original line carried.
        newItem.Link1 = "ITEM_SPLIT";
        for (var child : toMoveTransactionLine.LinkedLines
        ) {
            if (child.DataType == TransactionLineType.Modifier.getValue()) {
                Modifier modifier;
                if (child.DataRandom.equals("OPEN_MODIFIER")) {
                    modifier = new Modifier();
                    modifier.Random = "OPEN_MODIFIER";
                    modifier.Name = child.Link1;
                } else {
                    modifier = findModifier(child.DataRandom);
                }

                tempTransaction.addModifier(modifier, newItem);
            } else if (child.DataType == TransactionLineType.Addon.getValue()) {
                var m = findAddon(child.DataRandom);
                var addonPrice = tempTransaction.calcPriceBeforeDiscount(child);
                tempTransaction.addAddon(m, newItem, addonPrice, (int) child.QuantityPerItem, newItem.SelectedVariationCombination);
            } else if (child.DataType == TransactionLineType.plu.getValue()) {
                copyRecycledChild(tempTransaction, child, newItem);
            }
        }

        // The open item amount is scaled to the part's size. For example, 6 off a line of 3 is 2
        // per unit, so a part of 1 gets 2 and a part of 2 gets 4.
        if (toMoveItemDiscounts.itemDiscount != null) {
            if (toMoveItemDiscounts.itemDiscount.IsOpen && toMoveItemDiscounts.itemDiscount.IsAmount)
                toMoveItemDiscounts.itemDiscountOpenAmount *= quantity;

            tempTransaction.applyDiscount(toMoveItemDiscounts.itemDiscount, toMoveItemDiscounts.itemDiscountOpenAmount, newItem, false);
        }

        // Transaction discounts found on the original are applied to the working copy once for
        // each part added.
        if(toMoveItemDiscounts.transactionDiscount!=null){
            tempTransaction.applyTransactionDiscount(toMoveItemDiscounts.transactionDiscount, toMoveItemDiscounts.transactionDiscountOpenAmount, DiscountType.Transaction, false);
        }

        if(toMoveItemDiscounts.transaction2ndDiscount!=null){
            tempTransaction.applyTransactionDiscount(toMoveItemDiscounts.transaction2ndDiscount, toMoveItemDiscounts.transaction2ndDiscountOpenAmount, DiscountType.SecondTransaction, false);
        }
    }

    //endregion

}

/*
 * Wraps the Plus DAO so callers can read PLU rows and apply inventory and status changes to them.
 * Read methods either return the DAO's LiveData or paging factory as is, or run the DAO call on
 * AppDatabase.databaseWriteExecutor and block on the Future for a plain result. The write methods
 * run entirely on that executor and report through a SingleItemOfDataCallback.
 * ApplyOptimisticSaleDecrement lowers stock guarded by a baseline sequence. updatePluInfo and
 * applyDeltaItems take server values and use each row's InventorySeq to ignore stale data.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.zalvador.pos.dataservices.onlinepos.models.inventory.InventoryDeltaItem;
import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Plus;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.InventoryItemChange;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class PluRepository extends BaseRepository<Plu> {

    public PluRepository(Application application) {
        super(Plu.class, application);
    }

    /**
     * Every Plus cast in this class relies on itemsDao being the DAO from db.plus().
     * super.setDao() runs first, so this assignment replaces anything it set.
     */
    @Override
    protected void setDao() {
        super.setDao();
        super.itemsDao = db.plus();
    }

    public LiveData<List<Plu>> getAllItemsObserve() {
        return ((Plus) itemsDao).getAllItemsObserve();
    }

    /**
     * Runs the lookup on the database executor and blocks the calling thread in future.get() until
     * it finishes. A DAO exception arrives wrapped in ExecutionException. FindByEAN,
     * getAddonByDepartment, getAddons and getRecycledPlus work the same way.
     */
    public Plu FindById(String random) throws ExecutionException, InterruptedException {
        Future<Plu> future = AppDatabase.databaseWriteExecutor.submit(() -> (((Plus) itemsDao).findById(random)));
        return future.get();
    }

    public Plu FindByEAN(String ean) throws ExecutionException, InterruptedException {
        Future<Plu> future = AppDatabase.databaseWriteExecutor.submit(() -> (((Plus) itemsDao).findByEAN(ean)));
        return future.get();
    }

    /**
     * Returns the DAO's paging factory unchanged, so no query runs in this call itself.
     */
    public DataSource.Factory<Integer, Plu> getPagedItemsByDepartment(String departmentRandom) {
        return ((Plus) itemsDao).getPagedItemsByDepartment(departmentRandom);
    }

    public DataSource.Factory<Integer, Plu> getPagedItemsByDepartmentByFilter(String departmentRandom, String filter) {
        return ((Plus) itemsDao).getPagedItemsByDepartmentByFilter(departmentRandom, filter);
    }

    public DataSource.Factory<Integer, Plu> getPagedSupplementsByDepartment(String departmentRandom) {
        return ((Plus) itemsDao).getPagedSupplementsByDepartment(departmentRandom);
    }

    public DataSource.Factory<Integer, Plu> getPagedSupplementsByDepartmentByFilter(String departmentRandom, String filter) {
        return ((Plus) itemsDao).getPagedSupplementsByDepartmentByFilter(departmentRandom, filter);
    }

    public LiveData<List<Plu>> getSupplementsByDepartmentByFilter(String departmentRandom, String filter) {
        return ((Plus) itemsDao).getSupplementsByDepartmentByFilter(departmentRandom, filter);
    }

    public LiveData<List<Plu>> getByDepartment(String departmentRandom) {
        return ((Plus) itemsDao).getByDepartment(departmentRandom);
    }

    public LiveData<List<Plu>> getAddonByDepartmentObserve(String departmentRandom) {
        return ((Plus) itemsDao).getAddonByDepartmentObserve(departmentRandom);
    }

    public List<Plu> getAddonByDepartment(String departmentRandom) throws ExecutionException, InterruptedException {
        Future<List<Plu>> future = AppDatabase.databaseWriteExecutor.submit(() -> (((Plus) itemsDao).getAddonByDepartment(departmentRandom)));
        return future.get();
    }

    public LiveData<List<Plu>> getAddonsObserve() {
        return ((Plus) itemsDao).getAddonsObserve();
    }

    public List<Plu> getAddons() throws ExecutionException, InterruptedException {
        Future<List<Plu>> future = AppDatabase.databaseWriteExecutor.submit(() -> (((Plus) itemsDao).getAddons()));
        return future.get();
    }

    public LiveData<List<Plu>> getRecycledPlusObserve() {
        return ((Plus) itemsDao).getRecycledPlusObserve();
    }

    public List<Plu> getRecycledPlus() throws ExecutionException, InterruptedException {
        Future<List<Plu>> future = AppDatabase.databaseWriteExecutor.submit(() -> (((Plus) itemsDao).getRecycledPlus()));
        return future.get();
    }

    public LiveData<List<Plu>> getOpenPriceObserve() {
        return ((Plus) itemsDao).getOpenPriceObserve();
    }

    /**
     * Returns true whenever the DAO call finishes without throwing; the result does not say how
     * many rows changed.
     */
    public boolean UpdateInventory(String random, float quantity) throws ExecutionException, InterruptedException {
        Future<Boolean> future = AppDatabase.databaseWriteExecutor.submit(() -> {
            ((Plus) itemsDao).updateInventory(random, quantity);
            return true;
        });

        return future.get();
    }

    /**
     * Optimistically applies inventory decrements locally for sold PLUs.
     *
     * <p>Updates are sequence-protected: a PLU is only decremented if its inventory sequence
     * still equals the baseline sequence supplied for it; otherwise it is skipped.
     *
     * <p>Returns a list of InventoryItemChange objects for PLUs that were actually updated.
     * The list may be empty if no PLUs qualified for update (e.g., all were non-inventory items
     * or their sequence had changed).
     *
     * @param soldByPlu  Map of PLU random to quantity sold
     * @param baselineSeqByPlu Map of PLU random to the sequence value observed beforehand
     * @param callback   Receives the list of applied changes, empty if none
     */
    public void ApplyOptimisticSaleDecrement(Map<String, Float> soldByPlu,
                                              Map<String, Long> baselineSeqByPlu,
                                              SingleItemOfDataCallback<List<InventoryItemChange>> callback) {
        // The loop and both callback calls run on the executor thread, not the caller's.
        AppDatabase.databaseWriteExecutor.execute(() -> {
            try {
                List<InventoryItemChange> appliedChanges = new ArrayList<>();
                if (soldByPlu != null) {
                    for (Map.Entry<String, Float> entry : soldByPlu.entrySet()) {
                        String pluRandom = entry.getKey();
                        // A null quantity counts as 0 and, like a null key, skips the entry. A
                        // negative quantity is not filtered, and negating it in the update raises
                        // the stock.
                        float sold = entry.getValue() == null ? 0f : entry.getValue();
                        if (pluRandom == null || sold == 0f) {
                            continue;
                        }

                        Long baselineSeqObj = (baselineSeqByPlu == null) ? null : baselineSeqByPlu.get(pluRandom);
                        if (baselineSeqObj == null) {
                            // No baseline seq snapshot -> cannot apply optimistic update safely.
                            continue;
                        }

                        // Read before the update to check IsInventory and to keep the
                        // negative-stock flag and a fallback stock value for the reported change.
                        Plu plu = ((Plus) itemsDao).findById(pluRandom);
                        // Only decrement for inventory-tracked PLUs.
                        if (plu == null || !plu.IsInventory) continue;

                        // Decrement inventory only if current InventorySeq still equals the baseline we observed.
                        int affected = ((Plus) itemsDao).updateInventoryIfSeqUnchanged(pluRandom, -sold, baselineSeqObj);
                        // Zero affected rows means the guarded update did not touch the row, so
                        // this PLU is left out of appliedChanges.
                        if (affected <= 0) continue;

                        // After a successful update, fetch the current inventory to report to the callback.
                        Plu updated = ((Plus) itemsDao).findById(pluRandom);
                        // Example: with Inventory 10 and sold 2 the re-read gives the stored
                        // value. If the row cannot be re-read, 8 is computed from the earlier
                        // snapshot as 10 - 2.
                        float current = updated != null ? updated.Inventory : (plu.Inventory - sold);

                        InventoryItemChange change = new InventoryItemChange();
                        change.PluRandom = pluRandom;
                        change.IsInventory = plu.IsInventory;
                        change.IsNegativeInventoryAllowed = plu.IsNegativeInventoryAllowed;
                        change.ChangeQuantity = (double) -sold;
                        change.CurrentInventoryQuantity = (double) current;
                        // Sequence 0 matters downstream: updatePluInfo accepts an item with
                        // Sequence 0 whatever the stored InventorySeq, and leaves that sequence
                        // unchanged.
                        change.Sequence = 0L; // optimistic update has no server seq
                        appliedChanges.add(change);
                    }
                }

                android.util.Log.d("PluRepository", "Optimistic sale decrement applied to " + appliedChanges.size() + " PLU(s)");
                if (callback != null) {
                    callback.onSuccess(appliedChanges);
                }
            } catch (Exception e) {
                // An exception drops the partly built list, and this method does not undo
                // decrements already written for earlier entries.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Reads each PLU named in the payload and writes all accepted rows in one updateAll call. A
     * null payload or Items list throws inside the task and reaches onFailure.
     */
    public void updatePluInfo(InventoryChangePayload payload, SingleItemOfDataCallback<Boolean> callback) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            try {
                List<Plu> toUpdate = new ArrayList<>();
                for (InventoryItemChange item : payload.Items) {
                    if (item == null) continue;

                    Plu existing = ((Plus) itemsDao).findById(item.PluRandom);
                    // Unknown PLUs are skipped. Example: with stored sequence 5, items with
                    // Sequence 6 or 0 are applied and items with 5 or 4 are ignored.
                    if (existing != null && (item.Sequence == 0L || item.Sequence > existing.InventorySeq)) {
                        // A null CurrentInventoryQuantity keeps the stored stock, while the two
                        // flags are still overwritten. The double cast unboxes the Double before
                        // narrowing it to float.
                        if (item.CurrentInventoryQuantity != null) existing.Inventory = (float) (double) item.CurrentInventoryQuantity;
                        existing.IsInventory = item.IsInventory;
                        existing.IsNegativeInventoryAllowed = item.IsNegativeInventoryAllowed;
                        // The guard keeps a Sequence 0 item from resetting InventorySeq. In the
                        // example, 6 moves the stored value to 6 and 0 leaves it at 5.
                        if (item.Sequence > existing.InventorySeq) existing.InventorySeq = item.Sequence;
                        toUpdate.add(existing);
                    }
                }
                ((Plus) itemsDao).updateAll(toUpdate.toArray(new Plu[toUpdate.size()]));
                android.util.Log.d("PluRepository", "Updated PLUs Inventory in database: " + String.valueOf(toUpdate.size()));
                if (callback != null) callback.onSuccess(true);
            } catch (Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    /**
     * Applies inventory items from a delta sync response to local plus data.
     * Only updates items where the sequence number is newer than what's already in local DB.
     */
    public void applyDeltaItems(List<InventoryDeltaItem> items, SingleItemOfDataCallback<Boolean> callback) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            try {
                List<Plu> toUpdate = new ArrayList<>();
                // A null items list throws inside the task and reaches onFailure. Null entries and
                // entries without PluRandom are skipped.
                for (InventoryDeltaItem item : items) {
                    if (item == null || item.PluRandom == null) continue;
                    Plu existing = ((Plus) itemsDao).findById(item.PluRandom);
                    if (existing == null) continue;
                    // Unlike updatePluInfo, this path needs a strictly newer Sequence, so Sequence
                    // 0 never applies over a stored sequence of 0 or more, and InventorySeq is
                    // always replaced.
                    if (item.Sequence > existing.InventorySeq) {
                        if (item.CurrentQuantity != null) existing.Inventory = (float) (double) item.CurrentQuantity;
                        existing.IsInventory = item.IsInventory;
                        existing.IsNegativeInventoryAllowed = item.IsNegativeInventoryAllowed;
                        existing.InventorySeq = item.Sequence;
                        toUpdate.add(existing);
                    }
                }
                // The batch write is skipped when nothing qualified, but the callback still gets
                // true.
                if (!toUpdate.isEmpty()) {
                    ((Plus) itemsDao).updateAll(toUpdate.toArray(new Plu[toUpdate.size()]));
                }
                android.util.Log.d("PluRepository", "Applied inventory delta items: " + String.valueOf(toUpdate.size()));
                if (callback != null) callback.onSuccess(true);
            } catch (Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    public void updatePluStatus(PluStatusChangePayload payload, SingleItemOfDataCallback<Boolean> callback) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            try {
                if (payload != null && payload.PluRandom != null) {
                    Plu plu = ((Plus) itemsDao).findById(payload.PluRandom);
                    if (plu != null) {
                        plu.IsDisabled = payload.IsDisabled;
                        ((Plus) itemsDao).update(plu);
                        android.util.Log.d("PluRepository", "Updated PLU status in database: " + payload.PluRandom);
                    }
                }
                // Success is reported even when the payload is null or no PLU matches, so true
                // does not mean a row changed.
                if (callback != null) callback.onSuccess(true);
            } catch (Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }
}

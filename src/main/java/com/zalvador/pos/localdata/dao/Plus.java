/*
 * Room queries over the plu table and its PLUEAN barcode table. They cover item lookups by code,
 * name or barcode, paged and observed lists, a count, and inventory changes. Most lists drop rows
 * flagged deleted or hidden, and they separate plain items (isSupplement 0) from supplements
 * (isSupplement 1). LIKE filters take the caller's pattern as given, with no wildcards added.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Plu;

import java.util.List;

@Dao
public abstract class Plus extends BaseDao<Plu> {
    @Override
    @Query("SELECT * FROM plu")
    public abstract List<Plu> getAll();

    /**
     * Leaves out any row with isRecycled or isDeleted set; getRecycledPlusObserve and
     * getAllItemsObserve use the identical filter.
     */
    @Query("SELECT * FROM plu where isRecycled == 0 and isDeleted == 0")
    public abstract List<Plu> getRecycledPlus();

    @Query("SELECT * FROM plu where isRecycled == 0 and isDeleted == 0")
    public abstract LiveData<List<Plu>> getRecycledPlusObserve();

    @Query("SELECT * FROM plu where isRunner == 1")
    public abstract List<Plu> getRunnerPlus();

    @Override
    @Query("SELECT * FROM plu")
    public abstract LiveData<List<Plu>> getAllObserve();

    @Query("SELECT * FROM plu where isRecycled == 0 and isDeleted == 0")
    public abstract LiveData<List<Plu>> getAllItemsObserve();

    @Override
    @Query("SELECT * FROM plu")
    public abstract DataSource.Factory<Integer, Plu> getPagedItems();

    /**
     * The same pattern is tested against Name and Ean. For example, "%cola%" matches any name
     * containing cola, while "cola" matches only that exact name, ignoring ASCII case.
     */
    @Override
    @Query("SELECT * FROM Plu WHERE isSupplement == 0 and isDeleted == 0 and isHidden == 0 and (Name LIKE :filter OR Ean LIKE :filter)")
    public abstract DataSource.Factory<Integer, Plu> getPagedItemsByFilter(final String filter);

    @Query("SELECT * FROM Plu WHERE department == :department and isSupplement == 0 and isDeleted == 0 and isHidden == 0")
    public abstract DataSource.Factory<Integer, Plu> getPagedItemsByDepartment(final String department);

    @Query("SELECT * FROM Plu WHERE department == :department and isSupplement == 0 and isDeleted == 0 and isHidden == 0 and (Name LIKE :filter OR Ean LIKE :filter)")
    public abstract DataSource.Factory<Integer, Plu> getPagedItemsByDepartmentByFilter
            (final String department, final String filter);

    /**
     * Supplement counterpart of getPagedItemsByDepartment, with isSupplement 1 instead of 0.
     */
    @Query("SELECT * FROM Plu WHERE department == :department and isSupplement == 1 and isDeleted == 0 and isHidden == 0")
    public abstract DataSource.Factory<Integer, Plu> getPagedSupplementsByDepartment(final String department);

    @Query("SELECT * FROM Plu WHERE department == :department and isSupplement == 1 and isDeleted == 0 and isHidden == 0 and (Name LIKE :filter OR Ean LIKE :filter)")
    public abstract DataSource.Factory<Integer, Plu> getPagedSupplementsByDepartmentByFilter
            (final String department, final String filter);

    @Query("DELETE FROM plu")
    @Override
    public abstract void clearTable();

    @Query("DELETE FROM sqlite_sequence WHERE name='plu'")
    @Override
    public abstract void resetIdentity();

    @Query("SELECT * FROM plu WHERE random = :random")
    public abstract Plu findById(String random);

    /**
     * Joins each PLUEAN row to its item through PluCode = Random. When one barcode maps to both a
     * plain item and a supplement, ORDER BY IsSupplement ASC puts the plain item (0) first and
     * LIMIT 1 keeps it.
     */
    @Query("SELECT * FROM plu p inner join PLUEAN e on e.PluCode = p.Random WHERE e.FullEan = :fullEan " +
            "ORDER BY p.IsSupplement ASC LIMIT 1")
    public abstract Plu findByEAN(String fullEan);

    /**
     * lower() on both sides makes the name match case-insensitive. The method is package-private,
     * so only code in this package can call it.
     */
    @Query("SELECT * FROM plu WHERE lower(Name) = lower(:name) and isDeleted == 0 and isHidden == 0")
    abstract Plu findByName(String name);

    /**
     * Visible, non-deleted supplements from every department; the ByDepartment variants below add
     * a Department match.
     */
    @Query("SELECT printPlus, * FROM plu WHERE IsSupplement == 1 and isDeleted == 0 and isHidden == 0")
    public abstract List<Plu> getAddons();

    @Query("SELECT printPlus, * FROM plu WHERE IsSupplement == 1 and isDeleted == 0 and isHidden == 0")
    public abstract LiveData<List<Plu>> getAddonsObserve();

    @Query("SELECT printPlus, * FROM plu WHERE IsSupplement == 1 and isDeleted == 0 and isHidden == 0 and Department = :department")
    public abstract List<Plu> getAddonByDepartment(String department);

    @Query("SELECT printPlus, * FROM plu WHERE IsSupplement == 1 and isDeleted == 0 and isHidden == 0 and Department = :department")
    public abstract LiveData<List<Plu>> getAddonByDepartmentObserve(String department);

    /**
     * Matches only a stored Price of exactly 0, with no deleted or hidden filter.
     */
    @Query("SELECT * FROM plu WHERE Price = 0")
    public abstract LiveData<List<Plu>> getOpenPriceObserve();

    @Query("SELECT * FROM plu WHERE Department = :department and isSupplement == 0  and isDeleted == 0 and isHidden == 0")
    public abstract LiveData<List<Plu>> getByDepartment(String department);

    /**
     * count(*) always yields one row, so an empty match gives 0, not null.
     */
    @Query("SELECT count(*) FROM Plu WHERE isSupplement == 0 and isDeleted == 0 and isHidden == 0")
    public abstract Integer getAllCount();

    /**
     * Unlike the other lists, a NULL isHidden counts as visible here, and the pattern is also
     * tried against Random and PrintPlus. A NULL isDeleted is excluded, since NULL != 1 is not
     * true.
     */
    @Query("SELECT * FROM plu " +
            "WHERE ((isDeleted != 1) AND (isHidden IS NULL OR isHidden != 1)) AND " +
            "IsSupplement == 1 AND Department = :department AND " +
            "(Name LIKE :filter OR EAN LIKE :filter OR Random LIKE :filter OR PrintPlus LIKE :filter)")
    public abstract LiveData<List<Plu>> getSupplementsByDepartmentByFilter(String filter, String department);

    /**
     * The addition happens inside SQLite in one UPDATE, with no separate read in Java; a negative
     * amount subtracts. A NULL inventory stays NULL.
     */
    @Query("UPDATE plu SET inventory = inventory + :amount WHERE random = :itemCode")
    public abstract void updateInventory(String itemCode, double amount);

    /**
     * Applies the change only while SyncChange still equals syncseq. The return value counts the
     * changed rows, so 0 tells the caller that no row with that Random carried that sequence.
     */
    @Query("UPDATE Plu SET Inventory = Inventory + :amount " +
            "WHERE Random = :plrand AND SyncChange = :syncseq")
    public abstract int updateInventoryIfSeqUnchanged(String plrand, double amount, long syncseq);
}

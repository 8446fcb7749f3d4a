package com.zalvador.pos.localdata;

import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.zalvador.pos.localdata.dao.AccountingCustomers;
import com.zalvador.pos.localdata.dao.AccountingCustomers_Impl;
import com.zalvador.pos.localdata.dao.Areas;
import com.zalvador.pos.localdata.dao.Areas_Impl;
import com.zalvador.pos.localdata.dao.Branches;
import com.zalvador.pos.localdata.dao.Branches_Impl;
import com.zalvador.pos.localdata.dao.Clerks;
import com.zalvador.pos.localdata.dao.Clerks_Impl;
import com.zalvador.pos.localdata.dao.CondimentExtendeds;
import com.zalvador.pos.localdata.dao.CondimentExtendeds_Impl;
import com.zalvador.pos.localdata.dao.CondimentGroups;
import com.zalvador.pos.localdata.dao.CondimentGroups_Impl;
import com.zalvador.pos.localdata.dao.Condiments;
import com.zalvador.pos.localdata.dao.Condiments_Impl;
import com.zalvador.pos.localdata.dao.Corrections;
import com.zalvador.pos.localdata.dao.Corrections_Impl;
import com.zalvador.pos.localdata.dao.CustomerDisplayMessages;
import com.zalvador.pos.localdata.dao.CustomerDisplayMessages_Impl;
import com.zalvador.pos.localdata.dao.CustomerExtendeds;
import com.zalvador.pos.localdata.dao.CustomerExtendeds_Impl;
import com.zalvador.pos.localdata.dao.CustomerNumbers;
import com.zalvador.pos.localdata.dao.CustomerNumbers_Impl;
import com.zalvador.pos.localdata.dao.Customers;
import com.zalvador.pos.localdata.dao.Customers_Impl;
import com.zalvador.pos.localdata.dao.Departments;
import com.zalvador.pos.localdata.dao.Departments_Impl;
import com.zalvador.pos.localdata.dao.Discounts;
import com.zalvador.pos.localdata.dao.Discounts_Impl;
import com.zalvador.pos.localdata.dao.EJLogs;
import com.zalvador.pos.localdata.dao.EJLogs_Impl;
import com.zalvador.pos.localdata.dao.EanNumbers;
import com.zalvador.pos.localdata.dao.EanNumbers_Impl;
import com.zalvador.pos.localdata.dao.EstimatedTimeConsts;
import com.zalvador.pos.localdata.dao.EstimatedTimeConsts_Impl;
import com.zalvador.pos.localdata.dao.Groups;
import com.zalvador.pos.localdata.dao.Groups_Impl;
import com.zalvador.pos.localdata.dao.Ingredients;
import com.zalvador.pos.localdata.dao.Ingredients_Impl;
import com.zalvador.pos.localdata.dao.KeyExtendeds;
import com.zalvador.pos.localdata.dao.KeyExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Keys;
import com.zalvador.pos.localdata.dao.Keys_Impl;
import com.zalvador.pos.localdata.dao.KpMessages;
import com.zalvador.pos.localdata.dao.KpMessages_Impl;
import com.zalvador.pos.localdata.dao.Layouts;
import com.zalvador.pos.localdata.dao.Layouts_Impl;
import com.zalvador.pos.localdata.dao.Modifiers;
import com.zalvador.pos.localdata.dao.Modifiers_Impl;
import com.zalvador.pos.localdata.dao.PanelExtendeds;
import com.zalvador.pos.localdata.dao.PanelExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Panels;
import com.zalvador.pos.localdata.dao.Panels_Impl;
import com.zalvador.pos.localdata.dao.PbDetails;
import com.zalvador.pos.localdata.dao.PbDetails_Impl;
import com.zalvador.pos.localdata.dao.PluExtendeds;
import com.zalvador.pos.localdata.dao.PluExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Plus;
import com.zalvador.pos.localdata.dao.Plus_Impl;
import com.zalvador.pos.localdata.dao.Poras;
import com.zalvador.pos.localdata.dao.Poras_Impl;
import com.zalvador.pos.localdata.dao.PrintTasks;
import com.zalvador.pos.localdata.dao.PrintTasks_Impl;
import com.zalvador.pos.localdata.dao.Promotions;
import com.zalvador.pos.localdata.dao.Promotions_Impl;
import com.zalvador.pos.localdata.dao.Registers;
import com.zalvador.pos.localdata.dao.Registers_Impl;
import com.zalvador.pos.localdata.dao.SeitaPaymentLogs;
import com.zalvador.pos.localdata.dao.SeitaPaymentLogs_Impl;
import com.zalvador.pos.localdata.dao.Tables;
import com.zalvador.pos.localdata.dao.Tables_Impl;
import com.zalvador.pos.localdata.dao.Tags;
import com.zalvador.pos.localdata.dao.Tags_Impl;
import com.zalvador.pos.localdata.dao.Taxes;
import com.zalvador.pos.localdata.dao.Taxes_Impl;
import com.zalvador.pos.localdata.dao.Tenders;
import com.zalvador.pos.localdata.dao.Tenders_Impl;
import com.zalvador.pos.localdata.dao.TransactionDetails;
import com.zalvador.pos.localdata.dao.TransactionDetails_Impl;
import com.zalvador.pos.localdata.dao.TransactionItemExtendeds;
import com.zalvador.pos.localdata.dao.TransactionItemExtendeds_Impl;
import com.zalvador.pos.localdata.dao.TransactionItems;
import com.zalvador.pos.localdata.dao.TransactionItems_Impl;
import com.zalvador.pos.localdata.dao.VariationTypes;
import com.zalvador.pos.localdata.dao.VariationTypes_Impl;
import com.zalvador.pos.localdata.dao.VoucherSettings;
import com.zalvador.pos.localdata.dao.VoucherSettings_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database behind all the DAO accessors. DAO objects are made lazily, at most one per database
 * instance, and shared by every caller.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile so that a thread taking the unlocked fast path sees a fully
     * built object, not one still being constructed by another thread.
     */
    private volatile Branches _branches;

    private volatile Registers _registers;

    private volatile Groups _groups;

    private volatile Clerks _clerks;


  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Created with capacity 0 because nothing is ever put into it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list and the one in clearAllTables must name the same tables; a table left out here
    // never notifies observers when its rows change. Both maps are empty because no table has a
    // shadow table and no view reads from these tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Branch","Register","Group","Clerk","Tax","Correction","Pora","Tender","Discount","KpMessage","Modifier","Customer","CustomerNumber","Department","Plu","EanNumber","CondimentGroup","Condiment","Tag","Ingredient","VariationType","Promotion","Layout","Panel","Key","PbDetail","TransactionDetail","TransactionItem","EstimatedTimeConst","AccountingCustomer","EJLog","PrintTask","Area","Table","VoucherSetting","CustomerDisplayMessage","SeitaPaymentLog");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The true flag says the schema has foreign keys, so their
    // checks are held back until every listed table has been emptied in one transaction. That lets
    // the names stay in any order rather than children-first. A table missing from the list keeps
    // its rows.
    super.performClear(true, "Branch","Register","Group","Clerk","Tax","Correction","Pora","Tender","Discount","KpMessage","Modifier","Customer","CustomerNumber","Department","Plu","EanNumber","CondimentGroup","Condiment","Tag","Ingredient","VariationType","Promotion","Layout","Panel","Key","PbDetail","TransactionDetail","TransactionItem","EstimatedTimeConst","AccountingCustomer","EJLog","PrintTask","Area","Table","VoucherSetting","CustomerDisplayMessage","SeitaPaymentLog");
  }

  /**
   * Maps each DAO interface to the converter classes it needs. When the database opens, these are
   * matched against the converters passed to the builder. A DAO left out here is not checked, so a
   * missing converter shows up only when that DAO is used.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO interface, including the Extended ones that have no table of their own in
    // the tracker list above.
    _typeConvertersMap.put(Branches.class, Branches_Impl.getRequiredConverters());
    _typeConvertersMap.put(Registers.class, Registers_Impl.getRequiredConverters());
    _typeConvertersMap.put(Groups.class, Groups_Impl.getRequiredConverters());
    _typeConvertersMap.put(Clerks.class, Clerks_Impl.getRequiredConverters());
    _typeConvertersMap.put(Taxes.class, Taxes_Impl.getRequiredConverters());
    _typeConvertersMap.put(Corrections.class, Corrections_Impl.getRequiredConverters());
    _typeConvertersMap.put(Poras.class, Poras_Impl.getRequiredConverters());
    _typeConvertersMap.put(Tenders.class, Tenders_Impl.getRequiredConverters());
    _typeConvertersMap.put(Discounts.class, Discounts_Impl.getRequiredConverters());
    _typeConvertersMap.put(KpMessages.class, KpMessages_Impl.getRequiredConverters());
    _typeConvertersMap.put(Modifiers.class, Modifiers_Impl.getRequiredConverters());
    // Customers and Keys are written with full package names; the short names resolve the same way
    // through the imports above.
    _typeConvertersMap.put(com.zalvador.pos.localdata.dao.Customers.class, Customers_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerNumbers.class, CustomerNumbers_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerExtendeds.class, CustomerExtendeds_Impl.getRequiredConverters());
    _typeConvertersMap.put(Departments.class, Departments_Impl.getRequiredConverters());
    _typeConvertersMap.put(Plus.class, Plus_Impl.getRequiredConverters());
    _typeConvertersMap.put(EanNumbers.class, EanNumbers_Impl.getRequiredConverters());
    _typeConvertersMap.put(PluExtendeds.class, PluExtendeds_Impl.getRequiredConverters());
    _typeConvertersMap.put(CondimentGroups.class, CondimentGroups_Impl.getRequiredConverters());
    _typeConvertersMap.put(Condiments.class, Condiments_Impl.getRequiredConverters());
    _typeConvertersMap.put(CondimentExtendeds.class, CondimentExtendeds_Impl.getRequiredConverters());
    _typeConvertersMap.put(Tags.class, Tags_Impl.getRequiredConverters());
    _typeConvertersMap.put(Ingredients.class, Ingredients_Impl.getRequiredConverters());
    _typeConvertersMap.put(VariationTypes.class, VariationTypes_Impl.getRequiredConverters());
    _typeConvertersMap.put(Promotions.class, Promotions_Impl.getRequiredConverters());
    _typeConvertersMap.put(Layouts.class, Layouts_Impl.getRequiredConverters());
    _typeConvertersMap.put(Panels.class, Panels_Impl.getRequiredConverters());
    _typeConvertersMap.put(PanelExtendeds.class, PanelExtendeds_Impl.getRequiredConverters());
    _typeConvertersMap.put(com.zalvador.pos.localdata.dao.Keys.class, Keys_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyExtendeds.class, KeyExtendeds_Impl.getRequiredConverters());
    _typeConvertersMap.put(PbDetails.class, PbDetails_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransactionDetails.class, TransactionDetails_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransactionItems.class, TransactionItems_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransactionItemExtendeds.class, TransactionItemExtendeds_Impl.getRequiredConverters());
    _typeConvertersMap.put(EstimatedTimeConsts.class, EstimatedTimeConsts_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountingCustomers.class, AccountingCustomers_Impl.getRequiredConverters());
    _typeConvertersMap.put(EJLogs.class, EJLogs_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrintTasks.class, PrintTasks_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeitaPaymentLogs.class, SeitaPaymentLogs_Impl.getRequiredConverters());
    _typeConvertersMap.put(Areas.class, Areas_Impl.getRequiredConverters());
    _typeConvertersMap.put(Tables.class, Tables_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoucherSettings.class, VoucherSettings_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDisplayMessages.class, CustomerDisplayMessages_Impl.getRequiredConverters());

    return _typeConvertersMap;
  }

  /**
   * Empty because no auto-migration step here needs a spec object for renames or deletions.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The specs map is not read, because no step below takes a spec.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Each step moves the schema up by exactly one version, and steps are chained to reach the
    // target. A database at version 7 runs all 74 steps, 7 to 81, in order. Any gap in the chain
    // leaves no path from older versions, and the database then fails to open unless a fallback is
    // configured. Nothing here starts below 7, so an older file has no automatic path.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_7_8_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_8_9_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_9_10_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_10_11_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_11_12_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_12_13_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_13_14_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_14_15_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_15_16_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_16_17_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_17_18_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_18_19_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_19_20_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_20_21_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_21_22_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_22_23_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_23_24_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_24_25_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_25_26_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_26_27_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_27_28_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_28_29_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_29_30_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_30_31_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_31_32_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_32_33_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_33_34_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_34_35_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_35_36_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_36_37_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_37_38_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_38_39_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_39_40_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_40_41_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_41_42_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_42_43_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_43_44_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_44_45_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_45_46_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_46_47_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_47_48_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_48_49_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_49_50_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_50_51_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_51_52_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_52_53_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_53_54_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_54_55_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_55_56_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_56_57_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_57_58_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_58_59_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_59_60_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_60_61_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_61_62_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_62_63_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_63_64_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_64_65_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_65_66_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_66_67_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_67_68_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_68_69_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_69_70_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_70_71_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_71_72_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_72_73_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_73_74_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_74_75_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_75_76_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_76_77_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_77_78_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_78_79_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_79_80_Impl());
    // Last step of the chain. A schema change to version 82 needs a matching 81 to 82 step added
    // after this one.
    _autoMigrations.add(new AppDatabase_AutoMigration_80_81_Impl());
    return _autoMigrations;
  }

  /**
   * Double-checked creation: the first read skips the lock once the DAO exists. The second check
   * inside the lock stops two threads that both saw null from creating two instances.
   */
  @Override
  public Branches branches() {
    if (_branches != null) {
      return _branches;
    } else {
      // Locks on the database itself, so all accessors share one lock. Creating one DAO briefly
      // blocks the first-time creation of the others.
      synchronized(this) {
        if(_branches == null) {
          _branches = new Branches_Impl(this);
        }
        // Returned inside the lock so the caller gets the instance this thread saw, whichever
        // thread built it.
        return _branches;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as branches().
   */
  @Override
  public Registers registers() {
    if (_registers != null) {
      return _registers;
    } else {
      synchronized(this) {
        if(_registers == null) {
          _registers = new Registers_Impl(this);
        }
        return _registers;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as branches().
   */
  @Override
  public Groups groups() {
    if (_groups != null) {
      return _groups;
    } else {
      synchronized(this) {
        if(_groups == null) {
          _groups = new Groups_Impl(this);
        }
        return _groups;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as branches().
   */
  @Override
  public Clerks clerks() {
    if (_clerks != null) {
      return _clerks;
    } else {
      synchronized(this) {
        if(_clerks == null) {
          _clerks = new Clerks_Impl(this);
        }
        return _clerks;
      }
    }
  }


}

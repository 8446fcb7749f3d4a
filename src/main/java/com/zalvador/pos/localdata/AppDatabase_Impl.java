/*
 * Room database for the local pos store. It holds the SQL that creates and drops 37 tables and,
 * when a file is opened, checks that each table on disk matches the expected columns, keys,
 * defaults and foreign keys. It also lists 74 single-step automatic migrations that carry a file
 * from schema 7 up to 81, and hands out one cached DAO per data area. Room first calls
 * createOpenDelegate to get the lifecycle hooks, then creates or migrates the file, then confirms
 * the result through onValidateSchema. After that, callers reach the data only through the DAO
 * accessors. The table list is written out separately in the create, drop, validate, tracker and
 * clear code, so every schema change must be copied into all five.
 */
package com.zalvador.pos.localdata;
import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.zalvador.pos.localdata.dao.AccountingCustomers;
import com.zalvador.pos.localdata.dao.Areas;
import com.zalvador.pos.localdata.dao.Branches;
import com.zalvador.pos.localdata.dao.Clerks;
import com.zalvador.pos.localdata.dao.CondimentExtendeds;
import com.zalvador.pos.localdata.dao.CondimentGroups;
import com.zalvador.pos.localdata.dao.Condiments;
import com.zalvador.pos.localdata.dao.Corrections;
import com.zalvador.pos.localdata.dao.CustomerDisplayMessages;
import com.zalvador.pos.localdata.dao.CustomerExtendeds;
import com.zalvador.pos.localdata.dao.CustomerNumbers;
import com.zalvador.pos.localdata.dao.Customers;
import com.zalvador.pos.localdata.dao.Departments;
import com.zalvador.pos.localdata.dao.Discounts;
import com.zalvador.pos.localdata.dao.EJLogs;
import com.zalvador.pos.localdata.dao.EanNumbers;
import com.zalvador.pos.localdata.dao.EstimatedTimeConsts;
import com.zalvador.pos.localdata.dao.Groups;
import com.zalvador.pos.localdata.dao.Ingredients;
import com.zalvador.pos.localdata.dao.KeyExtendeds;
import com.zalvador.pos.localdata.dao.Keys;
import com.zalvador.pos.localdata.dao.KpMessages;
import com.zalvador.pos.localdata.dao.Layouts;
import com.zalvador.pos.localdata.dao.Modifiers;
import com.zalvador.pos.localdata.dao.PanelExtendeds;
import com.zalvador.pos.localdata.dao.Panels;
import com.zalvador.pos.localdata.dao.PbDetails;
import com.zalvador.pos.localdata.dao.PluExtendeds;
import com.zalvador.pos.localdata.dao.Plus;
import com.zalvador.pos.localdata.dao.Poras;
import com.zalvador.pos.localdata.dao.PrintTasks;
import com.zalvador.pos.localdata.dao.Promotions;
import com.zalvador.pos.localdata.dao.Registers;
import com.zalvador.pos.localdata.dao.SeitaPaymentLogs;
import com.zalvador.pos.localdata.dao.Tables;
import com.zalvador.pos.localdata.dao.Tags;
import com.zalvador.pos.localdata.dao.Taxes;
import com.zalvador.pos.localdata.dao.Tenders;
import com.zalvador.pos.localdata.dao.TransactionDetails;
import com.zalvador.pos.localdata.dao.TransactionItemExtendeds;
import com.zalvador.pos.localdata.dao.TransactionItems;
import com.zalvador.pos.localdata.dao.VariationTypes;
import com.zalvador.pos.localdata.dao.VoucherSettings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import com.zalvador.pos.localdata.dao.AccountingCustomers_Impl;
import com.zalvador.pos.localdata.dao.Areas_Impl;
import com.zalvador.pos.localdata.dao.Branches_Impl;
import com.zalvador.pos.localdata.dao.Clerks_Impl;
import com.zalvador.pos.localdata.dao.CondimentExtendeds_Impl;
import com.zalvador.pos.localdata.dao.CondimentGroups_Impl;
import com.zalvador.pos.localdata.dao.Condiments_Impl;
import com.zalvador.pos.localdata.dao.Corrections_Impl;
import com.zalvador.pos.localdata.dao.CustomerDisplayMessages_Impl;
import com.zalvador.pos.localdata.dao.CustomerExtendeds_Impl;
import com.zalvador.pos.localdata.dao.CustomerNumbers_Impl;
import com.zalvador.pos.localdata.dao.Customers_Impl;
import com.zalvador.pos.localdata.dao.Departments_Impl;
import com.zalvador.pos.localdata.dao.Discounts_Impl;
import com.zalvador.pos.localdata.dao.EJLogs_Impl;
import com.zalvador.pos.localdata.dao.EanNumbers_Impl;
import com.zalvador.pos.localdata.dao.EstimatedTimeConsts_Impl;
import com.zalvador.pos.localdata.dao.Groups_Impl;
import com.zalvador.pos.localdata.dao.Ingredients_Impl;
import com.zalvador.pos.localdata.dao.KeyExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Keys_Impl;
import com.zalvador.pos.localdata.dao.KpMessages_Impl;
import com.zalvador.pos.localdata.dao.Layouts_Impl;
import com.zalvador.pos.localdata.dao.Modifiers_Impl;
import com.zalvador.pos.localdata.dao.PanelExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Panels_Impl;
import com.zalvador.pos.localdata.dao.PbDetails_Impl;
import com.zalvador.pos.localdata.dao.PluExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Plus_Impl;
import com.zalvador.pos.localdata.dao.Poras_Impl;
import com.zalvador.pos.localdata.dao.PrintTasks_Impl;
import com.zalvador.pos.localdata.dao.Promotions_Impl;
import com.zalvador.pos.localdata.dao.Registers_Impl;
import com.zalvador.pos.localdata.dao.SeitaPaymentLogs_Impl;
import com.zalvador.pos.localdata.dao.Tables_Impl;
import com.zalvador.pos.localdata.dao.Tags_Impl;
import com.zalvador.pos.localdata.dao.Taxes_Impl;
import com.zalvador.pos.localdata.dao.Tenders_Impl;
import com.zalvador.pos.localdata.dao.TransactionDetails_Impl;
import com.zalvador.pos.localdata.dao.TransactionItemExtendeds_Impl;
import com.zalvador.pos.localdata.dao.TransactionItems_Impl;
import com.zalvador.pos.localdata.dao.VariationTypes_Impl;
import com.zalvador.pos.localdata.dao.VoucherSettings_Impl;
import java.util.ArrayList;
import java.util.List;

/**
 * Concrete subclass of AppDatabase that Room builds for the app. Its only mutable state is the 43
 * DAO fields below, each null until its accessor first runs. Everything else returns fixed schema
 * data to Room's callbacks. The table SQL, the validator descriptions, the tracker and clear name
 * lists and the migration list each restate the schema. A change to any entity therefore has to be
 * mirrored in all of them, or the open fails validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is assigned at most once, inside the accessor's lock. volatile
  // lets the unlocked first read in the accessor see an instance another thread has fully built.
  // Without it, that fast path could return a reference to a DAO whose constructor had not
  // finished from the reader's point of view.
  private volatile Branches _branches;

  private volatile Registers _registers;

  private volatile Groups _groups;

  private volatile Clerks _clerks;

  private volatile Tables _tables;

  private volatile Taxes _taxes;

  private volatile Corrections _corrections;

  private volatile Poras _poras;

  private volatile Tenders _tenders;

  private volatile Discounts _discounts;

  private volatile KpMessages _kpMessages;

  private volatile Modifiers _modifiers;

  private volatile Customers _customers;

  private volatile CustomerNumbers _customerNumbers;

  private volatile Departments _departments;

  private volatile Plus _plus;

  private volatile EanNumbers _eanNumbers;

  private volatile CondimentGroups _condimentGroups;

  private volatile Condiments _condiments;

  private volatile Tags _tags;

  private volatile Ingredients _ingredients;

  private volatile VariationTypes _variationTypes;

  private volatile Promotions _promotions;

  private volatile Layouts _layouts;

  private volatile Panels _panels;

  private volatile Keys _keys;

  private volatile PbDetails _pbDetails;

  private volatile TransactionDetails _transactionDetails;

  private volatile TransactionItems _transactionItems;

  private volatile TransactionItemExtendeds _transactionItemExtendeds;

  private volatile EstimatedTimeConsts _estimatedTimeConsts;

  private volatile AccountingCustomers _accountingCustomers;

  private volatile CondimentExtendeds _condimentExtendeds;

  private volatile CustomerExtendeds _customerExtendeds;

  private volatile KeyExtendeds _keyExtendeds;

  private volatile PluExtendeds _pluExtendeds;

  private volatile EJLogs _eJLogs;

  private volatile PrintTasks _printTasks;

  private volatile PanelExtendeds _panelExtendeds;

  private volatile Areas _areas;

  private volatile VoucherSettings _voucherSettings;

  private volatile CustomerDisplayMessages _customerDisplayMessages;

  private volatile SeitaPaymentLogs _seitaPaymentLogs;

  // Builds the object through which Room drives creation, opening, pre- and post-migration work
  // and validation. Room calls it once when the database is set up, and every hook below works on
  // the SQLiteConnection it is given.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // 81 is the schema number stamped on the file, and it equals the target of the last step in
    // getAutoMigrations (80 to 81). The second argument is the hash that createAllTables writes
    // into room_master_table. Together with the third argument, it is what Room checks the stored
    // hash against when a file is opened. Adding or changing a column without updating these
    // values and the migration list leaves a file whose stored hash no longer agrees with the
    // expected one.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(81, "1e13024e06b066841eb2284dc8f0a67d", "0111d56c76641d41633d51de78ec86cb") {
      // Builds every table on an empty file. IF NOT EXISTS turns each statement into a no-op for a
      // table that is already present, so running the method again neither fails nor removes rows.
      // Backticks quote identifiers such as Group, Key, Table, Limit, Function and Left, which are
      // SQL keywords and would otherwise not parse as names.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Branch is keyed by the single integer Id. Most later flag columns are NOT NULL with a
        // DEFAULT, so an INSERT that leaves them out still passes the constraint. For example,
        // YellowWarningPeriodInMinutes falls back to 10 and RedWarningPeriodInMinutes to 5. The
        // default texts such as false and 10 are repeated word for word in the Branch description
        // in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Branch` (`Id` INTEGER NOT NULL, `Name` TEXT, `LocationInfo` TEXT, `IsOnline` INTEGER NOT NULL, `IsAndroidPos` INTEGER NOT NULL, `ContactName` TEXT, `CompanyName` TEXT, `Address` TEXT, `City` TEXT, `PostalCode` TEXT, `Country` TEXT, `Phone` TEXT, `MobilePhone` TEXT, `WebSiteUrl` TEXT, `CocNumber` TEXT, `Email` TEXT, `BusinessType` INTEGER NOT NULL DEFAULT 0, `PrintingHeader` TEXT, `PrintingHeaderImageUrl` TEXT, `PrintingTrailer` TEXT, `PrintingTrailerImageUrl` TEXT, `WriteTheRestOfTheOrderInKitchenTicket` INTEGER NOT NULL DEFAULT false, `DefaultModifiersPrefix` TEXT DEFAULT NULL, `UseIngredients` INTEGER NOT NULL DEFAULT false, `YellowWarningPeriodInMinutes` INTEGER NOT NULL DEFAULT 10, `RedWarningPeriodInMinutes` INTEGER NOT NULL DEFAULT 5, `AutoAcceptOrdersOnTable` INTEGER NOT NULL DEFAULT false, `AutoAcceptEatInOrders` INTEGER NOT NULL DEFAULT false, `AutoAcceptTakeawayOrders` INTEGER NOT NULL DEFAULT false, `AutoAcceptPickupOrders` INTEGER NOT NULL DEFAULT false, `AutoAcceptDeliveryOrders` INTEGER NOT NULL DEFAULT false, `InfiniteLoopNotificationSoundForNewOrders` INTEGER NOT NULL DEFAULT false, `AutoFetchOrders` INTEGER NOT NULL DEFAULT false, `ShippingFeePluRandom` TEXT, `PrintOrderReceiptOnAccept` INTEGER NOT NULL DEFAULT false, `PrintOrderReceiptOnDelivered` INTEGER NOT NULL DEFAULT false, `PrintOrderReceiptOnPickedUp` INTEGER NOT NULL DEFAULT false, `Location` TEXT, PRIMARY KEY(`Id`))");
        // Register rows are keyed by the pair (BranchId, Number). The same Number can therefore
        // appear under two branches, but not twice under one. DefaultDeliveryType is the only
        // column here with a numeric default and no NOT NULL, so it can still hold NULL if written
        // explicitly. ConsolidateItemsOnSales defaults to 1 while ConsolidateItemsOnReceipt
        // defaults to 0, and IsFirstTime starts out true.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Register` (`BranchId` INTEGER NOT NULL, `Number` INTEGER NOT NULL, `ProductionNumber` TEXT DEFAULT NULL, `IsKiosk` INTEGER NOT NULL DEFAULT 0, `DefaultClerkNumber` TEXT DEFAULT NULL, `DefaultLayoutNumber` INTEGER NOT NULL DEFAULT 0, `PortraitOrientation` INTEGER NOT NULL DEFAULT false, `ShowPanelsPOSKeysAsTabs` INTEGER NOT NULL DEFAULT false, `ShowReceiptFinalizedDialog` INTEGER NOT NULL DEFAULT false, `ManualClosePaymentResultDialog` INTEGER NOT NULL DEFAULT false, `IsFastfood` INTEGER NOT NULL DEFAULT false, `DefaultDeliveryType` INTEGER DEFAULT 0, `ShowFastfoodLandingDialog` INTEGER NOT NULL DEFAULT false, `PrintTrackingQROnReceipt` INTEGER NOT NULL DEFAULT false, `PrintTransactionAfterSaveTable` INTEGER NOT NULL DEFAULT false, `DoNotPrintModifiersOnReceipt` INTEGER NOT NULL DEFAULT false, `ConsolidateItemsOnSales` INTEGER NOT NULL DEFAULT 1, `ConsolidateItemsOnReceipt` INTEGER NOT NULL DEFAULT 0, `ShowFloorplan` INTEGER NOT NULL DEFAULT false, `DirectOpenTableOnFloorplan` INTEGER NOT NULL DEFAULT false, `ShowTableFunctions` INTEGER NOT NULL DEFAULT false, `KioskScreenSaverTimeoutInSeconds` INTEGER NOT NULL DEFAULT 60, `KioskScreenSaverScreens` TEXT DEFAULT NULL, `IsFirstTime` INTEGER NOT NULL DEFAULT true, `IsManualBatchIdHoldKitchenTickets` INTEGER NOT NULL DEFAULT false, `PrintBatchIdAfterReleaseOnReceiptPrinter` INTEGER NOT NULL DEFAULT false, `IsPushPayment` INTEGER NOT NULL DEFAULT false, `PushPaymentSymbol` TEXT DEFAULT NULL, `PushPaymentDefaultTenderRandom` TEXT DEFAULT NULL, `AvailableTenders` TEXT DEFAULT NULL, `ExpirationDate` INTEGER, PRIMARY KEY(`BranchId`, `Number`))");
        // Group is a quoted keyword used as a table name. Unlike most tables, its three flag
        // columns are nullable with no DEFAULT, so a row inserted without them stores NULL rather
        // than 0. Readers must expect three states for each flag.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Group` (`Random` TEXT NOT NULL, `Name` TEXT, `IsRunner` INTEGER, `IsHidden` INTEGER, `IsDeleted` INTEGER, PRIMARY KEY(`Random`))");
        // Clerk is keyed by the text column Random. The permission flags from IsManager through
        // IsDeleted are NOT NULL with no DEFAULT, so every INSERT must supply them. The later
        // display settings all carry defaults. Language defaults to the quoted literal 'en', and
        // the validator is given that default with its quotes included. HidePayButtonOnTipPage,
        // UseTipAsAmount and BackToFirstPageAfterTransactionFinalize start true, and
        // AutoLogoutTimeoutInMinutes starts at 1.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Clerk` (`Random` TEXT NOT NULL, `Name` TEXT, `Code` TEXT, `Panel` INTEGER NOT NULL, `LoginCode` TEXT, `MaxRefund` REAL NOT NULL, `IsManager` INTEGER NOT NULL, `IsClerkFixedPbOverruled` INTEGER NOT NULL, `IsTraining` INTEGER NOT NULL, `IsNonPos` INTEGER NOT NULL, `IsOrders` INTEGER NOT NULL, `IsMinCurrent` INTEGER NOT NULL, `IsMinPrevious` INTEGER NOT NULL, `IsRefund` INTEGER NOT NULL, `IsTransactionVoid` INTEGER NOT NULL, `IsCorrection` INTEGER NOT NULL, `IsDiscount` INTEGER NOT NULL, `IsPoRa` INTEGER NOT NULL, `IsCustomer` INTEGER NOT NULL, `IsCustomerHistory` INTEGER NOT NULL, `IsOptionsPanel` INTEGER NOT NULL, `IsBackOffice` INTEGER NOT NULL, `IsReports` INTEGER NOT NULL, `IsInControl` INTEGER NOT NULL, `IsDisabled` INTEGER NOT NULL, `CostPrice` REAL NOT NULL, `DateOfBirth` INTEGER, `Color` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `Language` TEXT DEFAULT 'en', `SelectedTheme` INTEGER NOT NULL DEFAULT 1, `IsNightMode` INTEGER NOT NULL DEFAULT false, `IsTransactionNightMode` INTEGER NOT NULL DEFAULT false, `IsEyebrowPanelKeyStyle` INTEGER NOT NULL DEFAULT false, `IsLeftHanded` INTEGER NOT NULL DEFAULT false, `IsSideKeysLeftHanded` INTEGER NOT NULL DEFAULT false, `ShowTipPopup` INTEGER NOT NULL DEFAULT false, `ShowTipAmountBesidePercentage` INTEGER NOT NULL DEFAULT false, `HidePayButtonOnTipPage` INTEGER NOT NULL DEFAULT true, `UseTipAsAmount` INTEGER NOT NULL DEFAULT true, `BackToFirstPageAfterTransactionFinalize` INTEGER NOT NULL DEFAULT true, `IsAutoLogout` INTEGER NOT NULL DEFAULT false, `AutoLogoutTimeoutInMinutes` INTEGER NOT NULL DEFAULT 1, `AllowZReport` INTEGER NOT NULL DEFAULT false, `AllowXReport` INTEGER NOT NULL DEFAULT false, `UseInlineOpenModifier` INTEGER NOT NULL DEFAULT false, `IsTableServiceOnly` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`Random`))");
        // Tax rows carry a REAL Rate and three print flags, all NOT NULL without defaults, so each
        // INSERT must give every one of them. Only Name may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Tax` (`Random` TEXT NOT NULL, `Name` TEXT, `Rate` REAL NOT NULL, `PrintReceipt` INTEGER NOT NULL, `PrintJournal` INTEGER NOT NULL, `PrintSlip` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, PRIMARY KEY(`Random`))");
        // Correction is the smallest configuration table, with three columns. Function is a
        // nullable INTEGER, so a correction can exist with no function value recorded.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Correction` (`Random` TEXT NOT NULL, `Name` TEXT, `Function` INTEGER, PRIMARY KEY(`Random`))");
        // Pora stores TenderRandom as plain text, with no FOREIGN KEY to Tender. A value naming no
        // existing Tender row is accepted, and deleting a Tender leaves Pora rows that mention it
        // untouched. IsSystemDefined is the only flag with a default (0).
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Pora` (`Random` TEXT NOT NULL, `Name` TEXT, `Drawer` TEXT, `IsRa` INTEGER NOT NULL, `IsPo` INTEGER NOT NULL, `IsDeposit` INTEGER NOT NULL, `IsChargeDebitCard` INTEGER NOT NULL, `TenderRandom` TEXT, `IsSystemDefined` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`Random`))");
        // In Tender, only IsInvoice and IsCash have a default (0). The other flags and
        // AmountEntryLimit are NOT NULL with no default, so an INSERT that omits one of them fails
        // the constraint.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Tender` (`Random` TEXT NOT NULL, `Name` TEXT, `DrawerNumber` TEXT, `OverDrawerNumber` TEXT, `AmountEntryLimit` INTEGER NOT NULL, `IsEft` INTEGER NOT NULL, `IsDebitCard` INTEGER NOT NULL, `IsCashGuard` INTEGER NOT NULL, `IsEntryCompulsory` INTEGER NOT NULL, `DefaultPaymentCode` INTEGER NOT NULL, `IsNotOpenDrawer` INTEGER NOT NULL, `IsVoucher` INTEGER NOT NULL, `IsInvoice` INTEGER NOT NULL DEFAULT 0, `IsCash` INTEGER NOT NULL DEFAULT 0, `IsDeleted` INTEGER NOT NULL, PRIMARY KEY(`Random`))");
        // Discount has seventeen columns, and every one except Name is NOT NULL with no DEFAULT.
        // An insert must therefore give all amount and flag values explicitly. Fixed and Max are
        // REAL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Discount` (`Random` TEXT NOT NULL, `Name` TEXT, `Fixed` REAL NOT NULL, `Max` REAL NOT NULL, `IsItem` INTEGER NOT NULL, `IsTransaction` INTEGER NOT NULL, `Is2ndTransaction` INTEGER NOT NULL, `IsPercentage` INTEGER NOT NULL, `IsAmount` INTEGER NOT NULL, `IsCalculateTaxAfter` INTEGER NOT NULL, `IsSurcharge` INTEGER NOT NULL, `IsOpen` INTEGER NOT NULL, `IsFixed` INTEGER NOT NULL, `IsPrintReceipt` INTEGER NOT NULL, `IsPrintJournal` INTEGER NOT NULL, `IsPrintSlip` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, PRIMARY KEY(`Random`))");
        // KpMessage holds eight numbered IsKp flags that must be supplied on insert. IsDeleted
        // alone defaults to false, so a row added without it starts out not deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `KpMessage` (`Random` TEXT NOT NULL, `Name` TEXT, `IsKp1` INTEGER NOT NULL, `IsKp2` INTEGER NOT NULL, `IsKp3` INTEGER NOT NULL, `IsKp4` INTEGER NOT NULL, `IsKp5` INTEGER NOT NULL, `IsKp6` INTEGER NOT NULL, `IsKp7` INTEGER NOT NULL, `IsKp8` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`Random`))");
        // Modifier keeps both a single Department text and a DepartmentsJson text column, and
        // neither is constrained. Only Random and IsDeleted are required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Modifier` (`Random` TEXT NOT NULL, `Department` TEXT, `Name` TEXT, `IsDeleted` INTEGER NOT NULL, `ImageUrl` TEXT, `ImageUrlDetail` TEXT, `DepartmentsJson` TEXT, PRIMARY KEY(`Random`))");
        // Customer is keyed by Random. Max, Total and LoyaltyAmount are REAL NOT NULL with no
        // default. BirthDate and LoyaltyExpirationDate are nullable INTEGER columns, so an unset
        // date is stored as NULL rather than 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Customer` (`Random` TEXT NOT NULL, `Title` TEXT, `LastName` TEXT, `FirstName` TEXT, `CompanyName` TEXT, `Address1` TEXT, `Address2` TEXT, `Address3` TEXT, `Email` TEXT, `Phone1` TEXT, `Phone2` TEXT, `Note1` TEXT, `Note2` TEXT, `Note3` TEXT, `Note4` TEXT, `Max` REAL NOT NULL, `PriceLevel` INTEGER NOT NULL, `Total` REAL NOT NULL, `IsAccount` INTEGER NOT NULL, `IsDebitCard` INTEGER NOT NULL, `IsDisabled` INTEGER NOT NULL, `IsLockedOut` INTEGER NOT NULL, `IsMale` INTEGER NOT NULL, `IsFemale` INTEGER NOT NULL, `BirthDate` INTEGER, `Language` TEXT, `Guid` TEXT, `PreferredClerkNumber` TEXT, `Memo` TEXT, `Picture` TEXT, `PictureUrl` TEXT, `IsUnsubscribeEmail` INTEGER NOT NULL, `IsUnsubscribeSms` INTEGER NOT NULL, `IsUnsubscribeMail` INTEGER NOT NULL, `Facebook` TEXT, `LoyaltyExpirationDate` INTEGER, `LoyaltyAmount` REAL NOT NULL, PRIMARY KEY(`Random`))");
        // CustomerNumber has only its two key columns. Because the key is the pair (Random,
        // Number), one Random can own several numbers and one number can appear under several
        // Randoms. Only a repeat of the exact same pair collides.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CustomerNumber` (`Random` TEXT NOT NULL, `Number` TEXT NOT NULL, PRIMARY KEY(`Random`, `Number`))");
        // Department needs backticks for the Group and Limit columns, both of which are keywords.
        // The eight DefaultTax flags and both key colours are NOT NULL with no DEFAULT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Department` (`Random` TEXT NOT NULL, `Group` TEXT, `Name` TEXT, `DefaultKeyForeColor` INTEGER NOT NULL, `DefaultKeyBackColor` INTEGER NOT NULL, `DefaultTax1` INTEGER NOT NULL, `DefaultTax2` INTEGER NOT NULL, `DefaultTax3` INTEGER NOT NULL, `DefaultTax4` INTEGER NOT NULL, `DefaultTax5` INTEGER NOT NULL, `DefaultTax6` INTEGER NOT NULL, `DefaultTax7` INTEGER NOT NULL, `DefaultTax8` INTEGER NOT NULL, `Limit` INTEGER NOT NULL, `IsShowAsList` INTEGER NOT NULL, `Display` INTEGER NOT NULL, `IsHidden` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `ShiftTax` TEXT, `ImageUrl` TEXT, PRIMARY KEY(`Random`))");
        // Plu is the widest table, with 71 columns. Inventory is REAL NOT NULL without a default,
        // while InventorySeq defaults to 0, so inserts must always provide Inventory. Many
        // optional texts are declared DEFAULT NULL. The trailing DepartmentsJson and
        // VariationTypes columns have no DEFAULT clause at all, and the validator tells these two
        // cases apart.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Plu` (`Random` TEXT NOT NULL, `Department` TEXT, `Name1` TEXT, `Price1` REAL NOT NULL, `Price2` REAL NOT NULL, `Price3` REAL NOT NULL, `Price4` REAL NOT NULL, `IsModifier` INTEGER NOT NULL, `IsLinked` INTEGER NOT NULL DEFAULT false, `LinkRandom` TEXT DEFAULT NULL, `IsRunner` INTEGER NOT NULL, `IsOpenPlu` INTEGER NOT NULL, `IsDiscountAllowed` INTEGER NOT NULL, `IsWebItem` INTEGER NOT NULL, `IsScale` INTEGER NOT NULL DEFAULT false, `IsSeldatecDeliver` INTEGER NOT NULL DEFAULT false, `IsSeldatecPickup` INTEGER NOT NULL DEFAULT false, `IsSeldatecEatin` INTEGER NOT NULL DEFAULT false, `IsSeldatecTakeaway` INTEGER NOT NULL DEFAULT false, `IsSeldatecTable` INTEGER NOT NULL DEFAULT false, `IsNote` INTEGER NOT NULL DEFAULT false, `Description` TEXT, `Note` TEXT DEFAULT NULL, `ImageUrl` TEXT, `ImageUrlDetail` TEXT, `IsKiosk` INTEGER NOT NULL, `IsShowBarcodePlu` INTEGER NOT NULL, `IsTax1` INTEGER NOT NULL, `IsTax2` INTEGER NOT NULL, `IsTax3` INTEGER NOT NULL, `IsTax4` INTEGER NOT NULL, `IsTax5` INTEGER NOT NULL, `IsTax6` INTEGER NOT NULL, `IsTax7` INTEGER NOT NULL, `IsTax8` INTEGER NOT NULL, `IsKp1` INTEGER NOT NULL, `IsKp2` INTEGER NOT NULL, `IsKp3` INTEGER NOT NULL, `IsKp4` INTEGER NOT NULL, `IsKp5` INTEGER NOT NULL, `IsKp6` INTEGER NOT NULL, `IsKp7` INTEGER NOT NULL, `IsKp8` INTEGER NOT NULL, `IsNegative` INTEGER NOT NULL DEFAULT false, `IsNegativeInventoryAllowed` INTEGER NOT NULL DEFAULT false, `IsInventory` INTEGER NOT NULL DEFAULT false, `Inventory` REAL NOT NULL, `InventorySeq` INTEGER NOT NULL DEFAULT 0, `SupplierProductNumber` TEXT DEFAULT NULL, `CondimentGroup1` INTEGER NOT NULL, `CondimentGroup2` INTEGER NOT NULL, `CondimentGroup3` INTEGER NOT NULL, `CondimentGroup4` INTEGER NOT NULL, `CondimentGroup5` INTEGER NOT NULL, `CondimentGroup6` INTEGER NOT NULL, `CondimentGroup7` INTEGER NOT NULL, `CondimentGroup8` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `IsDisabled` INTEGER NOT NULL DEFAULT false, `ShiftTax` TEXT DEFAULT NULL, `Schedule` TEXT DEFAULT NULL, `DefaultTagNumber` INTEGER DEFAULT NULL, `IsCombo` INTEGER NOT NULL DEFAULT false, `ModifyIngredientText` TEXT DEFAULT NULL, `ForceEditOnPos` INTEGER NOT NULL DEFAULT false, `OpenModificationWithModifierSet` INTEGER NOT NULL DEFAULT false, `HideModifierSetDescriptionOnPos` INTEGER NOT NULL DEFAULT false, `VariationTypeIds` TEXT DEFAULT NULL, `PluPrices` TEXT DEFAULT NULL, `DepartmentsJson` TEXT, `VariationTypes` TEXT, PRIMARY KEY(`Random`))");
        // EanNumber has the same two-column composite key shape as CustomerNumber. A Random may
        // list many numbers, and only an exact duplicate (Random, Number) pair is rejected.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EanNumber` (`Random` TEXT NOT NULL, `Number` TEXT NOT NULL, PRIMARY KEY(`Random`, `Number`))");
        // CondimentGroup is keyed by an integer Number that the caller supplies, because it is not
        // AUTOINCREMENT. MinimumCondiments and MaximumCondiments are NOT NULL, but no CHECK ties
        // them together, so the minimum can exceed the maximum at the SQL level.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CondimentGroup` (`Number` INTEGER NOT NULL, `Name` TEXT, `IsExtras` INTEGER NOT NULL, `IsSupplementGroup` INTEGER NOT NULL, `MinimumCondiments` INTEGER NOT NULL, `MaximumCondiments` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, PRIMARY KEY(`Number`))");
        // Condiment stores CondimentGroupNumber as a plain NOT NULL integer with no FOREIGN KEY. A
        // condiment can point at a group number that has no row, and deleting a group does not
        // touch its condiments.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Condiment` (`Number` INTEGER NOT NULL, `CondimentGroupNumber` INTEGER NOT NULL, `IsPlu` INTEGER NOT NULL, `IsModifier` INTEGER NOT NULL, `PluNumber` TEXT, `ModifierNumber` TEXT, `Position` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `IsDefault` INTEGER NOT NULL, PRIMARY KEY(`Number`))");
        // Tag has an integer Number key plus DisplayColor and Position, all of which must be
        // supplied. IsDeleted is NOT NULL too, with no default.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Tag` (`Number` INTEGER NOT NULL, `Name` TEXT, `DisplayColor` INTEGER NOT NULL, `Position` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, PRIMARY KEY(`Number`))");
        // Ingredient uses id INTEGER PRIMARY KEY AUTOINCREMENT. SQLite assigns ids, never reuses
        // the id of a deleted row, and keeps the counter in sqlite_sequence. PluRandom and
        // ModifierRandom are both required text values, but neither is declared as a foreign key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Ingredient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PluRandom` TEXT NOT NULL, `ModifierRandom` TEXT NOT NULL, `ModifierPrefix` TEXT, `IsMandatory` INTEGER NOT NULL)");
        // VariationType's Id is an INTEGER primary key without AUTOINCREMENT, so the caller's
        // value is stored as given. IsPriceAffecting is nullable and VariationOptions is free
        // text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VariationType` (`Id` INTEGER NOT NULL, `Name` TEXT, `IsPriceAffecting` INTEGER, `VariationOptions` TEXT, PRIMARY KEY(`Id`))");
        // Promotion is keyed by Number. Only Active, LoyalCustomers, Priority and
        // AllowMixWithOtherOffers are required. Every discount, date, quantity and target column
        // may be NULL, so readers must allow for absent values.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Promotion` (`Number` INTEGER NOT NULL, `Active` INTEGER NOT NULL, `Name` TEXT, `Description` TEXT, `PromotionType` INTEGER, `LoyalCustomers` INTEGER NOT NULL, `DiscountType` INTEGER, `DiscountValue` REAL, `StartDate` INTEGER, `EndDate` INTEGER, `Scheduler` TEXT, `Priority` INTEGER NOT NULL, `MinTransactionTotal` REAL, `MaxActivationsPerTransaction` INTEGER, `AllowMixWithOtherOffers` INTEGER NOT NULL, `RequiredQuantity` INTEGER, `FreeQuantity` INTEGER, `NewPrice` REAL, `ApplyOn` INTEGER, `PromotionTargets` TEXT, PRIMARY KEY(`Number`))");
        // Layout uses lowercase column names, and the validator repeats the same spelling. number
        // is AUTOINCREMENT, so new layouts get increasing numbers that are not reused after
        // deletion.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Layout` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `isKiosk` INTEGER NOT NULL, `departmentsPosition` INTEGER, `orientation` INTEGER)");
        // Panel's number is AUTOINCREMENT. targetContainer and keyStyle default to 0 but, lacking
        // NOT NULL, can still be stored as NULL. isSystemDefined is NOT NULL with default 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Panel` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetContainer` INTEGER DEFAULT 0, `isSystemDefined` INTEGER NOT NULL DEFAULT 0, `linkType` INTEGER, `linkId` TEXT, `columns` INTEGER NOT NULL, `rows` INTEGER NOT NULL, `keyStyle` INTEGER DEFAULT 0)");
        // Key is a keyword table name, keyed by (panelNumber, position), so one panel has at most
        // one key per position. linkPanelNumber has no FOREIGN KEY to Panel. Both font sizes are
        // NOT NULL with default 0, and every colour column defaults to NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Key` (`panelNumber` INTEGER NOT NULL, `position` INTEGER NOT NULL, `linkType` INTEGER, `linkId` TEXT, `linkPanelNumber` INTEGER, `isSystemDefined` INTEGER NOT NULL DEFAULT 0, `text` TEXT, `backColor1` TEXT DEFAULT NULL, `fontColor` TEXT DEFAULT NULL, `borderColor1` TEXT DEFAULT NULL, `backColor2` TEXT DEFAULT NULL, `backColor3` TEXT DEFAULT NULL, `borderColor2` TEXT DEFAULT NULL, `borderColor3` TEXT DEFAULT NULL, `fontSize1` INTEGER NOT NULL DEFAULT 0, `fontSize2` INTEGER NOT NULL DEFAULT 0, `imageUrl` TEXT, `IsDisabled` INTEGER NOT NULL DEFAULT false, `IsForbiddenBySchedule` INTEGER NOT NULL DEFAULT false, `IsOutOfStock` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`panelNumber`, `position`))");
        // PbDetail rows are keyed by (PbLevel, PbNumber). LoweredPbNumber is NOT NULL and falls
        // back to the declared default when an INSERT omits it. ActiveTime defaults to 0, and
        // Date, Time and LastOrderDateTime may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PbDetail` (`PbLevel` INTEGER NOT NULL, `PbNumber` TEXT NOT NULL, `LoweredPbNumber` TEXT NOT NULL DEFAULT '', `Clerk` TEXT, `Balance` REAL NOT NULL, `Status` INTEGER NOT NULL, `Register` INTEGER NOT NULL, `ReceiptNumber` INTEGER NOT NULL, `ReceiptNumberRegister` INTEGER NOT NULL, `LinesPrinted` INTEGER NOT NULL, `CopiesPrinted` INTEGER NOT NULL, `Date` INTEGER, `Time` INTEGER, `LastOrderDateTime` INTEGER, `ActiveTime` INTEGER NOT NULL DEFAULT 0, `CustomerNumber` TEXT, PRIMARY KEY(`PbLevel`, `PbNumber`))");
        // TransactionDetail is keyed by (TransactionNumber, Register), which makes it the parent
        // referenced by TransactionItem's foreign key. SQLite requires a referenced column set to
        // be unique, and this exact key satisfies that. DeliveryType defaults to 100 and
        // FastfoodNumber to 0. LocalStatus and Synced must be supplied on every insert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TransactionDetail` (`TransactionNumber` INTEGER NOT NULL, `Register` INTEGER NOT NULL, `Signature` TEXT, `DeliveryType` INTEGER NOT NULL DEFAULT 100, `TransactionType` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `ClerkNumber` TEXT, `CustomerNumber` TEXT, `InvoiceInfo` TEXT, `ReceiptNumber` INTEGER NOT NULL, `ReceiptNumberRegister` INTEGER NOT NULL, `PbLevel` INTEGER NOT NULL, `PbNumber` TEXT, `LoweredPbNumber` TEXT, `FastfoodNumber` INTEGER NOT NULL DEFAULT 0, `Date` INTEGER, `Time` INTEGER, `SubTotal` REAL NOT NULL, `SeldatecUserId` INTEGER, `SeldatecUserName` TEXT, `EarnedLoyaltyPoints` INTEGER, `RedeemedLoyaltyPoints` INTEGER, `RedeemedLoyaltyAmount` REAL, `LocalStatus` INTEGER NOT NULL, `Synced` INTEGER NOT NULL, `PromotionActivationData` TEXT, PRIMARY KEY(`TransactionNumber`, `Register`))");
        // TransactionItem lines are keyed by (TransactionNumber, Register, LineNumber), and each
        // line references its TransactionDetail row by the first two columns. While foreign_keys
        // is ON, deleting a transaction deletes its lines, and changing a transaction's number or
        // register rewrites the same columns in its lines. A line whose pair matches no parent row
        // is rejected.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TransactionItem` (`TransactionNumber` INTEGER NOT NULL, `Register` INTEGER NOT NULL, `LineNumber` INTEGER NOT NULL, `Date` INTEGER, `Time` INTEGER, `DataType` INTEGER NOT NULL, `DataRandom` TEXT, `Link1` TEXT, `Link2` TEXT, `TaxRate` REAL NOT NULL, `PriceLevel` INTEGER NOT NULL, `Price` REAL NOT NULL, `Quantity` REAL NOT NULL, `QuantityPerItem` REAL NOT NULL DEFAULT 0, `Amount` REAL NOT NULL, `Discount` REAL NOT NULL, `LineLink` INTEGER NOT NULL, `TagNumber` INTEGER DEFAULT NULL, `SelectedVariationCombination` TEXT DEFAULT NULL, `OriginalPrice` REAL NOT NULL DEFAULT 0, `PromotionName` TEXT, `PromotionData` TEXT, `IsPromotionApplied` INTEGER NOT NULL DEFAULT 0, `IsPromotionOutputItem` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`TransactionNumber`, `Register`, `LineNumber`), FOREIGN KEY(`TransactionNumber`, `Register`) REFERENCES `TransactionDetail`(`TransactionNumber`, `Register`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // EstimatedTimeConst keeps one row per DeliveryType, because that column alone is the key.
        // Inserting the same DeliveryType twice collides on the primary key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EstimatedTimeConst` (`DeliveryType` INTEGER NOT NULL, `EstimatedTime` INTEGER NOT NULL, PRIMARY KEY(`DeliveryType`))");
        // AccountingCustomer is keyed by the text Number, not by Random like the other customer
        // tables. Every other column is optional text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AccountingCustomer` (`Number` TEXT NOT NULL, `Name` TEXT, `Address` TEXT, `City` TEXT, `PostalCode` TEXT, `Email` TEXT, `OrganisationNumber` TEXT, PRIMARY KEY(`Number`))");
        // EJLog ids are AUTOINCREMENT. TransactionNumber and LineNumber are nullable integers with
        // no foreign key, so log rows stay in place even after the transactions they mention are
        // deleted. Sent is NOT NULL with no default.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EJLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DateTime` INTEGER NOT NULL, `Register` INTEGER NOT NULL, `Clerk` TEXT, `OperationType` INTEGER, `OperationAction` INTEGER, `OperationInfo` TEXT, `Description` TEXT, `TransactionNumber` INTEGER, `LineNumber` INTEGER, `Random` TEXT, `Quantity` REAL, `Amount` REAL, `LineLink` INTEGER, `Sent` INTEGER NOT NULL)");
        // PrintTask is keyed by the integer DateTime alone. Two tasks with the same DateTime value
        // collide on the primary key, and what happens then depends on the conflict strategy of
        // the statement used to insert them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PrintTask` (`DateTime` INTEGER NOT NULL, `TransactionNumber` INTEGER, `Receipt` INTEGER, `Kitchen` INTEGER, PRIMARY KEY(`DateTime`))");
        // Area uses a BLOB primary key Id. BranchofficeId is a NOT NULL integer with no foreign
        // key to Branch. ServiceWarning1 and ServiceWarning2 default to 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Area` (`Id` BLOB NOT NULL, `BranchofficeId` INTEGER NOT NULL, `Name` TEXT, `BackgroundImage` TEXT, `BackgroundColor` TEXT, `IsDisabled` INTEGER NOT NULL, `ServiceWarning1` INTEGER NOT NULL DEFAULT 0, `ServiceWarning2` INTEGER NOT NULL DEFAULT 0, `Width` INTEGER, `Length` INTEGER, PRIMARY KEY(`Id`))");
        // Table is a keyword name, quoted, and keyed by (AreaId, Number). AreaId is a BLOB
        // compared byte for byte with Area.Id. There is no FOREIGN KEY, so deleting an Area leaves
        // its Table rows behind.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Table` (`AreaId` BLOB NOT NULL, `Number` TEXT NOT NULL, `IsDisabled` INTEGER NOT NULL, `Type` TEXT, `Rotation` INTEGER NOT NULL, `BackgroundColor` TEXT, `FontColor` TEXT, `FontSize` INTEGER NOT NULL, `Chairs` INTEGER NOT NULL, `Width` INTEGER, `Length` INTEGER, `Left` INTEGER, `Top` INTEGER, PRIMARY KEY(`AreaId`, `Number`))");
        // VoucherSetting ids are AUTOINCREMENT, and defaultVouchers is the only required value
        // besides the id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VoucherSetting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `defaultValidity` INTEGER, `defaultVouchers` TEXT NOT NULL, `defaultPublisher` TEXT)");
        // CustomerDisplayMessage ids are AUTOINCREMENT. TargetDisplayId, CreationTimeStamp and
        // DurationInSeconds are required, and Message is optional text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CustomerDisplayMessage` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TargetDisplayId` INTEGER NOT NULL, `CreationTimeStamp` INTEGER NOT NULL, `DurationInSeconds` INTEGER NOT NULL, `Message` TEXT)");
        // SeitaPaymentLog keeps every payment field, including amount and tipAmount, as nullable
        // TEXT. Sorting or comparing those columns in SQL is therefore textual: '10.00' sorts
        // before '9.00'. receivedAtMillis is the only required value apart from the AUTOINCREMENT
        // id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SeitaPaymentLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `receivedAtMillis` INTEGER NOT NULL, `outcome` TEXT, `resultReason` TEXT, `amount` TEXT, `tipAmount` TEXT, `currency` TEXT, `receiptNum` TEXT, `maskedPan` TEXT, `terminalSerial` TEXT, `authCode` TEXT, `stan` TEXT, `responseCode` TEXT, `terminalTimestamp` TEXT, `processingOutcome` TEXT)");
        // room_master_table holds the schema hash that Room reads on later opens to see whether
        // the file matches the delegate's expected hash.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for that id, so rerunning this statement overwrites
        // the stored hash instead of adding a second row. The string must equal the second
        // argument passed to RoomOpenDelegate.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e13024e06b066841eb2284dc8f0a67d')");
      }

      // Removes each of the 37 entity tables by name. IF EXISTS keeps a table that is already gone
      // from raising an error. room_master_table and sqlite_sequence are not in this list and
      // survive, and createAllTables' INSERT OR REPLACE later overwrites the stored hash.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Branch`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Register`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Group`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Clerk`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Tax`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Correction`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Pora`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Tender`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Discount`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `KpMessage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Modifier`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Customer`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CustomerNumber`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Department`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Plu`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EanNumber`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CondimentGroup`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Condiment`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Tag`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Ingredient`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `VariationType`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Promotion`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Layout`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Panel`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Key`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PbDetail`");
        // With foreign_keys ON, SQLite empties a table before dropping it. Dropping
        // TransactionDetail first therefore cascades and deletes the TransactionItem rows before
        // that table is dropped on the next line.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TransactionDetail`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TransactionItem`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EstimatedTimeConst`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AccountingCustomer`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EJLog`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PrintTask`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Area`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `VoucherSetting`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CustomerDisplayMessage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SeitaPaymentLog`");
      }

      // Runs after createAllTables on a new file. It has no body, so a fresh database starts with
      // empty tables and no seeded rows.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs on every opened connection before callers use it. The order matters because
      // foreign_keys is a per-connection setting that SQLite leaves off by default.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Prepares this connection for the InvalidationTracker built in createInvalidationTracker,
        // so that writes to the listed tables can be detected and reported to observers.
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration step. dropFtsSyncTriggers removes the triggers Room keeps for
      // full-text tables so that migration SQL can alter tables freely. No shadow tables are
      // registered in createInvalidationTracker, so for this schema it normally finds nothing to
      // remove.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Nothing has to happen between the last migration step and the layout check that follows,
      // so this hook is empty.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks, table by table in a fixed order, that the file matches what the entities expect.
      // For each table it builds the expected TableInfo from literal descriptions, reads the
      // actual layout with TableInfo.read, and returns a failure at the first difference. So at
      // most one table is reported per open, and tables after it go unchecked. Success is returned
      // only when all 37 comparisons agree.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // 38 is the number of Branch columns that follow. It is only a sizing hint: HashMap rounds
        // it up to 64 buckets with a resize threshold of 48, so all 38 entries fit without
        // rehashing. A wrong count would cost speed, not correctness.
        final Map<String, TableInfo.Column> _columnsBranch = new HashMap<String, TableInfo.Column>(38);
        // The Column arguments are the column name, declared type, NOT NULL flag, position in the
        // primary key (0 for columns outside it), default value text, and where the description
        // came from. Id is NOT NULL and the first and only key column, matching PRIMARY KEY(`Id`).
        _columnsBranch.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("LocationInfo", new TableInfo.Column("LocationInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("IsOnline", new TableInfo.Column("IsOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("IsAndroidPos", new TableInfo.Column("IsAndroidPos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("ContactName", new TableInfo.Column("ContactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("PostalCode", new TableInfo.Column("PostalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("Country", new TableInfo.Column("Country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("MobilePhone", new TableInfo.Column("MobilePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("WebSiteUrl", new TableInfo.Column("WebSiteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("CocNumber", new TableInfo.Column("CocNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A default passed as the text "0" mirrors DEFAULT 0 in the SQL. Columns declared without
        // any DEFAULT clause are given a Java null instead.
        _columnsBranch.put("BusinessType", new TableInfo.Column("BusinessType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("PrintingHeader", new TableInfo.Column("PrintingHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("PrintingHeaderImageUrl", new TableInfo.Column("PrintingHeaderImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("PrintingTrailer", new TableInfo.Column("PrintingTrailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("PrintingTrailerImageUrl", new TableInfo.Column("PrintingTrailerImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("WriteTheRestOfTheOrderInKitchenTicket", new TableInfo.Column("WriteTheRestOfTheOrderInKitchenTicket", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // The text "NULL" here mirrors an explicit DEFAULT NULL clause, which is a different
        // description from the Java null used for columns with no DEFAULT clause at all. Keep the
        // two forms matched to the SQL.
        _columnsBranch.put("DefaultModifiersPrefix", new TableInfo.Column("DefaultModifiersPrefix", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("UseIngredients", new TableInfo.Column("UseIngredients", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // Numeric defaults are compared as written in the SQL. YellowWarningPeriodInMinutes must
        // stay "10" here as long as the CREATE statement says DEFAULT 10.
        _columnsBranch.put("YellowWarningPeriodInMinutes", new TableInfo.Column("YellowWarningPeriodInMinutes", "INTEGER", true, 0, "10", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("RedWarningPeriodInMinutes", new TableInfo.Column("RedWarningPeriodInMinutes", "INTEGER", true, 0, "5", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("AutoAcceptOrdersOnTable", new TableInfo.Column("AutoAcceptOrdersOnTable", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("AutoAcceptEatInOrders", new TableInfo.Column("AutoAcceptEatInOrders", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("AutoAcceptTakeawayOrders", new TableInfo.Column("AutoAcceptTakeawayOrders", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("AutoAcceptPickupOrders", new TableInfo.Column("AutoAcceptPickupOrders", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("AutoAcceptDeliveryOrders", new TableInfo.Column("AutoAcceptDeliveryOrders", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("InfiniteLoopNotificationSoundForNewOrders", new TableInfo.Column("InfiniteLoopNotificationSoundForNewOrders", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("AutoFetchOrders", new TableInfo.Column("AutoFetchOrders", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("ShippingFeePluRandom", new TableInfo.Column("ShippingFeePluRandom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("PrintOrderReceiptOnAccept", new TableInfo.Column("PrintOrderReceiptOnAccept", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("PrintOrderReceiptOnDelivered", new TableInfo.Column("PrintOrderReceiptOnDelivered", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("PrintOrderReceiptOnPickedUp", new TableInfo.Column("PrintOrderReceiptOnPickedUp", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("Location", new TableInfo.Column("Location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Branch declares no foreign keys and no indices, so both expected sets are empty. Adding
        // an index or constraint to the entity requires entries here as well as in the CREATE
        // statement.
        final Set<TableInfo.ForeignKey> _foreignKeysBranch = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBranch = new HashSet<TableInfo.Index>(0);
        // The expected description combines the table name with the column map and the two empty
        // sets built above.
        final TableInfo _infoBranch = new TableInfo("Branch", _columnsBranch, _foreignKeysBranch, _indicesBranch);
        // Reads the file's real layout for Branch, including columns, keys and indices, so the two
        // descriptions can be compared as a whole.
        final TableInfo _existingBranch = TableInfo.read(connection, "Branch");
        // Any difference in a column's type, nullability, key position or compared default, or an
        // extra or absent column, makes the two descriptions unequal.
        if (!_infoBranch.equals(_existingBranch)) {
          // The failure message names the table, then a class name in parentheses, then both
          // descriptions, so the mismatching detail can be found by comparing the Expected and
          // Found blocks.
          return new RoomOpenDelegate.ValidationResult(false, "Branch(com.zalvador.pos.localdata.models.Branch).\n"
                  + " Expected:\n" + _infoBranch + "\n"
                  + " Found:\n" + _existingBranch);
        }
        // 31 Register columns. The key parts carry positions 1 (BranchId) and 2 (Number),
        // following the order in PRIMARY KEY(`BranchId`, `Number`).
        final Map<String, TableInfo.Column> _columnsRegister = new HashMap<String, TableInfo.Column>(31);
        _columnsRegister.put("BranchId", new TableInfo.Column("BranchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("Number", new TableInfo.Column("Number", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("ProductionNumber", new TableInfo.Column("ProductionNumber", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("IsKiosk", new TableInfo.Column("IsKiosk", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("DefaultClerkNumber", new TableInfo.Column("DefaultClerkNumber", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("DefaultLayoutNumber", new TableInfo.Column("DefaultLayoutNumber", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("PortraitOrientation", new TableInfo.Column("PortraitOrientation", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("ShowPanelsPOSKeysAsTabs", new TableInfo.Column("ShowPanelsPOSKeysAsTabs", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("ShowReceiptFinalizedDialog", new TableInfo.Column("ShowReceiptFinalizedDialog", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("ManualClosePaymentResultDialog", new TableInfo.Column("ManualClosePaymentResultDialog", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("IsFastfood", new TableInfo.Column("IsFastfood", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // DefaultDeliveryType is the nullable column with a default: its NOT NULL flag is false
        // while its default is "0", matching `INTEGER DEFAULT 0` with no NOT NULL.
        _columnsRegister.put("DefaultDeliveryType", new TableInfo.Column("DefaultDeliveryType", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("ShowFastfoodLandingDialog", new TableInfo.Column("ShowFastfoodLandingDialog", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("PrintTrackingQROnReceipt", new TableInfo.Column("PrintTrackingQROnReceipt", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("PrintTransactionAfterSaveTable", new TableInfo.Column("PrintTransactionAfterSaveTable", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("DoNotPrintModifiersOnReceipt", new TableInfo.Column("DoNotPrintModifiersOnReceipt", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // ConsolidateItemsOnSales expects the default "1", unlike ConsolidateItemsOnReceipt on the
        // next line which expects "0". Both must match their DEFAULT clauses.
        _columnsRegister.put("ConsolidateItemsOnSales", new TableInfo.Column("ConsolidateItemsOnSales", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("ConsolidateItemsOnReceipt", new TableInfo.Column("ConsolidateItemsOnReceipt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("ShowFloorplan", new TableInfo.Column("ShowFloorplan", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("DirectOpenTableOnFloorplan", new TableInfo.Column("DirectOpenTableOnFloorplan", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("ShowTableFunctions", new TableInfo.Column("ShowTableFunctions", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("KioskScreenSaverTimeoutInSeconds", new TableInfo.Column("KioskScreenSaverTimeoutInSeconds", "INTEGER", true, 0, "60", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("KioskScreenSaverScreens", new TableInfo.Column("KioskScreenSaverScreens", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        // IsFirstTime expects the literal default "true", repeating the SQL text rather than a
        // number.
        _columnsRegister.put("IsFirstTime", new TableInfo.Column("IsFirstTime", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("IsManualBatchIdHoldKitchenTickets", new TableInfo.Column("IsManualBatchIdHoldKitchenTickets", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("PrintBatchIdAfterReleaseOnReceiptPrinter", new TableInfo.Column("PrintBatchIdAfterReleaseOnReceiptPrinter", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("IsPushPayment", new TableInfo.Column("IsPushPayment", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("PushPaymentSymbol", new TableInfo.Column("PushPaymentSymbol", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("PushPaymentDefaultTenderRandom", new TableInfo.Column("PushPaymentDefaultTenderRandom", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("AvailableTenders", new TableInfo.Column("AvailableTenders", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        // ExpirationDate is nullable with no default, so its description has false for NOT NULL
        // and a Java null for the default.
        _columnsRegister.put("ExpirationDate", new TableInfo.Column("ExpirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRegister = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRegister = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegister = new TableInfo("Register", _columnsRegister, _foreignKeysRegister, _indicesRegister);
        final TableInfo _existingRegister = TableInfo.read(connection, "Register");
        // If the Register check fails here, Group and every later table are not examined on this
        // open.
        if (!_infoRegister.equals(_existingRegister)) {
          return new RoomOpenDelegate.ValidationResult(false, "Register(com.zalvador.pos.localdata.models.Register).\n"
                  + " Expected:\n" + _infoRegister + "\n"
                  + " Found:\n" + _existingRegister);
        }
        // Five Group columns. Its three flags are described as nullable with no default, in line
        // with the CREATE statement.
        final Map<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsGroup.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("IsRunner", new TableInfo.Column("IsRunner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("IsHidden", new TableInfo.Column("IsHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        // The table name is passed to TableInfo.read as plain text without backticks, even though
        // Group is a keyword in SQL statements.
        final TableInfo _existingGroup = TableInfo.read(connection, "Group");
        if (!_infoGroup.equals(_existingGroup)) {
          return new RoomOpenDelegate.ValidationResult(false, "Group(com.zalvador.pos.localdata.models.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // 47 Clerk columns. Random is key position 1, and all permission flags are described as
        // NOT NULL with no default.
        final Map<String, TableInfo.Column> _columnsClerk = new HashMap<String, TableInfo.Column>(47);
        _columnsClerk.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("Code", new TableInfo.Column("Code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("Panel", new TableInfo.Column("Panel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("LoginCode", new TableInfo.Column("LoginCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("MaxRefund", new TableInfo.Column("MaxRefund", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsManager", new TableInfo.Column("IsManager", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsClerkFixedPbOverruled", new TableInfo.Column("IsClerkFixedPbOverruled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsTraining", new TableInfo.Column("IsTraining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsNonPos", new TableInfo.Column("IsNonPos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsOrders", new TableInfo.Column("IsOrders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsMinCurrent", new TableInfo.Column("IsMinCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsMinPrevious", new TableInfo.Column("IsMinPrevious", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsRefund", new TableInfo.Column("IsRefund", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsTransactionVoid", new TableInfo.Column("IsTransactionVoid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsCorrection", new TableInfo.Column("IsCorrection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsDiscount", new TableInfo.Column("IsDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsPoRa", new TableInfo.Column("IsPoRa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsCustomer", new TableInfo.Column("IsCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsCustomerHistory", new TableInfo.Column("IsCustomerHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsOptionsPanel", new TableInfo.Column("IsOptionsPanel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsBackOffice", new TableInfo.Column("IsBackOffice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsReports", new TableInfo.Column("IsReports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsInControl", new TableInfo.Column("IsInControl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsDisabled", new TableInfo.Column("IsDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("CostPrice", new TableInfo.Column("CostPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("DateOfBirth", new TableInfo.Column("DateOfBirth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("Color", new TableInfo.Column("Color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default keeps its single quotes, "'en'", because the SQL default is the
        // quoted literal 'en' rather than a bare word.
        _columnsClerk.put("Language", new TableInfo.Column("Language", "TEXT", false, 0, "'en'", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("SelectedTheme", new TableInfo.Column("SelectedTheme", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsNightMode", new TableInfo.Column("IsNightMode", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsTransactionNightMode", new TableInfo.Column("IsTransactionNightMode", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsEyebrowPanelKeyStyle", new TableInfo.Column("IsEyebrowPanelKeyStyle", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsLeftHanded", new TableInfo.Column("IsLeftHanded", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsSideKeysLeftHanded", new TableInfo.Column("IsSideKeysLeftHanded", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("ShowTipPopup", new TableInfo.Column("ShowTipPopup", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("ShowTipAmountBesidePercentage", new TableInfo.Column("ShowTipAmountBesidePercentage", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // HidePayButtonOnTipPage, UseTipAsAmount and BackToFirstPageAfterTransactionFinalize are
        // the Clerk flags whose expected default is "true". The others default to "false".
        _columnsClerk.put("HidePayButtonOnTipPage", new TableInfo.Column("HidePayButtonOnTipPage", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("UseTipAsAmount", new TableInfo.Column("UseTipAsAmount", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("BackToFirstPageAfterTransactionFinalize", new TableInfo.Column("BackToFirstPageAfterTransactionFinalize", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsAutoLogout", new TableInfo.Column("IsAutoLogout", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // AutoLogoutTimeoutInMinutes expects the default "1", matching DEFAULT 1 in the Clerk
        // CREATE statement.
        _columnsClerk.put("AutoLogoutTimeoutInMinutes", new TableInfo.Column("AutoLogoutTimeoutInMinutes", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("AllowZReport", new TableInfo.Column("AllowZReport", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("AllowXReport", new TableInfo.Column("AllowXReport", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("UseInlineOpenModifier", new TableInfo.Column("UseInlineOpenModifier", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsClerk.put("IsTableServiceOnly", new TableInfo.Column("IsTableServiceOnly", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysClerk = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesClerk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClerk = new TableInfo("Clerk", _columnsClerk, _foreignKeysClerk, _indicesClerk);
        final TableInfo _existingClerk = TableInfo.read(connection, "Clerk");
        // The Clerk comparison covers all 47 columns, so adding a clerk setting needs a matching
        // entry here, in the CREATE statement and in a migration step.
        if (!_infoClerk.equals(_existingClerk)) {
          return new RoomOpenDelegate.ValidationResult(false, "Clerk(com.zalvador.pos.localdata.models.Clerk).\n"
                  + " Expected:\n" + _infoClerk + "\n"
                  + " Found:\n" + _existingClerk);
        }
        // Seven Tax columns, with Rate as the only REAL one. None has a default.
        final Map<String, TableInfo.Column> _columnsTax = new HashMap<String, TableInfo.Column>(7);
        _columnsTax.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTax.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTax.put("Rate", new TableInfo.Column("Rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTax.put("PrintReceipt", new TableInfo.Column("PrintReceipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTax.put("PrintJournal", new TableInfo.Column("PrintJournal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTax.put("PrintSlip", new TableInfo.Column("PrintSlip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTax.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTax = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTax = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTax = new TableInfo("Tax", _columnsTax, _foreignKeysTax, _indicesTax);
        final TableInfo _existingTax = TableInfo.read(connection, "Tax");
        // If the Tax check fails, the failure result reports only the Tax descriptions.
        if (!_infoTax.equals(_existingTax)) {
          return new RoomOpenDelegate.ValidationResult(false, "Tax(com.zalvador.pos.localdata.models.Tax).\n"
                  + " Expected:\n" + _infoTax + "\n"
                  + " Found:\n" + _existingTax);
        }
        // Three Correction columns. Function is described as a nullable INTEGER with no default.
        final Map<String, TableInfo.Column> _columnsCorrection = new HashMap<String, TableInfo.Column>(3);
        _columnsCorrection.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorrection.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCorrection.put("Function", new TableInfo.Column("Function", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCorrection = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCorrection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCorrection = new TableInfo("Correction", _columnsCorrection, _foreignKeysCorrection, _indicesCorrection);
        final TableInfo _existingCorrection = TableInfo.read(connection, "Correction");
        if (!_infoCorrection.equals(_existingCorrection)) {
          return new RoomOpenDelegate.ValidationResult(false, "Correction(com.zalvador.pos.localdata.models.Correction).\n"
                  + " Expected:\n" + _infoCorrection + "\n"
                  + " Found:\n" + _existingCorrection);
        }
        // Nine Pora columns. TenderRandom is described as plain nullable text, and the empty
        // foreign-key set below confirms there is no link to Tender.
        final Map<String, TableInfo.Column> _columnsPora = new HashMap<String, TableInfo.Column>(9);
        _columnsPora.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPora.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPora.put("Drawer", new TableInfo.Column("Drawer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPora.put("IsRa", new TableInfo.Column("IsRa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPora.put("IsPo", new TableInfo.Column("IsPo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPora.put("IsDeposit", new TableInfo.Column("IsDeposit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPora.put("IsChargeDebitCard", new TableInfo.Column("IsChargeDebitCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPora.put("TenderRandom", new TableInfo.Column("TenderRandom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsSystemDefined is the only Pora column with a default, "0".
        _columnsPora.put("IsSystemDefined", new TableInfo.Column("IsSystemDefined", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPora = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPora = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPora = new TableInfo("Pora", _columnsPora, _foreignKeysPora, _indicesPora);
        final TableInfo _existingPora = TableInfo.read(connection, "Pora");
        if (!_infoPora.equals(_existingPora)) {
          return new RoomOpenDelegate.ValidationResult(false, "Pora(com.zalvador.pos.localdata.models.Pora).\n"
                  + " Expected:\n" + _infoPora + "\n"
                  + " Found:\n" + _existingPora);
        }
        // Fifteen Tender columns. Only IsInvoice and IsCash, two lines further down at 529 and
        // 530, carry a default.
        final Map<String, TableInfo.Column> _columnsTender = new HashMap<String, TableInfo.Column>(15);
        _columnsTender.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("DrawerNumber", new TableInfo.Column("DrawerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("OverDrawerNumber", new TableInfo.Column("OverDrawerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("AmountEntryLimit", new TableInfo.Column("AmountEntryLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("IsEft", new TableInfo.Column("IsEft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("IsDebitCard", new TableInfo.Column("IsDebitCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("IsCashGuard", new TableInfo.Column("IsCashGuard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("IsEntryCompulsory", new TableInfo.Column("IsEntryCompulsory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("DefaultPaymentCode", new TableInfo.Column("DefaultPaymentCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("IsNotOpenDrawer", new TableInfo.Column("IsNotOpenDrawer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("IsVoucher", new TableInfo.Column("IsVoucher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsInvoice and IsCash expect the default "0". Every other Tender flag expects none, so
        // inserts must set them.
        _columnsTender.put("IsInvoice", new TableInfo.Column("IsInvoice", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("IsCash", new TableInfo.Column("IsCash", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTender.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTender = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTender = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTender = new TableInfo("Tender", _columnsTender, _foreignKeysTender, _indicesTender);
        final TableInfo _existingTender = TableInfo.read(connection, "Tender");
        if (!_infoTender.equals(_existingTender)) {
          return new RoomOpenDelegate.ValidationResult(false, "Tender(com.zalvador.pos.localdata.models.Tender).\n"
                  + " Expected:\n" + _infoTender + "\n"
                  + " Found:\n" + _existingTender);
        }
        // Seventeen Discount columns. Fixed and Max are REAL, and all the rest except Name are NOT
        // NULL integers without defaults.
        final Map<String, TableInfo.Column> _columnsDiscount = new HashMap<String, TableInfo.Column>(17);
        _columnsDiscount.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("Fixed", new TableInfo.Column("Fixed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("Max", new TableInfo.Column("Max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsItem", new TableInfo.Column("IsItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsTransaction", new TableInfo.Column("IsTransaction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("Is2ndTransaction", new TableInfo.Column("Is2ndTransaction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsPercentage", new TableInfo.Column("IsPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsAmount", new TableInfo.Column("IsAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsCalculateTaxAfter", new TableInfo.Column("IsCalculateTaxAfter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsSurcharge", new TableInfo.Column("IsSurcharge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsOpen", new TableInfo.Column("IsOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsFixed", new TableInfo.Column("IsFixed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsPrintReceipt", new TableInfo.Column("IsPrintReceipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsPrintJournal", new TableInfo.Column("IsPrintJournal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsPrintSlip", new TableInfo.Column("IsPrintSlip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscount.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDiscount = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDiscount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscount = new TableInfo("Discount", _columnsDiscount, _foreignKeysDiscount, _indicesDiscount);
        final TableInfo _existingDiscount = TableInfo.read(connection, "Discount");
        if (!_infoDiscount.equals(_existingDiscount)) {
          return new RoomOpenDelegate.ValidationResult(false, "Discount(com.zalvador.pos.localdata.models.Discount).\n"
                  + " Expected:\n" + _infoDiscount + "\n"
                  + " Found:\n" + _existingDiscount);
        }
        // Eleven KpMessage columns: the key, a name, eight printer flags and IsDeleted.
        final Map<String, TableInfo.Column> _columnsKpMessage = new HashMap<String, TableInfo.Column>(11);
        _columnsKpMessage.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("IsKp1", new TableInfo.Column("IsKp1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("IsKp2", new TableInfo.Column("IsKp2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("IsKp3", new TableInfo.Column("IsKp3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("IsKp4", new TableInfo.Column("IsKp4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("IsKp5", new TableInfo.Column("IsKp5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("IsKp6", new TableInfo.Column("IsKp6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("IsKp7", new TableInfo.Column("IsKp7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpMessage.put("IsKp8", new TableInfo.Column("IsKp8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsDeleted expects the default "false", the only default in KpMessage.
        _columnsKpMessage.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysKpMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesKpMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKpMessage = new TableInfo("KpMessage", _columnsKpMessage, _foreignKeysKpMessage, _indicesKpMessage);
        final TableInfo _existingKpMessage = TableInfo.read(connection, "KpMessage");
        if (!_infoKpMessage.equals(_existingKpMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "KpMessage(com.zalvador.pos.localdata.models.KpMessage).\n"
                  + " Expected:\n" + _infoKpMessage + "\n"
                  + " Found:\n" + _existingKpMessage);
        }
        // Seven Modifier columns. Random is the key, and IsDeleted is the only other required
        // column.
        final Map<String, TableInfo.Column> _columnsModifier = new HashMap<String, TableInfo.Column>(7);
        _columnsModifier.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModifier.put("Department", new TableInfo.Column("Department", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModifier.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModifier.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModifier.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModifier.put("ImageUrlDetail", new TableInfo.Column("ImageUrlDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModifier.put("DepartmentsJson", new TableInfo.Column("DepartmentsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysModifier = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesModifier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModifier = new TableInfo("Modifier", _columnsModifier, _foreignKeysModifier, _indicesModifier);
        final TableInfo _existingModifier = TableInfo.read(connection, "Modifier");
        if (!_infoModifier.equals(_existingModifier)) {
          return new RoomOpenDelegate.ValidationResult(false, "Modifier(com.zalvador.pos.localdata.models.Modifier).\n"
                  + " Expected:\n" + _infoModifier + "\n"
                  + " Found:\n" + _existingModifier);
        }
        // 37 Customer columns, one per column in the CREATE statement. The map size hint equals
        // that count.
        final Map<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(37);
        _columnsCustomer.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("LastName", new TableInfo.Column("LastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("FirstName", new TableInfo.Column("FirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Address1", new TableInfo.Column("Address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Address2", new TableInfo.Column("Address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Address3", new TableInfo.Column("Address3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Phone1", new TableInfo.Column("Phone1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Phone2", new TableInfo.Column("Phone2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Note1", new TableInfo.Column("Note1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Note2", new TableInfo.Column("Note2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Note3", new TableInfo.Column("Note3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Note4", new TableInfo.Column("Note4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Max", new TableInfo.Column("Max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("PriceLevel", new TableInfo.Column("PriceLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Total", new TableInfo.Column("Total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsAccount", new TableInfo.Column("IsAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsDebitCard", new TableInfo.Column("IsDebitCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsDisabled", new TableInfo.Column("IsDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsLockedOut", new TableInfo.Column("IsLockedOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsMale", new TableInfo.Column("IsMale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsFemale", new TableInfo.Column("IsFemale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // BirthDate is a nullable INTEGER here and in the SQL, so a missing birth date reads back
        // as NULL.
        _columnsCustomer.put("BirthDate", new TableInfo.Column("BirthDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Language", new TableInfo.Column("Language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Guid", new TableInfo.Column("Guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("PreferredClerkNumber", new TableInfo.Column("PreferredClerkNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Memo", new TableInfo.Column("Memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Picture", new TableInfo.Column("Picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("PictureUrl", new TableInfo.Column("PictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsUnsubscribeEmail", new TableInfo.Column("IsUnsubscribeEmail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsUnsubscribeSms", new TableInfo.Column("IsUnsubscribeSms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("IsUnsubscribeMail", new TableInfo.Column("IsUnsubscribeMail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("Facebook", new TableInfo.Column("Facebook", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("LoyaltyExpirationDate", new TableInfo.Column("LoyaltyExpirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // LoyaltyAmount is REAL NOT NULL with no default, so every Customer insert must provide a
        // value.
        _columnsCustomer.put("LoyaltyAmount", new TableInfo.Column("LoyaltyAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomer = new TableInfo("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        final TableInfo _existingCustomer = TableInfo.read(connection, "Customer");
        if (!_infoCustomer.equals(_existingCustomer)) {
          return new RoomOpenDelegate.ValidationResult(false, "Customer(com.zalvador.pos.localdata.models.Customer).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        // Two CustomerNumber columns, both inside the key: Random at position 1 and Number at
        // position 2.
        final Map<String, TableInfo.Column> _columnsCustomerNumber = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomerNumber.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerNumber.put("Number", new TableInfo.Column("Number", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCustomerNumber = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCustomerNumber = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerNumber = new TableInfo("CustomerNumber", _columnsCustomerNumber, _foreignKeysCustomerNumber, _indicesCustomerNumber);
        final TableInfo _existingCustomerNumber = TableInfo.read(connection, "CustomerNumber");
        if (!_infoCustomerNumber.equals(_existingCustomerNumber)) {
          return new RoomOpenDelegate.ValidationResult(false, "CustomerNumber(com.zalvador.pos.localdata.models.CustomerNumber).\n"
                  + " Expected:\n" + _infoCustomerNumber + "\n"
                  + " Found:\n" + _existingCustomerNumber);
        }
        // Twenty Department columns. The map key for the Group column is written without
        // backticks, because quoting is only needed inside SQL text.
        final Map<String, TableInfo.Column> _columnsDepartment = new HashMap<String, TableInfo.Column>(20);
        _columnsDepartment.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("Group", new TableInfo.Column("Group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultKeyForeColor", new TableInfo.Column("DefaultKeyForeColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultKeyBackColor", new TableInfo.Column("DefaultKeyBackColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultTax1", new TableInfo.Column("DefaultTax1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultTax2", new TableInfo.Column("DefaultTax2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultTax3", new TableInfo.Column("DefaultTax3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultTax4", new TableInfo.Column("DefaultTax4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultTax5", new TableInfo.Column("DefaultTax5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultTax6", new TableInfo.Column("DefaultTax6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultTax7", new TableInfo.Column("DefaultTax7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("DefaultTax8", new TableInfo.Column("DefaultTax8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Limit is another keyword column name. It is NOT NULL with no default.
        _columnsDepartment.put("Limit", new TableInfo.Column("Limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("IsShowAsList", new TableInfo.Column("IsShowAsList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("Display", new TableInfo.Column("Display", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("IsHidden", new TableInfo.Column("IsHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("ShiftTax", new TableInfo.Column("ShiftTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDepartment = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDepartment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartment = new TableInfo("Department", _columnsDepartment, _foreignKeysDepartment, _indicesDepartment);
        final TableInfo _existingDepartment = TableInfo.read(connection, "Department");
        if (!_infoDepartment.equals(_existingDepartment)) {
          return new RoomOpenDelegate.ValidationResult(false, "Department(com.zalvador.pos.localdata.models.Department).\n"
                  + " Expected:\n" + _infoDepartment + "\n"
                  + " Found:\n" + _existingDepartment);
        }
        // 71 Plu columns, the largest description. Its map size hint of 71 is rounded up by
        // HashMap to 128 buckets with a threshold of 96.
        final Map<String, TableInfo.Column> _columnsPlu = new HashMap<String, TableInfo.Column>(71);
        _columnsPlu.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Department", new TableInfo.Column("Department", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Name1", new TableInfo.Column("Name1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Price1", new TableInfo.Column("Price1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Price2", new TableInfo.Column("Price2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Price3", new TableInfo.Column("Price3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Price4", new TableInfo.Column("Price4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsModifier", new TableInfo.Column("IsModifier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsLinked expects "false" and LinkRandom expects "NULL". Both were added with defaults,
        // so older rows migrated into this table get those values.
        _columnsPlu.put("IsLinked", new TableInfo.Column("IsLinked", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("LinkRandom", new TableInfo.Column("LinkRandom", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsRunner", new TableInfo.Column("IsRunner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsOpenPlu", new TableInfo.Column("IsOpenPlu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsDiscountAllowed", new TableInfo.Column("IsDiscountAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsWebItem", new TableInfo.Column("IsWebItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsScale", new TableInfo.Column("IsScale", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsSeldatecDeliver", new TableInfo.Column("IsSeldatecDeliver", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsSeldatecPickup", new TableInfo.Column("IsSeldatecPickup", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsSeldatecEatin", new TableInfo.Column("IsSeldatecEatin", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsSeldatecTakeaway", new TableInfo.Column("IsSeldatecTakeaway", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsSeldatecTable", new TableInfo.Column("IsSeldatecTable", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsNote", new TableInfo.Column("IsNote", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Note", new TableInfo.Column("Note", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("ImageUrlDetail", new TableInfo.Column("ImageUrlDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKiosk", new TableInfo.Column("IsKiosk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsShowBarcodePlu", new TableInfo.Column("IsShowBarcodePlu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsTax1", new TableInfo.Column("IsTax1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsTax2", new TableInfo.Column("IsTax2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsTax3", new TableInfo.Column("IsTax3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsTax4", new TableInfo.Column("IsTax4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsTax5", new TableInfo.Column("IsTax5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsTax6", new TableInfo.Column("IsTax6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsTax7", new TableInfo.Column("IsTax7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsTax8", new TableInfo.Column("IsTax8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKp1", new TableInfo.Column("IsKp1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKp2", new TableInfo.Column("IsKp2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKp3", new TableInfo.Column("IsKp3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKp4", new TableInfo.Column("IsKp4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKp5", new TableInfo.Column("IsKp5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKp6", new TableInfo.Column("IsKp6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKp7", new TableInfo.Column("IsKp7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsKp8", new TableInfo.Column("IsKp8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsNegative", new TableInfo.Column("IsNegative", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsNegativeInventoryAllowed", new TableInfo.Column("IsNegativeInventoryAllowed", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsInventory", new TableInfo.Column("IsInventory", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // Inventory is REAL NOT NULL without a default, while InventorySeq on the next line
        // defaults to "0". Inserts must supply Inventory but may omit InventorySeq.
        _columnsPlu.put("Inventory", new TableInfo.Column("Inventory", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("InventorySeq", new TableInfo.Column("InventorySeq", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("SupplierProductNumber", new TableInfo.Column("SupplierProductNumber", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("CondimentGroup1", new TableInfo.Column("CondimentGroup1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("CondimentGroup2", new TableInfo.Column("CondimentGroup2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("CondimentGroup3", new TableInfo.Column("CondimentGroup3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("CondimentGroup4", new TableInfo.Column("CondimentGroup4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("CondimentGroup5", new TableInfo.Column("CondimentGroup5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("CondimentGroup6", new TableInfo.Column("CondimentGroup6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("CondimentGroup7", new TableInfo.Column("CondimentGroup7", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("CondimentGroup8", new TableInfo.Column("CondimentGroup8", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsDisabled", new TableInfo.Column("IsDisabled", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("ShiftTax", new TableInfo.Column("ShiftTax", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("Schedule", new TableInfo.Column("Schedule", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        // DefaultTagNumber is a nullable INTEGER with an explicit NULL default, matching `INTEGER
        // DEFAULT NULL` in the SQL.
        _columnsPlu.put("DefaultTagNumber", new TableInfo.Column("DefaultTagNumber", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("IsCombo", new TableInfo.Column("IsCombo", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("ModifyIngredientText", new TableInfo.Column("ModifyIngredientText", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("ForceEditOnPos", new TableInfo.Column("ForceEditOnPos", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("OpenModificationWithModifierSet", new TableInfo.Column("OpenModificationWithModifierSet", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("HideModifierSetDescriptionOnPos", new TableInfo.Column("HideModifierSetDescriptionOnPos", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("VariationTypeIds", new TableInfo.Column("VariationTypeIds", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("PluPrices", new TableInfo.Column("PluPrices", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        // DepartmentsJson and VariationTypes carry a Java null default because their SQL has no
        // DEFAULT clause, unlike VariationTypeIds and PluPrices just above.
        _columnsPlu.put("DepartmentsJson", new TableInfo.Column("DepartmentsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlu.put("VariationTypes", new TableInfo.Column("VariationTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPlu = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPlu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlu = new TableInfo("Plu", _columnsPlu, _foreignKeysPlu, _indicesPlu);
        final TableInfo _existingPlu = TableInfo.read(connection, "Plu");
        if (!_infoPlu.equals(_existingPlu)) {
          return new RoomOpenDelegate.ValidationResult(false, "Plu(com.zalvador.pos.localdata.models.Plu).\n"
                  + " Expected:\n" + _infoPlu + "\n"
                  + " Found:\n" + _existingPlu);
        }
        // EanNumber has two key columns, at positions 1 and 2, mirroring the CustomerNumber
        // description.
        final Map<String, TableInfo.Column> _columnsEanNumber = new HashMap<String, TableInfo.Column>(2);
        _columnsEanNumber.put("Random", new TableInfo.Column("Random", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEanNumber.put("Number", new TableInfo.Column("Number", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEanNumber = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEanNumber = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEanNumber = new TableInfo("EanNumber", _columnsEanNumber, _foreignKeysEanNumber, _indicesEanNumber);
        final TableInfo _existingEanNumber = TableInfo.read(connection, "EanNumber");
        if (!_infoEanNumber.equals(_existingEanNumber)) {
          return new RoomOpenDelegate.ValidationResult(false, "EanNumber(com.zalvador.pos.localdata.models.EanNumber).\n"
                  + " Expected:\n" + _infoEanNumber + "\n"
                  + " Found:\n" + _existingEanNumber);
        }
        // Seven CondimentGroup columns, keyed by the integer Number at position 1.
        final Map<String, TableInfo.Column> _columnsCondimentGroup = new HashMap<String, TableInfo.Column>(7);
        _columnsCondimentGroup.put("Number", new TableInfo.Column("Number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondimentGroup.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondimentGroup.put("IsExtras", new TableInfo.Column("IsExtras", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondimentGroup.put("IsSupplementGroup", new TableInfo.Column("IsSupplementGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondimentGroup.put("MinimumCondiments", new TableInfo.Column("MinimumCondiments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondimentGroup.put("MaximumCondiments", new TableInfo.Column("MaximumCondiments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondimentGroup.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCondimentGroup = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCondimentGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCondimentGroup = new TableInfo("CondimentGroup", _columnsCondimentGroup, _foreignKeysCondimentGroup, _indicesCondimentGroup);
        final TableInfo _existingCondimentGroup = TableInfo.read(connection, "CondimentGroup");
        if (!_infoCondimentGroup.equals(_existingCondimentGroup)) {
          return new RoomOpenDelegate.ValidationResult(false, "CondimentGroup(com.zalvador.pos.localdata.models.CondimentGroup).\n"
                  + " Expected:\n" + _infoCondimentGroup + "\n"
                  + " Found:\n" + _existingCondimentGroup);
        }
        // Nine Condiment columns. CondimentGroupNumber is described as an ordinary NOT NULL
        // integer, not a foreign key.
        final Map<String, TableInfo.Column> _columnsCondiment = new HashMap<String, TableInfo.Column>(9);
        _columnsCondiment.put("Number", new TableInfo.Column("Number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondiment.put("CondimentGroupNumber", new TableInfo.Column("CondimentGroupNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondiment.put("IsPlu", new TableInfo.Column("IsPlu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondiment.put("IsModifier", new TableInfo.Column("IsModifier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondiment.put("PluNumber", new TableInfo.Column("PluNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondiment.put("ModifierNumber", new TableInfo.Column("ModifierNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondiment.put("Position", new TableInfo.Column("Position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondiment.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCondiment.put("IsDefault", new TableInfo.Column("IsDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCondiment = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCondiment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCondiment = new TableInfo("Condiment", _columnsCondiment, _foreignKeysCondiment, _indicesCondiment);
        final TableInfo _existingCondiment = TableInfo.read(connection, "Condiment");
        if (!_infoCondiment.equals(_existingCondiment)) {
          return new RoomOpenDelegate.ValidationResult(false, "Condiment(com.zalvador.pos.localdata.models.Condiment).\n"
                  + " Expected:\n" + _infoCondiment + "\n"
                  + " Found:\n" + _existingCondiment);
        }
        // Five Tag columns, keyed by Number. DisplayColor and Position are required.
        final Map<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(5);
        _columnsTag.put("Number", new TableInfo.Column("Number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("DisplayColor", new TableInfo.Column("DisplayColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("Position", new TableInfo.Column("Position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(connection, "Tag");
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenDelegate.ValidationResult(false, "Tag(com.zalvador.pos.localdata.models.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // Five Ingredient columns. The Column description has no AUTOINCREMENT parameter, so that
        // keyword is not part of what this check compares.
        final Map<String, TableInfo.Column> _columnsIngredient = new HashMap<String, TableInfo.Column>(5);
        // id is the lowercase key column at position 1, spelled exactly as in the CREATE
        // statement.
        _columnsIngredient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("PluRandom", new TableInfo.Column("PluRandom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("ModifierRandom", new TableInfo.Column("ModifierRandom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("ModifierPrefix", new TableInfo.Column("ModifierPrefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("IsMandatory", new TableInfo.Column("IsMandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysIngredient = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesIngredient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIngredient = new TableInfo("Ingredient", _columnsIngredient, _foreignKeysIngredient, _indicesIngredient);
        final TableInfo _existingIngredient = TableInfo.read(connection, "Ingredient");
        if (!_infoIngredient.equals(_existingIngredient)) {
          return new RoomOpenDelegate.ValidationResult(false, "Ingredient(com.zalvador.pos.localdata.models.Ingredient).\n"
                  + " Expected:\n" + _infoIngredient + "\n"
                  + " Found:\n" + _existingIngredient);
        }
        // Four VariationType columns. IsPriceAffecting is a nullable INTEGER.
        final Map<String, TableInfo.Column> _columnsVariationType = new HashMap<String, TableInfo.Column>(4);
        _columnsVariationType.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationType.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationType.put("IsPriceAffecting", new TableInfo.Column("IsPriceAffecting", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariationType.put("VariationOptions", new TableInfo.Column("VariationOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVariationType = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesVariationType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVariationType = new TableInfo("VariationType", _columnsVariationType, _foreignKeysVariationType, _indicesVariationType);
        final TableInfo _existingVariationType = TableInfo.read(connection, "VariationType");
        if (!_infoVariationType.equals(_existingVariationType)) {
          return new RoomOpenDelegate.ValidationResult(false, "VariationType(com.zalvador.pos.localdata.models.VariationType).\n"
                  + " Expected:\n" + _infoVariationType + "\n"
                  + " Found:\n" + _existingVariationType);
        }
        // Twenty Promotion columns. Only Number, Active, LoyalCustomers, Priority and
        // AllowMixWithOtherOffers are NOT NULL.
        final Map<String, TableInfo.Column> _columnsPromotion = new HashMap<String, TableInfo.Column>(20);
        _columnsPromotion.put("Number", new TableInfo.Column("Number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("Active", new TableInfo.Column("Active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("PromotionType", new TableInfo.Column("PromotionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("LoyalCustomers", new TableInfo.Column("LoyalCustomers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("DiscountType", new TableInfo.Column("DiscountType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("DiscountValue", new TableInfo.Column("DiscountValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("StartDate", new TableInfo.Column("StartDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("EndDate", new TableInfo.Column("EndDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("Scheduler", new TableInfo.Column("Scheduler", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("Priority", new TableInfo.Column("Priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("MinTransactionTotal", new TableInfo.Column("MinTransactionTotal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("MaxActivationsPerTransaction", new TableInfo.Column("MaxActivationsPerTransaction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("AllowMixWithOtherOffers", new TableInfo.Column("AllowMixWithOtherOffers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("RequiredQuantity", new TableInfo.Column("RequiredQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("FreeQuantity", new TableInfo.Column("FreeQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("NewPrice", new TableInfo.Column("NewPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("ApplyOn", new TableInfo.Column("ApplyOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("PromotionTargets", new TableInfo.Column("PromotionTargets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPromotion = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPromotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotion = new TableInfo("Promotion", _columnsPromotion, _foreignKeysPromotion, _indicesPromotion);
        final TableInfo _existingPromotion = TableInfo.read(connection, "Promotion");
        if (!_infoPromotion.equals(_existingPromotion)) {
          return new RoomOpenDelegate.ValidationResult(false, "Promotion(com.zalvador.pos.localdata.models.Promotion).\n"
                  + " Expected:\n" + _infoPromotion + "\n"
                  + " Found:\n" + _existingPromotion);
        }
        // Five Layout columns with lowercase names, matching the CREATE statement character for
        // character.
        final Map<String, TableInfo.Column> _columnsLayout = new HashMap<String, TableInfo.Column>(5);
        _columnsLayout.put("number", new TableInfo.Column("number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayout.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayout.put("isKiosk", new TableInfo.Column("isKiosk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayout.put("departmentsPosition", new TableInfo.Column("departmentsPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayout.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLayout = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLayout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayout = new TableInfo("Layout", _columnsLayout, _foreignKeysLayout, _indicesLayout);
        final TableInfo _existingLayout = TableInfo.read(connection, "Layout");
        if (!_infoLayout.equals(_existingLayout)) {
          return new RoomOpenDelegate.ValidationResult(false, "Layout(com.zalvador.pos.localdata.models.Layout).\n"
                  + " Expected:\n" + _infoLayout + "\n"
                  + " Found:\n" + _existingLayout);
        }
        // Eight Panel columns. number is the AUTOINCREMENT key at position 1.
        final Map<String, TableInfo.Column> _columnsPanel = new HashMap<String, TableInfo.Column>(8);
        _columnsPanel.put("number", new TableInfo.Column("number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPanel.put("targetContainer", new TableInfo.Column("targetContainer", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPanel.put("isSystemDefined", new TableInfo.Column("isSystemDefined", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPanel.put("linkType", new TableInfo.Column("linkType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPanel.put("linkId", new TableInfo.Column("linkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPanel.put("columns", new TableInfo.Column("columns", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPanel.put("rows", new TableInfo.Column("rows", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPanel.put("keyStyle", new TableInfo.Column("keyStyle", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPanel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPanel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPanel = new TableInfo("Panel", _columnsPanel, _foreignKeysPanel, _indicesPanel);
        final TableInfo _existingPanel = TableInfo.read(connection, "Panel");
        if (!_infoPanel.equals(_existingPanel)) {
          return new RoomOpenDelegate.ValidationResult(false, "Panel(com.zalvador.pos.localdata.models.Panel).\n"
                  + " Expected:\n" + _infoPanel + "\n"
                  + " Found:\n" + _existingPanel);
        }
        // Twenty Key columns. panelNumber and position form the key at positions 1 and 2.
        final Map<String, TableInfo.Column> _columnsKey = new HashMap<String, TableInfo.Column>(20);
        _columnsKey.put("panelNumber", new TableInfo.Column("panelNumber", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("position", new TableInfo.Column("position", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("linkType", new TableInfo.Column("linkType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("linkId", new TableInfo.Column("linkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("linkPanelNumber", new TableInfo.Column("linkPanelNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("isSystemDefined", new TableInfo.Column("isSystemDefined", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each colour column expects the explicit default "NULL", in line with DEFAULT NULL in the
        // SQL.
        _columnsKey.put("backColor1", new TableInfo.Column("backColor1", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("fontColor", new TableInfo.Column("fontColor", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("borderColor1", new TableInfo.Column("borderColor1", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("backColor2", new TableInfo.Column("backColor2", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("backColor3", new TableInfo.Column("backColor3", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("borderColor2", new TableInfo.Column("borderColor2", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("borderColor3", new TableInfo.Column("borderColor3", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        // fontSize1 and fontSize2 are NOT NULL with default "0", so keys created without font
        // sizes get zero.
        _columnsKey.put("fontSize1", new TableInfo.Column("fontSize1", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("fontSize2", new TableInfo.Column("fontSize2", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("IsDisabled", new TableInfo.Column("IsDisabled", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("IsForbiddenBySchedule", new TableInfo.Column("IsForbiddenBySchedule", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsKey.put("IsOutOfStock", new TableInfo.Column("IsOutOfStock", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysKey = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKey = new TableInfo("Key", _columnsKey, _foreignKeysKey, _indicesKey);
        final TableInfo _existingKey = TableInfo.read(connection, "Key");
        if (!_infoKey.equals(_existingKey)) {
          return new RoomOpenDelegate.ValidationResult(false, "Key(com.zalvador.pos.localdata.models.Key).\n"
                  + " Expected:\n" + _infoKey + "\n"
                  + " Found:\n" + _existingKey);
        }
        // Sixteen PbDetail columns, keyed by PbLevel at position 1 and PbNumber at position 2.
        final Map<String, TableInfo.Column> _columnsPbDetail = new HashMap<String, TableInfo.Column>(16);
        _columnsPbDetail.put("PbLevel", new TableInfo.Column("PbLevel", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("PbNumber", new TableInfo.Column("PbNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // LoweredPbNumber is NOT NULL, and its expected default is the quoted literal exactly as
        // written in the SQL.
        _columnsPbDetail.put("LoweredPbNumber", new TableInfo.Column("LoweredPbNumber", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("Clerk", new TableInfo.Column("Clerk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("Balance", new TableInfo.Column("Balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("Register", new TableInfo.Column("Register", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("ReceiptNumber", new TableInfo.Column("ReceiptNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("ReceiptNumberRegister", new TableInfo.Column("ReceiptNumberRegister", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("LinesPrinted", new TableInfo.Column("LinesPrinted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("CopiesPrinted", new TableInfo.Column("CopiesPrinted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("Date", new TableInfo.Column("Date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("Time", new TableInfo.Column("Time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("LastOrderDateTime", new TableInfo.Column("LastOrderDateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ActiveTime expects the default "0", which fills the column for rows inserted without it.
        _columnsPbDetail.put("ActiveTime", new TableInfo.Column("ActiveTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPbDetail.put("CustomerNumber", new TableInfo.Column("CustomerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPbDetail = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPbDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPbDetail = new TableInfo("PbDetail", _columnsPbDetail, _foreignKeysPbDetail, _indicesPbDetail);
        final TableInfo _existingPbDetail = TableInfo.read(connection, "PbDetail");
        if (!_infoPbDetail.equals(_existingPbDetail)) {
          return new RoomOpenDelegate.ValidationResult(false, "PbDetail(com.zalvador.pos.localdata.models.PbDetail).\n"
                  + " Expected:\n" + _infoPbDetail + "\n"
                  + " Found:\n" + _existingPbDetail);
        }
        // 26 TransactionDetail columns. TransactionNumber and Register form the key at positions 1
        // and 2.
        final Map<String, TableInfo.Column> _columnsTransactionDetail = new HashMap<String, TableInfo.Column>(26);
        _columnsTransactionDetail.put("TransactionNumber", new TableInfo.Column("TransactionNumber", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("Register", new TableInfo.Column("Register", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("Signature", new TableInfo.Column("Signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // DeliveryType expects the default "100", the same literal as in DEFAULT 100 of the CREATE
        // statement.
        _columnsTransactionDetail.put("DeliveryType", new TableInfo.Column("DeliveryType", "INTEGER", true, 0, "100", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("TransactionType", new TableInfo.Column("TransactionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("ClerkNumber", new TableInfo.Column("ClerkNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("CustomerNumber", new TableInfo.Column("CustomerNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("InvoiceInfo", new TableInfo.Column("InvoiceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("ReceiptNumber", new TableInfo.Column("ReceiptNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("ReceiptNumberRegister", new TableInfo.Column("ReceiptNumberRegister", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("PbLevel", new TableInfo.Column("PbLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("PbNumber", new TableInfo.Column("PbNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("LoweredPbNumber", new TableInfo.Column("LoweredPbNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("FastfoodNumber", new TableInfo.Column("FastfoodNumber", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("Date", new TableInfo.Column("Date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("Time", new TableInfo.Column("Time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("SubTotal", new TableInfo.Column("SubTotal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("SeldatecUserId", new TableInfo.Column("SeldatecUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("SeldatecUserName", new TableInfo.Column("SeldatecUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("EarnedLoyaltyPoints", new TableInfo.Column("EarnedLoyaltyPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("RedeemedLoyaltyPoints", new TableInfo.Column("RedeemedLoyaltyPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("RedeemedLoyaltyAmount", new TableInfo.Column("RedeemedLoyaltyAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("LocalStatus", new TableInfo.Column("LocalStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("Synced", new TableInfo.Column("Synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionDetail.put("PromotionActivationData", new TableInfo.Column("PromotionActivationData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The parent table declares no foreign key itself. The link to it is described on
        // TransactionItem below.
        final Set<TableInfo.ForeignKey> _foreignKeysTransactionDetail = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTransactionDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionDetail = new TableInfo("TransactionDetail", _columnsTransactionDetail, _foreignKeysTransactionDetail, _indicesTransactionDetail);
        final TableInfo _existingTransactionDetail = TableInfo.read(connection, "TransactionDetail");
        if (!_infoTransactionDetail.equals(_existingTransactionDetail)) {
          return new RoomOpenDelegate.ValidationResult(false, "TransactionDetail(com.zalvador.pos.localdata.models.TransactionDetail).\n"
                  + " Expected:\n" + _infoTransactionDetail + "\n"
                  + " Found:\n" + _existingTransactionDetail);
        }
        // 24 TransactionItem columns. The three key parts sit at positions 1, 2 and 3 in PRIMARY
        // KEY order.
        final Map<String, TableInfo.Column> _columnsTransactionItem = new HashMap<String, TableInfo.Column>(24);
        _columnsTransactionItem.put("TransactionNumber", new TableInfo.Column("TransactionNumber", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Register", new TableInfo.Column("Register", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("LineNumber", new TableInfo.Column("LineNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Date", new TableInfo.Column("Date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Time", new TableInfo.Column("Time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("DataType", new TableInfo.Column("DataType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("DataRandom", new TableInfo.Column("DataRandom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Link1", new TableInfo.Column("Link1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Link2", new TableInfo.Column("Link2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("TaxRate", new TableInfo.Column("TaxRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("PriceLevel", new TableInfo.Column("PriceLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Price", new TableInfo.Column("Price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Quantity", new TableInfo.Column("Quantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("QuantityPerItem", new TableInfo.Column("QuantityPerItem", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Amount", new TableInfo.Column("Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("Discount", new TableInfo.Column("Discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("LineLink", new TableInfo.Column("LineLink", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("TagNumber", new TableInfo.Column("TagNumber", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("SelectedVariationCombination", new TableInfo.Column("SelectedVariationCombination", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("OriginalPrice", new TableInfo.Column("OriginalPrice", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("PromotionName", new TableInfo.Column("PromotionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("PromotionData", new TableInfo.Column("PromotionData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("IsPromotionApplied", new TableInfo.Column("IsPromotionApplied", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionItem.put("IsPromotionOutputItem", new TableInfo.Column("IsPromotionOutputItem", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // A size hint of 1, because TransactionItem is the only table here with a foreign key.
        final Set<TableInfo.ForeignKey> _foreignKeysTransactionItem = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. Both actions are CASCADE and both
        // column lists read (TransactionNumber, Register), so the description matches the FOREIGN
        // KEY clause exactly.
        _foreignKeysTransactionItem.add(new TableInfo.ForeignKey("TransactionDetail", "CASCADE", "CASCADE", Arrays.asList("TransactionNumber", "Register"), Arrays.asList("TransactionNumber", "Register")));
        final Set<TableInfo.Index> _indicesTransactionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionItem = new TableInfo("TransactionItem", _columnsTransactionItem, _foreignKeysTransactionItem, _indicesTransactionItem);
        final TableInfo _existingTransactionItem = TableInfo.read(connection, "TransactionItem");
        if (!_infoTransactionItem.equals(_existingTransactionItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "TransactionItem(com.zalvador.pos.localdata.models.TransactionItem).\n"
                  + " Expected:\n" + _infoTransactionItem + "\n"
                  + " Found:\n" + _existingTransactionItem);
        }
        // Two EstimatedTimeConst columns, with DeliveryType as the sole key.
        final Map<String, TableInfo.Column> _columnsEstimatedTimeConst = new HashMap<String, TableInfo.Column>(2);
        _columnsEstimatedTimeConst.put("DeliveryType", new TableInfo.Column("DeliveryType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEstimatedTimeConst.put("EstimatedTime", new TableInfo.Column("EstimatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEstimatedTimeConst = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEstimatedTimeConst = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstimatedTimeConst = new TableInfo("EstimatedTimeConst", _columnsEstimatedTimeConst, _foreignKeysEstimatedTimeConst, _indicesEstimatedTimeConst);
        final TableInfo _existingEstimatedTimeConst = TableInfo.read(connection, "EstimatedTimeConst");
        if (!_infoEstimatedTimeConst.equals(_existingEstimatedTimeConst)) {
          return new RoomOpenDelegate.ValidationResult(false, "EstimatedTimeConst(com.zalvador.pos.localdata.models.EstimatedTimeConst).\n"
                  + " Expected:\n" + _infoEstimatedTimeConst + "\n"
                  + " Found:\n" + _existingEstimatedTimeConst);
        }
        // Seven AccountingCustomer columns, keyed by the text Number.
        final Map<String, TableInfo.Column> _columnsAccountingCustomer = new HashMap<String, TableInfo.Column>(7);
        _columnsAccountingCustomer.put("Number", new TableInfo.Column("Number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountingCustomer.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountingCustomer.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountingCustomer.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountingCustomer.put("PostalCode", new TableInfo.Column("PostalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountingCustomer.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountingCustomer.put("OrganisationNumber", new TableInfo.Column("OrganisationNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAccountingCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAccountingCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountingCustomer = new TableInfo("AccountingCustomer", _columnsAccountingCustomer, _foreignKeysAccountingCustomer, _indicesAccountingCustomer);
        final TableInfo _existingAccountingCustomer = TableInfo.read(connection, "AccountingCustomer");
        if (!_infoAccountingCustomer.equals(_existingAccountingCustomer)) {
          return new RoomOpenDelegate.ValidationResult(false, "AccountingCustomer(com.zalvador.pos.localdata.models.AccountingCustomer).\n"
                  + " Expected:\n" + _infoAccountingCustomer + "\n"
                  + " Found:\n" + _existingAccountingCustomer);
        }
        // Fifteen EJLog columns. Only id, DateTime, Register and Sent are NOT NULL.
        final Map<String, TableInfo.Column> _columnsEJLog = new HashMap<String, TableInfo.Column>(15);
        _columnsEJLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("DateTime", new TableInfo.Column("DateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("Register", new TableInfo.Column("Register", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("Clerk", new TableInfo.Column("Clerk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("OperationType", new TableInfo.Column("OperationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("OperationAction", new TableInfo.Column("OperationAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("OperationInfo", new TableInfo.Column("OperationInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("TransactionNumber", new TableInfo.Column("TransactionNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("LineNumber", new TableInfo.Column("LineNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("Random", new TableInfo.Column("Random", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("Quantity", new TableInfo.Column("Quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("Amount", new TableInfo.Column("Amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("LineLink", new TableInfo.Column("LineLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEJLog.put("Sent", new TableInfo.Column("Sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEJLog = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEJLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEJLog = new TableInfo("EJLog", _columnsEJLog, _foreignKeysEJLog, _indicesEJLog);
        final TableInfo _existingEJLog = TableInfo.read(connection, "EJLog");
        if (!_infoEJLog.equals(_existingEJLog)) {
          return new RoomOpenDelegate.ValidationResult(false, "EJLog(com.zalvador.pos.localdata.models.EJLog).\n"
                  + " Expected:\n" + _infoEJLog + "\n"
                  + " Found:\n" + _existingEJLog);
        }
        // Four PrintTask columns. DateTime is the sole key, and the other three are nullable
        // integers.
        final Map<String, TableInfo.Column> _columnsPrintTask = new HashMap<String, TableInfo.Column>(4);
        _columnsPrintTask.put("DateTime", new TableInfo.Column("DateTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintTask.put("TransactionNumber", new TableInfo.Column("TransactionNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintTask.put("Receipt", new TableInfo.Column("Receipt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintTask.put("Kitchen", new TableInfo.Column("Kitchen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPrintTask = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPrintTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrintTask = new TableInfo("PrintTask", _columnsPrintTask, _foreignKeysPrintTask, _indicesPrintTask);
        final TableInfo _existingPrintTask = TableInfo.read(connection, "PrintTask");
        if (!_infoPrintTask.equals(_existingPrintTask)) {
          return new RoomOpenDelegate.ValidationResult(false, "PrintTask(com.zalvador.pos.localdata.models.PrintTask).\n"
                  + " Expected:\n" + _infoPrintTask + "\n"
                  + " Found:\n" + _existingPrintTask);
        }
        // Ten Area columns. The key Id is described with type BLOB.
        final Map<String, TableInfo.Column> _columnsArea = new HashMap<String, TableInfo.Column>(10);
        _columnsArea.put("Id", new TableInfo.Column("Id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("BranchofficeId", new TableInfo.Column("BranchofficeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("BackgroundImage", new TableInfo.Column("BackgroundImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("BackgroundColor", new TableInfo.Column("BackgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("IsDisabled", new TableInfo.Column("IsDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("ServiceWarning1", new TableInfo.Column("ServiceWarning1", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("ServiceWarning2", new TableInfo.Column("ServiceWarning2", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("Width", new TableInfo.Column("Width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArea.put("Length", new TableInfo.Column("Length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysArea = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArea = new TableInfo("Area", _columnsArea, _foreignKeysArea, _indicesArea);
        final TableInfo _existingArea = TableInfo.read(connection, "Area");
        if (!_infoArea.equals(_existingArea)) {
          // Area and Table report class names from a floorplan sub-package in their failure
          // messages, unlike the other tables.
          return new RoomOpenDelegate.ValidationResult(false, "Area(com.zalvador.pos.localdata.models.floorplan.Area).\n"
                  + " Expected:\n" + _infoArea + "\n"
                  + " Found:\n" + _existingArea);
        }
        // Thirteen Table columns. AreaId (BLOB) and Number (TEXT) form the key at positions 1 and
        // 2.
        final Map<String, TableInfo.Column> _columnsTable = new HashMap<String, TableInfo.Column>(13);
        _columnsTable.put("AreaId", new TableInfo.Column("AreaId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("Number", new TableInfo.Column("Number", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("IsDisabled", new TableInfo.Column("IsDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("Rotation", new TableInfo.Column("Rotation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("BackgroundColor", new TableInfo.Column("BackgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("FontColor", new TableInfo.Column("FontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("FontSize", new TableInfo.Column("FontSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("Chairs", new TableInfo.Column("Chairs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("Width", new TableInfo.Column("Width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("Length", new TableInfo.Column("Length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("Left", new TableInfo.Column("Left", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("Top", new TableInfo.Column("Top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTable = new TableInfo("Table", _columnsTable, _foreignKeysTable, _indicesTable);
        final TableInfo _existingTable = TableInfo.read(connection, "Table");
        // The keyword table name Table is passed to TableInfo.read unquoted, just like Group and
        // Key.
        if (!_infoTable.equals(_existingTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "Table(com.zalvador.pos.localdata.models.floorplan.Table).\n"
                  + " Expected:\n" + _infoTable + "\n"
                  + " Found:\n" + _existingTable);
        }
        // Four VoucherSetting columns. defaultVouchers is the only required one besides the id.
        final Map<String, TableInfo.Column> _columnsVoucherSetting = new HashMap<String, TableInfo.Column>(4);
        _columnsVoucherSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucherSetting.put("defaultValidity", new TableInfo.Column("defaultValidity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucherSetting.put("defaultVouchers", new TableInfo.Column("defaultVouchers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucherSetting.put("defaultPublisher", new TableInfo.Column("defaultPublisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVoucherSetting = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesVoucherSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucherSetting = new TableInfo("VoucherSetting", _columnsVoucherSetting, _foreignKeysVoucherSetting, _indicesVoucherSetting);
        final TableInfo _existingVoucherSetting = TableInfo.read(connection, "VoucherSetting");
        if (!_infoVoucherSetting.equals(_existingVoucherSetting)) {
          return new RoomOpenDelegate.ValidationResult(false, "VoucherSetting(com.zalvador.pos.localdata.models.voucher.VoucherSetting).\n"
                  + " Expected:\n" + _infoVoucherSetting + "\n"
                  + " Found:\n" + _existingVoucherSetting);
        }
        // Five CustomerDisplayMessage columns. Id is capitalised here, unlike the lowercase id in
        // Ingredient and EJLog.
        final Map<String, TableInfo.Column> _columnsCustomerDisplayMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsCustomerDisplayMessage.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerDisplayMessage.put("TargetDisplayId", new TableInfo.Column("TargetDisplayId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerDisplayMessage.put("CreationTimeStamp", new TableInfo.Column("CreationTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerDisplayMessage.put("DurationInSeconds", new TableInfo.Column("DurationInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerDisplayMessage.put("Message", new TableInfo.Column("Message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCustomerDisplayMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCustomerDisplayMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerDisplayMessage = new TableInfo("CustomerDisplayMessage", _columnsCustomerDisplayMessage, _foreignKeysCustomerDisplayMessage, _indicesCustomerDisplayMessage);
        final TableInfo _existingCustomerDisplayMessage = TableInfo.read(connection, "CustomerDisplayMessage");
        if (!_infoCustomerDisplayMessage.equals(_existingCustomerDisplayMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "CustomerDisplayMessage(com.zalvador.pos.localdata.models.CustomerDisplayMessage).\n"
                  + " Expected:\n" + _infoCustomerDisplayMessage + "\n"
                  + " Found:\n" + _existingCustomerDisplayMessage);
        }
        // Fifteen SeitaPaymentLog columns. All payment fields are expected as nullable TEXT.
        final Map<String, TableInfo.Column> _columnsSeitaPaymentLog = new HashMap<String, TableInfo.Column>(15);
        _columnsSeitaPaymentLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("receivedAtMillis", new TableInfo.Column("receivedAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("outcome", new TableInfo.Column("outcome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("resultReason", new TableInfo.Column("resultReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("tipAmount", new TableInfo.Column("tipAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("receiptNum", new TableInfo.Column("receiptNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("maskedPan", new TableInfo.Column("maskedPan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("terminalSerial", new TableInfo.Column("terminalSerial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("authCode", new TableInfo.Column("authCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("stan", new TableInfo.Column("stan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("responseCode", new TableInfo.Column("responseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("terminalTimestamp", new TableInfo.Column("terminalTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeitaPaymentLog.put("processingOutcome", new TableInfo.Column("processingOutcome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSeitaPaymentLog = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSeitaPaymentLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeitaPaymentLog = new TableInfo("SeitaPaymentLog", _columnsSeitaPaymentLog, _foreignKeysSeitaPaymentLog, _indicesSeitaPaymentLog);
        final TableInfo _existingSeitaPaymentLog = TableInfo.read(connection, "SeitaPaymentLog");
        if (!_infoSeitaPaymentLog.equals(_existingSeitaPaymentLog)) {
          return new RoomOpenDelegate.ValidationResult(false, "SeitaPaymentLog(com.zalvador.pos.localdata.models.SeitaPaymentLog).\n"
                  + " Expected:\n" + _infoSeitaPaymentLog + "\n"
                  + " Found:\n" + _existingSeitaPaymentLog);
        }
        // Reached only after all 37 tables have matched. The null message signals a valid layout.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // The same delegate object serves every later hook call that Room makes for this database.
    return _openDelegate;
  }


  // Builds the tracker that observers use to learn which tables changed. It must list every table
  // a query may read, or writes to an unlisted table would not be noticed.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because the schema declares no full-text tables whose changes would need to be mapped
    // to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are declared, so no view has to be expanded into its source
    // tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 37 names are the same, and in the same order, as in createAllTables. A misspelled name
    // here would break tracking for that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Branch","Register","Group","Clerk","Tax","Correction","Pora","Tender","Discount","KpMessage","Modifier","Customer","CustomerNumber","Department","Plu","EanNumber","CondimentGroup","Condiment","Tag","Ingredient","VariationType","Promotion","Layout","Panel","Key","PbDetail","TransactionDetail","TransactionItem","EstimatedTimeConst","AccountingCustomer","EJLog","PrintTask","Area","Table","VoucherSetting","CustomerDisplayMessage","SeitaPaymentLog");
  }

  // Deletes the rows of every entity table while leaving the tables, the stored hash and the
  // cached DAOs in place.
  @Override
  public void clearAllTables() {
    // true tells Room the schema contains foreign keys, because TransactionItem references
    // TransactionDetail. The clearing must then not be blocked by the order in which parent and
    // child tables are emptied.
    super.performClear(true, "Branch","Register","Group","Clerk","Tax","Correction","Pora","Tender","Discount","KpMessage","Modifier","Customer","CustomerNumber","Department","Plu","EanNumber","CondimentGroup","Condiment","Tag","Ingredient","VariationType","Promotion","Layout","Panel","Key","PbDetail","TransactionDetail","TransactionItem","EstimatedTimeConst","AccountingCustomer","EJLog","PrintTask","Area","Table","VoucherSetting","CustomerDisplayMessage","SeitaPaymentLog");
  }

  // Maps each DAO interface to the type-converter classes its implementation reports needing, so
  // Room can check them against the converters supplied when the database is built. There are 43
  // entries, one per DAO accessor. Being a HashMap, their order carries no meaning.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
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
    _typeConvertersMap.put(com.zalvador.pos.localdata.dao.Customers.class, Customers_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerNumbers.class, CustomerNumbers_Impl.getRequiredConverters());
    // CustomerExtendeds has no table of matching name in createAllTables, yet it is still listed,
    // because its implementation can require converters like any other DAO.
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
    // SeitaPaymentLogs sits among the floorplan DAOs here but last in the table lists. Order does
    // not matter in this map.
    _typeConvertersMap.put(SeitaPaymentLogs.class, SeitaPaymentLogs_Impl.getRequiredConverters());
    _typeConvertersMap.put(Areas.class, Areas_Impl.getRequiredConverters());
    _typeConvertersMap.put(Tables.class, Tables_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoucherSettings.class, VoucherSettings_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDisplayMessages.class, CustomerDisplayMessages_Impl.getRequiredConverters());

    // Room reads this map once. Adding a DAO accessor without an entry here leaves that DAO's
    // converter needs unchecked.
    return _typeConvertersMap;
  }

  // None of the automatic migration steps needs a spec object, so the returned set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns 74 one-version steps, from 7 to 8 up to 80 to 81. Room chains them by their start and
  // end numbers, so a file at schema 75 runs six steps (75 to 76 through 80 to 81). The order of
  // this list does not decide the order in which the steps run.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The chain starts at schema 7. Each later entry begins where the previous one ends, leaving
    // no gaps in the steps through 81.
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
    // Each entry is a separate class for exactly one schema increase. A new schema needs one more
    // step added after 80 to 81 and a matching bump of the version passed to RoomOpenDelegate.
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
    // The final step ends at 81, the same number passed to RoomOpenDelegate. Any file that
    // finishes this chain is then checked by onValidateSchema.
    _autoMigrations.add(new AppDatabase_AutoMigration_80_81_Impl());
    return _autoMigrations;
  }

  // Returns the single Branches DAO for this database, building it on first use. This uses
  // double-checked locking: the unlocked read serves every call after the first without any lock
  // cost.
  @Override
  public Branches branches() {
    // The fast path. Once the field is set, it never changes back to null, so a non-null read can
    // be returned straight away.
    if (_branches != null) {
      return _branches;
    } else {
      // All accessors lock on this same database object. Two different DAOs being created for the
      // first time at once therefore take turns, but callers who already have their DAO never
      // wait.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the unlocked read and acquiring the lock. Without this second test, two instances could
        // be built and one caller would keep a stray copy.
        if(_branches == null) {
          // The DAO receives this database, so its queries run through this object's connections
          // and change tracking.
          _branches = new Branches_Impl(this);
        }
        // Returning inside the lock hands back whatever is stored in the field, whether this
        // thread created it or another did.
        return _branches;
      }
    }
  }

  // Same lazy single-instance pattern for Registers. The method never returns null, and repeated
  // calls yield the identical object.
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

  // Builds Groups_Impl at most once per database object. Concurrent first calls are serialised by
  // the shared lock on this.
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

  // Returns the cached Clerks DAO. After the first call, reading the volatile field is the only
  // cost.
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

  // Lazily creates the Taxes DAO bound to this database. The instance is kept for the life of the
  // database object and is never reset, not even by clearAllTables.
  @Override
  public Taxes taxes() {
    if (_taxes != null) {
      return _taxes;
    } else {
      synchronized(this) {
        if(_taxes == null) {
          _taxes = new Taxes_Impl(this);
        }
        return _taxes;
      }
    }
  }

  // Same pattern for Corrections. If creating Corrections_Impl throws, the field stays null, so
  // the next call tries again.
  @Override
  public Corrections corrections() {
    if (_corrections != null) {
      return _corrections;
    } else {
      synchronized(this) {
        if(_corrections == null) {
          _corrections = new Corrections_Impl(this);
        }
        return _corrections;
      }
    }
  }

  // Single cached Poras DAO, created under the shared lock on first request.
  @Override
  public Poras poras() {
    if (_poras != null) {
      return _poras;
    } else {
      synchronized(this) {
        if(_poras == null) {
          _poras = new Poras_Impl(this);
        }
        return _poras;
      }
    }
  }

  // Returns the shared Tenders DAO. Every caller gets the same instance, so the DAO must not keep
  // per-caller state.
  @Override
  public Tenders tenders() {
    if (_tenders != null) {
      return _tenders;
    } else {
      synchronized(this) {
        if(_tenders == null) {
          _tenders = new Tenders_Impl(this);
        }
        return _tenders;
      }
    }
  }

  // Lazily builds and caches the Discounts DAO with the same double-checked test as every other
  // accessor.
  @Override
  public Discounts discounts() {
    if (_discounts != null) {
      return _discounts;
    } else {
      synchronized(this) {
        if(_discounts == null) {
          _discounts = new Discounts_Impl(this);
        }
        return _discounts;
      }
    }
  }

  // First call creates KpMessages_Impl under the lock, and later calls return the stored field
  // without locking.
  @Override
  public KpMessages kpMessages() {
    if (_kpMessages != null) {
      return _kpMessages;
    } else {
      synchronized(this) {
        if(_kpMessages == null) {
          _kpMessages = new KpMessages_Impl(this);
        }
        return _kpMessages;
      }
    }
  }

  // Same lazy pattern for Modifiers. The instance is bound to this database object for its whole
  // life.
  @Override
  public Modifiers modifiers() {
    if (_modifiers != null) {
      return _modifiers;
    } else {
      synchronized(this) {
        if(_modifiers == null) {
          _modifiers = new Modifiers_Impl(this);
        }
        return _modifiers;
      }
    }
  }

  // Returns the one Customers DAO, creating it under the shared lock the first time it is asked
  // for.
  @Override
  public Customers customers() {
    if (_customers != null) {
      return _customers;
    } else {
      synchronized(this) {
        if(_customers == null) {
          _customers = new Customers_Impl(this);
        }
        return _customers;
      }
    }
  }

  // Cached CustomerNumbers DAO. The second null check inside the lock keeps concurrent first
  // callers from building two instances.
  @Override
  public CustomerNumbers customerNumbers() {
    if (_customerNumbers != null) {
      return _customerNumbers;
    } else {
      synchronized(this) {
        if(_customerNumbers == null) {
          _customerNumbers = new CustomerNumbers_Impl(this);
        }
        return _customerNumbers;
      }
    }
  }

  // CustomerExtendeds has a field and accessor here, but createAllTables creates no table of that
  // name. The DAO is still bound to this database and cached like the rest.
  @Override
  public CustomerExtendeds customerExtendeds() {
    if (_customerExtendeds != null) {
      return _customerExtendeds;
    } else {
      synchronized(this) {
        if(_customerExtendeds == null) {
          _customerExtendeds = new CustomerExtendeds_Impl(this);
        }
        return _customerExtendeds;
      }
    }
  }

  // Lazily created Departments DAO, kept for the life of this database object.
  @Override
  public Departments departments() {
    if (_departments != null) {
      return _departments;
    } else {
      synchronized(this) {
        if(_departments == null) {
          _departments = new Departments_Impl(this);
        }
        return _departments;
      }
    }
  }

  // Single Plus DAO. The volatile write inside the lock makes it visible to later unlocked reads
  // on other threads.
  @Override
  public Plus plus() {
    if (_plus != null) {
      return _plus;
    } else {
      synchronized(this) {
        if(_plus == null) {
          _plus = new Plus_Impl(this);
        }
        return _plus;
      }
    }
  }

  // Same pattern for EanNumbers. The first successful construction wins, and every later caller
  // receives that instance.
  @Override
  public EanNumbers eanNumbers() {
    if (_eanNumbers != null) {
      return _eanNumbers;
    } else {
      synchronized(this) {
        if(_eanNumbers == null) {
          _eanNumbers = new EanNumbers_Impl(this);
        }
        return _eanNumbers;
      }
    }
  }

  // PluExtendeds is another DAO with no same-named table in createAllTables. It is created lazily
  // under the shared lock all the same.
  @Override
  public PluExtendeds pluExtendeds() {
    if (_pluExtendeds != null) {
      return _pluExtendeds;
    } else {
      synchronized(this) {
        if(_pluExtendeds == null) {
          _pluExtendeds = new PluExtendeds_Impl(this);
        }
        return _pluExtendeds;
      }
    }
  }

  // Returns the cached CondimentGroups DAO, building it on first use.
  @Override
  public CondimentGroups condimentGroups() {
    if (_condimentGroups != null) {
      return _condimentGroups;
    } else {
      synchronized(this) {
        if(_condimentGroups == null) {
          _condimentGroups = new CondimentGroups_Impl(this);
        }
        return _condimentGroups;
      }
    }
  }

  // Lazily created Condiments DAO. Concurrent first requests block on the shared lock only while
  // the instance is being built.
  @Override
  public Condiments condiments() {
    if (_condiments != null) {
      return _condiments;
    } else {
      synchronized(this) {
        if(_condiments == null) {
          _condiments = new Condiments_Impl(this);
        }
        return _condiments;
      }
    }
  }

  // CondimentExtendeds has no same-named table. This accessor only caches its implementation,
  // bound to this database.
  @Override
  public CondimentExtendeds condimentExtendeds() {
    if (_condimentExtendeds != null) {
      return _condimentExtendeds;
    } else {
      synchronized(this) {
        if(_condimentExtendeds == null) {
          _condimentExtendeds = new CondimentExtendeds_Impl(this);
        }
        return _condimentExtendeds;
      }
    }
  }

  // Single Tags DAO, created once under the lock and read without locking afterwards.
  @Override
  public Tags tags() {
    if (_tags != null) {
      return _tags;
    } else {
      synchronized(this) {
        if(_tags == null) {
          _tags = new Tags_Impl(this);
        }
        return _tags;
      }
    }
  }

  // Same lazy pattern for Ingredients. The returned object is never null.
  @Override
  public Ingredients ingredients() {
    if (_ingredients != null) {
      return _ingredients;
    } else {
      synchronized(this) {
        if(_ingredients == null) {
          _ingredients = new Ingredients_Impl(this);
        }
        return _ingredients;
      }
    }
  }

  // Cached VariationTypes DAO, built on first request with the double-checked test.
  @Override
  public VariationTypes variationTypes() {
    if (_variationTypes != null) {
      return _variationTypes;
    } else {
      synchronized(this) {
        if(_variationTypes == null) {
          _variationTypes = new VariationTypes_Impl(this);
        }
        return _variationTypes;
      }
    }
  }

  // Returns the one Promotions DAO. The field is set once and then only read.
  @Override
  public Promotions promotions() {
    if (_promotions != null) {
      return _promotions;
    } else {
      synchronized(this) {
        if(_promotions == null) {
          _promotions = new Promotions_Impl(this);
        }
        return _promotions;
      }
    }
  }

  // Lazily builds the Layouts DAO and keeps it for the life of this database object.
  @Override
  public Layouts layouts() {
    if (_layouts != null) {
      return _layouts;
    } else {
      synchronized(this) {
        if(_layouts == null) {
          _layouts = new Layouts_Impl(this);
        }
        return _layouts;
      }
    }
  }

  // Same pattern for Panels. A thread losing the race for the lock returns the instance the winner
  // stored.
  @Override
  public Panels panels() {
    if (_panels != null) {
      return _panels;
    } else {
      synchronized(this) {
        if(_panels == null) {
          _panels = new Panels_Impl(this);
        }
        return _panels;
      }
    }
  }

  // PanelExtendeds has no same-named table in createAllTables. Its DAO is cached here like the
  // others.
  @Override
  public PanelExtendeds panelExtendeds() {
    if (_panelExtendeds != null) {
      return _panelExtendeds;
    } else {
      synchronized(this) {
        if(_panelExtendeds == null) {
          _panelExtendeds = new PanelExtendeds_Impl(this);
        }
        return _panelExtendeds;
      }
    }
  }

  // Cached Keys DAO, created under the shared lock on its first request.
  @Override
  public Keys keys() {
    if (_keys != null) {
      return _keys;
    } else {
      synchronized(this) {
        if(_keys == null) {
          _keys = new Keys_Impl(this);
        }
        return _keys;
      }
    }
  }

  // KeyExtendeds is another DAO without a same-named table. It is created once and reused.
  @Override
  public KeyExtendeds keyExtendeds() {
    if (_keyExtendeds != null) {
      return _keyExtendeds;
    } else {
      synchronized(this) {
        if(_keyExtendeds == null) {
          _keyExtendeds = new KeyExtendeds_Impl(this);
        }
        return _keyExtendeds;
      }
    }
  }

  // Single PbDetails DAO, built lazily with the same two null checks.
  @Override
  public PbDetails pbDetails() {
    if (_pbDetails != null) {
      return _pbDetails;
    } else {
      synchronized(this) {
        if(_pbDetails == null) {
          _pbDetails = new PbDetails_Impl(this);
        }
        return _pbDetails;
      }
    }
  }

  // Returns the shared TransactionDetails DAO. With foreign_keys switched on in onOpen, deletes
  // issued through it also remove the matching TransactionItem rows.
  @Override
  public TransactionDetails transactionDetails() {
    if (_transactionDetails != null) {
      return _transactionDetails;
    } else {
      synchronized(this) {
        if(_transactionDetails == null) {
          _transactionDetails = new TransactionDetails_Impl(this);
        }
        return _transactionDetails;
      }
    }
  }

  // Lazily created TransactionItems DAO. Inserts through it must reference an existing
  // TransactionDetail key pair, or the foreign-key check rejects them.
  @Override
  public TransactionItems transactionItems() {
    if (_transactionItems != null) {
      return _transactionItems;
    } else {
      synchronized(this) {
        if(_transactionItems == null) {
          _transactionItems = new TransactionItems_Impl(this);
        }
        return _transactionItems;
      }
    }
  }

  // TransactionItemExtendeds has no same-named table. This accessor only builds and caches its
  // implementation.
  @Override
  public TransactionItemExtendeds transactionItemExtendeds() {
    if (_transactionItemExtendeds != null) {
      return _transactionItemExtendeds;
    } else {
      synchronized(this) {
        if(_transactionItemExtendeds == null) {
          _transactionItemExtendeds = new TransactionItemExtendeds_Impl(this);
        }
        return _transactionItemExtendeds;
      }
    }
  }

  // Same lazy single-instance pattern for EstimatedTimeConsts.
  @Override
  public EstimatedTimeConsts estimatedTimeConsts() {
    if (_estimatedTimeConsts != null) {
      return _estimatedTimeConsts;
    } else {
      synchronized(this) {
        if(_estimatedTimeConsts == null) {
          _estimatedTimeConsts = new EstimatedTimeConsts_Impl(this);
        }
        return _estimatedTimeConsts;
      }
    }
  }

  // Returns the cached AccountingCustomers DAO, creating it on first request.
  @Override
  public AccountingCustomers accountingCustomers() {
    if (_accountingCustomers != null) {
      return _accountingCustomers;
    } else {
      synchronized(this) {
        if(_accountingCustomers == null) {
          _accountingCustomers = new AccountingCustomers_Impl(this);
        }
        return _accountingCustomers;
      }
    }
  }

  // The ejLogs accessor fills the field spelled _eJLogs. The differing capitalisation is only in
  // the names, and the pattern is the same as for every other DAO.
  @Override
  public EJLogs ejLogs() {
    if (_eJLogs != null) {
      return _eJLogs;
    } else {
      synchronized(this) {
        if(_eJLogs == null) {
          _eJLogs = new EJLogs_Impl(this);
        }
        return _eJLogs;
      }
    }
  }

  // Single PrintTasks DAO, created under the shared lock and cached.
  @Override
  public PrintTasks printTasks() {
    if (_printTasks != null) {
      return _printTasks;
    } else {
      synchronized(this) {
        if(_printTasks == null) {
          _printTasks = new PrintTasks_Impl(this);
        }
        return _printTasks;
      }
    }
  }

  // Lazily created SeitaPaymentLogs DAO, bound to this database for its whole life.
  @Override
  public SeitaPaymentLogs seitaPaymentLogs() {
    if (_seitaPaymentLogs != null) {
      return _seitaPaymentLogs;
    } else {
      synchronized(this) {
        if(_seitaPaymentLogs == null) {
          _seitaPaymentLogs = new SeitaPaymentLogs_Impl(this);
        }
        return _seitaPaymentLogs;
      }
    }
  }

  // Same pattern for Areas. After the first call, the volatile read alone serves each request.
  @Override
  public Areas areas() {
    if (_areas != null) {
      return _areas;
    } else {
      synchronized(this) {
        if(_areas == null) {
          _areas = new Areas_Impl(this);
        }
        return _areas;
      }
    }
  }

  // Returns the one Tables DAO, building it on first use under the lock on this.
  @Override
  public Tables tables() {
    if (_tables != null) {
      return _tables;
    } else {
      synchronized(this) {
        if(_tables == null) {
          _tables = new Tables_Impl(this);
        }
        return _tables;
      }
    }
  }

  // Cached VoucherSettings DAO, created once by whichever thread first reaches the inner null
  // check.
  @Override
  public VoucherSettings voucherSettings() {
    if (_voucherSettings != null) {
      return _voucherSettings;
    } else {
      synchronized(this) {
        if(_voucherSettings == null) {
          _voucherSettings = new VoucherSettings_Impl(this);
        }
        return _voucherSettings;
      }
    }
  }

  // Last of the 43 accessors: it lazily builds the CustomerDisplayMessages DAO and returns the
  // same instance on every later call.
  @Override
  public CustomerDisplayMessages customerDisplayMessages() {
    if (_customerDisplayMessages != null) {
      return _customerDisplayMessages;
    } else {
      synchronized(this) {
        if(_customerDisplayMessages == null) {
          _customerDisplayMessages = new CustomerDisplayMessages_Impl(this);
        }
        return _customerDisplayMessages;
      }
    }
  }
}

/*
 * Pulls branch, register, clerk, catalog, customer, hardware, screen and key-layout data from
 * several cloud repositories and rewrites the local database tables and the ConfigurationManager
 * config with it. run() drives a fixed chain of phase methods; each reports a percentage to the
 * callback and then calls one SyncTo step. The first SyncError stops the chain and goes to
 * onFailure, otherwise onSuccess fires. Most table steps share one pattern: deleteAndReset the
 * local table, block on the cloud future with get(), map each item with Mapper.copy or a
 * ToLocal/ConvertToLocal helper, then insert the batch. Later steps read state stored by earlier
 * ones, such as the branch Id and the current register's DefaultLayoutNumber in config, and the
 * local department and variation tables used while building articles.
 */
package com.zalvador.pos.repository.localdata.syncer;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.business.promotions.PromotionManager;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.configuration.models.SeldatecPaymentLink;
import com.zalvador.pos.dataservices.backoffice.models.Branch;
import com.zalvador.pos.dataservices.backoffice.models.Clerk;
import com.zalvador.pos.dataservices.backoffice.models.Customer;
import com.zalvador.pos.dataservices.backoffice.models.EanNumber;
import com.zalvador.pos.dataservices.backoffice.models.Ingredient;
import com.zalvador.pos.dataservices.backoffice.models.SeldatecSetting;
import com.zalvador.pos.dataservices.backoffice.models.Modifier;
import com.zalvador.pos.dataservices.backoffice.models.Register;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.AccountingCustomer;
import com.zalvador.pos.dataservices.inzziionline.models.DigitalSignageScreen;
import com.zalvador.pos.dataservices.inzziionline.models.Functionality;
import com.zalvador.pos.dataservices.inzziionline.models.LoyaltySettings;
import com.zalvador.pos.dataservices.inzziionline.models.Restaurant;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Area;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Table;
import com.zalvador.pos.dataservices.inzziionline.models.schedule.PluSchedule;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.VoucherSetting;
import com.zalvador.pos.dataservices.onlinepos.models.BranchOfficeSetting;
import com.zalvador.pos.dataservices.onlinepos.models.ClerkSetting;
import com.zalvador.pos.dataservices.onlinepos.models.SeldatecPaymentGatewayLink;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterSetting;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Key;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.KeyStyle;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Layout;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.Panel;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.TargetContainerType;
import com.zalvador.pos.dataservices.onlinepos.models.printer.Printer;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.CustomerDisplaySettings;
import com.zalvador.pos.localdata.models.Condiment;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.CustomerNumber;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.EstimatedTimeConst;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.localdata.models.KpMessage;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Pora;
import com.zalvador.pos.localdata.models.Promotion;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.localdata.models.TransactionItem;
import com.zalvador.pos.localdata.models.VariationType;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.backoffice.BranchRepo;
import com.zalvador.pos.repository.backoffice.ClerkRepo;
import com.zalvador.pos.repository.backoffice.CondimentGroupRepo;
import com.zalvador.pos.repository.backoffice.CondimentRepo;
import com.zalvador.pos.repository.backoffice.CorrectionRepo;
import com.zalvador.pos.repository.backoffice.CustomerRepo;
import com.zalvador.pos.repository.backoffice.DepartmentRepo;
import com.zalvador.pos.repository.backoffice.DiscountRepo;
import com.zalvador.pos.repository.backoffice.GroupRepo;
import com.zalvador.pos.repository.backoffice.IBackofficeRepo;
import com.zalvador.pos.repository.backoffice.KpMessageRepo;
import com.zalvador.pos.repository.backoffice.ModifierRepo;
import com.zalvador.pos.repository.backoffice.PluRepo;
import com.zalvador.pos.repository.backoffice.PoraRepo;
import com.zalvador.pos.repository.backoffice.PromotionRepo;
import com.zalvador.pos.repository.backoffice.RegisterRepo;
import com.zalvador.pos.repository.backoffice.SettingsRepo;
import com.zalvador.pos.repository.backoffice.TagRepo;
import com.zalvador.pos.repository.backoffice.TaxRepo;
import com.zalvador.pos.repository.backoffice.TenderRepo;
import com.zalvador.pos.repository.backoffice.VariationRepo;
import com.zalvador.pos.repository.error.ErrorHelper;
import com.zalvador.pos.repository.error.ErrorType;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.repository.inzziionline.AccountingRepo;
import com.zalvador.pos.repository.inzziionline.BranchofficeRepo;
import com.zalvador.pos.repository.inzziionline.DigitalSignageRepo;
import com.zalvador.pos.repository.inzziionline.FloorplanRepo;
import com.zalvador.pos.repository.inzziionline.RestaurantRepo;
import com.zalvador.pos.repository.inzziionline.ScheduleRepo;
import com.zalvador.pos.repository.inzziionline.VoucherRepo;
import com.zalvador.pos.repository.localdata.AccountingCustomerRepository;
import com.zalvador.pos.repository.localdata.AreaRepository;
import com.zalvador.pos.repository.localdata.BaseRepository;
import com.zalvador.pos.repository.localdata.BranchRepository;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.CondimentGroupRepository;
import com.zalvador.pos.repository.localdata.CondimentRepository;
import com.zalvador.pos.repository.localdata.CorrectionRepository;
import com.zalvador.pos.repository.localdata.CustomerDisplayMessageRepository;
import com.zalvador.pos.repository.localdata.CustomerNumberRepository;
import com.zalvador.pos.repository.localdata.CustomerRepository;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.EanNumberRepository;
import com.zalvador.pos.repository.localdata.EstimatedTimeConstRepo;
import com.zalvador.pos.repository.localdata.GroupRepository;
import com.zalvador.pos.repository.localdata.IngredientRepository;
import com.zalvador.pos.repository.localdata.KeyRepository;
import com.zalvador.pos.repository.localdata.KpMessageRepository;
import com.zalvador.pos.repository.localdata.LayoutRepository;
import com.zalvador.pos.repository.localdata.ModifierRepository;
import com.zalvador.pos.repository.localdata.PanelRepository;
import com.zalvador.pos.repository.localdata.PbDetailRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.PoraRepository;
import com.zalvador.pos.repository.localdata.PromotionRepository;
import com.zalvador.pos.repository.localdata.RegisterRepository;
import com.zalvador.pos.repository.localdata.TableRepository;
import com.zalvador.pos.repository.localdata.TagRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.localdata.TransactionDetailRepository;
import com.zalvador.pos.repository.localdata.TransactionItemRepository;
import com.zalvador.pos.repository.localdata.VariationRepository;
import com.zalvador.pos.repository.localdata.VoucherSettingRepository;
import com.zalvador.pos.repository.onlinepos.BranchOfficeSettingRepo;
import com.zalvador.pos.repository.onlinepos.ClerkSettingRepo;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.repository.onlinepos.SeldatecSettingRepo;
import com.zalvador.pos.repository.onlinepos.PosKeysRepo;
import com.zalvador.pos.repository.onlinepos.RegisterSettingRepo;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.repository.onlinepos.SeedsRepo;
import com.zalvador.pos.storage.SecurePrefs;
import com.zalvador.pos.utilities.ColorUtils;
import com.zalvador.pos.utilities.Mapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Synchronizes application data from cloud services into the local database and configuration.
 * 
 * It handles synchronization of:
 * 
 * - Core system configuration (branch, registers, clerks)
 * - Business data (products, categories, taxes, tenders)
 * - Customer data and loyalty settings
 * - UI configuration (layouts, panels, keys)
 * - Payment and printing configurations
 * - Restaurant-specific settings
 * - Digital signage configuration in kiosk mode
 * 
 * Synchronization Strategy:
 * The sync process follows a dependency-aware order:
 * 1. Core system data (branch, registers, clerks)
 * 2. Business master data (taxes, tenders, corrections)
 * 3. Product catalog (departments, groups, products)
 * 4. Customer and account data
 * 5. Configuration and settings
 * 6. UI layouts and keys
 * 
 * Error Handling:
 * - The first failing step stops the sync and is reported through the callback
 * 
 * Threading Model:
 * - Main sync thread for orchestration
 * - Worker threads for large PLU catalogs
 * - Callback mechanism for progress updates
 * 
 * @see SyncLocalDatabaseCallback Interface for sync progress notifications
 * @see ConfigurationManager For configuration data management
 * @see BaseRepository For local database operations
 */
public class SyncLocalDatabase extends Thread {
//region [Properties]
    /** Application instance for repository creation and context access */
    protected final Application application;

    /** Activity instance for configuration manager access */
    protected final Activity activity;

    /** Callback interface for progress reporting and completion notification */
    protected final SyncLocalDatabaseCallback mSyncLocalDatabaseCallback;

    /** Secure preferences for storing authentication and station identification data */
    protected final SecurePrefs securePrefs;
//endregion

//region [Methods]
    /**
     * Constructor for SyncLocalDatabase with activity context.
     * Initializes the sync process with activity-specific context and secure preferences.
     * 
     * @param activity Activity context for configuration management
     * @param syncLocalDatabaseCallback Callback interface for progress and completion notifications
     */
    public SyncLocalDatabase(Activity activity, SyncLocalDatabaseCallback syncLocalDatabaseCallback) {
        // Only the activity path fills this field. SyncToRestaurantData hands the activity to
        // ConfigurationManager.save, so instances that run the full sync through run() are built
        // here.
        this.activity = activity;
        // getApplication() is called at once, so a null activity fails with a NullPointerException
        // before any sync work starts. Every repository created later in this class gets this
        // application instance.
        this.application = activity.getApplication();
        this.mSyncLocalDatabaseCallback = syncLocalDatabaseCallback;
        // Secure prefs are read through the global PosApplication.appContext, not the passed
        // activity, so both constructors see the same saved branch id and register number. The
        // branch and register steps depend on those values.
        this.securePrefs = SecurePrefs.getInstance(PosApplication.appContext);
    }

    /**
     * Constructor for SyncLocalDatabase with application context only.
     * Used for background operations that don't require activity context.
     * 
     * @param application Application context for repository operations
     * @param syncLocalDatabaseCallback Callback interface for notifications
     */
    public SyncLocalDatabase(Application application, SyncLocalDatabaseCallback syncLocalDatabaseCallback) {
        // activity stays null here. Within this class the only reader of the field is
        // SyncToRestaurantData, which is reached only through run().
        this.activity = null;
        this.application = application;
        // The callback may be null, as ResyncPluTable passes it. Only run() and updateProgress
        // dereference it, so an instance without a callback must be used through the individual
        // SyncTo methods alone.
        this.mSyncLocalDatabaseCallback = syncLocalDatabaseCallback;
        this.securePrefs = SecurePrefs.getInstance(PosApplication.appContext);
    }

    /**
     * Re-synchronizes only the PLU data together with its EAN numbers and ingredients.
     * 
     * @param application Application context for repository operations
     */
    public static void ResyncPluTable(Application application) throws SyncError {
        // A throwaway instance with no callback is enough, because SyncToPluTable never reports
        // progress. The step still reads the branch from ConfigurationManager, so a branch must
        // already be stored there from an earlier full sync.
        SyncLocalDatabase syncer = new SyncLocalDatabase(application, null);
        // Only the EAN, ingredient and PLU tables are reset. Variations and departments are read
        // from the local database as they stand, so the tax flags and variation types of the
        // rebuilt articles are only as current as those tables.
        syncer.SyncToPluTable(
            new PluRepository(application),
            new EanNumberRepository(application),
            new IngredientRepository(application),
            new VariationRepository(application),
            new PluRepo(application),
            new ScheduleRepo(application)
        );
    }

    /**
     * Generic replace-all step for tables that need no merging. The local table is emptied first
     * and then refilled from the branch's cloud list. LEntity needs a public no-argument
     * constructor because items are built by reflection. Because the reset happens before the
     * fetch, a failed fetch or mapping leaves the table empty until the next successful sync.
     */
    public <LEntity, CEntity> void SyncToTable(Class<LEntity> clazz, BaseRepository<LEntity> localRepo, IBackofficeRepo<CEntity> cloudRepo) throws SyncError {
        // The simple class name goes into every error message, for example "syncing Tax" for
        // Tax.class, so the failure report names the table that broke.
        String entityName = clazz.getSimpleName();

        // Every failure path ends as a SyncError. Errors built here pass through untouched.
        // Anything else, such as a failed or interrupted future or a reflection error, is wrapped
        // as UNKNOWN_ERROR with the original exception message.
        try {
            // Step 1: Clear existing data
            Boolean resetSuccess = localRepo.deleteAndReset().get();
            // deleteAndReset returns a future. get() blocks this thread until it finishes, and a
            // false result aborts the step before anything is fetched.
            if (!resetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting " + entityName + " table", "Failed to clear local data");
            }

            // Step 2: Fetch cloud data and throw exception if failed
            List<CEntity> cloudList = cloudRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id).get();

            // Only null counts as a server failure. An empty list is valid and leaves the table
            // empty after the reset.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading " + entityName, "Received null data from server");
            }

            // Step 3: Convert and prepare local data
            List<LEntity> localList = new ArrayList<>();
            for (CEntity cloudItem : cloudList) {
                // Reflection keeps the method generic over every local model. getConstructor
                // throws NoSuchMethodException when the model lacks a public no-arg constructor,
                // and the catch below reports that as an unknown error.
                LEntity localItem = clazz.getConstructor().newInstance();
                // Mapper.copy is the only source of field values here. Local-only fields are not
                // set by this method and keep whatever the constructor gave them.
                Mapper.copy(cloudItem, localItem);
                localList.add(localItem);
            }

            // Step 4: Save to local database and throw exception if failed
            if (localList.size() > 0) {
                // The whole list goes in one insertItems call. The call is skipped for an empty
                // list, so an empty server response still counts as success.
                Boolean saveSuccess = localRepo.insertItems(localList).get();
                if (!saveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving " + entityName + " data", "Failed to save data to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing " + entityName, e.getMessage());
        }
    }

    /**
     * Must run before every other step. The branch stored in ConfigurationManager here supplies
     * the Id that later cloud calls filter by. Its merged office settings, UseIngredients and
     * DefaultModifiersPrefix, are read later by SyncToPluTable.
     */
    public void SyncToBranchTable(BranchRepository localRepo, BranchRepo cloudRepo, BranchOfficeSettingRepo bosrCloudRepo) throws SyncError {
        // The local branch table is cleared before the server is asked. A later failure therefore
        // leaves the table empty, while the config keeps the branch from the previous sync unless
        // step 5 has already run.
        try {
            // Step 1: Clear existing branch data
            Boolean resetSuccess = localRepo.deleteAndReset().get();
            if (!resetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting branch table", "Failed to clear local branch data");
            }

            // Step 2: Fetch branch data from cloud
            Branch cloudBranch = cloudRepo.Get((int)securePrefs.getAuthBranchId()).get();

            // The branch is looked up by the id saved in secure prefs, narrowed to int for the
            // call. A missing branch aborts the whole sync, since each later step needs its Id.
            if (cloudBranch == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading branch data", "Branch information not found on server");
            }

            // Step 3: Convert to local model
            com.zalvador.pos.localdata.models.Branch localBranch = new com.zalvador.pos.localdata.models.Branch();
            // Mapper.copy moves the back-office branch fields. The printing and order-handling
            // fields below come from a separate office-settings request keyed by the same branch
            // Id.
            Mapper.copy(cloudBranch, localBranch);

            // Step 4: Fetch and merge branch office settings
            BranchOfficeSetting bosCloud = bosrCloudRepo.GetBranchOfficeSetting(cloudBranch.Id).get();

            // Office settings are optional. When the request returns null the branch is still
            // stored, and the fields below stay as Mapper.copy left them.
            if (bosCloud != null) {
                // Each assignment overwrites what Mapper.copy produced, so the office-settings
                // values win over any same-named field from the back-office branch.
                localBranch.PrintingHeader = bosCloud.PrintingHeader;
                localBranch.PrintingHeaderImageUrl = bosCloud.PrintingHeaderImageUrl;
                localBranch.PrintingTrailer = bosCloud.PrintingTrailer;
                localBranch.PrintingTrailerImageUrl = bosCloud.PrintingTrailerImageUrl;
                localBranch.WriteTheRestOfTheOrderInKitchenTicket = bosCloud.WriteTheRestOfTheOrderInKitchenTicket;
                localBranch.DefaultModifiersPrefix = bosCloud.DefaultModifiersPrefix;
                localBranch.UseIngredients = bosCloud.UseIngredients;
                localBranch.YellowWarningPeriodInMinutes = bosCloud.YellowWarningPeriodInMinutes;
                localBranch.RedWarningPeriodInMinutes = bosCloud.RedWarningPeriodInMinutes;
                localBranch.AutoAcceptOrdersOnTable = bosCloud.AutoAcceptOrdersOnTable;
                localBranch.AutoAcceptEatInOrders = bosCloud.AutoAcceptEatInOrders;
                localBranch.AutoAcceptTakeawayOrders = bosCloud.AutoAcceptTakeawayOrders;
                localBranch.AutoAcceptPickupOrders = bosCloud.AutoAcceptPickupOrders;
                localBranch.AutoAcceptDeliveryOrders = bosCloud.AutoAcceptDeliveryOrders;
                localBranch.InfiniteLoopNotificationSoundForNewOrders = bosCloud.InfiniteLoopNotificationSoundForNewOrders;
                localBranch.AutoFetchOrders = bosCloud.AutoFetchOrders;
                localBranch.ShippingFeePluRandom = bosCloud.ShippingFeePluRandom;
                localBranch.PrintOrderReceiptOnAccept = bosCloud.PrintOrderReceiptOnAccept;
                localBranch.PrintOrderReceiptOnDelivered = bosCloud.PrintOrderReceiptOnDelivered;
                localBranch.PrintOrderReceiptOnPickedUp = bosCloud.PrintOrderReceiptOnPickedUp;
            }

            // Step 5: Store in configuration manager
            ConfigurationManager.getConfig().setBranch(localBranch);
            // The config is updated and saved before the database insert. Even if the insert below
            // fails, the in-memory and persisted config already hold the new branch that later
            // calls read.
            ConfigurationManager.save(PosApplication.appContext);

            // Step 6: Save to local database throw exception if failed
            Boolean saveSuccess = localRepo.insertItem(localBranch).get();
            // A single row is written. Because the table was emptied above, on success it holds
            // just this branch.
            if (!saveSuccess) {
                throw ErrorHelper.createDatabaseError("saving branch data", "Failed to save branch information to local database");
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing branch data", e.getMessage());
        }
    }

    /**
     * Replaces the register table with every register of the branch and updates two config
     * entries: the full register list, and the current register whose Number matches the one saved
     * in secure prefs. Later steps read the current register's DefaultLayoutNumber and
     * PortraitOrientation, so this runs after the branch step and before the layout steps.
     */
    public void SyncToRegisterTable(RegisterRepository localRepo, RegisterRepo cloudRepo, RegisterSettingRepo rsrCloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing register data
            Boolean resetSuccess = localRepo.deleteAndReset().get();
            if (!resetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting register table", "Failed to clear local register data");
            }

            // Step 2: Fetch register data from cloud
            List<Register> cloudList = cloudRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id).get();

            // As in the other table steps, a null list is a server error, but an empty list just
            // leaves no registers.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading register data", "Received null register data from server");
            }

            // Step 3: Process each register and merge settings
            List<com.zalvador.pos.localdata.models.Register> localRegisters = new ArrayList<>();
            // One settings request is made per register, keyed by branch Id and register Number.
            // Each request blocks before the next register is mapped, so the time grows with the
            // register count.
            for (Register cloudRegister : cloudList) {
                // Prepare local data
                com.zalvador.pos.localdata.models.Register localRegister = new com.zalvador.pos.localdata.models.Register();
                Mapper.copy(cloudRegister, localRegister);
                // The object is added before its settings are merged. Because the list holds this
                // same instance, the merged values still reach setAllRegister and the insert
                // below.
                localRegisters.add(localRegister);

                // Fetch and merge register settings
                RegisterSetting rsCloud = rsrCloudRepo.GetRegisterSetting(ConfigurationManager.getConfig().getBranch().Id, cloudRegister.Number).get();

                // Without settings the register keeps only its copied back-office fields. The
                // current-register check below still runs in that case.
                if (rsCloud != null) {
                    localRegister.PortraitOrientation = rsCloud.PortraitOrientation;
                    localRegister.ShowPanelsPOSKeysAsTabs = rsCloud.ShowPanelsPOSKeysAsTabs;
                    localRegister.ShowReceiptFinalizedDialog = rsCloud.ShowReceiptFinalizedDialog;
                    localRegister.ManualClosePaymentResultDialog = rsCloud.ManualClosePaymentResultDialog;
                    localRegister.IsFastfood = rsCloud.IsFastfood;
                    localRegister.DefaultDeliveryType = rsCloud.DefaultDeliveryType;
                    localRegister.ShowFastfoodLandingDialog = rsCloud.ShowFastfoodLandingDialog;
                    localRegister.PrintTrackingQROnReceipt = rsCloud.PrintTrackingQROnReceipt;
                    localRegister.PrintTransactionAfterSaveTable = rsCloud.PrintTransactionAfterSaveTable;
                    localRegister.DoNotPrintModifiersOnReceipt = rsCloud.DoNotPrintModifiersOnReceipt;
                    localRegister.ConsolidateItemsOnSales = rsCloud.ConsolidateItemsOnSales;
                    localRegister.ConsolidateItemsOnReceipt = rsCloud.ConsolidateItemsOnReceipt;
                    localRegister.ShowFloorplan = rsCloud.ShowFloorplan;
                    localRegister.DirectOpenTableOnFloorplan = rsCloud.DirectOpenTableOnFloorplan;
                    localRegister.ShowTableFunctions = rsCloud.ShowTableFunctions;
                    localRegister.KioskScreenSaverTimeoutInSeconds = rsCloud.KioskScreenSaverTimeoutInSeconds;
                    localRegister.KioskScreenSaverScreens = rsCloud.KioskScreenSaverScreens;
                    localRegister.IsFirstTime = rsCloud.IsFirstTime;
                    localRegister.IsManualBatchIdHoldKitchenTickets = rsCloud.IsManualBatchIdHoldKitchenTickets;
                    localRegister.PrintBatchIdAfterReleaseOnReceiptPrinter = rsCloud.PrintBatchIdAfterReleaseOnReceiptPrinter;
                    localRegister.IsPushPayment = rsCloud.IsPushPayment;
                    localRegister.PushPaymentSymbol = rsCloud.PushPaymentSymbol;
                    localRegister.PushPaymentDefaultTenderRandom = rsCloud.PushPaymentDefaultTenderRandom;
                    localRegister.AvailableTenders = rsCloud.AvailableTenders;
                }

                // Set current register if matches authenticated register
                if(securePrefs.getAuthRegisterNumber() == localRegister.Number) {
                    // If several registers share the saved number, each match overwrites the
                    // previous one and the last wins. If none matches, setRegister is not called,
                    // and the current register from an earlier sync stays in config.
                    ConfigurationManager.getConfig().setRegister(localRegister);
                    ConfigurationManager.save(PosApplication.appContext);
                }
            }

            // Step 4: Store all registers and save to database
            ConfigurationManager.getConfig().setAllRegister(localRegisters);
            // The full list, with settings merged, goes into config before the database insert, in
            // the same order as the server list.
            ConfigurationManager.save(PosApplication.appContext);

            if (localRegisters.size() > 0) {
                // The insert comes last, so a failure here leaves config updated but the register
                // table empty.
                Boolean saveSuccess = localRepo.insertItems(localRegisters).get();
                if (!saveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving register data", "Failed to save register information to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing register data", e.getMessage());
        }
    }

    /**
     * Replaces the clerk table. When the clerk stored as current in config is among the returned
     * clerks and has settings, that config copy is refreshed with the merged values. Clerks are
     * matched by Random, which also keys the per-clerk settings request.
     */
    public void SyncToClerkTable(ClerkRepository localRepo, ClerkRepo cloudRepo, ClerkSettingRepo csrCloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing clerk data
            Boolean resetSuccess = localRepo.deleteAndReset().get();
            if (!resetSuccess) {
                // Reset failures abort before the fetch, as in every table step.
                throw ErrorHelper.createDatabaseError("resetting clerk table", "Failed to clear local clerk data");
            }

            // Step 2: Fetch clerk data from cloud
            List<Clerk> cloudList = cloudRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id).get();

            // A null list is reported as a server error; an empty one yields an empty clerk table.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading clerk data", "Received null clerk data from server");
            }

            // Step 3: Process each clerk and merge settings
            List<com.zalvador.pos.localdata.models.Clerk> localClerks = new ArrayList<>();
            // One blocking settings request is made per clerk, so the number of network calls
            // equals the number of clerks returned.
            for (Clerk cloudClerk : cloudList) {
                // Prepare local data
                com.zalvador.pos.localdata.models.Clerk localClerk = new com.zalvador.pos.localdata.models.Clerk();
                Mapper.copy(cloudClerk, localClerk);
                // The instance is listed before the merge. Later changes to it still reach the
                // batch insert because the list holds the same object.
                localClerks.add(localClerk);

                // Fetch and merge clerk settings
                ClerkSetting csCloud = csrCloudRepo.GetClerkSetting(ConfigurationManager.getConfig().getBranch().Id, cloudClerk.Random).get();

                // The current-clerk refresh sits inside this block. A clerk whose settings request
                // returns null is written to the table, but the config copy is not replaced.
                if (csCloud != null) {
                    localClerk.Language = csCloud.Language;
                    localClerk.SelectedTheme = csCloud.SelectedTheme;
                    localClerk.IsNightMode = csCloud.IsNightMode;
                    localClerk.IsTransactionNightMode = csCloud.IsTransactionNightMode;
                    localClerk.IsEyebrowPanelKeyStyle = csCloud.IsEyebrowPanelKeyStyle;
                    localClerk.IsLeftHanded = csCloud.IsLeftHanded;
                    localClerk.IsSideKeysLeftHanded = csCloud.IsSideKeysLeftHanded;
                    localClerk.ShowTipPopup = csCloud.ShowTipPopup;
                    localClerk.ShowTipAmountBesidePercentage = csCloud.ShowTipAmountBesidePercentage;
                    localClerk.HidePayButtonOnTipPage = csCloud.HidePayButtonOnTipPage;
                    localClerk.UseTipAsAmount = csCloud.UseTipAsAmount;
                    localClerk.BackToFirstPageAfterTransactionFinalize = csCloud.BackToFirstPageAfterTransactionFinalize;
                    localClerk.IsAutoLogout = csCloud.IsAutoLogout;
                    localClerk.AutoLogoutTimeoutInMinutes = csCloud.AutoLogoutTimeoutInMinutes;
                    localClerk.AllowZReport = csCloud.AllowZReport;
                    localClerk.AllowXReport = csCloud.AllowXReport;
                    localClerk.UseInlineOpenModifier = csCloud.UseInlineOpenModifier;
                    localClerk.IsTableServiceOnly = csCloud.IsTableServiceOnly;

                    // Update current clerk if matches local current clerk
                    if (ConfigurationManager.getConfig().getCurrentClerk() != null &&
                            ConfigurationManager.getConfig().getCurrentClerk().Random.equals(localClerk.Random)) {
                        // Replacing the config copy with the new local object makes the stored
                        // current clerk carry the server values merged above. The config is saved
                        // at once, not at the end of the step.
                        ConfigurationManager.getConfig().setCurrentClerk(localClerk);
                        ConfigurationManager.save(PosApplication.appContext);
                    }
                }
            }

            // Step 4: Save all clerks to database
            if (localClerks.size() > 0) {
                // Clerks are inserted only after all settings requests have finished, so a failing
                // request leaves the table empty.
                Boolean saveSuccess = localRepo.insertItems(localClerks).get();
                if (!saveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving clerk data", "Failed to save clerk information to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing clerk data", e.getMessage());
        }
    }

    /**
     * Rewrites the modifier table and also empties the ingredient table. SyncToPluTable refills
     * ingredients when the branch uses them, and in run() this step comes before the article step.
     */
    public void SyncToModifierTable(ModifierRepository localRepo, ModifierRepo cloudRepo, IngredientRepository ingredientRepository) throws SyncError {
        try {
            // Step 1: Clear existing data
            Boolean ingredientResetSuccess = ingredientRepository.deleteAndReset().get();
            if (!ingredientResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting ingredient table", "Failed to clear local ingredient data");
            }

            // If this reset fails, the ingredient table has already been emptied and stays empty
            // until the article step or a later sync refills it.
            Boolean modifierResetSuccess = localRepo.deleteAndReset().get();
            if (!modifierResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting modifier table", "Failed to clear local modifier data");
            }

            // Step 2: Fetch modifier data from cloud
            List<Modifier> cloudList = cloudRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id).get();

            // A null list is a server error; an empty list leaves both tables empty.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading modifier data", "Received null modifier data from server");
            }

            // Step 3: Process each modifier
            List<com.zalvador.pos.localdata.models.Modifier> localModifiers = new ArrayList<>();
            for (Modifier cloudModifier : cloudList) {
                com.zalvador.pos.localdata.models.Modifier localModifier = new com.zalvador.pos.localdata.models.Modifier();
                Mapper.copy(cloudModifier, localModifier);

                // Copy department assignments
                localModifier.setDepartments(cloudModifier.Departments);

                localModifiers.add(localModifier);
            }

            // Step 4: Save all modifiers to database
            if (localModifiers.size() > 0) {
                // Modifiers are inserted in one batch after every item is mapped.
                Boolean saveSuccess = localRepo.insertItems(localModifiers).get();
                if (!saveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving modifier data", "Failed to save modifier information to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing modifier data", e.getMessage());
        }
    }

    /**
     * Rebuilds the PLU, EAN and ingredient tables from the branch's article list. Each article
     * gets its schedule, the default tax flags of its department and the VariationType objects for
     * its ids. Those come from data loaded before the loop: the local department and variation
     * tables and a schedule list from the cloud. The department and variation steps must run first
     * for these lookups to find anything.
     */
    public void SyncToPluTable(
            PluRepository pluRepo,
            EanNumberRepository eanRepo,
            IngredientRepository ingredientRepository,
            VariationRepository variationRepository,
            PluRepo cloudRepo,
            ScheduleRepo scheduleRepo
    ) throws SyncError {
        try {
            // Step 1: Clear existing data
            Boolean eanResetSuccess = eanRepo.deleteAndReset().get();
            if (!eanResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting EAN number table", "Failed to clear local EAN number data");
            }

            Boolean ingredientResetSuccess = ingredientRepository.deleteAndReset().get();
            if (!ingredientResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting ingredient table", "Failed to clear local ingredient data");
            }

            // Once this reset succeeds, all three tables are empty. Any later failure in this
            // method leaves them that way, or partly filled on the parallel path.
            Boolean pluResetSuccess = pluRepo.deleteAndReset().get();
            if (!pluResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting PLU table", "Failed to clear local PLU data");
            }

            // Step 2: Prepare configuration and reference data
            boolean useIngredients = ConfigurationManager.getConfig().getBranch().UseIngredients;
            String defaultModifiersPrefix = ConfigurationManager.getConfig().getBranch().DefaultModifiersPrefix;

            // Fetch variation types for mapping
            List<VariationType> variationTypes = variationRepository.readAll().get();
            // An Integer-keyed map gives constant-time lookups per article. An empty or null
            // variation table leaves it empty, which turns off variation mapping for every
            // article.
            Map<Integer, VariationType> variationTypeMap = new HashMap<>();
            if (variationTypes != null && variationTypes.size() > 0) {
                for (VariationType vt : variationTypes) {
                    variationTypeMap.put(vt.Id, vt);
                }
            }

            // Fetch schedule data
            List<PluSchedule> plusScheduleCloudList = scheduleRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id).get();

            // Step 3: Fetch PLU data from cloud
            List<com.zalvador.pos.dataservices.backoffice.models.Plu> cloudList = cloudRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id, true).get();

            // Only the article list is checked here. The schedule list is used as returned; a null
            // one would make the first stream() call below throw, which ends as an UNKNOWN_ERROR.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading PLU data", "Received null PLU data from server");
            }

            // Step 4: Process PLUs - use sequential processing for smaller datasets
            List<Plu> localPlus = new ArrayList<>();
            List<com.zalvador.pos.localdata.models.EanNumber> localEANs = new ArrayList<>();
            List<com.zalvador.pos.localdata.models.Ingredient> localIngredients = new ArrayList<>();

            // Fetch departments for reference
            List<Department> departments = new DepartmentRepository(application).readAll().get();

            // Large catalogs are split into two ranges that are processed in parallel
            if (cloudList.size() > 1000) {
                // Integer division fixes the split at a multiple of 1000. Example: 5000 articles
                // give 5000/2 = 2500, /1000 = 2, times 1000 = 2000, so the ranges are [0, 2000)
                // and [2000, 5000). For 1001 to 1999 articles the quotient is 0, so the first task
                // gets an empty range and the second takes every article.
                int endRange1 = Math.round(cloudList.size() / 2 / 1000) * 1000;
                // The second range always ends at the list size, so together the two ranges cover
                // every article once.
                int endRange2 = cloudList.size();
                // Both tasks go to the shared back-office executor. Each one inserts its own rows
                // into the same PLU, EAN and ingredient repositories, so the two ranges may be
                // written in either order.
                Future<Boolean> firstRange = RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(
                        createPluRangeTask(0, endRange1, cloudList, plusScheduleCloudList, departments, variationTypeMap,
                                useIngredients, defaultModifiersPrefix, pluRepo, eanRepo, ingredientRepository));
                Future<Boolean> secondRange = RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(
                        createPluRangeTask(endRange1, endRange2, cloudList, plusScheduleCloudList, departments, variationTypeMap,
                                useIngredients, defaultModifiersPrefix, pluRepo, eanRepo, ingredientRepository));

                // Wait until both ranges are done
                while (!firstRange.isDone() || !secondRange.isDone()) {
                    // Polls once a second instead of blocking on get(). An interrupt during the
                    // sleep throws InterruptedException, which the outer catch reports as an
                    // unknown error.
                    Thread.sleep(1000L);
                }
                // A task signals failure with false, not an exception. Any error inside either
                // range therefore becomes this one PLU save error. This method does not remove
                // rows that the other range has already inserted.
                if (!firstRange.get() || !secondRange.get()) {
                    throw ErrorHelper.createDatabaseError("saving PLU data", "Failed to save PLU information to local database");
                }
                // The parallel path returns here because each task has already stored its own
                // PLUs, EANs and ingredients. The code below handles 1000 articles or fewer.
                return;
            }

            // Holds the last department found, so consecutive articles in the same department skip
            // the linear search. It changes only when an article names a different department.
            Department currentDept = null;

            for (com.zalvador.pos.dataservices.backoffice.models.Plu cloudPlu : cloudList) {
                Plu localPlu = new Plu();
                // fillCondimentGroupProps runs on the cloud object before copying, so whatever it
                // sets is included in what Mapper.copy moves.
                cloudPlu.fillCondimentGroupProps();
                Mapper.copy(cloudPlu, localPlu);
                // The departments list is set through the local setter after the copy, as in
                // SyncToModifierTable.
                localPlu.setDepartments(cloudPlu.Departments);

                // Add schedule information
                PluSchedule scheduleCloud = plusScheduleCloudList.stream()
                        .filter(k -> k.Random.equals(cloudPlu.Random))
                        .findFirst()
                        .orElse(null);

                // Schedules are found by Random with a linear search per article, so the cost
                // grows with articles times schedules. An entry whose Schedule is null counts as
                // no entry and clears the field.
                if (scheduleCloud != null && scheduleCloud.Schedule != null) {
                    localPlu.Schedule = scheduleCloud.Schedule;
                } else {
                    localPlu.Schedule = null;
                }

                // Department and tax logic
                if (currentDept == null || !currentDept.Random.equals(localPlu.Department)) {
                    // Example: for articles in departments A, A, B the list is searched for the
                    // first and third only; the second reuses A. An unknown department leaves
                    // currentDept null, so the next article searches again.
                    currentDept = departments.stream()
                            .filter(k -> k.Random.equals(localPlu.Department))
                            .findFirst()
                            .orElse(null);
                }
                // The department's default tax flags and ShiftTax replace whatever Mapper.copy
                // brought from the article. An article whose department is not in the local table
                // keeps its copied flags.
                if (currentDept != null) {
                    localPlu.IsTax1 = currentDept.DefaultTax1;
                    localPlu.IsTax2 = currentDept.DefaultTax2;
                    localPlu.IsTax3 = currentDept.DefaultTax3;
                    localPlu.IsTax4 = currentDept.DefaultTax4;
                    localPlu.IsTax5 = currentDept.DefaultTax5;
                    localPlu.IsTax6 = currentDept.DefaultTax6;
                    localPlu.IsTax7 = currentDept.DefaultTax7;
                    localPlu.IsTax8 = currentDept.DefaultTax8;
                    localPlu.ShiftTax = currentDept.ShiftTax;
                }

                // Variation type mapping
                if (variationTypeMap.size() > 0 && localPlu.VariationTypeIds != null && localPlu.VariationTypeIds.size() > 0) {
                    // Ids arrive as Long but the map key is Integer, so each id is narrowed with
                    // intValue(), since a Long key would never match. Ids without a local
                    // variation are dropped. Example: ids [3, 9] with only 3 known give a
                    // one-element list.
                    localPlu.VariationTypes = new ArrayList<>();
                    for (Long id : localPlu.VariationTypeIds) {
                        VariationType vt = variationTypeMap.get(id.intValue());
                        if(vt != null) {
                            localPlu.VariationTypes.add(vt);
                        }
                    }
                }

                // The article is listed even when no schedule, department or variation matched.
                localPlus.add(localPlu);

                // EAN number processing
                if (cloudPlu.PluEanNumbers != null && cloudPlu.PluEanNumbers.size() > 0) {
                    // Each EAN becomes its own row, storing the EAN's Random and its PluNumber as
                    // Number. The article's Random is not written to the row.
                    for (EanNumber ean : cloudPlu.PluEanNumbers) {
                        com.zalvador.pos.localdata.models.EanNumber localEan = new com.zalvador.pos.localdata.models.EanNumber();
                        localEan.Random = ean.Random;
                        localEan.Number = ean.PluNumber;
                        localEANs.add(localEan);
                    }
                }

                // Ingredient processing
                if (useIngredients && cloudPlu.Ingredients != null && cloudPlu.Ingredients.size() > 0) {
                    // Ingredient rows are built only when the branch enables ingredients. Each one
                    // links back to its article through PluRandom.
                    for (Ingredient ing : cloudPlu.Ingredients) {
                        com.zalvador.pos.localdata.models.Ingredient localIngredient = new com.zalvador.pos.localdata.models.Ingredient();
                        localIngredient.PluRandom = cloudPlu.Random;
                        localIngredient.ModifierRandom = ing.ModifierRandom;
                        // Example: with a default prefix of "+", an ingredient without a prefix is
                        // stored with "+", while one that has its own prefix keeps it.
                        localIngredient.ModifierPrefix = (ing.ModifierPrefix==null) ? defaultModifiersPrefix : ing.ModifierPrefix;
                        localIngredient.IsMandatory = ing.IsMandatory;
                        localIngredients.add(localIngredient);
                    }
                }
            }

            // Step 5: Save all data to database with error checking
            if (localPlus.size() > 0) {
                // PLUs are written first, then EANs, then ingredients. A failure at any stage
                // stops the rest, leaving the earlier tables filled and the later ones empty.
                Boolean savePluSuccess = pluRepo.insertItems(localPlus).get();
                if (!savePluSuccess) {
                    throw ErrorHelper.createDatabaseError("saving PLU data", "Failed to save PLU information to local database");
                }
            }

            if (localEANs.size() > 0) {
                // EANs from all articles go in one batch.
                Boolean saveEanSuccess = eanRepo.insertItems(localEANs).get();
                if (!saveEanSuccess) {
                    throw ErrorHelper.createDatabaseError("saving EAN number data", "Failed to save EAN numbers to local database");
                }
            }

            if (localIngredients.size() > 0) {
                // This batch is empty whenever UseIngredients is off, so the insert is skipped.
                Boolean saveIngredientSuccess = ingredientRepository.insertItems(localIngredients).get();
                if (!saveIngredientSuccess) {
                    throw ErrorHelper.createDatabaseError("saving ingredient data", "Failed to save ingredient information to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing PLU data", e.getMessage());
        }
    }

    /**
     * Creates a task that maps and stores the PLUs in the index range [startIndex, endIndex)
     * together with their EAN numbers and ingredients. The task returns false if any step fails.
     */
    private Callable<Boolean> createPluRangeTask(
            int startIndex,
            int endIndex,
            List<com.zalvador.pos.dataservices.backoffice.models.Plu> cloudList,
            List<PluSchedule> plusScheduleCloudList,
            List<Department> departments,
            Map<Integer, VariationType> variationTypeMap,
            boolean useIngredients,
            String defaultModifiersPrefix,
            PluRepository pluRepo,
            EanNumberRepository eanRepo,
            IngredientRepository ingredientRepository
    ) {
        // Each call builds an independent task with its own output lists and department cache. The
        // two ranges share only the read-only inputs and the repositories. The mapping repeats the
        // sequential loop in SyncToPluTable, so a change to one path has to be copied into the
        // other.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Every exception, including the database errors thrown below, becomes false. The
                // caller only learns that a range failed, not why or at which stage.
                try {
                    List<Plu> localPlus = new ArrayList<>();
                    List<com.zalvador.pos.localdata.models.EanNumber> localEANs = new ArrayList<>();
                    List<com.zalvador.pos.localdata.models.Ingredient> localIngredients = new ArrayList<>();
                    Department currentDept = null;

                    // Indexes are half-open, so [0, e) and [e, size) cover every article once. An
                    // empty range makes the task return true without inserting anything.
                    for (int i = startIndex; i < endIndex; i++) {
                        // cloudList is only read by index. Each task touches a disjoint set of
                        // elements, so fillCondimentGroupProps never runs twice on the same
                        // article.
                        com.zalvador.pos.dataservices.backoffice.models.Plu cloudPlu = cloudList.get(i);
                        Plu localPlu = new Plu();
                        cloudPlu.fillCondimentGroupProps();
                        Mapper.copy(cloudPlu, localPlu);
                        localPlu.setDepartments(cloudPlu.Departments);

                        // Add schedule information
                        PluSchedule scheduleCloud = plusScheduleCloudList.stream()
                                .filter(k -> k.Random.equals(cloudPlu.Random))
                                .findFirst()
                                .orElse(null);

                        // Same schedule rule as the sequential loop: a missing entry or a null
                        // Schedule clears the field.
                        if (scheduleCloud != null && scheduleCloud.Schedule != null) {
                            localPlu.Schedule = scheduleCloud.Schedule;
                        } else {
                            localPlu.Schedule = null;
                        }

                        // Department and tax logic
                        if (currentDept == null || !currentDept.Random.equals(localPlu.Department)) {
                            // Same caching as the sequential loop, but per task, so each range
                            // does its own first department search.
                            currentDept = departments.stream()
                                    .filter(k -> k.Random.equals(localPlu.Department))
                                    .findFirst()
                                    .orElse(null);
                        }
                        if (currentDept != null) {
                            localPlu.IsTax1 = currentDept.DefaultTax1;
                            localPlu.IsTax2 = currentDept.DefaultTax2;
                            localPlu.IsTax3 = currentDept.DefaultTax3;
                            localPlu.IsTax4 = currentDept.DefaultTax4;
                            localPlu.IsTax5 = currentDept.DefaultTax5;
                            localPlu.IsTax6 = currentDept.DefaultTax6;
                            localPlu.IsTax7 = currentDept.DefaultTax7;
                            localPlu.IsTax8 = currentDept.DefaultTax8;
                            localPlu.ShiftTax = currentDept.ShiftTax;
                        }

                        // Variation type mapping
                        if (variationTypeMap.size() > 0 && localPlu.VariationTypeIds != null && localPlu.VariationTypeIds.size() > 0) {
                            localPlu.VariationTypes = new ArrayList<>();
                            for (Long id : localPlu.VariationTypeIds) {
                                // Ids are narrowed to int to match the Integer map keys, and
                                // unknown ids are skipped.
                                VariationType vt = variationTypeMap.get(id.intValue());
                                if (vt != null) {
                                    localPlu.VariationTypes.add(vt);
                                }
                            }
                        }

                        localPlus.add(localPlu);

                        // EAN number processing
                        if (cloudPlu.PluEanNumbers != null && cloudPlu.PluEanNumbers.size() > 0) {
                            for (EanNumber ean : cloudPlu.PluEanNumbers) {
                                com.zalvador.pos.localdata.models.EanNumber localEan = new com.zalvador.pos.localdata.models.EanNumber();
                                localEan.Random = ean.Random;
                                localEan.Number = ean.PluNumber;
                                localEANs.add(localEan);
                            }
                        }

                        // Ingredient processing
                        if (useIngredients && cloudPlu.Ingredients != null && cloudPlu.Ingredients.size() > 0) {
                            for (Ingredient ing : cloudPlu.Ingredients) {
                                com.zalvador.pos.localdata.models.Ingredient localIngredient = new com.zalvador.pos.localdata.models.Ingredient();
                                localIngredient.PluRandom = cloudPlu.Random;
                                localIngredient.ModifierRandom = ing.ModifierRandom;
                                // A null prefix falls back to the branch default read once before
                                // the tasks were created.
                                localIngredient.ModifierPrefix = (ing.ModifierPrefix == null) ? defaultModifiersPrefix : ing.ModifierPrefix;
                                localIngredient.IsMandatory = ing.IsMandatory;
                                localIngredients.add(localIngredient);
                            }
                        }
                    }

                    // Short-circuiting skips the insert for an empty list. A false result throws,
                    // and the catch below turns that into a false return.
                    if (localPlus.size() > 0 && !pluRepo.insertItems(localPlus).get()) {
                        throw ErrorHelper.createDatabaseError("saving PLU data", "Failed to save PLU information to local database");
                    }

                    if (localEANs.size() > 0 && !eanRepo.insertItems(localEANs).get()) {
                        throw ErrorHelper.createDatabaseError("saving EAN number data", "Failed to save EAN numbers to local database");
                    }

                    if (localIngredients.size() > 0 && !ingredientRepository.insertItems(localIngredients).get()) {
                        throw ErrorHelper.createDatabaseError("saving ingredient data", "Failed to save ingredient information to local database");
                    }

                    // true is returned only after all three inserts have succeeded for this range.
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        };
    }

    /**
     * Replaces the customer table and a child table that holds one row for each entry in a
     * customer's Numbers array, linked by the customer's Random.
     */
    public void SyncToCustomerTable(CustomerRepository customerRepository, CustomerNumberRepository customerNumerRepository, CustomerRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing data
            Boolean customerNumberResetSuccess = customerNumerRepository.deleteAndReset().get();
            if (!customerNumberResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting customer number table", "Failed to clear local customer number data");
            }

            // If this reset fails, the number table has already been emptied.
            Boolean customerResetSuccess = customerRepository.deleteAndReset().get();
            if (!customerResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting customer table", "Failed to clear local customer data");
            }

            // Step 2: Fetch customer data from cloud
            List<Customer> cloudList = cloudRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id).get();

            // A null list is a server error; an empty one leaves both tables empty.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading customer data", "Received null customer data from server");
            }

            // Step 3: Process customers and customer numbers
            List<com.zalvador.pos.localdata.models.Customer> localCustomers = new ArrayList<>();
            List<CustomerNumber> localCustomerNumers = new ArrayList<>();

            for (Customer cloudCustomer : cloudList) {
                // Prepare local customer
                com.zalvador.pos.localdata.models.Customer localCustomer = new com.zalvador.pos.localdata.models.Customer();
                Mapper.copy(cloudCustomer, localCustomer);
                localCustomers.add(localCustomer);

                // Process customer numbers
                if (cloudCustomer.Numbers != null && cloudCustomer.Numbers.length > 0) {
                    // Example: a customer with Numbers ["a", "b"] yields two CustomerNumber rows
                    // that share the customer's Random. A null or empty array yields none.
                    for (String num : cloudCustomer.Numbers) {
                        CustomerNumber localCustomerNumber = new CustomerNumber();
                        localCustomerNumber.Random = cloudCustomer.Random;
                        localCustomerNumber.Number = num;
                        localCustomerNumers.add(localCustomerNumber);
                    }
                }
            }

            // Step 4: Save all data to database with error checking
            if (localCustomers.size() > 0) {
                // Customers are inserted before their numbers, so a number failure leaves the
                // customers stored.
                Boolean customerSaveSuccess = customerRepository.insertItems(localCustomers).get();
                if (!customerSaveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving customer data", "Failed to save customer information to local database");
                }
            }

            if (localCustomerNumers.size() > 0) {
                Boolean customerNumberSaveSuccess = customerNumerRepository.insertItems(localCustomerNumers).get();
                if (!customerNumberSaveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving customer number data", "Failed to save customer numbers to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing customer data", e.getMessage());
        }
    }

    /**
     * Only the reset runs on the calling thread. Loading and storing run on a new thread that
     * run() does not wait for, so the sync can report success while accounting customers are still
     * loading or after that load failed. Failures there are only logged, and the table stays empty
     * until a later sync.
     */
    public void SyncToAccountingCustomersTable(AccountingCustomerRepository localRepo, AccountingRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing data
            Boolean resetSuccess = localRepo.deleteAndReset().get();
            // A reset failure is the only error from this step that reaches the caller.
            if (!resetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting accounting customer table", "Failed to clear local accounting customer data");
            }

            // Step 2: Run sync in background thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This code runs on another thread, so exceptions cannot reach run(). The
                    // SyncError thrown below is caught by this handler and only logged.
                    try {
                        // Step 3: Fetch data from cloud with pagination
                        List<AccountingCustomer> cloudList =
                                cloudRepo.GetAllWithPagination(ConfigurationManager.getConfig().getBranch().Id).get();

                        // A null list is skipped without any report, leaving the table empty.
                        if (cloudList != null) {
                            // Step 4: Process data
                            List<com.zalvador.pos.localdata.models.AccountingCustomer> localCustomers = new ArrayList<>();
                            for (AccountingCustomer cloudCustomer : cloudList) {
                                com.zalvador.pos.localdata.models.AccountingCustomer localCustomer = new com.zalvador.pos.localdata.models.AccountingCustomer();
                                // Each page-joined item is mapped with Mapper.copy, as in the
                                // generic step.
                                Mapper.copy(cloudCustomer, localCustomer);
                                localCustomers.add(localCustomer);
                            }

                            // Step 5: Insert data with error checking
                            if (localCustomers.size() > 0) {
                                // A false result throws into the catch below and ends as a warning
                                // log line.
                                Boolean saveSuccess = localRepo.insertItems(localCustomers).get();
                                if (!saveSuccess) {
                                    throw ErrorHelper.createDatabaseError("saving accounting customer data", "Failed to save accounting customers to local database");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Note: This runs in background thread, so we log rather than throw
                        Log.w("SyncLocalDatabase", "Failed to sync accounting customers: " + e.getMessage());
                    }
                }
            }).start();

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing accounting customer data", e.getMessage());
        }
    }

    /**
     * Printers live only in the ConfigurationManager config, not in a table. The list replaces the
     * previous printer list as a whole. The request takes no branch id.
     */
    public void SyncToPrinterSharedPreferences(HardwareRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Fetch printer data from cloud
            List<Printer> cloudList = cloudRepo.GetPrinters().get();

            // A null list aborts the step. An empty list is stored and clears all configured
            // printers.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading printer data", "Received null printer data from server");
            }

            // Step 2: Process printers - can continue with empty list
            List<ConfigurationPrinter> localPrinters = new ArrayList<>();
            for (Printer cloudPrinter : cloudList) {
                // Conversion is delegated to ConfigurationPrinter.ConvertToLocal, one object per
                // cloud printer.
                ConfigurationPrinter localPrinter = ConfigurationPrinter.ConvertToLocal(cloudPrinter);
                localPrinters.add(localPrinter);
            }

            // Step 3: Store in configuration manager
            ConfigurationManager.getConfig().setPrinters(localPrinters);
            // Saved right after the list is set, so the stored config matches memory.
            ConfigurationManager.save(PosApplication.appContext);

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing printer configuration", e.getMessage());
        }
    }

    /**
     * Same pattern as the printer step. Payment devices replace the previous list in config, and
     * no table is touched.
     */
    public void SyncToPaymentDeviceSharedPreferences(HardwareRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Fetch payment device data from cloud
            List<PaymentDevice> cloudList = cloudRepo.GetPaymentDevices().get();

            // Null aborts; an empty list clears the stored devices.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading payment device data", "Received null payment device data from server");
            }

            // Step 2: Process payment devices - can continue with empty list
            List<ConfigurationPaymentDevice> localPaymentDevices = new ArrayList<>();
            for (PaymentDevice cloudPaymentDevice : cloudList) {
                ConfigurationPaymentDevice localPaymentDevice = ConfigurationPaymentDevice.ConvertToLocal(cloudPaymentDevice);
                localPaymentDevices.add(localPaymentDevice);
            }

            // Step 3: Store in configuration manager
            ConfigurationManager.getConfig().setPaymentDevices(localPaymentDevices);
            // The config is saved right away, before the next step runs.
            ConfigurationManager.save(PosApplication.appContext);

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing payment device configuration", e.getMessage());
        }
    }

    /**
     * Stores the payment gateway links in config. VerifyTendersWithLink runs first and its result
     * is ignored; get() only makes the step wait for it, and only an exception from it stops this
     * step.
     */
    public void SyncToSeldatecPaymentSharedPreferences(SeldatecSettingRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Verify payment links
            cloudRepo.VerifyTendersWithLink().get();

            // Step 2: Fetch payment gateway data from cloud
            List<SeldatecPaymentGatewayLink> cloudList = cloudRepo.GetSeldatecPaymentLinks().get();

            // A null list aborts the step; an empty one clears the stored links.
            if (cloudList == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading payment gateway links", "Received null payment gateway data from server");
            }

            // Step 3: Process payment links - can continue with empty list
            List<SeldatecPaymentLink> localPaymentLinks = new ArrayList<>();
            for (SeldatecPaymentGatewayLink cloudPaymentLink : cloudList) {
                // Each cloud link becomes one local link through its ConvertToLocal helper.
                SeldatecPaymentLink localPaymentLink = SeldatecPaymentLink.ConvertToLocal(cloudPaymentLink);
                localPaymentLinks.add(localPaymentLink);
            }

            // Step 4: Store in configuration manager
            ConfigurationManager.getConfig().setPaymentLinks(localPaymentLinks);
            // The links replace the previous list in config.
            ConfigurationManager.save(PosApplication.appContext);

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing payment gateway configuration", e.getMessage());
        }
    }

    /**
     * Fetches the branch's settings object by branch Id and stores it in config as received, with
     * no mapping.
     */
    public void SyncToSeldatecSettingSharedPreferences(SettingsRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Fetch Seldatec settings from cloud
            SeldatecSetting seldatecSetting = cloudRepo.GetSeldatecSettings(ConfigurationManager.getConfig().getBranch().Id).get();

            // A null settings object is a server error and stops the whole sync.
            if (seldatecSetting == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading webshop settings", "Received null webshop settings from server");
            }

            // Step 2: Store in configuration manager
            ConfigurationManager.getConfig().setSeldatecSetting(seldatecSetting);
            // Saved at once, like the other config-only steps.
            ConfigurationManager.save(PosApplication.appContext);

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing webshop settings", e.getMessage());
        }
    }

    /**
     * Stores the branch functionality object in config unchanged. A null response aborts the sync.
     */
    public void SyncToSeldatecBranchofficeSettingSharedPreferences(BranchofficeRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Fetch functionality data from cloud
            Functionality functionality = cloudRepo.GetFunctionality(ConfigurationManager.getConfig().getBranch().Id).get();

            if (functionality == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading webshop functionality", "Received null functionality data from server");
            }

            // Step 2: Store in configuration manager
            ConfigurationManager.getConfig().setBranchFunctionality(functionality);
            // Saved right after being set.
            ConfigurationManager.save(PosApplication.appContext);

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing webshop functionality", e.getMessage());
        }
    }


    /**
     * Three screen lists are fetched one after another. A null result leaves that list's previous
     * config untouched instead of failing. Each non-null list is saved right away, so a failure on
     * a later list keeps the earlier ones saved. No separate SyncError catch is needed, because
     * nothing inside throws one.
     */
    public void SyncToScreensSharedPreferences(HardwareRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Fetch kitchen displays (skipped when none are returned)
            List<ConnectedScreen> kitchenDisplays = cloudRepo.GetKitchenDisplays().get();
            // Null means skip; an empty list clears the stored kitchen displays.
            if (kitchenDisplays != null) {
                List<ConfigurationScreen> localKitchenDisplays = new ArrayList<>();
                for (ConnectedScreen cloudKitchenDisplay : kitchenDisplays) {
                    ConfigurationScreen localKitchenDisplay = ConfigurationScreen.ConvertToLocal(cloudKitchenDisplay);
                    localKitchenDisplays.add(localKitchenDisplay);
                }
                ConfigurationManager.getConfig().setKitchenDisplays(localKitchenDisplays);
                ConfigurationManager.save(PosApplication.appContext);
            }

            // Step 2: Fetch order displays (skipped when none are returned)
            List<ConnectedScreen> orderDisplays = cloudRepo.GetOrderDisplays().get();
            // Same skip-on-null rule for order displays.
            if (orderDisplays != null) {
                List<ConfigurationScreen> localOrderDisplays = new ArrayList<>();
                for (ConnectedScreen cloudOrderDisplay : orderDisplays) {
                    ConfigurationScreen localOrderDisplay = ConfigurationScreen.ConvertToLocal(cloudOrderDisplay);
                    localOrderDisplays.add(localOrderDisplay);
                }
                ConfigurationManager.getConfig().setOrderDisplays(localOrderDisplays);
                ConfigurationManager.save(PosApplication.appContext);
            }

            // Step 3: Fetch customer displays and settings (skipped when none are returned)
            List<ConnectedScreen> customerDisplays = cloudRepo.GetCustomerDisplays().get();
            // Same rule for customer displays, which also get per-display settings.
            if (customerDisplays != null) {
                List<ConfigurationScreen> localCustomerDisplays = new ArrayList<>();
                for (ConnectedScreen cloudCustomerDisplay : customerDisplays) {
                    ConfigurationScreen localCustomerDisplay = ConfigurationScreen.ConvertToLocal(cloudCustomerDisplay);
                    localCustomerDisplays.add(localCustomerDisplay);

                    // Fetch customer display settings
                    CustomerDisplaySettings cds = cloudRepo.GetCustomerDisplaySettings(localCustomerDisplay.getId()).get();
                    localCustomerDisplay.setCustomerDisplaySettings(cds);
                }
                ConfigurationManager.getConfig().setCustomerDisplays(localCustomerDisplays);
                ConfigurationManager.save(PosApplication.appContext);
            }

        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing screen configurations", e.getMessage());
        }
    }

    /**
     * Needs the current register in config for its DefaultLayoutNumber, so it must follow
     * SyncToRegisterTable.
     */
    public void SyncToLayoutTable(LayoutRepository layoutRepo, PosKeysRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing layout data
            Boolean resetSuccess = layoutRepo.deleteAndReset().get();
            if (!resetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting layout table", "Failed to clear local layout data");
            }

            // Step 2: Fetch layout data from cloud
            List<Layout> cloudLayouts = cloudRepo.GetLayouts().get();

            // A null list is a server error; an empty one leads to the default layout below.
            if (cloudLayouts == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading layout data", "Received null layout data from server");
            }

            // Step 3: Create default layout if none exist
            if (cloudLayouts.size() == 0) {
                // When the server has no layouts, a layout numbered 1 and named Default is created
                // on the server and used. Once this step succeeds, the local table has at least
                // one layout.
                Layout fl = new Layout();
                fl.Number = 1;
                fl.Name = "Default";
                Layout tempFl = cloudRepo.PostLayout(fl).get();

                if(tempFl == null) {
                    throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "creating default layout", "Unable to create default keys layout");
                }

                // The server's reply is added, not the request object, so the local row carries
                // whatever the server returned. The returned list must be mutable for this add to
                // work.
                cloudLayouts.add(tempFl);
            }

            // Step 4: Process layout data
            List<com.zalvador.pos.localdata.models.Layout> localLayouts = new ArrayList<>();
            for (Layout cloudLayout : cloudLayouts) {
                // Each layout is converted with the local model's ToLocal helper.
                com.zalvador.pos.localdata.models.Layout localLayout = com.zalvador.pos.localdata.models.Layout.ToLocal(cloudLayout);
                localLayouts.add(localLayout);
            }

            // Step 5: Save all layouts to database
            if (localLayouts.size() > 0) {
                // Layouts are inserted before the current layout is looked up, so the lookup below
                // reads the new rows.
                Boolean saveSuccess = layoutRepo.insertItems(localLayouts).get();
                if (!saveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving layout data", "Failed to save layout information to local database");
                }
            }

            // Step 6: Set current layout based on register configuration
            com.zalvador.pos.localdata.models.Layout layout = layoutRepo.findLayoutById(ConfigurationManager.getConfig().getRegister().DefaultLayoutNumber);
            // findLayoutById is called without a future, with the register's DefaultLayoutNumber.
            // Whatever it returns for a number with no layout is stored as the current layout
            // unchecked.
            ConfigurationManager.getConfig().setCurrentLayout(layout);
            ConfigurationManager.save(PosApplication.appContext);

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing layout data", e.getMessage());
        }
    }

    /**
     * Only the panels of the current register's default layout are fetched. After this step,
     * panels of other layouts are not kept locally.
     */
    public void SyncToPanelTable(PanelRepository panelRepo, PosKeysRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing panel data
            Boolean resetSuccess = panelRepo.deleteAndReset().get();
            if (!resetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting panel table", "Failed to clear local panel data");
            }

            // Step 2: Fetch panel data from cloud
            List<Panel> cloudPanels = cloudRepo.GetPanels(ConfigurationManager.getConfig().getRegister().DefaultLayoutNumber).get();

            // Null aborts; an empty list leaves no panels until the search panel is added later.
            if (cloudPanels == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading panel data", "Received null panel data from server");
            }

            // Step 3: Process panel data
            List<com.zalvador.pos.localdata.models.Panel> localPanels = new ArrayList<>();
            for (Panel cloudPanel : cloudPanels) {
                // Panels are converted by the local model's ToLocal helper.
                com.zalvador.pos.localdata.models.Panel localPanel = com.zalvador.pos.localdata.models.Panel.ToLocal(cloudPanel);
                localPanels.add(localPanel);
            }

            // Step 4: Save all panels to database
            if (localPanels.size() > 0) {
                // Batch insert after all conversions.
                Boolean saveSuccess = panelRepo.insertItems(localPanels).get();
                if (!saveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving panel data", "Failed to save panel information to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing panel data", e.getMessage());
        }
    }

    /**
     * Like the panel step, this fetches only the keys of the current register's default layout.
     */
    public void SyncToKeyTable(KeyRepository keyRepo, PosKeysRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing key data
            Boolean resetSuccess = keyRepo.deleteAndReset().get();
            if (!resetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting key table", "Failed to clear local key data");
            }

            // Step 2: Fetch key data from cloud
            List<Key> cloudKeys = cloudRepo.GetKeys(ConfigurationManager.getConfig().getRegister().DefaultLayoutNumber).get();

            // Null aborts the sync; an empty list just leaves the key table empty.
            if (cloudKeys == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading key data", "Received null key data from server");
            }

            // Step 3: Process key data
            List<com.zalvador.pos.localdata.models.Key> localKeys = new ArrayList<>();
            for (Key cloudKey : cloudKeys) {
                // Keys are converted one by one with ToLocal.
                com.zalvador.pos.localdata.models.Key localKey = com.zalvador.pos.localdata.models.Key.ToLocal(cloudKey);
                localKeys.add(localKey);
            }

            // Step 4: Save all keys to database
            if (localKeys.size() > 0) {
                // Inserted in one batch. The search panel step below adds its own keys afterwards.
                Boolean saveSuccess = keyRepo.insertItems(localKeys).get();
                if (!saveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving key data", "Failed to save key information to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing key data", e.getMessage());
        }
    }

    /**
     * Adds one system-defined static panel linked to SEARCH and then has the key repository fill
     * it. It must run after SyncToPanelTable, whose reset removes the previous search panel; each
     * call of this method inserts another one.
     */
    public void SyncToKeyTableForSearch(PanelRepository panelRepo, KeyRepository keyRepo) throws SyncError {
        try {
            // Step 1: Create search panel configuration
            com.zalvador.pos.localdata.models.Panel searchPanel = new com.zalvador.pos.localdata.models.Panel();
            searchPanel.isSystemDefined = true;
            searchPanel.linkType = LinkType.Static;
            searchPanel.linkId = "SEARCH";
            // Column count follows the current register's orientation: 3 in portrait, 5 otherwise,
            // always over 4 rows, giving 12 or 20 cells.
            searchPanel.columns = ConfigurationManager.getConfig().getRegister().PortraitOrientation ? 3 : 5;
            searchPanel.rows = 4;
            searchPanel.targetContainer = TargetContainerType.Center;
            searchPanel.keyStyle = KeyStyle.Square;

            // Step 2: Save search panel to database
            Boolean panelSaveSuccess = panelRepo.insertItem(searchPanel).get();
            // The panel number is not read from the inserted object. The panel is looked up again
            // by its SEARCH link id to get the number stored in the database, and
            // syncToSearchPanel then uses that number.
            if (!panelSaveSuccess) {
                throw ErrorHelper.createDatabaseError("saving key data", "Failed to save key information to local database");
            }

            // Step 3: Sync search keys to the panel
            keyRepo.syncToSearchPanel(panelRepo.findBySystemDefault("SEARCH").number);

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing key data", e.getMessage());
        }
    }

    /**
     * Tables are cleared before areas, since each table row stores its AreaId.
     */
    public void SyncToFloorplanTable(AreaRepository areaRepository, TableRepository tableRepository, FloorplanRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing data
            Boolean tableResetSuccess = tableRepository.deleteAndReset().get();
            if (!tableResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting table data", "Failed to clear local table data");
            }

            // A failure here leaves the table rows cleared and the areas still present.
            Boolean areaResetSuccess = areaRepository.deleteAndReset().get();
            if (!areaResetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting area data", "Failed to clear local area data");
            }

            // Step 2: Fetch floor plan data from cloud
            List<Area> cloudAreas = cloudRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id).get();

            // A null area list is a server error; an empty one leaves no floor plan.
            if (cloudAreas == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading floorplan data", "Received null floorplan data from server");
            }

            // Step 3: Process floor plan data
            List<com.zalvador.pos.localdata.models.floorplan.Area> localAreas = new ArrayList<>();
            List<com.zalvador.pos.localdata.models.floorplan.Table> localTables = new ArrayList<>();

            for (Area cloudArea : cloudAreas) {
                // Process area
                com.zalvador.pos.localdata.models.floorplan.Area localArea = new com.zalvador.pos.localdata.models.floorplan.Area();
                Mapper.copy(cloudArea, localArea);
                // Colors are passed through ColorUtils.convertRgbOrRgbaToHex on the way in, for
                // the area background and for both table colors below.
                localArea.BackgroundColor = ColorUtils.convertRgbOrRgbaToHex(cloudArea.BackgroundColor);
                localAreas.add(localArea);

                // Process tables for this area
                if (cloudArea.Tables != null) {
                    for (Table cloudTable : cloudArea.Tables) {
                        com.zalvador.pos.localdata.models.floorplan.Table localTable = new com.zalvador.pos.localdata.models.floorplan.Table();
                        Mapper.copy(cloudTable, localTable);
                        // AreaId is set from the parent area, not copied, so each table row links
                        // to the area it was nested in.
                        localTable.AreaId = cloudArea.Id;
                        localTable.BackgroundColor = ColorUtils.convertRgbOrRgbaToHex(cloudTable.BackgroundColor);
                        localTable.FontColor = ColorUtils.convertRgbOrRgbaToHex(cloudTable.FontColor);
                        localTables.add(localTable);
                    }
                }
            }

            // Step 4: Save all data to database with error checking
            if (localAreas.size() > 0) {
                // Areas are inserted before tables, so a table failure leaves the areas stored.
                Boolean areaSaveSuccess = areaRepository.insertItems(localAreas).get();
                if (!areaSaveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving area data", "Failed to save floor plan areas to local database");
                }
            }

            if (localTables.size() > 0) {
                Boolean tableSaveSuccess = tableRepository.insertItems(localTables).get();
                if (!tableSaveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving table data", "Failed to save floor plan tables to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing floorplan data", e.getMessage());
        }
    }

    /**
     * After this step at most one voucher setting row exists. A null response is not an error and
     * leaves the table empty.
     */
    public void SyncToVoucherSettingTable(VoucherSettingRepository localRepo, VoucherRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Clear existing voucher settings
            Boolean resetSuccess = localRepo.deleteAndReset().get();
            if (!resetSuccess) {
                throw ErrorHelper.createDatabaseError("resetting voucher settings", "Failed to clear local voucher settings");
            }

            // Step 2: Fetch voucher setting data from cloud
            VoucherSetting cloudVoucherSetting = cloudRepo.GetVoucherSetting(ConfigurationManager.getConfig().getBranch().Id).get();

            if (cloudVoucherSetting != null) {
                // Step 3: Process voucher setting data
                com.zalvador.pos.localdata.models.voucher.VoucherSetting localVoucherSetting = new com.zalvador.pos.localdata.models.voucher.VoucherSetting();
                // The single setting is mapped with Mapper.copy into the local voucher model.
                Mapper.copy(cloudVoucherSetting, localVoucherSetting);

                // Step 4: Save voucher setting to database
                Boolean saveSuccess = localRepo.insertItem(localVoucherSetting).get();
                // A false insert result aborts the sync with a database error.
                if (!saveSuccess) {
                    throw ErrorHelper.createDatabaseError("saving voucher settings", "Failed to save voucher settings to local database");
                }
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing voucher settings", e.getMessage());
        }
    }

    /**
     * Stores the register state object in config as returned. It takes no branch or register
     * argument.
     */
    public void SyncToRegisterStateSharedPreferences(RegisterStateRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Fetch register state from cloud
            RegisterState cloudRegisterState = cloudRepo.GetRegisterState().get();

            // Unlike the screen and signage steps, a null state stops the sync.
            if (cloudRegisterState == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading register state", "Received null register state from server");
            }

            // Step 2: Store in configuration manager
            ConfigurationManager.getConfig().setRegisterState(cloudRegisterState);
            ConfigurationManager.save(PosApplication.appContext);

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing register state", e.getMessage());
        }
    }

    /**
     * Called only in kiosk mode. A null response becomes an empty list, so this step never stores
     * null.
     */
    public void SyncToDigitalSignageScreensSharedPreferences(DigitalSignageRepo cloudRepo) throws SyncError {
        try {
            // Step 1: Fetch digital signage screens from cloud
            List<DigitalSignageScreen> screens = cloudRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id).get();

            if(screens == null) {
                screens = new ArrayList<>();
            }

            // Step 2: Store in configuration manager
            ConfigurationManager.getConfig().setDigitalSignageScreens(screens);
            // The list is saved as received, without conversion.
            ConfigurationManager.save(PosApplication.appContext);

        } catch (Exception e) {
            // Convert any other exceptions to SyncError
            throw ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "syncing digital signage screens", e.getMessage());
        }
    }

    /// <summary>
    /// SELDATEC ONLINE
    /// </summary>

    private void SyncToRestaurantData() throws SyncError {
        // Unexpected exceptions here become SERVER_ERROR with a fixed message, so their original
        // message is not passed on, unlike the UNKNOWN_ERROR wrapping elsewhere.
        try {
            // Built per call from the application, like the other repositories.
            RestaurantRepo restaurantRepo = new RestaurantRepo(application);

            // Step 1: Fetch restaurant data
            Restaurant restaurant = restaurantRepo.GetRestaurant(ConfigurationManager.getConfig().getBranch().Id).get();

            // A missing restaurant stops the sync, since loyalty handling below depends on it.
            if (restaurant == null) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading restaurant data", "Restaurant information not found");
            }

            ConfigurationManager.getConfig().setCurrentRestaurant(restaurant);
            // Saved through the activity field instead of PosApplication.appContext. run() is the
            // only caller.
            ConfigurationManager.save(activity);

            // Step 2: Handle loyalty settings if enabled
            if (restaurant.isLoyaltyEnabled) {
                // Loyalty settings are fetched only when the restaurant enables loyalty. Otherwise
                // the loyalty settings already in config stay as they were.
                LoyaltySettings loyaltySettings = restaurantRepo.GetLoyaltySettings(ConfigurationManager.getConfig().getBranch().Id).get();

                if (loyaltySettings == null) {
                    throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading loyalty settings", "Loyalty settings information not found");
                }

                // The redeem tender is read from the local tender table and attached before the
                // settings are stored.
                loyaltySettings.LoyaltyRedeemTender = new TenderRepository(application).getLoyaltyRedeemTender().get();

                ConfigurationManager.getConfig().setCurrentRestaurantLoyaltySettings(loyaltySettings);
                // Saved a second time, so config now holds both the restaurant and its loyalty
                // settings.
                ConfigurationManager.save(activity);
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert unexpected errors
            throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading restaurant data", "Failed to load restaurant information");
        }
    }

    /**
     * Load system seeds and initialize default data
     */
    private void SyncToSeeds() throws SyncError {
        // GetCompleteData reports its outcome as a Boolean future. Nothing is stored by this
        // method itself.
        try {
            SeedsRepo seedsRepo = new SeedsRepo(application);

            // Step 1: Load seeds data
            Boolean seedsLoaded = seedsRepo.GetCompleteData().get();

            // false aborts the sync with a server error. The core phase ends here.
            if (!seedsLoaded) {
                throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading system seeds", "Failed to initialize system data");
            }

        } catch (SyncError e) {
            // Re-throw SyncError as-is
            throw e;
        } catch (Exception e) {
            // Convert unexpected errors to SyncError
            throw ErrorHelper.createError(ErrorType.SERVER_ERROR, "loading system seeds", e.getMessage());
        }
    }

    /**
     * Main synchronization method that orchestrates the entire data sync process.
     * 
     * The synchronization process is divided into logical phases:
     * 1. Core System Data (0-6%) - Branch, registers, clerks and system seeds
     * 2. Kiosk-Specific Data (8%, kiosk mode only) - Digital signage screens
     * 3. Business Data (10-70%) - Restaurant, products, taxes, customers, etc.
     * 4. Configuration Data (78-90%) - Payment, hardware, webshop and register state
     * 5. Layout Data (92-98%) - Layouts, panels, keys, floor plan and vouchers
     * 6. Finalization (99-100%) - Cleanup and runtime initialization
     * 
     * The first failing step stops the process and is reported through
     * {@link SyncLocalDatabaseCallback#onFailure}; otherwise onSuccess is called.
     */
    @Override
    public void run() {
        // Phases run strictly in order on this thread. Later phases read config values set by
        // earlier ones, such as the branch Id and current register, so the order cannot be changed
        // freely.
        try {
            // Core system data synchronization
            syncCoreSystemData();
            
            // Kiosk-specific data loading (if applicable)
            if (PosApplication.isKiosk) {
                // The kiosk flag is read once, before the business phase. Signage screens are only
                // synced in kiosk mode.
                syncKioskSpecificData();
            }
            
            // Business data synchronization
            syncBusinessData();
            
            // Configuration and hardware data
            syncConfigurationData();
            
            // UI layout and interface data
            syncLayoutData();
            
            // Final cleanup and validation
            finalizeSync();
            
            // Notify successful completion
            mSyncLocalDatabaseCallback.onSuccess();
            
        } catch (SyncError e) {
            // SyncErrors from any phase reach the callback unchanged, with their type and context.
            mSyncLocalDatabaseCallback.onFailure(e);
        } catch (Exception e) {
            // Convert any unexpected errors to SyncError
            SyncError syncError = ErrorHelper.createError(ErrorType.UNKNOWN_ERROR, "data synchronization", e.getMessage());
            // Any other exception, such as a runtime error outside a step's own handler, is
            // wrapped as UNKNOWN_ERROR so the callback gets a SyncError in both failure branches.
            mSyncLocalDatabaseCallback.onFailure(syncError);
        }
    }
    
    /**
     * Synchronizes core system data required for basic POS functionality.
     * 
     * Data synchronized:
     * - Branch information and settings
     * - Register configuration
     * - Clerk information and settings
     * - System seed data
     * 
     * @throws SyncError If any core system data fails to synchronize
     */
    private void syncCoreSystemData() throws SyncError {
        // Progress values are fixed checkpoints, not measured work: 0, 2, 4 and 6 in this phase.
        updateProgress(0, "Loading branch data...");
        // The branch comes first because every later branch-filtered request reads its Id from
        // config.
        SyncToBranchTable(new BranchRepository(application), 
                         new BranchRepo(application), 
                         new BranchOfficeSettingRepo(application));
        
        updateProgress(2, "Loading registers data...");
        // Registers need the branch Id and in turn provide the current register for the layout
        // phase.
        SyncToRegisterTable(new RegisterRepository(application), 
                           new RegisterRepo(application), 
                           new RegisterSettingRepo(application));
        
        updateProgress(4, "Loading clerks data...");
        // Clerks also filter by branch Id and refresh the current clerk in config.
        SyncToClerkTable(new ClerkRepository(application), 
                        new ClerkRepo(application), 
                        new ClerkSettingRepo(application));
        
        updateProgress(6, "Complete system data...");
        // Seeds close the core phase; a false result aborts before any business data is touched.
        SyncToSeeds();
    }
    
    /**
     * Synchronizes kiosk-specific data.
     * 
     * This method is only called when the application is running in kiosk mode
     * and loads the digital signage screens.
     * 
     * @throws SyncError If kiosk-specific data fails to synchronize
     */
    private void syncKioskSpecificData() throws SyncError {
        // 8 is used only in kiosk mode. Other runs jump from 6 to 10.
        updateProgress(8, "Loading digital signage screens...");
        // Signage screens go to config only; no table is reset.
        SyncToDigitalSignageScreensSharedPreferences(new DigitalSignageRepo(application));
    }
    
    /**
     * Synchronizes core business data including products, pricing, and operational data.
     * 
     * Data categories synchronized:
     * - Restaurant and loyalty settings
     * - Taxes, corrections, discounts, poras and tenders
     * - Variations, kp-messages and promotions
     * - Modifiers, modifier sets and their items
     * - Courses, groups and departments
     * - Complete product catalog
     * - Customers and accounting customers
     * 
     * @throws SyncError If any business data fails to synchronize
     */
    private void syncBusinessData() throws SyncError {
        // The restaurant step runs before the master tables and reads the local tender table for
        // the loyalty redeem tender.
        updateProgress(10, "Loading restaurant data...");
        SyncToRestaurantData();
        
        updateProgress(12, "Loading taxes data...");
        // Most master tables use the generic SyncToTable, which pairs each local model class with
        // its cloud repository here.
        SyncToTable(Tax.class, new TaxRepository(application), new TaxRepo(application));
        
        updateProgress(14, "Loading corrections data...");
        SyncToTable(Correction.class, new CorrectionRepository(application), new CorrectionRepo(application));
        
        updateProgress(16, "Loading discounts data...");
        SyncToTable(Discount.class, new DiscountRepository(application), new DiscountRepo(application));
        
        updateProgress(18, "Loading poras data...");
        SyncToTable(Pora.class, new PoraRepository(application), new PoraRepo(application));
        
        updateProgress(20, "Loading tenders data...");
        SyncToTable(Tender.class, new TenderRepository(application), new TenderRepo(application));
        
        updateProgress(22, "Loading variations data...");
        // Variations must be synced before articles, because SyncToPluTable reads the local
        // variation table to resolve each article's VariationTypeIds.
        SyncToTable(VariationType.class, new VariationRepository(application), new VariationRepo(application));

        updateProgress(24, "Loading kp-messages data...");
        SyncToTable(KpMessage.class, new KpMessageRepository(application), new KpMessageRepo(application));

        updateProgress(25, "Loading promotions data...");
        SyncToTable(Promotion.class, new PromotionRepository(application), new PromotionRepo(application));
        
        updateProgress(27, "Loading modifiers data...");
        // Modifiers come before articles because this step also empties the ingredient table that
        // the article step refills.
        SyncToModifierTable(new ModifierRepository(application), new ModifierRepo(application), new IngredientRepository(application));

        updateProgress(30, "Loading modifier-sets data...");
        // Modifier sets and their items use the generic step.
        SyncToTable(CondimentGroup.class, new CondimentGroupRepository(application), new CondimentGroupRepo(application));

        updateProgress(35, "Loading modifier-sets items data...");
        SyncToTable(Condiment.class, new CondimentRepository(application), new CondimentRepo(application));

        updateProgress(40, "Loading courses data...");
        SyncToTable(Tag.class, new TagRepository(application), new TagRepo(application));

        updateProgress(42, "Loading groups data...");
        SyncToTable(Group.class, new GroupRepository(application), new GroupRepo(application));

        updateProgress(44, "Loading departments data...");
        // Departments are synced right before articles, which take their tax flags from the local
        // department table.
        SyncToTable(Department.class, new DepartmentRepository(application), new DepartmentRepo(application));

        updateProgress(46, "Loading articles data...");
        // The article step spans 46 to 65, the widest gap in the progress scale.
        SyncToPluTable(new PluRepository(application),
                      new EanNumberRepository(application),
                      new IngredientRepository(application),
                      new VariationRepository(application),
                      new PluRepo(application),
                      new ScheduleRepo(application));
        
        updateProgress(65, "Loading customers data...");
        // Customers and their numbers are replaced together.
        SyncToCustomerTable(new CustomerRepository(application),
                           new CustomerNumberRepository(application),
                           new CustomerRepo(application));

        updateProgress(70, "Loading accounting customers data...");
        // This call returns once the accounting table is cleared. Loading continues on its own
        // thread while the later phases run.
        SyncToAccountingCustomersTable(new AccountingCustomerRepository(application), new AccountingRepo(application));
    }
    
    /**
     * Synchronizes hardware configuration and application settings.
     * 
     * Configuration areas:
     * - Payment gateway links
     * - Printer configurations
     * - Payment device configurations
     * - Webshop settings and functionality
     * - Kitchen, order and customer displays
     * - Register state information
     * 
     * @throws SyncError If any configuration data fails to synchronize
     */
    private void syncConfigurationData() throws SyncError {
        // Progress jumps from 70 to 78 here. The gateway links are verified and fetched first in
        // this phase.
        updateProgress(78, "Loading payments gateways data...");
        SyncToSeldatecPaymentSharedPreferences(new SeldatecSettingRepo(application));
        
        updateProgress(80, "Loading printers data...");
        // A fresh HardwareRepo is created for each hardware step.
        SyncToPrinterSharedPreferences(new HardwareRepo(application));
        
        updateProgress(82, "Loading payment devices data...");
        SyncToPaymentDeviceSharedPreferences(new HardwareRepo(application));
        
        updateProgress(84, "Loading webshop settings data...");
        // Webshop settings are requested by the branch Id stored in core sync.
        SyncToSeldatecSettingSharedPreferences(new SettingsRepo(application));
        
        updateProgress(86, "Loading webshop functionality data...");
        SyncToSeldatecBranchofficeSettingSharedPreferences(new BranchofficeRepo(application));
        
        updateProgress(88, "Loading KDS/ODS/CDS data...");
        // Screen lists that come back null keep their previous config values.
        SyncToScreensSharedPreferences(new HardwareRepo(application));
        
        updateProgress(90, "Loading register-state data...");
        // Register state closes the configuration phase.
        SyncToRegisterStateSharedPreferences(new RegisterStateRepo(application));
    }
    
    /**
     * Synchronizes UI layout and interface configuration data.
     * 
     * UI configuration components:
     * - Key layouts
     * - Panels of the default layout
     * - Keys of the default layout and the search panel
     * - Floor plan areas and tables
     * - Voucher settings
     * 
     * @throws SyncError If any layout data fails to synchronize
     */
    private void syncLayoutData() throws SyncError {
        // Layouts, panels and keys all depend on the current register chosen during core sync.
        updateProgress(92, "Loading layouts data...");
        SyncToLayoutTable(new LayoutRepository(application), new PosKeysRepo(application));
        
        updateProgress(94, "Loading panels data...");
        // Panels are reset and reloaded after the layouts.
        SyncToPanelTable(new PanelRepository(application), new PosKeysRepo(application));
        
        updateProgress(96, "Loading keys data...");
        SyncToKeyTable(new KeyRepository(application), new PosKeysRepo(application));
        // The search panel is added after panels and keys are loaded, into the freshly reset panel
        // table.
        SyncToKeyTableForSearch(new PanelRepository(application), new KeyRepository(application));
        
        updateProgress(97, "Loading floor-plan data...");
        // The floor plan is independent of the key layout and only needs the branch Id.
        SyncToFloorplanTable(new AreaRepository(application), new TableRepository(application), new FloorplanRepo(application));
        
        updateProgress(98, "Loading vouchers data...");
        // Voucher settings are the last data step before finalization.
        SyncToVoucherSettingTable(new VoucherSettingRepository(application), new VoucherRepo(application));
    }
    
    /**
     * Performs final cleanup and initialization tasks.
     * 
     * Final tasks include:
     * - Clearing customer display messages
     * - Removing old stuck transaction data with lower unicode character issues
     * - Initializing the promotion engine
     * - Adding missing estimated time constants for delivery types
     * 
     * @throws SyncError If final cleanup operations fail
     */
    private void finalizeSync() throws SyncError {
        // Step 1: Clean up stale display messages
        updateProgress(99, "Cleaning up display messages...");
        // Display messages are emptied on every sync. A thrown exception here aborts the sync with
        // a database error.
        try {
            CustomerDisplayMessageRepository cdmr = new CustomerDisplayMessageRepository(application);
            // The Boolean result is not checked; only an exception counts as failure.
            cdmr.deleteAndReset().get();
        } catch (Exception e) {
            throw ErrorHelper.createDatabaseError("cleaning display messages", "Failed to reset customer display messages");
        }
        
        // Step 1b: Clean up old transaction data with character encoding issues
        updateProgress(99, "Cleaning up old transaction data...");
        // This cleanup is best effort. Failures are logged and the sync continues to the promotion
        // step.
        try {
            PbDetailRepository pbRepo = new PbDetailRepository(application);
            TransactionItemRepository transItemsRepo = new TransactionItemRepository(application);
            TransactionDetailRepository transRepo = new TransactionDetailRepository(application);
            
            // Cleanup parked bills with lower unicode char issue
            List<PbDetail> oldPbDetails = pbRepo.getOldStuckTablesLowerUnicodeCharIssue();
            // Each list is deleted only when non-empty, first the parked-bill details, then
            // transaction items, then transactions.
            if (oldPbDetails != null && oldPbDetails.size() > 0) {
                pbRepo.deleteItems(oldPbDetails).get();
            }

            // Cleanup transaction items with lower unicode char issue
            List<TransactionItem> oldItems = transItemsRepo.getOldStuckTransItemsTablesLowerUnicodeCharIssue();
            if (oldItems != null && oldItems.size() > 0) {
                // deleteItems is awaited so the next query runs after this delete finishes.
                transItemsRepo.deleteItems(oldItems).get();
            }

            // Cleanup transactions with lower unicode char issue
            List<TransactionDetail> oldTransactions = transRepo.getOldStuckTransTablesLowerUnicodeCharIssue();
            if (oldTransactions != null && oldTransactions.size() > 0) {
                // A failed delete throws into the catch below and is only logged.
                transRepo.deleteItems(oldTransactions).get();
            }
        } catch (Exception e) {
            // Note: Log error but don't throw - this is cleanup only
            Log.w("SyncLocalDatabase", "Failed to cleanup old transaction data: " + e.getMessage());
        }
        
        // Step 2: Initialize promotion engine
        updateProgress(99, "Initializing promotion engine...");
        // The discounts and promotions read here come from the local tables that this run has just
        // synced.
        try {
            DiscountRepository ptdr = new DiscountRepository(application);
            PromotionRepository pmdr = new PromotionRepository(application);
            Discount percentPromotionDiscount = ptdr.getPromotionPercentageDiscount().get();
            Discount amountPromotionDiscount = ptdr.getPromotionAmountDiscount().get();
            List<Promotion> promotions = pmdr.getAll().get();
            
            // initialize runs only on the first sync in the process. updateCache runs every time,
            // so the first sync both initializes and refreshes with the same data.
            if(!PromotionManager.isInitialized()) {
                PromotionManager.initialize(percentPromotionDiscount, amountPromotionDiscount, promotions);
            }
            PromotionManager.getInstance().updateCache(percentPromotionDiscount, amountPromotionDiscount, promotions);
        } catch (Exception e) {
            // Any failure here, including in PromotionManager, aborts the sync with a database
            // error.
            throw ErrorHelper.createDatabaseError("initializing promotion engine", "Failed to initialize promotion engine");
        }
        
        // Step 3: Setup estimated time constants
        updateProgress(100, "Finalizing estimated time constants...");
        // The repository is built outside the try. A failure constructing it is not caught here
        // but by the general handler in run(), as an unknown error.
        EstimatedTimeConstRepo etcr = new EstimatedTimeConstRepo(application);
        try {
            List<EstimatedTimeConst> localEstimatedTimeConst = new ArrayList<>();
            // Default values per delivery type: 15 for Table and EatIn, 20 for Takeaway, Pickup
            // and Deliver.
            localEstimatedTimeConst.add(EstimatedTimeConst.getNewEstimatedTimeConst(DeliveryType.Table, 15));
            localEstimatedTimeConst.add(EstimatedTimeConst.getNewEstimatedTimeConst(DeliveryType.EatIn, 15));
            localEstimatedTimeConst.add(EstimatedTimeConst.getNewEstimatedTimeConst(DeliveryType.Takeaway, 20));
            localEstimatedTimeConst.add(EstimatedTimeConst.getNewEstimatedTimeConst(DeliveryType.Pickup, 20));
            localEstimatedTimeConst.add(EstimatedTimeConst.getNewEstimatedTimeConst(DeliveryType.Deliver, 20));
            
            List<EstimatedTimeConst> dbLocalEstimatedTimeConst = etcr.readAll().get();
            // Only missing delivery types are inserted, so values already in the table are kept.
            // Example: if the table holds Table and Pickup, only EatIn, Takeaway and Deliver are
            // added.
            for (EstimatedTimeConst reqEtc : localEstimatedTimeConst) {
                boolean isfound = false;
                for (EstimatedTimeConst currentEtc : dbLocalEstimatedTimeConst) {
                    // Matching is by DeliveryType alone. Extra rows for a type already present are
                    // left as they are.
                    if (currentEtc.DeliveryType == reqEtc.DeliveryType) {
                        isfound = true;
                        break;
                    }
                }
                if (!isfound) {
                    // Inserts are awaited one by one; a failure aborts with a database error.
                    etcr.insertItem(reqEtc).get();
                }
            }
        } catch (Exception e) {
            throw ErrorHelper.createDatabaseError("initializing estimated time constants", "Failed to setup delivery time estimates");
        }
    }
    
    /**
     * Helper method for progress reporting to the caller.
     * 
     * @param progress Progress percentage (0-100)
     * @param message User-friendly progress message describing current operation
     */
    private void updateProgress(int progress, String message) {
        // The callback is called on whichever thread runs the sync, which is this Thread when
        // started with start(). A receiver that updates views has to move to the UI thread itself.
        mSyncLocalDatabaseCallback.OnProgressUpdate(progress, message);
    }
//endregion
}

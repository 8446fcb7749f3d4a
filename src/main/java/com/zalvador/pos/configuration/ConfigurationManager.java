/*
 * Keeps one process-wide Configuration in memory, stores it as JSON in the default
 * SharedPreferences, and pushes branch, register and clerk settings to a remote service. load must
 * run before anything else reads the cache, because the static field starts null and the update
 * methods dereference it without checks. Each update copies fields from the cached model into a
 * settings object and sends it through a remote repository. On success, the returned values are
 * written into the matching local record, and that record is then swapped into the cache. No
 * update path calls save, so the stored JSON changes only when save is called again.
 */
package com.zalvador.pos.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.models.Configuration;
import com.zalvador.pos.dataservices.onlinepos.models.BranchOfficeSetting;
import com.zalvador.pos.dataservices.onlinepos.models.ClerkSetting;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterSetting;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.BranchRepository;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.RegisterRepository;
import com.zalvador.pos.repository.onlinepos.BranchOfficeSettingRepo;
import com.zalvador.pos.repository.onlinepos.ClerkSettingRepo;
import com.zalvador.pos.repository.onlinepos.RegisterSettingRepo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Date;
import java.sql.Time;

public class ConfigurationManager {
    /**
     * Shared by the whole process and null until load succeeds. The setBranch, setRegister and
     * setCurrentClerk calls in the success callbacks below replace parts of it.
     */
    private static Configuration config;

    /**
     * Hands out the live object, so a caller that changes it also changes what the next save
     * writes.
     */
    public static Configuration getConfig() {
        return config;
    }

    /**
     * Writes the cached configuration as JSON under the "config" key and returns true. Returns
     * false if getting the editor, building Gson or serializing throws, and the cache is left as
     * it was either way.
     */
    public static boolean save(Context baseContext) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(baseContext).edit();

            // serializeNulls keeps null fields in the output as explicit nulls instead of leaving
            // them out. disableInnerClassSerialization makes Gson skip non-static inner-class
            // values.
            GsonBuilder builder = new GsonBuilder()
                    .disableInnerClassSerialization()
                    .serializeNulls();
            // java.sql.Date and java.sql.Time values go through the DateTimeJsonCustomizer
            // adapters. load registers the same four, so writing and reading use matching adapters
            // for these types.
            builder.registerTypeAdapter(Date.class, new DateTimeJsonCustomizer.DateJsonSerializer());
            builder.registerTypeAdapter(Date.class, new DateTimeJsonCustomizer.DateJsonDeserializer());
            builder.registerTypeAdapter(Time.class, new DateTimeJsonCustomizer.TimeJsonSerializer());
            builder.registerTypeAdapter(Time.class, new DateTimeJsonCustomizer.TimeJsonDeserializer());
            Gson gson = builder.create();
            // Runs before toJson so that the last-language, theme and night-mode fields hold the
            // current clerk's values in the same snapshot that gets written.
            updateLastProp();
            String json = gson.toJson(config);

            editor.putString("config", json);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. A true return therefore does not mean the disk write has finished, and
            // disk errors are not reported here.
            editor.apply();
        }
        catch(Exception ignored)
        {
            return false;
        }
        return true;
    }

    /**
     * Replaces the cached configuration with the one stored under "config". Returns false if
     * reading or parsing throws, and in that case the previous cache is kept, which may still be
     * null.
     */
    public static boolean load(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            String json = prefs.getString("config", "");

            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateTimeJsonCustomizer.DateJsonSerializer());
            builder.registerTypeAdapter(Date.class, new DateTimeJsonCustomizer.DateJsonDeserializer());
            builder.registerTypeAdapter(Time.class, new DateTimeJsonCustomizer.TimeJsonSerializer());
            builder.registerTypeAdapter(Time.class, new DateTimeJsonCustomizer.TimeJsonDeserializer());
            Gson gson = builder.create();
            config = gson.fromJson(json, Configuration.class);
            // Gson returns null for an empty or JSON-null input, so this covers both a first run
            // with nothing stored and a stored null. After a successful load, the cache is never
            // null.
            if (config == null)
                config = new Configuration();

        }
        catch(Exception ignored)
        {
            // Malformed JSON, or JSON that does not fit Configuration's fields, ends up here.
            // config keeps its earlier value, and on a first run that is still null.
            return false;
        }
        return true;
    }

    /**
     * Copies the current clerk's language, theme and night-mode choices into the configuration's
     * last-used fields. Does nothing when no config is loaded or no current clerk is set.
     */
    public static void updateLastProp()
    {
        if(config != null && config.getCurrentClerk() != null) {
            // Only a non-null Language overwrites the last language, so a clerk without one keeps
            // the previous value. Theme and night mode below are copied every time, whatever their
            // values.
            if(config.getCurrentClerk().Language != null)
                config.setLastLanguage(config.getCurrentClerk().Language);
            config.setLastSelectedTheme(config.getCurrentClerk().SelectedTheme);
            config.setLastIsNightMode(config.getCurrentClerk().IsNightMode);
        }
    }

    //region Branch Settings
    public static void updateBranchSettings(){
        // Builds the branch payload from the cached Branch. Needs a loaded config with a branch
        // set: a null at any getConfig().getBranch() call throws here, and nothing in this method
        // catches it.
        BranchOfficeSetting branchOfficeSetting = new BranchOfficeSetting();

        branchOfficeSetting.BranchofficeId = getConfig().getBranch().Id;

        branchOfficeSetting.PrintingHeader = getConfig().getBranch().PrintingHeader;
        branchOfficeSetting.PrintingHeaderImageUrl = getConfig().getBranch().PrintingHeaderImageUrl;
        branchOfficeSetting.PrintingTrailer = getConfig().getBranch().PrintingTrailer;
        branchOfficeSetting.PrintingTrailerImageUrl = getConfig().getBranch().PrintingTrailerImageUrl;
        branchOfficeSetting.WriteTheRestOfTheOrderInKitchenTicket = getConfig().getBranch().WriteTheRestOfTheOrderInKitchenTicket;
        branchOfficeSetting.DefaultModifiersPrefix = getConfig().getBranch().DefaultModifiersPrefix;
        branchOfficeSetting.UseIngredients = getConfig().getBranch().UseIngredients;
        branchOfficeSetting.YellowWarningPeriodInMinutes = getConfig().getBranch().YellowWarningPeriodInMinutes;
        branchOfficeSetting.RedWarningPeriodInMinutes = getConfig().getBranch().RedWarningPeriodInMinutes;

        branchOfficeSetting.AutoAcceptOrdersOnTable = getConfig().getBranch().AutoAcceptOrdersOnTable;
        branchOfficeSetting.AutoAcceptEatInOrders = getConfig().getBranch().AutoAcceptEatInOrders;
        branchOfficeSetting.AutoAcceptTakeawayOrders = getConfig().getBranch().AutoAcceptTakeawayOrders;
        branchOfficeSetting.AutoAcceptPickupOrders = getConfig().getBranch().AutoAcceptPickupOrders;
        branchOfficeSetting.AutoAcceptDeliveryOrders = getConfig().getBranch().AutoAcceptDeliveryOrders;
        branchOfficeSetting.InfiniteLoopNotificationSoundForNewOrders = getConfig().getBranch().InfiniteLoopNotificationSoundForNewOrders;

        branchOfficeSetting.AutoFetchOrders = getConfig().getBranch().AutoFetchOrders;
        branchOfficeSetting.ShippingFeePluRandom = getConfig().getBranch().ShippingFeePluRandom;

        branchOfficeSetting.PrintOrderReceiptOnAccept = getConfig().getBranch().PrintOrderReceiptOnAccept;
        branchOfficeSetting.PrintOrderReceiptOnDelivered = getConfig().getBranch().PrintOrderReceiptOnDelivered;
        branchOfficeSetting.PrintOrderReceiptOnPickedUp = getConfig().getBranch().PrintOrderReceiptOnPickedUp;

        // Delegates to the overload, which also accepts payloads built elsewhere.
        updateBranchSettings(branchOfficeSetting);
    }

    /**
     * Sends the given payload for the cached branch and, on success, copies the server's returned
     * values, not the ones sent, into the local Branch record and the cache.
     */
    public static void updateBranchSettings(BranchOfficeSetting branchOfficeSetting){
        BranchOfficeSettingRepo branchOfficeSettingRepo = new BranchOfficeSettingRepo(PosApplication.appInstance);
        BranchRepository branchOfficeSettingLocalRepo = new BranchRepository(PosApplication.appInstance);
        // The branch key comes from the cache, not from branchOfficeSetting.BranchofficeId. A
        // payload carrying another id is still sent under the cached branch's Id.
        branchOfficeSettingRepo.UpdateBranchOfficeSetting(getConfig().getBranch().Id, branchOfficeSetting, new SingleItemOfDataCallback<BranchOfficeSetting>() {
            @Override
            public void onSuccess(BranchOfficeSetting result) {
                try {
                    // The Id is read from the cache again when the response arrives, not captured
                    // when the request was made. If the lookup or any copy throws, the exception
                    // is only printed and neither the local record nor the cache changes.
                    Branch newBranchSetting = branchOfficeSettingLocalRepo.findById(getConfig().getBranch().Id).get();

                    newBranchSetting.PrintingHeader = result.PrintingHeader;
                    newBranchSetting.PrintingHeaderImageUrl = result.PrintingHeaderImageUrl;
                    newBranchSetting.PrintingTrailer = result.PrintingTrailer;
                    newBranchSetting.PrintingTrailerImageUrl = result.PrintingTrailerImageUrl;

                    newBranchSetting.WriteTheRestOfTheOrderInKitchenTicket = result.WriteTheRestOfTheOrderInKitchenTicket;
                    newBranchSetting.DefaultModifiersPrefix = result.DefaultModifiersPrefix;
                    newBranchSetting.UseIngredients = result.UseIngredients;
                    newBranchSetting.YellowWarningPeriodInMinutes = result.YellowWarningPeriodInMinutes;
                    newBranchSetting.RedWarningPeriodInMinutes = result.RedWarningPeriodInMinutes;

                    newBranchSetting.AutoAcceptOrdersOnTable = result.AutoAcceptOrdersOnTable;
                    newBranchSetting.AutoAcceptEatInOrders = result.AutoAcceptEatInOrders;
                    newBranchSetting.AutoAcceptTakeawayOrders = result.AutoAcceptTakeawayOrders;
                    newBranchSetting.AutoAcceptPickupOrders = result.AutoAcceptPickupOrders;
                    newBranchSetting.AutoAcceptDeliveryOrders = result.AutoAcceptDeliveryOrders;
                    newBranchSetting.InfiniteLoopNotificationSoundForNewOrders = result.InfiniteLoopNotificationSoundForNewOrders;

                    newBranchSetting.AutoFetchOrders = result.AutoFetchOrders;
                    newBranchSetting.ShippingFeePluRandom = result.ShippingFeePluRandom;

                    newBranchSetting.PrintOrderReceiptOnAccept = result.PrintOrderReceiptOnAccept;
                    newBranchSetting.PrintOrderReceiptOnDelivered = result.PrintOrderReceiptOnDelivered;
                    newBranchSetting.PrintOrderReceiptOnPickedUp = result.PrintOrderReceiptOnPickedUp;

                    // The local record is written before the cache is swapped, so if updateItem
                    // throws, the cache keeps its old Branch. The record's Id is never overwritten
                    // from the response.
                    branchOfficeSettingLocalRepo.updateItem(newBranchSetting);
                    getConfig().setBranch(newBranchSetting);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Remote failures are dropped: local data and the cache stay as they were, and the
            // caller gets no signal.
            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
    //endregion

    //region Register Settings
    public static void updateRegisterSettings(){
        // Same pattern as the branch payload. The branch Id comes from the cached Branch and
        // everything else from the cached Register, so both must be non-null.
        RegisterSetting registerSetting = new RegisterSetting();

        registerSetting.BranchofficeId = getConfig().getBranch().Id;
        // The register Number identifies the register both in the request key and in the local
        // lookup after the response.
        registerSetting.RegisterNumber = getConfig().getRegister().Number;
        registerSetting.PortraitOrientation = getConfig().getRegister().PortraitOrientation;

        registerSetting.ShowPanelsPOSKeysAsTabs = getConfig().getRegister().ShowPanelsPOSKeysAsTabs;
        registerSetting.ShowReceiptFinalizedDialog = getConfig().getRegister().ShowReceiptFinalizedDialog;
        registerSetting.ManualClosePaymentResultDialog = getConfig().getRegister().ManualClosePaymentResultDialog;
        registerSetting.IsFastfood = getConfig().getRegister().IsFastfood;
        registerSetting.DefaultDeliveryType = getConfig().getRegister().DefaultDeliveryType;
        registerSetting.ShowFastfoodLandingDialog = getConfig().getRegister().ShowFastfoodLandingDialog;
        registerSetting.PrintTrackingQROnReceipt = getConfig().getRegister().PrintTrackingQROnReceipt;
        registerSetting.PrintTransactionAfterSaveTable = getConfig().getRegister().PrintTransactionAfterSaveTable;
        registerSetting.DoNotPrintModifiersOnReceipt = getConfig().getRegister().DoNotPrintModifiersOnReceipt;
        registerSetting.ConsolidateItemsOnSales = getConfig().getRegister().ConsolidateItemsOnSales;
        registerSetting.ConsolidateItemsOnReceipt = getConfig().getRegister().ConsolidateItemsOnReceipt;
        registerSetting.ShowFloorplan = getConfig().getRegister().ShowFloorplan;
        registerSetting.DirectOpenTableOnFloorplan = getConfig().getRegister().DirectOpenTableOnFloorplan;
        registerSetting.ShowTableFunctions = getConfig().getRegister().ShowTableFunctions;
        registerSetting.KioskScreenSaverTimeoutInSeconds = getConfig().getRegister().KioskScreenSaverTimeoutInSeconds;
        registerSetting.KioskScreenSaverScreens = getConfig().getRegister().KioskScreenSaverScreens;
        registerSetting.IsFirstTime = getConfig().getRegister().IsFirstTime;
        registerSetting.IsManualBatchIdHoldKitchenTickets = getConfig().getRegister().IsManualBatchIdHoldKitchenTickets;
        registerSetting.PrintBatchIdAfterReleaseOnReceiptPrinter = getConfig().getRegister().PrintBatchIdAfterReleaseOnReceiptPrinter;
        registerSetting.IsPushPayment = getConfig().getRegister().IsPushPayment;
        registerSetting.PushPaymentSymbol = getConfig().getRegister().PushPaymentSymbol;
        registerSetting.PushPaymentDefaultTenderRandom = getConfig().getRegister().PushPaymentDefaultTenderRandom;
        registerSetting.AvailableTenders = getConfig().getRegister().AvailableTenders;

        // Delegates to the overload, which also accepts payloads built elsewhere.
        updateRegisterSettings(registerSetting);
    }

    /**
     * Sends the payload keyed by the cached branch Id and register Number. On success, the
     * returned values replace the matching fields of the local Register and of the cached one.
     */
    public static void updateRegisterSettings(RegisterSetting registerSetting){
        RegisterSettingRepo registerSettingRepo = new RegisterSettingRepo(PosApplication.appInstance);
        RegisterRepository registerSettingLocalRepo = new RegisterRepository(PosApplication.appInstance);
        // Like the branch update, the key comes from the cache rather than from the payload's
        // BranchofficeId or RegisterNumber.
        registerSettingRepo.UpdateRegisterSetting(getConfig().getBranch().Id, getConfig().getRegister().Number, registerSetting, new SingleItemOfDataCallback<RegisterSetting>() {
            @Override
            public void onSuccess(RegisterSetting result) {
                try {
                    // The local record is found by the cached register Number, read again at
                    // response time. BranchofficeId and RegisterNumber from the response are not
                    // copied, so the record keeps its stored identity.
                    Register newRegisterSetting = registerSettingLocalRepo.getRegisterById(getConfig().getRegister().Number).get();

                    newRegisterSetting.PortraitOrientation = result.PortraitOrientation;

                    newRegisterSetting.ShowPanelsPOSKeysAsTabs = result.ShowPanelsPOSKeysAsTabs;
                    newRegisterSetting.ShowReceiptFinalizedDialog = result.ShowReceiptFinalizedDialog;
                    newRegisterSetting.ManualClosePaymentResultDialog = result.ManualClosePaymentResultDialog;
                    newRegisterSetting.IsFastfood = result.IsFastfood;
                    newRegisterSetting.DefaultDeliveryType = result.DefaultDeliveryType;
                    newRegisterSetting.ShowFastfoodLandingDialog = result.ShowFastfoodLandingDialog;
                    newRegisterSetting.PrintTrackingQROnReceipt = result.PrintTrackingQROnReceipt;
                    newRegisterSetting.PrintTransactionAfterSaveTable = result.PrintTransactionAfterSaveTable;
                    newRegisterSetting.DoNotPrintModifiersOnReceipt = result.DoNotPrintModifiersOnReceipt;
                    newRegisterSetting.ConsolidateItemsOnSales = result.ConsolidateItemsOnSales;
                    newRegisterSetting.ConsolidateItemsOnReceipt = result.ConsolidateItemsOnReceipt;
                    newRegisterSetting.ShowFloorplan = result.ShowFloorplan;
                    newRegisterSetting.DirectOpenTableOnFloorplan = result.DirectOpenTableOnFloorplan;
                    newRegisterSetting.ShowTableFunctions = result.ShowTableFunctions;
                    newRegisterSetting.KioskScreenSaverTimeoutInSeconds = result.KioskScreenSaverTimeoutInSeconds;
                    newRegisterSetting.KioskScreenSaverScreens = result.KioskScreenSaverScreens;
                    newRegisterSetting.IsFirstTime = result.IsFirstTime;
                    newRegisterSetting.IsManualBatchIdHoldKitchenTickets = result.IsManualBatchIdHoldKitchenTickets;
                    newRegisterSetting.PrintBatchIdAfterReleaseOnReceiptPrinter = result.PrintBatchIdAfterReleaseOnReceiptPrinter;
                    newRegisterSetting.IsPushPayment = result.IsPushPayment;
                    newRegisterSetting.PushPaymentSymbol = result.PushPaymentSymbol;
                    newRegisterSetting.PushPaymentDefaultTenderRandom = result.PushPaymentDefaultTenderRandom;
                    newRegisterSetting.AvailableTenders = result.AvailableTenders;

                    // Writing the local record first means a throwing updateItem skips
                    // setRegister, and the cached Register keeps its old values.
                    registerSettingLocalRepo.updateItem(newRegisterSetting);
                    getConfig().setRegister(newRegisterSetting);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // As with the branch update, errors are dropped without feedback to the caller.
            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
    //endregion

    //region Clerk Settings
    public static void updateClerkSettings(){
        // Needs a loaded config with both a branch and a current clerk. The clerk is identified to
        // the server by its Random value, carried in CLerkNumber.
        ClerkSetting clerkSetting = new ClerkSetting();

        clerkSetting.BranchofficeId = getConfig().getBranch().Id;
        clerkSetting.CLerkNumber = getConfig().getCurrentClerk().Random;
        clerkSetting.Language = getConfig().getCurrentClerk().Language;
        clerkSetting.SelectedTheme = getConfig().getCurrentClerk().SelectedTheme;
        clerkSetting.IsNightMode = getConfig().getCurrentClerk().IsNightMode;

        clerkSetting.IsTransactionNightMode = getConfig().getCurrentClerk().IsTransactionNightMode;
        clerkSetting.IsEyebrowPanelKeyStyle = getConfig().getCurrentClerk().IsEyebrowPanelKeyStyle;
        clerkSetting.IsLeftHanded = getConfig().getCurrentClerk().IsLeftHanded;
        clerkSetting.IsSideKeysLeftHanded = getConfig().getCurrentClerk().IsSideKeysLeftHanded;
        clerkSetting.ShowTipPopup = getConfig().getCurrentClerk().ShowTipPopup;
        clerkSetting.ShowTipAmountBesidePercentage = getConfig().getCurrentClerk().ShowTipAmountBesidePercentage;
        clerkSetting.HidePayButtonOnTipPage = getConfig().getCurrentClerk().HidePayButtonOnTipPage;
        clerkSetting.UseTipAsAmount = getConfig().getCurrentClerk().UseTipAsAmount;
        clerkSetting.BackToFirstPageAfterTransactionFinalize = getConfig().getCurrentClerk().BackToFirstPageAfterTransactionFinalize;

        clerkSetting.IsAutoLogout = getConfig().getCurrentClerk().IsAutoLogout;
        clerkSetting.AutoLogoutTimeoutInMinutes = getConfig().getCurrentClerk().AutoLogoutTimeoutInMinutes;
        clerkSetting.AllowZReport = getConfig().getCurrentClerk().AllowZReport;
        clerkSetting.AllowXReport = getConfig().getCurrentClerk().AllowXReport;
        clerkSetting.UseInlineOpenModifier = getConfig().getCurrentClerk().UseInlineOpenModifier;
        clerkSetting.IsTableServiceOnly = getConfig().getCurrentClerk().IsTableServiceOnly;

        // Delegates to the overload, which also accepts payloads built elsewhere.
        updateClerkSettings(clerkSetting);

    }

    /**
     * Sends the payload keyed by the cached branch Id and the current clerk's Random. On success,
     * the returned values are copied into the local Clerk record and the cached current clerk.
     */
    public static void updateClerkSettings(ClerkSetting clerkSetting){
        ClerkSettingRepo clerkSettingRepo = new ClerkSettingRepo(PosApplication.appInstance);
        ClerkRepository clerkSettingLocalRepo = new ClerkRepository(PosApplication.appInstance);
        // The clerk key is read from the cache, not from clerkSetting.CLerkNumber, so the request
        // always targets the current clerk.
        clerkSettingRepo.UpdateClerkSetting(getConfig().getBranch().Id, getConfig().getCurrentClerk().Random, clerkSetting, new SingleItemOfDataCallback<ClerkSetting>() {
            @Override
            public void onSuccess(ClerkSetting result) {
                try {
                    // The lookup uses the current clerk's Random as it stands when the response
                    // arrives. If getActiveClerkById or a copy throws, the exception is printed
                    // and nothing is updated.
                    Clerk newClerkSetting = clerkSettingLocalRepo.getActiveClerkById(getConfig().getCurrentClerk().Random).get();

                    newClerkSetting.Language = result.Language;
                    newClerkSetting.SelectedTheme = result.SelectedTheme;
                    newClerkSetting.IsNightMode = result.IsNightMode;

                    newClerkSetting.IsTransactionNightMode = result.IsTransactionNightMode;
                    newClerkSetting.IsEyebrowPanelKeyStyle = result.IsEyebrowPanelKeyStyle;
                    newClerkSetting.IsLeftHanded = result.IsLeftHanded;
                    newClerkSetting.IsSideKeysLeftHanded = result.IsSideKeysLeftHanded;
                    newClerkSetting.ShowTipPopup = result.ShowTipPopup;
                    newClerkSetting.ShowTipAmountBesidePercentage = result.ShowTipAmountBesidePercentage;
                    newClerkSetting.HidePayButtonOnTipPage = result.HidePayButtonOnTipPage;
                    newClerkSetting.UseTipAsAmount = result.UseTipAsAmount;
                    newClerkSetting.BackToFirstPageAfterTransactionFinalize = result.BackToFirstPageAfterTransactionFinalize;

                    newClerkSetting.IsAutoLogout = result.IsAutoLogout;
                    newClerkSetting.AutoLogoutTimeoutInMinutes = result.AutoLogoutTimeoutInMinutes;
                    newClerkSetting.AllowZReport = result.AllowZReport;
                    newClerkSetting.AllowXReport = result.AllowXReport;
                    newClerkSetting.UseInlineOpenModifier = result.UseInlineOpenModifier;
                    newClerkSetting.IsTableServiceOnly = result.IsTableServiceOnly;

                    clerkSettingLocalRepo.updateItem(newClerkSetting);
                    // The new Language, theme and night mode reach the last-used fields only when
                    // updateLastProp runs during the next save.
                    getConfig().setCurrentClerk(newClerkSetting);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Failures are ignored here too, leaving the local record and the cache unchanged.
            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
    //endregion
}

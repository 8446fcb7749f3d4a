/*
 * Holds the app's single Room database, stored as pos_database. getInstance builds it once per
 * process and registers the Migration objects for versions 4 through 7, and every caller then
 * reaches the tables through the DAO accessors on that one object. Schema steps from version 10
 * onward are the auto-migration classes of this package, and the 13 to 14 step runs a spec
 * declared at the end of this class. A shared fixed thread pool, databaseWriteExecutor, is exposed
 * for running database work off the calling thread.
 */
package com.zalvador.pos.localdata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * A fixed pool creates its threads as tasks arrive, up to thirty, and keeps them for the life
     * of the process; once thirty are busy, further tasks wait in an unbounded queue.
     */
    private static final int NUMBER_OF_THREADS = 30;
    /**
     * Static and never shut down here, so one pool serves every caller; its threads run tasks in
     * no guaranteed order, so steps that must follow one another belong in a single task.
     */
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    /**
     * Read and written only inside the synchronized getInstance, so every thread sees the same
     * object once it exists.
     */
    private static AppDatabase instance;
    /**
     * Synchronized so two threads racing on first use cannot build two databases. The context
     * matters only on the first call, and only its application context is kept, so a passed
     * Activity is not retained; later calls ignore the argument. Room opens the file and runs any
     * needed migrations on first real access, not here.
     */
    public static synchronized AppDatabase getInstance(Context context){
        if(instance == null){
            // Room matches migrations by their start and end versions and chains them. For
            // example, a file at version 4 runs 4 to 5, then 5 to 6, then 6 to 7. A stored version
            // with no path to the current one makes the open fail.
            instance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            AppDatabase.class,
                            "pos_database"
                    ).addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_5_6)
                            .addMigrations(MIGRATION_6_7)
                    .build();
        }
        return instance;
    }

    // The following abstract methods provide access to each DAO
    public abstract AccountingCustomers accountingCustomers();
    public abstract Areas areas();
    public abstract Branches branches();
    public abstract Clerks clerks();
    public abstract CondimentExtendeds condimentExtendeds();
    public abstract CondimentGroups condimentGroups();
    public abstract Condiments condiments();
    public abstract Corrections corrections();
    public abstract CustomerDisplayMessages customerDisplayMessages();
    public abstract CustomerExtendeds customerExtendeds();
    public abstract CustomerNumbers customerNumbers();
    public abstract Customers customers();
    public abstract Departments departments();
    public abstract Discounts discounts();
    public abstract EanNumbers eanNumbers();
    public abstract EJLogs ejLogs();
    public abstract EstimatedTimeConsts estimatedTimeConsts();
    public abstract Groups groups();
    public abstract Ingredients ingredients();
    public abstract KeyExtendeds keyExtendeds();
    public abstract Keys keys();
    public abstract KpMessages kpMessages();
    public abstract Layouts layouts();
    public abstract Modifiers modifiers();
    public abstract PanelExtendeds panelExtendeds();
    public abstract Panels panels();
    public abstract PbDetails pbDetails();
    public abstract PluExtendeds pluExtendeds();
    public abstract Plus plus();
    public abstract Poras poras();
    public abstract PrintTasks printTasks();
    public abstract Promotions promotions();
    public abstract Registers registers();
    public abstract SeitaPaymentLogs seitaPaymentLogs();
    public abstract Tables tables();
    public abstract Tags tags();
    public abstract Taxes taxes();
    public abstract Tenders tenders();
    public abstract TransactionDetails transactionDetails();
    public abstract TransactionItemExtendeds transactionItemExtendeds();
    public abstract TransactionItems transactionItems();
    public abstract VariationTypes variationTypes();
    public abstract VoucherSettings voucherSettings();

    /**
     * Migration from version 4 to 5 - adds PrintingHeader and PrintingTrailer columns to Branch table
     */
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        // Both columns are nullable TEXT with no default, so branches saved before the upgrade
        // read null for header and trailer.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Add PrintingHeader column to Branch table
            database.execSQL("ALTER TABLE Branch ADD COLUMN PrintingHeader TEXT");

            // Add PrintingTrailer column to Branch table
            database.execSQL("ALTER TABLE Branch ADD COLUMN PrintingTrailer TEXT");
        }
    };

    /**
     * Migration from version 5 to 6 - adds IsFullSynced column to Plu table
     */
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        // SQLite accepts NOT NULL on an added column only with a non-null default, hence DEFAULT
        // 0, and every existing Plu row gets 0. The declared type and default must agree with the
        // Plu entity, or Room's schema check after migrating fails.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Add IsFullSynced column with default value 0 (false)
            database.execSQL("ALTER TABLE Plu ADD COLUMN IsFullSynced INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Migration from version 6 to 7 - adds LocationInfo, IsOnline, and IsAndroidPos columns to Branch table
     */
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        // LocationInfo is nullable, so existing branches read null. The two flags need DEFAULT 0
        // for the same NOT NULL reason as in MIGRATION_5_6, and every existing branch starts with
        // both at 0.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Add LocationInfo column to Branch table
            database.execSQL("ALTER TABLE Branch ADD COLUMN LocationInfo TEXT");

            // Add IsOnline column to Branch table with default value 0 (false)
            database.execSQL("ALTER TABLE Branch ADD COLUMN IsOnline INTEGER DEFAULT 0 NOT NULL");

            // Add IsAndroidPos column to Branch table with default value 0 (false)
            database.execSQL("ALTER TABLE Branch ADD COLUMN IsAndroidPos INTEGER DEFAULT 0 NOT NULL");
        }
    };


    /**
     * None of these specs overrides anything. A migration holding one calls its onPostMigrate
     * after the schema statements, and with no override that is the interface's default.
     */
    static class AutoMigration_7_8 implements AutoMigrationSpec {
    }

    /**
     * Keep the no-argument constructor and package access: AppDatabase_AutoMigration_13_14_Impl
     * creates this with new and calls it after rebuilding Panel and Key.
     */
    static class AutoMigration_13_14 implements AutoMigrationSpec {
    }
    static class AutoMigration_23_24 implements AutoMigrationSpec {
    }

    static class AutoMigration_38_39 implements AutoMigrationSpec {
    }

    static class AutoMigration_47_48 implements AutoMigrationSpec {
    }

    static class AutoMigration_53_54 implements AutoMigrationSpec {
    }
    static class AutoMigration_62_63 implements AutoMigrationSpec {
    }
}

/*
 * Checks that old pos_database files are upgraded by AppDatabase. The first test saves a register
 * through the app and reopens the file with AppDatabase.getInstance, so the registered upgrade
 * runs on real data. Before reopening, it rolls the file back by hand to the version 80 layout.
 * The second test builds a bare version 4 file with the platform helper and calls MIGRATION_4_5 to
 * MIGRATION_6_7 on it directly, in order. Each test begins and ends with closeDatabase, so the
 * file is not held open while it is rewritten or reopened.
 */
package com.zalvador.pos.localdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.repository.localdata.RegisterRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Older pos_database files reach schema 81: the hand-written steps 4 to 7 and the generated 80 to 81
 * step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after every test, so the next getInstance call opens the file from disk and
     * sees the version written there.
     */
    @Before
    @After
    public void closeDatabase() throws Exception {
        new AppDatabaseTest().closeDatabase();
    }

    @Test
    public void version80FileMigratesTo81KeepingItsRegisters() throws Exception {
        // The two Consolidate flags are set opposite to what the assertions expect. Once the
        // columns are dropped, the row's own values are gone, so the later asserts can only pass
        // with the values the 80 to 81 step gives the re-added columns.
        Register register = new Register();
        register.BranchId = 3;
        register.Number = 2;
        register.DefaultDeliveryType = DeliveryType.EatIn;
        register.ConsolidateItemsOnSales = false;
        register.ConsolidateItemsOnReceipt = true;
        // get() waits for the insert's result, and true is expected once the row is stored.
        assertTrue(new RegisterRepository(app).insertItem(register).get());
        // Closed first so the platform handle opened below is the only one writing the file.
        closeDatabase();
        // Back to the version 80 shape: Register without the two columns 80 to 81 adds.
        try (SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("pos_database").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            old.execSQL("ALTER TABLE `Register` DROP COLUMN `ConsolidateItemsOnSales`");
            old.execSQL("ALTER TABLE `Register` DROP COLUMN `ConsolidateItemsOnReceipt`");
            old.setVersion(80);
        }

        // Opening through getInstance finds version 80 on disk and brings the file to 81 before
        // the first query.
        AppDatabase db = AppDatabase.getInstance(app);
        // 2 is the Number the register was saved with, and BranchId 3 below confirms that the same
        // row survived.
        Register migrated = new RegisterRepository(app).getRegisterById(2).get();

        // user_version 81 shows that the upgrade ran to the end, not only that the read worked.
        assertEquals(81, AppDatabaseTest.queryLong(db, "PRAGMA user_version"));
        assertEquals(3, migrated.BranchId);
        assertEquals(DeliveryType.EatIn, migrated.DefaultDeliveryType);
        // These two assertions check the values the re-added columns take for an existing row, not
        // the ones inserted above.
        assertTrue(migrated.ConsolidateItemsOnSales);
        assertFalse(migrated.ConsolidateItemsOnReceipt);
    }

    @Test
    public void manualMigrations4To7AddTheirColumns() {
        // Builds a version 4 file without AppDatabase. onCreate lays out the schema on a new file,
        // and onUpgrade has nothing to do because only version 4 is ever asked for.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(app).name("version4.db")
                        .callback(new SupportSQLiteOpenHelper.Callback(4) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                // Only Branch and Plu exist, each with one row, so the steps must
                                // add their columns to tables that already hold data.
                                db.execSQL("CREATE TABLE `Branch` (`Id` INTEGER NOT NULL, `Name` TEXT, PRIMARY KEY(`Id`))");
                                db.execSQL("INSERT INTO `Branch` (`Id`, `Name`) VALUES (1, 'Main')");
                                db.execSQL("CREATE TABLE `Plu` (`Random` TEXT NOT NULL, `Name1` TEXT, PRIMARY KEY(`Random`))");
                                db.execSQL("INSERT INTO `Plu` (`Random`, `Name1`) VALUES ('P1', 'Cola')");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        // getWritableDatabase is what creates the file and runs onCreate.
        SupportSQLiteDatabase db = helper.getWritableDatabase();

        // Called in the same order that an upgrade from 4 to 7 applies them.
        AppDatabase.MIGRATION_4_5.migrate(db);
        AppDatabase.MIGRATION_5_6.migrate(db);
        AppDatabase.MIGRATION_6_7.migrate(db);

        // Selecting the new columns by name throws if any step left one out, so the query itself
        // is part of the check.
        try (Cursor c = db.query("SELECT `Name`, `PrintingHeader`, `LocationInfo`, `IsOnline`, `IsAndroidPos` FROM `Branch`")) {
            assertTrue(c.moveToFirst());
            assertEquals("Main", c.getString(0));
            assertNull(c.getString(1));
            assertNull(c.getString(2));
            // getInt gives 0 for both flags on the row that existed before the steps ran.
            assertEquals(0, c.getInt(3));
            assertEquals(0, c.getInt(4));
        }
        // The new Plu column is checked on P1, the row inserted before the steps.
        try (Cursor c = db.query("SELECT `IsFullSynced` FROM `Plu` WHERE `Random` = 'P1'")) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
        helper.close();
    }
}

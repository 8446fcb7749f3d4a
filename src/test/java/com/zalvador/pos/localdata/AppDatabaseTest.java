/*
 * Opens the app's Room database, pos_database, through AppDatabase.getInstance and checks its
 * schema and the round trips the local repositories give: PLUs found by EAN, layouts with panels
 * and keys, transactions with their items, tables per area, and clerks. The singleton is closed
 * and cleared by reflection before and after each test, so every test gets an instance of its own.
 * Raw SQL and direct DAO calls run on AppDatabase.databaseWriteExecutor, off the test thread, and
 * the repositories' futures are awaited with get(). The static builders fill only the fields each
 * test needs and leave the rest at defaults.
 */
package com.zalvador.pos.localdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Dimension;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Location;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.TableType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.KeyStyle;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutOrientation;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutPosition;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.TargetContainerType;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.EanNumber;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Layout;
import com.zalvador.pos.localdata.models.Panel;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.localdata.models.TransactionItem;
import com.zalvador.pos.localdata.models.TransactionItemExtended;
import com.zalvador.pos.localdata.models.TransactionStatus;
import com.zalvador.pos.localdata.models.floorplan.Area;
import com.zalvador.pos.localdata.models.floorplan.Table;
import com.zalvador.pos.repository.localdata.AreaRepository;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.repository.localdata.EanNumberRepository;
import com.zalvador.pos.repository.localdata.KeyRepository;
import com.zalvador.pos.repository.localdata.LayoutRepository;
import com.zalvador.pos.repository.localdata.PanelRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.TableRepository;
import com.zalvador.pos.repository.localdata.TransactionDetailRepository;
import com.zalvador.pos.repository.localdata.TransactionItemRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * pos_database as AppDatabase.getInstance builds it, written and read through the local
 * repositories the app uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Closes the singleton that another test may have opened, so each test opens its own file. */
    @Before
    @After
    public void closeDatabase() throws Exception {
        // The name must match AppDatabase's static field; renaming that field makes this fail with
        // NoSuchFieldException.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        if (db != null) db.close();
        // Clearing the field makes the next getInstance build a new database.
        field.set(null, null);
    }

    static <T> T onDb(Callable<T> query) throws Exception {
        // get() blocks until the task ends and rethrows its failure wrapped in an
        // ExecutionException.
        return AppDatabase.databaseWriteExecutor.submit(query).get();
    }

    static long queryLong(AppDatabase db, String sql) throws Exception {
        return onDb(() -> {
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
                // Every query passed here returns one row, read from its first column.
                c.moveToFirst();
                return c.getLong(0);
            }
        });
    }

    @Test
    public void opensPosDatabaseAtSchema81() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);

        // Room keeps its schema version in user_version, so 81 is the version the database was
        // opened at.
        assertEquals(81, queryLong(db, "PRAGMA user_version"));
        // 37 counts only the app's tables: Android's locale table, Room's identity table and
        // SQLite's autoincrement table are left out.
        assertEquals(37, queryLong(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')"));
        // Foreign keys being enforced on this connection is what the cascade in the transactions
        // test relies on.
        assertEquals(1, queryLong(db, "PRAGMA foreign_keys"));
        assertTrue(app.getDatabasePath("pos_database").exists());
    }

    @Test
    public void plusReadBackByNumberAndEan() throws Exception {
        PluRepository plus = new PluRepository(app);
        EanNumberRepository eans = new EanNumberRepository(app);
        assertTrue(plus.insertItems(Arrays.asList(plu("P1", "Cola"), plu("P2", "Fanta"))).get());
        assertTrue(eans.insertItem(ean("5701234567892", "P2")).get());

        assertEquals("Cola", plus.FindById("P1").Name1);
        // FindByEAN goes through the EAN row to its PLU; the PLU's own key "P2" is not an EAN
        // code, so the lookup by it finds nothing.
        assertEquals("P2", plus.FindByEAN("5701234567892").Random);
        assertNull(plus.FindByEAN("P2"));
        assertEquals("5701234567892", eans.findByPlu("P2").get().get(0).Random);

        // A repeated key is refused (ABORT) and reported as false, as the sync checks.
        assertFalse(plus.insertItem(plu("P1", "Cola")).get());

        // With P2's only EAN removed, the code no longer leads to any PLU.
        eans.deleteByPlu("P2").get();
        assertNull(plus.FindByEAN("5701234567892"));
        // deleteAndReset empties the PLU table, so readAll then returns an empty list.
        assertTrue(plus.deleteAndReset().get());
        assertEquals(0, plus.readAll().get().size());
    }

    @Test
    public void keysAndPanelsOfTheLayout() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        Layout layout = new Layout();
        layout.number = 1;
        layout.name = "Default";
        // values()[0] takes the first constant, whatever it is, so the test does not depend on
        // constant names.
        layout.departmentsPosition = LayoutPosition.values()[0];
        layout.orientation = LayoutOrientation.values()[0];
        LayoutRepository layouts = new LayoutRepository(app);
        assertTrue(layouts.insertItem(layout).get());
        // The PLU and department the keys link to are stored first so the joined reads below can
        // resolve them.
        new PluRepository(app).insertItem(plu("P1", "Cola")).get();
        new DepartmentRepository(app).insertItem(department("D1", "Drinks")).get();
        PanelRepository panels = new PanelRepository(app);
        assertTrue(panels.insertItems(Arrays.asList(panel(10, "MASTER"), panel(11, "FUNCTIONS"))).get());
        KeyRepository keys = new KeyRepository(app);
        // Panel 10 gets its keys out of order, position 2 before 1; the read below expects the
        // department at position 1 first and the PLU at 2 second.
        assertTrue(keys.insertItems(Arrays.asList(key(10, 2, LinkType.Plu, "P1"), key(10, 1, LinkType.Department, "D1"), key(11, 1, LinkType.Plu, "P1"))).get());

        assertEquals(LayoutOrientation.values()[0], layouts.findLayoutById(1).orientation);
        assertNull(layouts.findLayoutById(2));
        // The panel builder stores the system-default text in linkId, and panel 10 was given
        // MASTER.
        Panel master = panels.findBySystemDefault("MASTER");
        assertEquals(10, master.number);
        assertEquals(KeyStyle.Eyebrow, panels.findPanelById(11).keyStyle);
        // The DAO is called directly, so it is sent to the executor rather than run on the test
        // thread.
        List<KeyExtended> masterKeys = onDb(() -> db.keyExtendeds().getAllByPanel(master.number));
        assertEquals(2, masterKeys.size());
        assertEquals("Drinks", masterKeys.get(0).department.Name);
        // A department key has no PLU, so its joined pluExtended is null.
        assertNull(masterKeys.get(0).pluExtended);
        assertEquals("Cola", masterKeys.get(1).pluExtended.plu.Name1);
    }

    @Test
    public void transactionsReadBackWithTheirItems() throws Exception {
        new PluRepository(app).insertItem(plu("P1", "Cola")).get();
        TransactionDetailRepository details = new TransactionDetailRepository(app);
        TransactionItemRepository items = new TransactionItemRepository(app);
        TransactionDetail detail = new TransactionDetail();
        // Transaction number 7 with register 1 is the pair findById(7, 1) looks up and the item
        // builder links to.
        detail.TransactionNumber = 7;
        detail.Register = 1;
        detail.PbLevel = 1;
        detail.PbNumber = "T5";
        // The lower-cased number is what findByPbDetail matches, hence the query with "t5".
        detail.LoweredPbNumber = "t5";
        detail.Status = TransactionStatus.Open.getValue();
        assertTrue(details.insertItem(detail).get());
        assertTrue(items.insertItems(Arrays.asList(item(7, 1, "P1"), item(7, 2, "P1"))).get());

        assertEquals("T5", details.findById(7, 1).PbNumber);
        assertEquals(1, details.findByPbDetail(1, "t5").size());
        assertEquals(2, items.findByTransactionDetail(7, 1).size());
        List<TransactionItemExtended> extended = items.findExtendedByPbDetail(1, "t5");
        assertEquals(2, extended.size());
        // Each extended item carries the PLU named by its DataRandom.
        assertEquals("Cola", extended.get(0).plu.Name1);

        // The foreign key cascades: deleting the transaction deletes its items.
        assertTrue(details.deleteItem(detail).get());
        assertNull(details.findById(7, 1));
        assertEquals(0, items.findByTransactionDetail(7, 1).size());
    }

    @Test
    public void tablesReadBackByArea() throws Exception {
        // Area ids are random UUIDs, new every run; tables refer to them through AreaId.
        UUID hall = UUID.randomUUID();
        UUID terrace = UUID.randomUUID();
        assertTrue(new AreaRepository(app).insertItems(Arrays.asList(area(hall, "Hall"), area(terrace, "Terrace"))).get());
        TableRepository tables = new TableRepository(app);
        Table round = table(hall, "1");
        // Only the first table gets a type other than the builder's Square, plus a dimension and a
        // location, so their round trip can be checked.
        round.Type = TableType.Round;
        round.Dimension = new Dimension();
        round.Dimension.Width = 80;
        round.Location = new Location();
        round.Location.Top = 120;
        assertTrue(tables.insertItems(Arrays.asList(round, table(hall, "2"), table(terrace, "1"))).get());

        List<Table> inHall = tables.getTablesByArea(hall).get();
        assertEquals(2, inHall.size());
        // The order within an area is not relied on; tables are picked by number.
        Table first = inHall.stream().filter(t -> t.Number.equals("1")).findFirst().get();
        assertEquals(hall, first.AreaId);
        assertEquals(TableType.Round, first.Type);
        assertEquals(80, first.Dimension.Width);
        assertEquals(120, first.Location.Top);
        // A table stored without a location reads back with a null Location.
        assertNull(inHall.stream().filter(t -> t.Number.equals("2")).findFirst().get().Location);
        // Number "1" exists in both areas, and each lookup returns only its own area's tables.
        assertEquals(1, tables.getTablesByArea(terrace).get().size());
    }

    @Test
    public void clerksReadBackByCodeUnlessDisabled() throws Exception {
        ClerkRepository clerks = new ClerkRepository(app);
        Clerk anna = clerk("C1", "1234", false);
        // IsPoRa is set so the lookup can show it reads back true.
        anna.IsPoRa = true;
        assertTrue(clerks.insertItems(Arrays.asList(anna, clerk("C2", "5678", true))).get());

        Clerk found = clerks.getActiveByCode("1234").get();
        assertEquals("C1", found.Random);
        assertTrue(found.IsPoRa);
        assertEquals("C1", clerks.getActiveClerkById("C1").get().Random);
        // The disabled clerk is not returned by code or by id even though both match, and an
        // unknown code also gives null.
        assertNull(clerks.getActiveByCode("5678").get());
        assertNull(clerks.getActiveClerkById("C2").get());
        assertNull(clerks.getActiveByCode("0000").get());
    }

    /**
     * Random is the PLU's key, refused when repeated, and the other records name a PLU by it: EAN
     * numbers, keys and transaction items.
     */
    static Plu plu(String random, String name) {
        Plu plu = new Plu();
        plu.Random = random;
        plu.Name1 = name;
        return plu;
    }

    /**
     * The EAN code goes in Random and the PLU's Random in Number, the field the PLU lookup by EAN
     * follows.
     */
    static EanNumber ean(String code, String pluRandom) {
        EanNumber ean = new EanNumber();
        ean.Random = code;
        ean.Number = pluRandom;
        return ean;
    }

    static Department department(String random, String name) {
        Department department = new Department();
        department.Random = random;
        department.Name = name;
        return department;
    }

    static Panel panel(int number, String systemDefault) {
        Panel panel = new Panel();
        panel.number = number;
        panel.isSystemDefined = true;
        panel.linkType = LinkType.Static;
        panel.linkId = systemDefault;
        panel.targetContainer = TargetContainerType.Center;
        // Panel 11 gets Eyebrow and all others Square, which keysAndPanelsOfTheLayout reads back.
        panel.keyStyle = number == 11 ? KeyStyle.Eyebrow : KeyStyle.Square;
        panel.columns = 4;
        panel.rows = 3;
        return panel;
    }

    static Key key(int panel, int position, LinkType linkType, String linkId) {
        Key key = new Key();
        key.panelNumber = panel;
        key.position = position;
        key.linkType = linkType;
        key.linkId = linkId;
        return key;
    }

    /**
     * Every item is on register 1 with quantity 1, matching the detail in
     * transactionsReadBackWithTheirItems.
     */
    static TransactionItem item(int transactionNumber, int line, String pluRandom) {
        TransactionItem item = new TransactionItem();
        item.TransactionNumber = transactionNumber;
        item.Register = 1;
        item.LineNumber = line;
        item.DataRandom = pluRandom;
        item.Quantity = 1;
        return item;
    }

    static Area area(UUID id, String name) {
        Area area = new Area();
        area.Id = id;
        area.Name = name;
        return area;
    }

    static Table table(UUID area, String number) {
        Table table = new Table();
        table.AreaId = area;
        table.Number = number;
        table.Type = TableType.Square;
        return table;
    }

    /**
     * The disabled flag is what the active lookups filter on.
     */
    static Clerk clerk(String random, String code, boolean disabled) {
        Clerk clerk = new Clerk();
        clerk.Random = random;
        clerk.Code = code;
        clerk.IsDisabled = disabled;
        return clerk;
    }
}

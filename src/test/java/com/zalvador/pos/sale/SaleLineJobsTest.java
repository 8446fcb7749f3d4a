/*
 * Exercises the ticket's line operations on the sale screen: the line editor, condiments and
 * add-ons, open and fixed percent discounts, void, cancel, and the open modifier field fed by the
 * soft keyboard's action or by a hardware keyboard. Before each test a fresh MainActivity is
 * started, and its key grid, ticket and function key views are kept in fields. The tests act
 * through taps and through dialogs found by fragment tag. They then read the lines from the
 * activity's TransactionViewModel and the total label. Prices behind the worked totals are Coffee
 * 3.50 and Tea 3.00.
 */
package com.zalvador.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Working on the ticket's lines from the sale screen: edit, modifiers, condiments, void, discounts, cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SaleLineJobsTest {
    /**
     * Set anew by setUp before each test, together with the three views below.
     */
    private MainActivity main;
    private View keys;
    private View ticket;
    private View functions;

    @Before
    public void setUp() throws Exception {
        main = MainActivityDriver.startMainActivity();
        keys = main.findViewById(R.id.mainFragmentContainerView);
        ticket = main.findViewById(R.id.rvTransaction);
        functions = main.findViewById(R.id.rvFunctions);
    }

    /**
     * ViewModelProvider on the activity returns the same activity-scoped view model on every call,
     * so the helpers always read the live sale.
     */
    private TransactionViewModel sale() {
        return new ViewModelProvider(main).get(TransactionViewModel.class);
    }

    private List<TransactionItemDto> lines() {
        return sale().transactionViewer.getValue().Lines;
    }

    /**
     * Fails with the tag as message when no fragment has that tag; otherwise gives the dialog
     * window's decor view for searching.
     */
    private View dialog(String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.requireDialog().getWindow().getDecorView();
    }

    private String total() {
        return SaleScreenTest.text(main, R.id.tvTransactionTotalAmount);
    }

    @Test
    public void editingALineChangesItsQuantityAndAddsAnOpenModifier() throws Exception {
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.tapRow(ticket, "Tea");
        View edit = dialog("EDIT_PLU_REQUEST_TAG");
        // Raises the quantity to 2; the 10% off picked below turns 6.00 into 5.40, and Oat milk
        // adds nothing to that.
        Taps.tap(edit.findViewById(R.id.ibIncQuent));
        // performClick followed by running the looper lets the modifier list AlertDialog come up
        // before it is read.
        edit.findViewById(R.id.btAddOpenModifier).performClick();
        MainActivityDriver.run(Duration.ofMillis(300));
        ListView modifiers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Oat milk", modifiers.getAdapter().getItem(0));
        modifiers.performItemClick(modifiers.getChildAt(0), 0, 0);
        MainActivityDriver.run(Duration.ofMillis(300));
        MainActivityDriver.tapRow(edit.findViewById(R.id.rvDiscountItems), "10% off");
        Taps.tap(edit.findViewById(R.id.btSave));

        TransactionItemDto tea = lines().get(0);
        assertEquals(2f, tea.Quantity, 0.001f);
        assertEquals("MOD-OAT", tea.LinkedLines.get(0).DataRandom);
        assertEquals("5.40", total());
    }

    @Test
    public void anOpenPercentTypedOnThePadLowersTheSelectedLine() throws Exception {
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Tea");
        // A long press selects the line the function key acts on, whereas a plain tap on a line
        // opens its editor or condiments.
        MainActivityDriver.longPressRow(ticket, "Tea");
        MainActivityDriver.tapRow(functions, "Open %");
        View pad = dialog("NUMPAD_REQUEST_TAG");
        // Types 20 then Done: 20 % off the 3.00 Tea takes 0.60, so 6.50 becomes 5.90.
        for (int key : new int[] {R.id.btTwo, R.id.btZero, R.id.btDone}) Taps.tap(pad.findViewById(key));
        assertEquals("5.90", total());
    }

    @Test
    public void anOpenPercentDiscountIsRoundedHalfUpToTheCent() throws Exception {
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.longPressRow(ticket, "Coffee");
        MainActivityDriver.tapRow(functions, "Open %");
        View pad = dialog("NUMPAD_REQUEST_TAG");
        // Types 3 then Done; rounding the 0.105 discount half up gives 0.11, leaving 3.39.
        for (int key : new int[] {R.id.btThree, R.id.btDone}) Taps.tap(pad.findViewById(key));
        // 3 % of 3.50 is 0.105
        assertEquals("3.39", total());
    }

    @Test
    public void aLoneDecimalPointOnThePadIsRefusedWithAMessage() throws Exception {
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.longPressRow(ticket, "Tea");
        MainActivityDriver.tapRow(functions, "Open %");
        View pad = dialog("NUMPAD_REQUEST_TAG");
        // A point alone is not an amount above zero, so the pad shows the toast and the line keeps
        // its 3.00.
        for (int key : new int[] {R.id.btDicemalPoint, R.id.btDone}) Taps.tap(pad.findViewById(key));
        assertEquals(main.getString(R.string.dialog_NumPad_message_priceMoreThanZero), ShadowToast.getTextOfLatestToast());
        assertEquals("3.00", total());
    }

    @Test
    public void aCondimentChosenForTheLineIsLinkedToIt() throws Exception {
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(ticket, "Coffee");
        View condiments = dialog("CONDIMENTS_REQUEST_TAG");
        MainActivityDriver.tapRow(condiments.findViewById(R.id.rvCondiments), "Oat milk");
        // Saved through performClick, then the looper runs 300 ms before the lines are read.
        condiments.findViewById(R.id.btSave).performClick();
        MainActivityDriver.run(Duration.ofMillis(300));

        assertEquals("MOD-OAT", lines().get(0).LinkedLines.get(0).DataRandom);
    }

    @Test
    public void anOpenDiscountCancelledOnThePadLeavesTheLinesDiscount() throws Exception {
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(ticket, "Coffee");
        View condiments = dialog("CONDIMENTS_REQUEST_TAG");
        // Picks 10% off, then starts Open % and cancels its pad; the line keeps 10% off, so 3.50 −
        // 0.35 = 3.15.
        MainActivityDriver.tapRow(condiments.findViewById(R.id.rvDiscountItems), "10% off");
        MainActivityDriver.tapRow(condiments.findViewById(R.id.rvDiscountItems), "Open %");
        Taps.tap(dialog("NUMPAD_REQUEST_TAG").findViewById(R.id.btCancel));
        Taps.tap(condiments.findViewById(R.id.btSave));
        assertEquals("3.15", total());

        // the same in the line editor
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.tapRow(ticket, "Tea");
        View edit = dialog("EDIT_PLU_REQUEST_TAG");
        // The same in the line editor for Tea: 3.00 − 0.30 = 2.70, which added to 3.15 gives 5.85.
        MainActivityDriver.tapRow(edit.findViewById(R.id.rvDiscountItems), "10% off");
        MainActivityDriver.tapRow(edit.findViewById(R.id.rvDiscountItems), "Open %");
        Taps.tap(dialog("NUMPAD_REQUEST_TAG").findViewById(R.id.btCancel));
        Taps.tap(edit.findViewById(R.id.btSave));
        assertEquals("5.85", total());
    }

    @Test
    public void anAddOnTappedOnItsCardInTheCondimentsIsLinkedToTheLine() throws Exception {
        ((TabLayout) keys.findViewById(R.id.tlKeysGroups)).getTabAt(1).select();
        MainActivityDriver.run(Duration.ofMillis(300));
        // Burger is on the second key group tab, which is selected just above.
        MainActivityDriver.tapRow(keys, "Burger");
        MainActivityDriver.tapRow(ticket, "Burger");
        View condiments = dialog("CONDIMENTS_REQUEST_TAG");
        // The first add-on card in the condiments list is expected to be Salad.
        View salad = Taps.reachable(condiments.findViewById(R.id.rvCondiments).findViewById(R.id.cvCondimentAddonItem));
        assertEquals("Salad", ((TextView) salad.findViewById(R.id.tvItemName)).getText().toString());
        // A finger on the card: where it lands tells minus (the left third) from plus.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The touch lands at 70 % of the card's width, outside the left third, so it counts as
            // plus and the quantity becomes 1; each event is recycled after dispatch.
            MotionEvent event = MotionEvent.obtain(0, 0, action, salad.getWidth() * 0.7f, salad.getHeight() / 2f, 0);
            salad.dispatchTouchEvent(event);
            event.recycle();
        }
        MainActivityDriver.run(Duration.ofMillis(300));
        assertEquals("1", ((TextView) salad.findViewById(R.id.tvQuantity)).getText().toString());
        condiments.findViewById(R.id.btSave).performClick();
        MainActivityDriver.run(Duration.ofMillis(300));

        assertEquals("PLU-SALAD", lines().get(0).LinkedLines.get(0).DataRandom);
    }

    @Test
    public void anItemDiscountNeedsASelectedLineAndLowersIt() throws Exception {
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Tea");
        // With no line selected, the discount is refused with a toast and the total stays 6.50;
        // after a long press on Tea it takes 0.30 off, giving 6.20.
        MainActivityDriver.tapRow(functions, "10% off");
        assertEquals(main.getString(R.string.activity_main_message_selectArticleBeforeDiscountOnItem), ShadowToast.getTextOfLatestToast());
        assertEquals("6.50", total());

        MainActivityDriver.longPressRow(ticket, "Tea");
        MainActivityDriver.tapRow(functions, "10% off");
        assertEquals("6.20", total());
    }

    @Test
    public void voidTakesOneOffTheSelectedLineAndCancelClosesTheSale() throws Exception {
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.longPressRow(ticket, "Coffee");
        // Void takes one Coffee off the two, so 3.50 + 3.50 + 3.00 = 10.00 becomes 6.50.
        MainActivityDriver.tapRow(functions, "Void");
        assertEquals("6.50", total());

        // The delete button asks for confirmation in an AlertDialog; its positive button cancels
        // the sale, after which Charge is disabled and the ticket shows no Tea.
        main.findViewById(R.id.toolbar).findViewById(R.id.ibDeleteTransaction).performClick();
        MainActivityDriver.run(Duration.ofMillis(200));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainActivityDriver.run(Duration.ofMillis(300));
        assertFalse(sale().IsTransactionOpen());
        assertFalse(main.findViewById(R.id.btCharge).isEnabled());
        assertNull(MainActivityDriver.findText(ticket, "Tea"));
    }

    @Test
    public void theOpenModifierKeyPutsTheTypedTextOnTheLastLine() throws Exception {
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.tapFunctionKey(main, "Open modifier");
        android.widget.EditText text = main.getWindow().getDecorView().findViewById(R.id.edOpenModifier);
        Taps.reachable(text);
        text.setText("No sugar");
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills the EditorInfo with the field's IME options, which are
        // checked and then used.
        text.onCreateInputConnection(info);
        // A keyboard offers the field's action only when the field doesn't ask for Enter instead.
        assertEquals(0, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // Masking with IME_MASK_ACTION gives the action id a keyboard sends from its action key.
        text.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        MainActivityDriver.run(Duration.ofMillis(300));
        // The typed text is kept in Link1 of the line's first linked line and is shown on the
        // ticket.
        assertEquals("No sugar", lines().get(0).LinkedLines.get(0).Link1);
        assertNotNull(MainActivityDriver.findText(ticket, "No sugar"));
    }

    @Test
    public void aHardwareEnterPutsTheOpenModifierOnTheLastLineOnce() throws Exception {
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.tapFunctionKey(main, "Open modifier");
        android.widget.EditText text = main.getWindow().getDecorView().findViewById(R.id.edOpenModifier);
        text.setText("Extra hot");
        // Both down and up of Enter are dispatched, and the single linked line shows that the pair
        // adds the modifier once, not twice.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        MainActivityDriver.run(Duration.ofMillis(300));
        assertEquals(1, lines().get(0).LinkedLines.size());
        assertEquals("Extra hot", lines().get(0).LinkedLines.get(0).Link1);
    }

    @Test
    public void keysTypedOnAHardwareKeyboardReachTheOpenModifier() throws Exception {
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.tapFunctionKey(main, "Open modifier");
        android.widget.EditText text = main.getWindow().getDecorView().findViewById(R.id.edOpenModifier);
        // Builds a keyboard input device with id 7; each KeyEvent carries that id and gets the
        // device through its shadow, so it reads as coming from that keyboard.
        InputDevice keyboard = InputDeviceBuilder.newBuilder().setId(7).setName("USB keyboard").setSources(InputDevice.SOURCE_KEYBOARD).build();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(0, 0, action, KeyEvent.KEYCODE_A, 0, 0, keyboard.getId(), 0);
            shadowOf(event).setDevice(keyboard);
            // Sent to the activity rather than the field, so the "a" has to reach the open
            // modifier field through the activity's key handling.
            main.dispatchKeyEvent(event);
        }
        assertEquals("a", text.getText().toString());
    }

    @Test
    public void theLineEditorsInfoShowsThePlusNameAndDescription() throws Exception {
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.tapRow(ticket, "Tea");
        // The info button in the line editor opens a dialog whose title and message are both Tea.
        Taps.tap(dialog("EDIT_PLU_REQUEST_TAG").findViewById(R.id.ibShowInfo));
        View info = dialog("PLU_INFO_REQUEST_TAG");
        assertEquals("Tea", ((TextView) info.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Tea", ((TextView) info.findViewById(android.R.id.message)).getText().toString());
    }
}

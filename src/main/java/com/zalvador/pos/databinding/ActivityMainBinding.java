/*
 * Holds typed references to the views of the activity_main layout, one final field per exposed
 * view, and the static factories that inflate or bind that layout. A generated subclass supplies
 * every view through the single constructor, which copies each one into its field; after that the
 * references never change. Callers get an instance from inflate when creating the tree, or from
 * bind when the tree already exists, then read the fields rather than calling findViewById.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout OrderTypeActions;

  @NonNull
  public final LinearLayout SavePayActions;

  @NonNull
  public final LinearLayout bottomActionRows;

  @NonNull
  public final Button btCharge;

  /**
   * A ConstraintLayout, not a Button, even though it shares the bt prefix with the button fields.
   */
  @NonNull
  public final ConstraintLayout btChargeLayout;

  @NonNull
  public final Button btCombineTable;

  /**
   * One of only two MaterialButton fields, with btTakeaway; the other button fields are declared
   * as plain Button.
   */
  @NonNull
  public final MaterialButton btEatIn;

  @NonNull
  public final Button btInlinePayment;

  /**
   * Declared as a Material Chip, so chip methods such as close-icon handling are available without
   * a cast.
   */
  @NonNull
  public final Chip btSeldatecCustomerCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btSideNum;

  /**
   * btSideNum0 through btSideNum9 are ten separate fields, one per digit suffix, with no array, so
   * code that treats them as a set has to list each one.
   */
  @NonNull
  public final Button btSideNum0;

  @NonNull
  public final Button btSideNum1;

  @NonNull
  public final Button btSideNum2;

  @NonNull
  public final Button btSideNum3;

  @NonNull
  public final Button btSideNum4;

  @NonNull
  public final Button btSideNum5;

  @NonNull
  public final Button btSideNum6;

  @NonNull
  public final Button btSideNum7;

  @NonNull
  public final Button btSideNum8;

  @NonNull
  public final Button btSideNum9;

  @NonNull
  public final Button btSideNumClear;

  @NonNull
  public final Button btSideNumDecimalPoint;

  @NonNull
  public final Button btSplitTable;

  @NonNull
  public final Button btTables;

  @NonNull
  public final MaterialButton btTakeaway;

  @NonNull
  public final Button btTransferTable;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A MaterialCardView, while cvTransactionCard is a plain CardView, so Material-only features
   * such as stroke settings exist only on this one.
   */
  @NonNull
  public final MaterialCardView cvSeldatecCustomer;

  @NonNull
  public final CardView cvTransactionCard;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Declared as TextView, not EditText, so editing calls need a cast, and that cast only holds if
   * the layout's view really is an EditText.
   */
  @NonNull
  public final TextView edSideNum;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout seldatecCustomerLayout;

  @NonNull
  public final LinearLayout llFunctions;

  @NonNull
  public final LinearLayout llNumSide;

  /**
   * Fragments are placed in this container through a fragment manager using its view id; the field
   * gives direct access to the container view itself.
   */
  @NonNull
  public final FragmentContainerView mainFragmentContainerView;

  @NonNull
  public final LinearLayout masterView;

  @NonNull
  public final TextView navTvVer;

  @NonNull
  public final NavigationView navView;

  /**
   * navView and navViewFunctions share a type, so only their position in the constructor tells
   * them apart.
   */
  @NonNull
  public final NavigationView navViewFunctions;

  /**
   * MaterialButtonToggleGroup accepts only MaterialButton children and tracks their checked state.
   */
  @NonNull
  public final MaterialButtonToggleGroup orderTypeToggle;

  @NonNull
  public final LinearLayout pushPaymentActions;

  @NonNull
  public final Button pushPaymentBtRefresh;

  /**
   * A WebView shows nothing until content is loaded into it.
   */
  @NonNull
  public final WebView pushPaymentDigitalSignage;

  @NonNull
  public final TextView pushPaymentStatus;

  @NonNull
  public final TextView pushPaymentSymbol;

  @NonNull
  public final LinearLayout pushPaymentView;

  /**
   * rvFunctions and rvTransaction are RecyclerViews, which show no rows until an adapter is set.
   */
  @NonNull
  public final RecyclerView rvFunctions;

  @NonNull
  public final RecyclerView rvTransaction;

  /**
   * ComposeView hosts Jetpack Compose UI and stays empty until setContent is called on it.
   */
  @NonNull
  public final ComposeView scannerLayout;

  @NonNull
  public final LinearLayout tableFunctions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout transactionActions;

  /**
   * A plain FrameLayout, so a child added at runtime sits at the top start corner unless it sets
   * its own gravity.
   */
  @NonNull
  public final FrameLayout transactionContentSlot;

  @NonNull
  public final TextView tvSeldatecCustomerName;

  @NonNull
  public final TextView tvSeldatecCustomerNameTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuant;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTransactionTotalAmount;

  /**
   * Takes every view positionally, in the same order as the field declarations. Many parameters
   * share a type such as Button, TextView or LinearLayout, so a subclass that swaps two of them
   * still compiles but wires the wrong views.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout OrderTypeActions, LinearLayout SavePayActions, LinearLayout bottomActionRows,
      Button btCharge, ConstraintLayout btChargeLayout, Button btCombineTable,
      MaterialButton btEatIn, Button btInlinePayment, Chip btSeldatecCustomerCancel, Button btSave,
      Button btSideNum, Button btSideNum0, Button btSideNum1, Button btSideNum2, Button btSideNum3,
      Button btSideNum4, Button btSideNum5, Button btSideNum6, Button btSideNum7,
      Button btSideNum8, Button btSideNum9, Button btSideNumClear, Button btSideNumDecimalPoint,
      Button btSplitTable, Button btTables, MaterialButton btTakeaway, Button btTransferTable,
      CoordinatorLayout coordinator, MaterialCardView cvSeldatecCustomer,
      CardView cvTransactionCard, DrawerLayout drawerLayout, TextView edSideNum,
      LinearLayout infoLayout, LinearLayout seldatecCustomerLayout, LinearLayout llFunctions,
      LinearLayout llNumSide, FragmentContainerView mainFragmentContainerView,
      LinearLayout masterView, TextView navTvVer, NavigationView navView,
      NavigationView navViewFunctions, MaterialButtonToggleGroup orderTypeToggle,
      LinearLayout pushPaymentActions, Button pushPaymentBtRefresh,
      WebView pushPaymentDigitalSignage, TextView pushPaymentStatus, TextView pushPaymentSymbol,
      LinearLayout pushPaymentView, RecyclerView rvFunctions, RecyclerView rvTransaction,
      ComposeView scannerLayout, LinearLayout tableFunctions, Toolbar toolbar,
      LinearLayout transactionActions, FrameLayout transactionContentSlot,
      TextView tvSeldatecCustomerName, TextView tvSeldatecCustomerNameTitle, TextView tvName,
      TextView tvQuant, TextView tvSubTotal, TextView tvTransactionTotalAmount) {
    // ViewDataBinding sizes its listener storage for observable local fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned once here and cannot be reassigned later.
    this.OrderTypeActions = OrderTypeActions;
    this.SavePayActions = SavePayActions;
    this.bottomActionRows = bottomActionRows;
    this.btCharge = btCharge;
    this.btChargeLayout = btChargeLayout;
    this.btCombineTable = btCombineTable;
    this.btEatIn = btEatIn;
    this.btInlinePayment = btInlinePayment;
    this.btSeldatecCustomerCancel = btSeldatecCustomerCancel;
    this.btSave = btSave;
    this.btSideNum = btSideNum;
    this.btSideNum0 = btSideNum0;
    this.btSideNum1 = btSideNum1;
    this.btSideNum2 = btSideNum2;
    this.btSideNum3 = btSideNum3;
    this.btSideNum4 = btSideNum4;
    this.btSideNum5 = btSideNum5;
    this.btSideNum6 = btSideNum6;
    this.btSideNum7 = btSideNum7;
    this.btSideNum8 = btSideNum8;
    this.btSideNum9 = btSideNum9;
    this.btSideNumClear = btSideNumClear;
    this.btSideNumDecimalPoint = btSideNumDecimalPoint;
    this.btSplitTable = btSplitTable;
    this.btTables = btTables;
    this.btTakeaway = btTakeaway;
    this.btTransferTable = btTransferTable;
    this.coordinator = coordinator;
    this.cvSeldatecCustomer = cvSeldatecCustomer;
    this.cvTransactionCard = cvTransactionCard;
    this.drawerLayout = drawerLayout;
    this.edSideNum = edSideNum;
    this.infoLayout = infoLayout;
    this.seldatecCustomerLayout = seldatecCustomerLayout;
    this.llFunctions = llFunctions;
    this.llNumSide = llNumSide;
    this.mainFragmentContainerView = mainFragmentContainerView;
    this.masterView = masterView;
    this.navTvVer = navTvVer;
    this.navView = navView;
    this.navViewFunctions = navViewFunctions;
    this.orderTypeToggle = orderTypeToggle;
    this.pushPaymentActions = pushPaymentActions;
    this.pushPaymentBtRefresh = pushPaymentBtRefresh;
    this.pushPaymentDigitalSignage = pushPaymentDigitalSignage;
    this.pushPaymentStatus = pushPaymentStatus;
    this.pushPaymentSymbol = pushPaymentSymbol;
    this.pushPaymentView = pushPaymentView;
    this.rvFunctions = rvFunctions;
    this.rvTransaction = rvTransaction;
    this.scannerLayout = scannerLayout;
    this.tableFunctions = tableFunctions;
    this.toolbar = toolbar;
    this.transactionActions = transactionActions;
    this.transactionContentSlot = transactionContentSlot;
    this.tvSeldatecCustomerName = tvSeldatecCustomerName;
    this.tvSeldatecCustomerNameTitle = tvSeldatecCustomerNameTitle;
    this.tvName = tvName;
    this.tvQuant = tvQuant;
    this.tvSubTotal = tvSubTotal;
    this.tvTransactionTotalAmount = tvTransactionTotalAmount;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; with false,
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and returns the binding generated for it;
    // the type argument only fixes the return type.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a detached tree whose root has no parent layout
    // params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an existing tree without inflating; the view is expected to be the root of an
    // activity_main layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class mapped to R.layout.activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}

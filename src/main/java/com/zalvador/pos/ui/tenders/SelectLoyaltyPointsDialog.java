/*
 * Lets a cashier pick one loyalty redemption tier for a customer and hands the chosen tier back to
 * the caller. newInstance packs the customer as Gson JSON plus a redeemable ceiling into the
 * arguments, onCreate unpacks them, and onViewCreated sizes the window and then calls
 * populateView, which filters the configured tiers, builds one row per tier and preselects one.
 * Three parallel lists hold each row's radio button, model and view at the same index, and
 * selectOptionAt uses that index to keep the check marks, selectedOption and the balance-after
 * text in step. Redeem posts the selected tier as JSON through the parent fragment manager and
 * dismisses.
 */
package com.zalvador.pos.ui.tenders;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.DialogSelectLoyaltyPointsBinding;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.inzziionline.models.LoyaltySettings;
import com.zalvador.pos.dataservices.inzziionline.models.RedeemPoints;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Loyalty exchange: customers may redeem only preset point→coin tiers from settings
 * ({@link RedeemPoints}) that they can fully afford. One option is selected by default
 * (smallest eligible points / lowest coin value). Result returns {@link #RESULT_REDEEM_POINTS_JSON}.
 */
public class SelectLoyaltyPointsDialog extends BaseDialog {
  /**
   * sendResult posts the chosen tier under this numeric key, not under the tag constant.
   */
  public static final String SELECT_LOYALTY_REQUEST_CODE = "65000";
  public static final String SELECT_LOYALTY_REQUEST_TAG = "SELECT_LOYALTY_REQUEST_TAG";
  public static final String RESULT_REDEEM_POINTS_JSON = "redeemPointsJson";

  private static final String ARG_USER_JSON = "userJson";
  private static final String ARG_MAX_VALUE = "maxValue";

  private DialogSelectLoyaltyPointsBinding binding;

  /**
   * Deserialized in onCreate; populateView reads its name and AvailablePoints without a null
   * check, so the dialog needs arguments built by newInstance.
   */
  private SeldatecUser mUser;
  /**
   * Upper bound on a tier's Amount: tiers worth more than this are filtered out.
   */
  private float mMaxValue;

  /**
   * Null until selectOptionAt runs; the Redeem handler sends nothing while it is null.
   */
  private RedeemPoints selectedOption;
  /**
   * These three lists are filled together in populateView, so index i in each refers to the same
   * tier row, and selectOptionAt relies on that alignment.
   */
  private final List<RadioButton> optionRadios = new ArrayList<>();
  private final List<RedeemPoints> optionModels = new ArrayList<>();
  private final List<View> optionRows = new ArrayList<>();

  public static SelectLoyaltyPointsDialog newInstance(SeldatecUser seldatecUser, float maxValueToRedeem) {
    SelectLoyaltyPointsDialog dialogFragment = new SelectLoyaltyPointsDialog();

    Bundle args = new Bundle();
    // The user travels as JSON so the Bundle needs only a String.
    args.putString(ARG_USER_JSON, new Gson().toJson(seldatecUser));
    args.putFloat(ARG_MAX_VALUE, maxValueToRedeem);
    dialogFragment.setArguments(args);

    return dialogFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      mUser = new Gson().fromJson(getArguments().getString(ARG_USER_JSON), SeldatecUser.class);
      mMaxValue = getArguments().getFloat(ARG_MAX_VALUE);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_loyalty_points, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adjustWindowSize();
    populateView();

    binding.btCancel.setOnClickListener(v -> dismiss());
  }

  private void populateView() {
    // The currency suffix stays empty when the branch has no country or no code maps to it, so
    // values then show with only a trailing space.
    String branchCountry = ConfigurationManager.getConfig().getBranch().Country;
    String branchCurrency = "";
    if (branchCountry != null && !branchCountry.isEmpty()) {
      String code = LocalManager.currencyCodeForBranchCountry(branchCountry);
      if (code != null) {
        branchCurrency = code;
      }
    }

    binding.tvCustomerPrefix.setText(R.string.dialog_SelectLoyaltyPoints_customer_prefix);
    binding.tvCustomerName.setText(mUser.getFullName());
    binding.tvPointsBig.setText(String.valueOf(mUser.AvailablePoints));

    // Cleared first so a repeat call does not stack rows or leave stale entries in the
    // index-aligned lists.
    binding.llOptions.removeAllViews();
    optionRadios.clear();
    optionModels.clear();
    optionRows.clear();

    selectedOption = null;

    LoyaltySettings lp = ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings();
    if (lp == null || lp.PointsRedeemAmounts == null) {
      showNoOptions();
      return;
    }

    // A tier is eligible only when the customer holds at least its Points and its Amount fits
    // under mMaxValue. Sorting by Points descending puts the cheapest tier last: tiers 200, 500
    // and 1000 with 600 points available and a large enough ceiling leave [500, 200].
    List<RedeemPoints> eligible = lp.PointsRedeemAmounts.stream()
      .filter(o -> o.Points <= mUser.AvailablePoints && o.Amount <= mMaxValue)
      .sorted(Comparator.comparingInt((RedeemPoints o) -> o.Points).reversed())
      .collect(Collectors.toList());

    if (eligible.isEmpty()) {
      showNoOptions();
      return;
    }

    setOptionsUiVisible(true);

    bindExchangeSection(eligible);

    LayoutInflater inflater = LayoutInflater.from(requireContext());
    // The divider is about one dp tall, rounded to whole pixels and never below 1 px; at density
    // 2.75 it is 3 px.
    final int dividerPx = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
    for (int i = 0; i < eligible.size(); i++) {
      RedeemPoints optionRow = eligible.get(i);
      View row = inflater.inflate(R.layout.item_redeem_points_option, binding.llOptions, false);
      TextView tvPointsLine = row.findViewById(R.id.tvPointsLine);
      TextView tvCoinsLine = row.findViewById(R.id.tvCoinsLine);
      TextView tvValueLine = row.findViewById(R.id.tvValueLine);
      RadioButton rb = row.findViewById(R.id.rbOption);

      tvPointsLine.setText(getString(R.string.dialog_SelectLoyaltyPoints_option_points, optionRow.Points));
      // Amount is rounded to whole coins for this line only, so 4.6 shows as 5, while the value
      // line below shows the unrounded Amount.
      int coins = (int) Math.round(optionRow.Amount);
      tvCoinsLine.setText(getString(R.string.dialog_SelectLoyaltyPoints_option_coins, coins));
      tvValueLine.setText(
        getString(
          R.string.dialog_SelectLoyaltyPoints_option_value,
          NumberUtils.ConvertAmountToString((float) optionRow.Amount) + " " + branchCurrency));

      optionRadios.add(rb);
      optionModels.add(optionRow);
      optionRows.add(row);
      final int idx = i;
      // The row, not the radio button, gets the listener; selectOptionAt does the checking and
      // unchecks every other radio.
      row.setOnClickListener(v -> selectOptionAt(idx));

      binding.llOptions.addView(row);
      // Dividers go only between rows, so none follows the last one.
      if (i < eligible.size() - 1) {
        View divider = new View(requireContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          dividerPx);
        divider.setLayoutParams(params);
        divider.setBackgroundResource(R.drawable.loyalty_dialog_row_divider);
        binding.llOptions.addView(divider);
      }
    }

    // Preselects the last row, which after the descending sort is the tier with the fewest points.
    selectOptionAt(eligible.size() - 1);

    // The handler is attached only when options exist; with none, the button stays hidden and
    // disabled.
    binding.btRedeem.setOnClickListener(v -> {
      if (selectedOption != null) {
        sendResult(selectedOption);
      }
    });
  }

  private void selectOptionAt(int index) {
    // Out-of-range indexes are ignored, so the selection state stays unchanged.
    if (index < 0 || index >= optionRadios.size()) {
      return;
    }
    for (int i = 0; i < optionRadios.size(); i++) {
      boolean checked = i == index;
      optionRadios.get(i).setChecked(checked);
      optionRows.get(i).setActivated(checked);
    }
    selectedOption = optionModels.get(index);
    updateBalanceAfter();
  }

  private void updateBalanceAfter() {
    if (selectedOption == null) {
      binding.tvBalanceAfter.setText("");
      return;
    }
    // Points left after redeeming: 1200 available minus a 500-point tier shows 700. Eligible tiers
    // never exceed AvailablePoints, and the clamp keeps the text at 0 otherwise.
    int after = mUser.AvailablePoints - selectedOption.Points;
    if (after < 0) {
      after = 0;
    }
    binding.tvBalanceAfter.setText(getString(R.string.dialog_SelectLoyaltyPoints_balanceAfter, after));
  }

  private void bindExchangeSection(@NonNull List<RedeemPoints> eligible) {
    // Show a single points-per-coin rate only when all tiers share the same rate; otherwise show the first tier.
    double rate = -1d;
    // A tier with zero or negative Amount makes a per-coin rate meaningless, so the loop abandons
    // the single rate.
    for (RedeemPoints o : eligible) {
      if (o.Amount <= 0) {
        rate = -1d;
        break;
      }
      // Points per unit of Amount. Tiers 500→5 and 1000→10 both give 100, so the formula shows
      // 100; rates that differ by more than 0.01, such as 100 and 1000→12 (83.33), fall through to
      // the tier text.
      double r = (double) o.Points / o.Amount;
      if (rate < 0) {
        rate = r;
      } else if (Math.abs(r - rate) > 0.01d) {
        rate = -1d;
        break;
      }
    }
    if (rate > 0d) {
      int pointsPerCoin = (int) Math.round(rate);
      binding.tvExchangeFormula.setText(
        getString(R.string.dialog_SelectLoyaltyPoints_exchangeFormula_singleCoin, pointsPerCoin));
      binding.tvExchangeFormula.setVisibility(View.VISIBLE);
      return;
    }
    // After the descending sort, eligible.get(0) is the tier with the most points, and its Points
    // and rounded Amount fill the tier formula. The section is hidden only when that tier's Amount
    // is not positive.
    if (!eligible.isEmpty() && eligible.get(0).Amount > 0) {
      RedeemPoints smallest = eligible.get(0);
      int coins = (int) Math.round(smallest.Amount);
      binding.tvExchangeFormula.setText(
        getString(R.string.dialog_SelectLoyaltyPoints_exchangeFormula_tier, smallest.Points, coins));
      binding.tvExchangeFormula.setVisibility(View.VISIBLE);
      return;
    }
    binding.tvExchangeFormula.setVisibility(View.GONE);
  }

  private void setOptionsUiVisible(boolean hasOptions) {
    // The empty message and the option panel are always shown in opposite states.
    int emptyVis = hasOptions ? View.GONE : View.VISIBLE;
    int panelVis = hasOptions ? View.VISIBLE : View.GONE;
    binding.tvNoOptions.setVisibility(emptyVis);
    binding.exchangeSection.setVisibility(panelVis);
    binding.llOptionsPanel.setVisibility(panelVis);
    binding.tvBalanceAfter.setVisibility(panelVis);
    binding.btRedeem.setVisibility(panelVis);
    // Redeem is also disabled when hidden, so it cannot fire with no options.
    binding.btRedeem.setEnabled(hasOptions);
  }

  private void showNoOptions() {
    setOptionsUiVisible(false);
  }

  private void sendResult(@NonNull RedeemPoints selected) {
    Bundle result = new Bundle();
    result.putString(RESULT_REDEEM_POINTS_JSON, new Gson().toJson(selected));
    // The tier is sent as JSON so the receiver can rebuild it with Gson.
    getParentFragmentManager().setFragmentResult(SELECT_LOYALTY_REQUEST_CODE, result);
    dismiss();
  }

  private void adjustWindowSize() {
    int orientation = getResources().getConfiguration().orientation;

    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Portrait fills the screen. Landscape uses a side panel one 2.5th of the screen width (768
      // px on a 1920 px display), docked at the end for left-handed clerks and at the start
      // otherwise.
      requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      DisplayMetrics displayMetrics = requireActivity().getResources().getDisplayMetrics();
      int dialogWidth = (int) (displayMetrics.widthPixels / 2.5);

      requireDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);

      if (ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded)
        requireDialog().getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
      else
        requireDialog().getWindow().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }
  }
}

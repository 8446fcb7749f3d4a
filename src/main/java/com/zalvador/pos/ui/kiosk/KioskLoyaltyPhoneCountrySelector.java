/*
 * Drives the country button in the kiosk loyalty phone entry panel, showing the chosen country's
 * flag and dial code and letting the user pick another from a popup list. The constructor looks up
 * the supported countries and resolves a starting country from the branch configuration. The
 * caller then invokes bind to paint that choice and wire the click. Each pick goes through the
 * same lookup-and-paint step, and the listener hears only about real changes. The selected ISO
 * code is the only state that changes after construction.
 */
package com.zalvador.pos.ui.kiosk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.utilities.PhoneUtils;
import com.zalvador.pos.utilities.PhoneUtils.PhoneCountry;

import java.util.List;

/**
 * Handles the country picker in the kiosk loyalty phone entry panel.
 *
 * The country button shows the selected flag and dial code. A popup list
 * provides the selectable country menu.
 */
public final class KioskLoyaltyPhoneCountrySelector {

	/**
	 * Callback raised only when the user picks a country different from the current one.
	 */
	public interface Listener {
		void onCountryChanged(String isoCode);
	}

	private final Context context;
	private final View root;
	private final Listener listener;
	private final List<PhoneCountry> countries;
	private final TextView tvFlag;
	private final TextView tvDialCode;
	/**
	 * Holds the canonical ISO code returned by the country lookup; it may be empty when nothing
	 * could be resolved.
	 */
	private String selectedIsoCode;

	/**
	 * The countries must be assigned before the default is resolved, because the fallback reads
	 * the first entry of that list.
	 */
	public KioskLoyaltyPhoneCountrySelector(Context context, View root,
			Listener listener) {
		this.context = context;
		this.root = root;
		this.listener = listener;
		this.tvFlag = root.findViewById(R.id.tvLoyaltyScanPhoneCountryFlag);
		this.tvDialCode = root.findViewById(R.id.tvLoyaltyScanPhoneCountryCode);
		this.countries = PhoneUtils.getSupportedPhoneCountries();
		this.selectedIsoCode = resolveDefaultCountryCode();
	}

	/**
	 * Call once after construction; until then the flag and dial-code views are not painted and
	 * clicks do nothing.
	 */
	public void bind() {
		applySelection(selectedIsoCode);
		root.setOnClickListener(v -> showCountryPicker());
	}

	public void setEnabled(boolean enabled) {
		root.setEnabled(enabled);
		// A disabled button is drawn at half opacity so it reads as inactive.
		root.setAlpha(enabled ? 1f : 0.5f);
	}

	/**
	 * Never returns null; the caller gets an empty string when no country was resolved.
	 */
	public String getSelectedCountryCode() {
		return selectedIsoCode != null ? selectedIsoCode : "";
	}

	/**
	 * The branch country is trimmed and upper-cased before lookup, so " us " becomes "US" and is
	 * used if the lookup knows it. An unknown or blank value falls back to the first supported
	 * country, or to "" when the list is empty.
	 */
	private String resolveDefaultCountryCode() {
		String configuredCountry = ConfigurationManager.getConfig().getBranch().Country;
		if (configuredCountry != null && !configuredCountry.trim().isEmpty()) {
			String countryCode = configuredCountry.trim().toUpperCase();
			if (PhoneUtils.findPhoneCountry(countryCode) != null) {
				return countryCode;
			}
		}

		return countries.isEmpty() ? "" : countries.get(0).isoCode;
	}

	/**
	 * An unknown code is ignored, which leaves the previous selection and both labels unchanged.
	 */
	private void applySelection(String isoCode) {
		PhoneCountry country = PhoneUtils.findPhoneCountry(isoCode);
		if (country == null) {
			return;
		}

		// Stores the lookup's own code rather than the argument, so the field always matches a
		// known country.
		selectedIsoCode = country.isoCode;
		if (tvFlag != null) {
			tvFlag.setText(country.flagEmoji);
		}
		if (tvDialCode != null) {
			tvDialCode.setText(country.dialCode);
		}
	}

	private void showCountryPicker() {
		ArrayAdapter<PhoneCountry> adapter = new ArrayAdapter<PhoneCountry>(context,
				R.layout.item_kiosk_loyalty_phone_country, countries) {
			@NonNull
			@Override
			public View getView(int position, @Nullable View convertView,
					@NonNull android.view.ViewGroup parent) {
				// Reuses a recycled row view when the list offers one, and inflates a new one only
				// otherwise.
				View itemView = convertView;
				if (itemView == null) {
					itemView = LayoutInflater.from(context)
							.inflate(R.layout.item_kiosk_loyalty_phone_country, parent, false);
				}

				PhoneCountry country = getItem(position);
				if (country != null) {
					TextView tvFlag = itemView.findViewById(R.id.tvPhoneCountryFlag);
					TextView tvDialCode = itemView.findViewById(R.id.tvPhoneCountryDialCode);
					TextView tvName = itemView.findViewById(R.id.tvPhoneCountryName);

					tvFlag.setText(country.flagEmoji);
					tvDialCode.setText(country.dialCode);
					tvName.setText(country.displayName);
				}

				return itemView;
			}
		};

		float density = context.getResources().getDisplayMetrics().density;
		ListPopupWindow popupWindow = new ListPopupWindow(context);
		popupWindow.setAnchorView(root);
		popupWindow.setAdapter(adapter);
		popupWindow.setModal(true);
		// The popup is at least 300 dp wide and grows to the anchor's width; at density 2 that is
		// at least 600 px.
		popupWindow.setContentWidth(Math.max(root.getWidth(), (int) (300f * density)));
		popupWindow.setVerticalOffset((int) (4f * density));
		// Each row is given 48 dp, capped at 320 dp. At density 2, five countries give 5 × 96 =
		// 480 px, while ten would give 960 px and are capped at 640 px.
		popupWindow.setHeight(Math.min((int) (320f * density),
				countries.size() * (int) (48f * density)));
		popupWindow.setOnItemClickListener((parent, view, position, id) -> {
			PhoneCountry country = adapter.getItem(position);
			if (country == null) {
				return;
			}

			// The old code is captured before applySelection overwrites it, so the change check
			// below can compare the two.
			String previousCode = selectedIsoCode;
			applySelection(country.isoCode);
			popupWindow.dismiss();

			if (listener != null && !country.isoCode.equals(previousCode)) {
				listener.onCountryChanged(country.isoCode);
			}
		});
		popupWindow.show();
	}
}

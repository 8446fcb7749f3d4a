/*
 * Read-only fragment that shows the configured branch's details and the current register's
 * production number. onViewCreated reads both from the configuration, builds a sorted country
 * table from the platform locales, and then fills the bound text views, showing empty text for any
 * missing field. fillCountries must run before fillView, because the country-code lookup walks
 * that table. A missing branch, or any exception while loading, shows a long toast instead.
 */
package com.zalvador.pos.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.FragmentBranchInfoBinding;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.ui.auth.CountryInfo;
import com.zalvador.pos.ui.base.BaseFragment;

import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

public class BranchInfoFragment extends BaseFragment {

    private CountryInfo[] countryInfoArray;

    FragmentBranchInfoBinding binding;

    public static BranchInfoFragment newInstance() {
        return new BranchInfoFragment();
    }

    /**
     * Builds countryInfoArray, pairing each locale's display country name with its country code.
     */
    private void fillCountries() {
        // The TreeSet keeps CountryInfo's ordering, and any entry that compares equal to one
        // already added is kept only once.
        SortedSet<CountryInfo> result = new TreeSet<CountryInfo>();
        for (Locale locale : Locale.getAvailableLocales()) {
            // Locales that carry only a language have an empty display country and are skipped.
            if (!TextUtils.isEmpty(locale.getDisplayCountry())) {
                CountryInfo country = new CountryInfo(locale.getDisplayCountry(), locale.getCountry());
                result.add(country);
            }
        }
        countryInfoArray = result.toArray(new CountryInfo[0]);
    }

    protected void fillView(Branch branch, Register currentRegister) {
        // A null branch leaves every view as it was inflated.
        if (branch == null) return;
        binding.tvBranchName.setText(branch.Name != null ? branch.Name : "");
        binding.tvCompanyName.setText(branch.CompanyName != null ? branch.CompanyName : "");
        binding.tvContactName.setText(branch.ContactName != null ? branch.ContactName : "");
        binding.tvAddress.setText(branch.Address != null ? branch.Address : "");
        binding.tvCity.setText(branch.City != null ? branch.City : "");
        binding.tvPostalCode.setText(branch.PostalCode != null ? branch.PostalCode : "");

        CountryInfo ci = null;
        // Matches the country code with whitespace trimmed on both sides. A null country or no
        // match leaves the field blank. The loop needs countryInfoArray to be built already; a
        // null array would throw here.
        if (branch.Country != null) {
            for (CountryInfo countryInfo : countryInfoArray) {
                if (countryInfo.Code.trim().equals(branch.Country.trim())) {
                    ci = countryInfo;
                    break;
                }
            }
        }

        if (ci != null) {
            binding.tvCountry.setText(ci.toString());
        } else {
            binding.tvCountry.setText("");
        }

        binding.tvPhone.setText(branch.Phone != null ? branch.Phone : "");
        binding.tvMobilePhone.setText(branch.MobilePhone != null ? branch.MobilePhone : "");
        binding.tvWebsiteUrl.setText(branch.WebSiteUrl != null ? branch.WebSiteUrl : "");
        binding.tvEmail.setText(branch.Email != null ? branch.Email : "");
        binding.tvCocNumber.setText(branch.CocNumber != null ? branch.CocNumber : "");

        // Without a register, only the production number is cleared; the branch fields above are
        // already filled.
        if (currentRegister == null) {
            binding.tvProductionNumber.setText("");
            return;
        }
        binding.tvProductionNumber.setText(currentRegister.ProductionNumber != null ? currentRegister.ProductionNumber : "");

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_branch_info, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The catch covers both reading the configuration and filling the views. A failure partway
        // through leaves the fields filled so far in place and still shows the toast.
        try {
            Branch branch = ConfigurationManager.getConfig().getBranch();
            Register currentRegister = ConfigurationManager.getConfig().getRegister();
            if (branch != null) {
                fillCountries();
                fillView(branch, currentRegister);
            } else {
                Toast.makeText(requireContext(), "Unable to load branch information", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(requireContext(), "Unable to load branch information", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
}

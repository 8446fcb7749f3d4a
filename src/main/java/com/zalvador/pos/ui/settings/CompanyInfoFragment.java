/*
 * Shows the signed-in user's company profile as read-only text fields. When the view is created,
 * it first builds a sorted country table from the platform's locales and then asks UserRepo for
 * the profile. The success callback passes the profile to fillView, which copies each field into
 * the binding and turns the stored country code into that country's display entry. fillCountries
 * must run before fillView, because the country lookup walks countryInfoArray.
 */
package com.zalvador.pos.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentCompanyInfoBinding;
import com.zalvador.pos.dataservices.backoffice.models.UserProfile;
import com.zalvador.pos.repository.backoffice.UserRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.ui.auth.CountryInfo;
import com.zalvador.pos.ui.base.BaseFragment;

import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

public class CompanyInfoFragment extends BaseFragment {

    public static CompanyInfoFragment newInstance() {
        return new CompanyInfoFragment();
    }

    FragmentCompanyInfoBinding binding;
    UserRepo cloudRepo;
    /**
     * Sorted country entries built by fillCountries; it stays null until onViewCreated has run
     * fillCountries.
     */
    private CountryInfo[] countryInfoArray;

    private void fillCountries(){
        // The TreeSet orders entries by CountryInfo's own ordering and keeps one of any entries
        // that ordering ranks as equal, so the many locales that share a country can reduce to a
        // single row.
        SortedSet<CountryInfo> countries = new TreeSet<>();

        for(Locale locale : Locale.getAvailableLocales()) {
            // Language-only locales such as "en" have no country, so their display country is
            // empty and they are skipped.
            if(!TextUtils.isEmpty(locale.getDisplayCountry())) {
                countries.add(new CountryInfo(locale.getDisplayCountry(), locale.getCountry()));
            }
        }
        countryInfoArray = countries.toArray(new CountryInfo[0]);
    }


    protected void fillView(UserProfile userProfile) {
        // A null profile leaves every field as the layout inflated it.
        if(userProfile==null) return;

        // Each null profile field is shown as empty text.
        binding.tvCompanyName.setText(userProfile.CompanyName!=null?userProfile.CompanyName:"");
        binding.tvContactName.setText(userProfile.ContactName!=null?userProfile.ContactName:"");

        binding.tvAddress.setText(userProfile.Address!=null?userProfile.Address:"");
        binding.tvCity.setText(userProfile.City!=null?userProfile.City:"");
        binding.tvPostalCode.setText(userProfile.PostalCode!=null?userProfile.PostalCode:"");

        CountryInfo foundCountry = null;
        if(userProfile.Country!=null){
            for (CountryInfo country : countryInfoArray) {
                // Both codes are trimmed, so a stored value with padding such as " NL" still
                // matches "NL". The first match ends the search.
                if(country.Code.trim().equals(userProfile.Country.trim())){
                    foundCountry = country;
                    break;
                }
            }
        }

        // An unknown or absent code clears the field instead of showing the raw code.
        if(foundCountry!=null){
            binding.tvCountry.setText(foundCountry.toString());
        } else {
            binding.tvCountry.setText("");
        }

        binding.tvPhone.setText(userProfile.Phone!=null?userProfile.Phone:"");
        binding.tvMobilePhone.setText(userProfile.MobilePhone!=null?userProfile.MobilePhone:"");

        binding.tvWebsiteUrl.setText(userProfile.WebsiteUrl!=null?userProfile.WebsiteUrl:"");

        binding.tvCocNumber.setText(userProfile.CocNumber!=null?userProfile.CocNumber:"");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_company_info,container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The country table must exist before the profile callback can call fillView.
        fillCountries();

            cloudRepo = new UserRepo(requireActivity().getApplication());
            // The catch only covers exceptions thrown while the request is being started. Errors
            // delivered later through onFailure do not show this toast.
            try {
                cloudRepo.GetUserProfile(new SingleItemOfDataCallback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile data) {
                        fillView(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            } catch (Exception e){
                Toast.makeText(requireContext(), getResources().getString(R.string.fragment_CompanyInfo_message_UnableToLoadCompanyInfo), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }


    }
}

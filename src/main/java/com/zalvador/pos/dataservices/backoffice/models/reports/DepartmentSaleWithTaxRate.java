/*
 * Department sale row plus a Gson-mapped list of per-tax-rate breakdowns under TaxRateDetails.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepartmentSaleWithTaxRate extends DepartmentSale {

    @SerializedName("TaxRateDetails")
    public List<TaxRateDetail> TaxRateDetails;
}

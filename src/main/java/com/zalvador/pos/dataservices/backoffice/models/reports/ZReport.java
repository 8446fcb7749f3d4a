/*
 * Top-level Z report as Gson deserializes it, grouping the branch office, invoice and summary
 * details with lists of sales by department, tax, discount, correction, payment method and Pora
 * method.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZReport {
        @SerializedName("Branchoffice")
        public BranchofficeDetails Branchoffice;
        @SerializedName("Invoice")
        public ZReportInvoiceDetails Invoice;
        @SerializedName("Details")
        public ReportDetails Details;
        /**
         * Typed to the subclass so that each department row also keeps its TaxRateDetails
         * breakdown.
         */
        @SerializedName("DepartmentSales")
        public List<DepartmentSaleWithTaxRate> DepartmentSales;
        @SerializedName("PluTaxSales")
        public List<PluTaxSale> PluTaxSales;
        @SerializedName("Discounts")
        public List<DiscountSale> Discounts;
        @SerializedName("Corrections")
        public List<CorrectionSale> Corrections;
        @SerializedName("PaymentMethods")
        public List<TenderSale> PaymentMethods;
        @SerializedName("PoraMethods")
        public List<PoraSale> PoraMethods;
}

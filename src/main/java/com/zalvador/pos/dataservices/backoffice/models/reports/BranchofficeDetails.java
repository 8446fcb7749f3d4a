package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * Branch header of a Z report: the same details as on a receipt.
 */
public class BranchofficeDetails extends com.zalvador.pos.dataservices.onlinepos.models.reports.BranchofficeDetails {
}

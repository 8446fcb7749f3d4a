// Back-office views of the posted transactions for the backend stand-in: a transaction as the
// back office reports it (with named lines) and X/Z reports totalled from the transactions that
// no Z report holds yet. Part of the backend stand-in in this folder; see BackendServer.java.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds back-office views from a branch's posted transaction JSON. asReported copies a
 * transaction's header fields and, when lines are asked for, nests each line under the line its
 * LineLink points to. Each line is named from the branch's sets, and its amount is taken net of
 * the discount lines linked to it. create walks every transaction: grand totals count all of them,
 * while period, tender, tax, department, discount, correction and PORA totals count only those
 * without a ZCount. Tax is the part of a tax-inclusive amount, amount × rate / (100 + rate), so
 * 12.10 at 21 gives 2.10. It is summed unrounded per rate and rounded once at the end. A Z report
 * stamps the open transactions with a ZCount one above the number of stored reports and keeps the
 * report. Because create is static synchronized, calls to it run one at a time.
 */
class Reports {
    static final int PLU = 4096, MODIFIER = 4108, ADDON = 4121, DISCOUNT = 4104, CORRECTION = 4105, TENDER = 4100, PORA = 4106, TAX = 4101, TIP = 4154, ROUNDING = 4163;
    static final int CASH_SALE = 0, RETURN_PRODUCT = 1;

    /** The reporting code of a line type (TransactionLineType.getValueAsReporting). */
    static int reporting(int dataType) {
        switch (dataType) {
            case PLU: case ADDON: case CORRECTION: return 4;
            case MODIFIER: return 9;
            case DISCOUNT: return 8;
            case TENDER: return 0;
            case TAX: return 2;
            case ROUNDING: return 13;
            default: return -1;
        }
    }

    static String nameOf(BackendServer s, int branch, int dataType, String random) {
        if (random == null) return null;
        String set; String field = "Name";
        switch (dataType) {
            case PLU: case ADDON: set = "plus"; field = "Name1"; break;
            case MODIFIER: set = "modifiers"; break;
            case DISCOUNT: set = "discounts"; break;
            case CORRECTION: set = "corrections"; break;
            case TENDER: set = "tenders"; break;
            case PORA: set = "poras"; break;
            default: return null;
        }
        JsonObject item = s.find(branch, set, random);
        return item == null ? null : BackendServer.str(item, field);
    }

    static JsonArray items(JsonObject t) {
        JsonElement e = t.get("TransactionItems");
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }

    /** A line's amount less the discounts linked to it (discount lines carry the opposite sign). */
    static double net(JsonArray items, JsonObject line) {
        double amount = BackendServer.dbl(line, "Amount");
        int number = BackendServer.integer(line, "LineNumber");
        if (number == 0) return amount;
        for (JsonElement e : items) {
            JsonObject d = e.getAsJsonObject();
            if (BackendServer.integer(d, "DataType") == DISCOUNT && BackendServer.integer(d, "LineLink") == number) amount += BackendServer.dbl(d, "Amount");
        }
        return amount;
    }

    static JsonObject asReported(BackendServer s, int branch, JsonObject t, boolean withLines) {
        JsonObject r = new JsonObject();
        r.addProperty("TransactionId", BackendServer.dbl(t, "TransactionId") == 0 ? BackendServer.integer(t, "TransactionNumber") : (long) BackendServer.dbl(t, "TransactionId"));
        r.add("TransactionNumber", t.get("TransactionNumber"));
        r.add("RegisterNumber", t.get("Register"));
        r.add("ClerkNumber", t.get("ClerkNumber"));
        JsonObject clerk = BackendServer.str(t, "ClerkNumber") == null ? null : s.find(branch, "clerks", BackendServer.str(t, "ClerkNumber"));
        r.addProperty("ClerkName", clerk == null ? null : BackendServer.str(clerk, "Name"));
        for (String k : new String[] {"PbLevel", "PbNumber", "ReceiptNumber", "ReceiptNumberRegister", "Date", "Time", "CustomerNumber", "SubTotal"}) r.add(k, t.get(k));
        if (withLines) r.add("TransactionLines", lines(s, branch, items(t), 0));
        return r;
    }

    static JsonArray lines(BackendServer s, int branch, JsonArray items, int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            if (BackendServer.integer(i, "LineLink") != parent) continue;
            JsonObject l = new JsonObject();
            int type = BackendServer.integer(i, "DataType");
            l.addProperty("LineType", reporting(type));
            l.add("Random", i.get("DataRandom"));
            l.addProperty("Name", nameOf(s, branch, type, BackendServer.str(i, "DataRandom")));
            l.add("Quantity1", i.get("Quantity"));
            l.add("Price", i.get("Price"));
            // net of the discount lines linked to it, as the app reads a reported line's amount
            l.addProperty("Amount", round(net(items, i)));
            l.add("TaxRate", i.get("TaxRate"));
            int number = BackendServer.integer(i, "LineNumber");
            l.add("LinkedTransactionLines", number == 0 ? new JsonArray() : lines(s, branch, items, number));
            out.add(l);
        }
        return out;
    }

    static void sum(Map<String, JsonObject> totals, String key, String name, double quantity, double amount, String amountField) {
        JsonObject o = totals.computeIfAbsent(key, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("Random", k);
            n.addProperty("Name", name);
            n.addProperty("Quantity", 0);
            n.addProperty(amountField, 0);
            return n;
        });
        o.addProperty("Quantity", o.get("Quantity").getAsDouble() + quantity);
        o.addProperty(amountField, round(o.get(amountField).getAsDouble() + amount));
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    /** A tax row's amounts from its rate's unrounded sums, each rounded once: Excl. tax is Incl. tax less Tax, so they add up. */
    static void taxAmounts(JsonObject row, double net, double tax) {
        row.addProperty("AmountNet", round(net));
        row.addProperty("AmountTax", round(tax));
        row.addProperty("AmountExTax", round(round(net) - round(tax)));
    }

    static JsonArray values(Map<String, JsonObject> m) { JsonArray a = new JsonArray(); m.values().forEach(a::add); return a; }

    /**
     * Totals of the transactions of a branch that no Z report holds yet. A Z report then takes
     * them (they get its ZCount) and is kept; an X report leaves them open.
     */
    static synchronized JsonObject create(BackendServer s, int branch, boolean z) {
        Map<String, JsonObject> tenders = new LinkedHashMap<>(), taxes = new LinkedHashMap<>(), discounts = new LinkedHashMap<>(),
                corrections = new LinkedHashMap<>(), poras = new LinkedHashMap<>(), departments = new LinkedHashMap<>();
        double sales = 0, refunds = 0, grandSales = 0, grandRefunds = 0, invoiceAmount = 0, tips = 0, rounding = 0;
        int invoiceCount = 0, receipts = 0, copies = 0, drawerOpenings = 0;
        String from = null;
        Map<Integer, String> registers = new LinkedHashMap<>();
        JsonArray open = new JsonArray();
        for (JsonElement e : s.set(branch, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            int type = BackendServer.integer(t, "TransactionType");
            double subTotal = BackendServer.dbl(t, "SubTotal");
            if (type == CASH_SALE) grandSales += subTotal; else if (type == RETURN_PRODUCT) grandRefunds += Math.abs(subTotal);
            if (t.has("ZCount")) continue;
            open.add(t);
            // the app posts the day in Date and the time of day in Time
            String time = BackendServer.str(t, "Time");
            if (from == null) from = time == null ? BackendServer.str(t, "Date") : BackendServer.str(t, "Date").substring(0, 10) + "T" + time;
            receipts++;
            copies += BackendServer.integer(t, "CopiesPrinted");
            java.util.Set<String> ticketDiscounts = new java.util.HashSet<>();
            // the app opens the drawer for a receipt paid with a tender not flagged IsNotOpenDrawer
            boolean drawerOpened = false;
            if (type == CASH_SALE) sales += subTotal; else if (type == RETURN_PRODUCT) refunds += Math.abs(subTotal);
            int register = BackendServer.integer(t, "Register");
            JsonObject reg = s.find(branch, "registers", String.valueOf(register));
            registers.put(register, reg == null ? String.valueOf(register) : BackendServer.str(reg, "Name"));
            for (JsonElement ie : items(t)) {
                JsonObject i = ie.getAsJsonObject();
                int dataType = BackendServer.integer(i, "DataType");
                String random = BackendServer.str(i, "DataRandom");
                double quantity = BackendServer.dbl(i, "Quantity"), amount = BackendServer.dbl(i, "Amount");
                if (dataType == PLU || dataType == ADDON || dataType == MODIFIER) amount = net(items(t), i);
                String name = nameOf(s, branch, dataType, random);
                switch (dataType) {
                    case TENDER: {
                        // change and tip lines linked to their payment (LineLink) add their amount, not a payment
                        int payments = BackendServer.integer(i, "LineLink") == 0 ? 1 : 0;
                        sum(tenders, random, name, payments, amount, "Amount");
                        JsonObject tender = s.find(branch, "tenders", String.valueOf(random));
                        if (tender != null && tender.has("IsInvoice") && tender.get("IsInvoice").getAsBoolean()) { invoiceCount += payments; invoiceAmount += amount; }
                        drawerOpened |= tender != null && !(tender.has("IsNotOpenDrawer") && tender.get("IsNotOpenDrawer").getAsBoolean());
                        break;
                    }
                    case PLU: case ADDON: case MODIFIER: {
                        // a modifier with no amount adds no tax or department row
                        if (dataType == MODIFIER && amount == 0) break;
                        double rate = BackendServer.dbl(i, "TaxRate");
                        double tax = amount * rate / (100 + rate);
                        JsonObject t2 = taxes.computeIfAbsent(String.valueOf(rate), k -> {
                            JsonObject n = new JsonObject();
                            n.addProperty("TaxRate", rate); n.addProperty("AmountTax", 0); n.addProperty("AmountExTax", 0); n.addProperty("AmountNet", 0);
                            return n;
                        });
                        t2.addProperty("AmountTax", t2.get("AmountTax").getAsDouble() + tax);
                        t2.addProperty("AmountNet", t2.get("AmountNet").getAsDouble() + amount);
                        JsonObject plu = dataType == MODIFIER ? null : s.find(branch, "plus", String.valueOf(random));
                        JsonObject dept = plu == null ? null : s.find(branch, "departments", String.valueOf(BackendServer.str(plu, "Department")));
                        String deptKey = dept == null ? "-" : BackendServer.str(dept, "Random");
                        sum(departments, deptKey, dept == null ? "-" : BackendServer.str(dept, "Name"), quantity, amount, "AmountNet");
                        break;
                    }
                    case DISCOUNT: {
                        // an item discount counts once a line, a ticket discount (spread over the lines) once a transaction
                        JsonObject discount = s.find(branch, "discounts", String.valueOf(random));
                        boolean ticket = discount != null && (discount.get("IsTransaction").getAsBoolean() || discount.get("Is2ndTransaction").getAsBoolean());
                        sum(discounts, random, name, !ticket || ticketDiscounts.add(random) ? 1 : 0, amount, "Amount");
                        break;
                    }
                    case TIP: tips += amount; break;
                    case ROUNDING: rounding += amount; break;
                    case CORRECTION: sum(corrections, random, name, quantity, amount, "Amount"); break;
                    case PORA: sum(poras, random, name, quantity, amount, "Amount"); break;
                    default: break;
                }
            }
            if (drawerOpened) drawerOpenings++;
        }
        JsonArray zreports = s.set(branch, "zreports");
        int zCount = zreports.size() + 1;
        // with no open sale the period starts when the last Z report closed the day
        if (from == null && zreports.size() > 0) from = BackendServer.str(zreports.get(zreports.size() - 1).getAsJsonObject().getAsJsonObject("Details"), "To");
        JsonObject details = new JsonObject();
        details.addProperty("Created", BackendServer.now());
        details.addProperty("From", from);
        details.addProperty("To", BackendServer.now());
        details.addProperty("ZCount", zCount);
        details.addProperty("TotalSales", round(sales));
        details.addProperty("TotalRefund", round(refunds));
        details.addProperty("GrandTotalSales", round(grandSales));
        details.addProperty("GrandTotalRefund", round(grandRefunds));
        details.addProperty("ReceiptsPrinted", receipts);
        details.addProperty("ReceiptsCopyPrinted", copies);
        details.addProperty("DrawerOpenings", drawerOpenings);
        details.addProperty("TipAmount", round(tips));
        details.addProperty("RoundingAmount", round(rounding));
        // tables still busy, and web orders not yet handed over
        int openTables = 0, openOrders = 0;
        double openTablesAmount = 0, openOrdersAmount = 0;
        for (JsonElement e : s.set(branch, "pbdetails")) {
            if (BackendServer.integer(e.getAsJsonObject(), "Status") != OnlinePosApi.BUSY) continue;
            openTables++;
            openTablesAmount += BackendServer.dbl(e.getAsJsonObject(), "Balance");
        }
        for (JsonElement e : s.set(branch, "orders")) {
            if (BackendServer.integer(e.getAsJsonObject(), "Status") > 3) continue;
            openOrders++;
            openOrdersAmount += BackendServer.dbl(e.getAsJsonObject(), "TotalAmount");
        }
        details.addProperty("OpenTablesCount", openTables);
        details.addProperty("OpenTablesAmount", round(openTablesAmount));
        details.addProperty("OpenOrdersCount", openOrders);
        details.addProperty("OpenOrdersAmount", round(openOrdersAmount));
        JsonArray regs = new JsonArray();
        registers.forEach((n, name) -> { JsonObject r = new JsonObject(); r.addProperty("m_Item1", n); r.addProperty("m_Item2", name); regs.add(r); });
        details.add("RegistersInReport", regs);
        JsonObject report = new JsonObject();
        JsonObject b = BackOfficeApi.branch(s, branch);
        JsonObject bo = new JsonObject();
        if (b != null) {
            bo.addProperty("BranchofficeId", branch);
            for (String k : new String[] {"Name", "CocNumber", "Address", "PostalCode", "City", "Phone", "Email"}) bo.add(k, b.get(k));
        }
        report.add("Branchoffice", bo);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("InvoiceCount", invoiceCount);
        invoice.addProperty("InvoiceAmount", round(invoiceAmount));
        report.add("Invoice", invoice);
        report.add("Details", details);
        JsonArray depts = new JsonArray();
        for (JsonObject d : departments.values()) { d.add("TaxRateDetails", new JsonArray()); depts.add(d); }
        report.add("DepartmentSales", depts);
        for (JsonObject t2 : taxes.values()) taxAmounts(t2, t2.get("AmountNet").getAsDouble(), t2.get("AmountTax").getAsDouble());
        report.add("PluTaxSales", values(taxes));
        report.add("Discounts", values(discounts));
        report.add("Corrections", values(corrections));
        report.add("PaymentMethods", values(tenders));
        report.add("PoraMethods", values(poras));
        if (z) {
            for (JsonElement e : open) e.getAsJsonObject().addProperty("ZCount", zCount);
            zreports.add(report);
        }
        return report;
    }
}

/*
 * Turns a KitchenTicket into printer bytes for a kitchen order slip. The slip has a header with
 * the KP number and date, an order-type block for orders that are neither table nor direct sale,
 * optional receipt and table lines, then register and clerk. A two-column table follows with
 * items, their linked sub-items and KP messages, and the slip ends with feeds and a partial cut.
 * Paper width picks the 58mm or 80mm writer. The result holds two chunks, or none if any step
 * throws.
 */
package com.zalvador.pos.peripherals.eposprinter.makers;

import android.content.Context;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.kitchen.KitchenItem;
import com.zalvador.pos.dataservices.kitchen.KitchenTicket;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter58mm;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter80mm;
import com.zalvador.pos.peripherals.eposprinter.writers.Table;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintKitchenDataMaker implements PrintDataMaker<KitchenTicket> {
    private final PrinterType printerType;
    private final int width;
    private final int height;
    private final PrinterWidth printerWidth;
    private final Context context;

    public PrintKitchenDataMaker(Context context, PrinterType printerType, PrinterWidth printerWidth, int height) {
        this.printerType = printerType;
        this.printerWidth = printerWidth;
        // The writer gets a width of 58 for W57MM and 80 for every other PrinterWidth value.
        if (printerWidth == PrinterWidth.W57MM)
        {
            this.width = 58;
        }
        else {
            this.width = 80;
        }
        this.height = height;
        this.context = context;
    }

    @Override
    public List<byte[]> getPrintData(KitchenTicket data) {
        ArrayList<byte[]> result = new ArrayList<byte[]>();

        try {
            PrinterWriter printer = null;
            if (printerWidth == PrinterWidth.W57MM)
            {
                printer = new PrinterWriter58mm(this.height, this.width);
            }
            else
            {
                printer = new PrinterWriter80mm(this.height, this.width);
            }

            // Charset setup comes before getDataAndReset here, so the first chunk carries both the
            // charset setup and the centre alignment.
            printer.prepareCharset(printerType);

            printer.setAlignCenter();
            result.add(printer.getDataAndReset());

            printer.setAlignLeft();
            printer.printLine();
            printer.printLineFeed();
            printer.setFontSize(0);
            printer.setAlignCenter();
            printer.print("KP : " + data.KPNumber);

            printer.printLineFeed();

            printer.setAlignCenter();
            printer.print(LocalManager.getBranchContext().getString(R.string.print_kitchen_header_text_Date) + DateTimeUtils.getDateTimeAsString(data.Date));

            printer.printLineFeed();

            // Table and DirectSell orders print no type block; other types print the enum name and
            // the fastfood number in larger font sizes, then go back to size 0.
            if (data.DeliveryType != DeliveryType.Table && data.DeliveryType != DeliveryType.DirectSell) {

                printer.printLineFeed();

                String type = data.DeliveryType.toString();
                printer.setAlignCenter();
                printer.setFontSize(1);
                printer.print(type);

                printer.printLineFeed();

                printer.setFontSize(0);
                String orderNumber = String.valueOf(data.FastfoodNumber);
                printer.setAlignCenter();
                printer.setFontSize(3);
                printer.print(orderNumber);

                printer.printLineFeed();
                printer.setFontSize(0);
            }

            // A null or zero receipt number is left off the slip.
            if (data.ReceiptNumber != null && data.ReceiptNumber != 0) {
                String customer = LocalManager.getBranchContext().getString(R.string.print_kitchen_header_text_Receipt) + data.ReceiptNumber;
                printer.setAlignCenter();
                printer.print(customer);

                printer.printLineFeed();

            }

            // A null or whitespace-only table number is left off the slip.
            if (data.PbNumber != null && !data.PbNumber.trim().equals("")) {
                String table = LocalManager.getBranchContext().getString(R.string.print_kitchen_header_text_Table) + data.PbNumber;
                printer.setAlignCenter();
                printer.print(table);

                printer.printLineFeed();

            }

            printer.printLine();

            printer.printLineFeed();

            String registerText = LocalManager.getBranchContext().getString(R.string.print_kitchen_header_text_Register) + data.Register;
            printer.setAlignLeft();
            printer.print(registerText);

            printer.printLineFeed();

            String staffText = LocalManager.getBranchContext().getString(R.string.print_kitchen_header_text_Clerk) + data.ClerkName;
            printer.print(staffText);


            printer.printLineFeed();

            printer.printLine();

            printer.printLineFeed();


            // Two columns: the first, six wide, holds the quantity prefix, and the item name goes
            // in the second.
            int[] PriceColumnsWidth = new int[2];
            PriceColumnsWidth[0] = 6;
            PriceColumnsWidth[1] = 0;

            Table table = printer.initTable(2, PriceColumnsWidth, 1, false);
            // Only plu, Correction and KPMessage lines print; lines of any other type are skipped.
            for(KitchenItem sale :data.KitchenItems){
                if (sale.DataType == com.zalvador.pos.localdata.models.TransactionLineType.plu.getValue()|| sale.DataType == com.zalvador.pos.localdata.models.TransactionLineType.Correction.getValue()) {
                    // A correction prints only when its first linked item is a plu. Its own name
                    // goes in the name column with an empty quantity, and sale is then replaced by
                    // that linked item, so the quantity row and sub-items below come from the
                    // corrected item.
                    if (sale.DataType == com.zalvador.pos.localdata.models.TransactionLineType.Correction.getValue()) {
                        if (sale.LinkedKitchenItems == null || sale.LinkedKitchenItems.size() == 0) {
                            continue;
                        }
                        KitchenItem correctedSale = sale.LinkedKitchenItems.get(0);
                        if (correctedSale.DataType != com.zalvador.pos.localdata.models.TransactionLineType.plu.getValue()) {
                            continue;
                        }
                        table.AddNewNLine(new String[] { "" , sale.DataName}, 1, 1, false, 1);
                        sale = correctedSale;
                    }
                    // For a quantity of 2, the first column holds the converted quantity text
                    // followed by " X ", with the item name beside it.
                    table.AddNewNLine(new String[] { NumberUtils.ConvertQuantityToString(sale.Quantity.floatValue()) + " X ", sale.DataName }, 1, 1, false, 1);
                    // Linked plu, addon and modifier items each print on their own line, indented
                    // by six spaces; a blank line closes the group only if at least one of them
                    // printed.
                    if (sale.LinkedKitchenItems != null) {
                        boolean hasLinked = false;
                        for (KitchenItem linkedItem : sale.LinkedKitchenItems) {
                            if (linkedItem.DataType == com.zalvador.pos.localdata.models.TransactionLineType.plu.getValue()) {
                                table.AddNewNLine("      " + linkedItem.DataName, 0, true, 0);
                                hasLinked = true;
                            } else if (linkedItem.DataType == TransactionLineType.Addon.getValue()) {
                                table.AddNewNLine("      " + linkedItem.DataName, 0, true, 0);
                                hasLinked = true;
                            } else if (linkedItem.DataType == TransactionLineType.Modifier.getValue()) {
                                table.AddNewNLine("      " + linkedItem.DataName, 0, true, 0);
                                hasLinked = true;
                            }
                        }
                        if (hasLinked) {
                            table.AddNewNLine("", 0, false, 1);
                        }
                    }
                } else
                if ( sale.DataType == TransactionLineType.KPMessage.getValue()) {
                    // A KP message prints its text as a row of its own, with no quantity.
                    table.AddNewLine(new String[]{sale.DataName, "", ""}, 0);
                }
            }
            // All rows were collected into the table first and are written here in one call.
            printer.printTableN(table);

            printer.printLineFeed();
            printer.printLine();


            printer.printLineFeed();

            printer.printLineFeed();
            printer.printLineFeed();

            printer.feedPaperCutPartial(printerType);

            result.add(printer.getDataAndClose());
        } catch (Exception ex) {
            return new ArrayList<>();
        }

        return result;
    }
}

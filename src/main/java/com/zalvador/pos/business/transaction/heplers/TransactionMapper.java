/*
 * Converts between stored transaction rows and DTOs. MapTransactionDetail copies the header and
 * builds the tree of lines through MapTransactionItems. MapTransactionItemsFromDto flattens that
 * tree back into rows, parent first. ChangeLineNumber renumbers a subtree so that every LineLink
 * still points at its parent's new number. Field values move with Mapper.copy throughout.
 */
package com.zalvador.pos.business.transaction.heplers;

import com.zalvador.pos.business.transaction.models.PbDetailDto;
import com.zalvador.pos.business.transaction.models.TransactionDetailDto;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.localdata.models.TransactionItem;
import com.zalvador.pos.localdata.models.TransactionItemExtended;
import com.zalvador.pos.utilities.Mapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the stored transaction rows (flat, children pointing at their parent line through
 * LineLink) to the in-memory DTOs (children held in LinkedLines), and back.
 */
public class TransactionMapper {

    /**
     * Only header fields are copied; the overload below adds the lines and MaxLineNumber.
     */
    public static TransactionDetailDto MapTransactionDetail(TransactionDetail transactionDetail) {
        TransactionDetailDto transactionDetailDto = new TransactionDetailDto();
        Mapper.copy(transactionDetail, transactionDetailDto);
        return transactionDetailDto;
    }

    public static TransactionDetailDto MapTransactionDetail(TransactionDetail transactionDetail, List<TransactionItemExtended> transactionItems) {
        TransactionDetailDto transactionDetailDto = MapTransactionDetail(transactionDetail);
        transactionDetailDto.TransactionItems = MapTransactionItems(transactionItems);
        // MaxLineNumber is taken over all stored rows, linked lines included; for example, rows
        // numbered 1, 2 and 5 give 5.
        transactionDetailDto.MaxLineNumber = GetMaxLineNumber(transactionItems);
        return transactionDetailDto;
    }

    /**
     * A line whose LineLink names another line of the list goes into that line's LinkedLines;
     * the others are top-level lines. The stored order is kept at every level.
     */
    public static List<TransactionItemDto> MapTransactionItems(List<TransactionItemExtended> transactionItems) {
        List<TransactionItemDto> lines = new ArrayList<>();
        if (transactionItems == null) {
            return lines;
        }
        Map<Integer, TransactionItemDto> byLineNumber = new HashMap<>();
        List<TransactionItemDto> all = new ArrayList<>();
        for (TransactionItemExtended item : transactionItems) {
            TransactionItemDto transactionItemDto = new TransactionItemDto();
            Mapper.copy(item, transactionItemDto);
            Mapper.copy(item.transactionItem, transactionItemDto);
            transactionItemDto.LinkedLines = new ArrayList<>();
            // A duplicate LineNumber replaces the earlier map entry, so lines linking to that
            // number attach to the last line carrying it.
            byLineNumber.put(transactionItemDto.LineNumber, transactionItemDto);
            all.add(transactionItemDto);
        }
        // A second pass is needed because a child may be stored before its parent, and the map
        // must be complete before any link is looked up.
        for (TransactionItemDto transactionItemDto : all) {
            TransactionItemDto parent = transactionItemDto.LineLink != 0 ? byLineNumber.get(transactionItemDto.LineLink) : null;
            if (parent != null && parent != transactionItemDto) {
                parent.LinkedLines.add(transactionItemDto);
            } else {
                lines.add(transactionItemDto);
            }
        }
        return lines;
    }

    public static PbDetailDto MapTable(PbDetail table) {
        PbDetailDto pbDetailDto = new PbDetailDto();
        Mapper.copy(table, pbDetailDto);
        return pbDetailDto;
    }

    public static TransactionDetail MapTransactionDetailFromDto(TransactionDetailDto transactionDetailDto) {
        TransactionDetail transactionDetail = new TransactionDetail();
        Mapper.copy(transactionDetailDto, transactionDetail);
        return transactionDetail;
    }

    /**
     * Flattens the lines, each parent before its linked lines.
     */
    public static List<TransactionItem> MapTransactionItemsFromDto(List<TransactionItemDto> transactionItems) {
        List<TransactionItem> items = new ArrayList<>();
        if (transactionItems != null) {
            for (TransactionItemDto transactionItemDto : transactionItems) {
                TransactionItem transactionItem = new TransactionItem();
                Mapper.copy(transactionItemDto, transactionItem);
                items.add(transactionItem);
                items.addAll(MapTransactionItemsFromDto(transactionItemDto.LinkedLines));
            }
        }
        return items;
    }

    /**
     * Gives the line the number lineNumber and links it to lineLink, then numbers its linked
     * lines after it, each linked to it. Returns the next free number.
     */
    public static int ChangeLineNumber(TransactionItemDto transactionItemDto, int lineNumber, int lineLink) {
        // Post-increment: the line takes lineNumber and the counter moves on. For example, a line
        // with two leaf children, numbered from 5 under link 0, gets 5, its children get 6 and 7
        // linked to 5, and 8 is returned.
        transactionItemDto.LineNumber = lineNumber++;
        transactionItemDto.LineLink = lineLink;
        if (transactionItemDto.LinkedLines != null) {
            for (TransactionItemDto linkedLine : transactionItemDto.LinkedLines) {
                // Each child's whole subtree is numbered before the next child, which is the same
                // depth-first order MapTransactionItemsFromDto writes rows in.
                lineNumber = ChangeLineNumber(linkedLine, lineNumber, transactionItemDto.LineNumber);
            }
        }
        return lineNumber;
    }

    public static int GetMaxLineNumber(List<TransactionItemExtended> transactionItems) {
        int max = 0;
        if (transactionItems != null) {
            for (TransactionItemExtended item : transactionItems) {
                // Rows without an inner transactionItem are skipped; a null or empty list gives 0.
                if (item.transactionItem != null && item.transactionItem.LineNumber > max) {
                    max = item.transactionItem.LineNumber;
                }
            }
        }
        return max;
    }
}

/*
 * Returns new electronic journals: deepCopy copies every line, while consolidate also folds each
 * mergeable line into the first earlier matching row. consolidateLines keeps the order in which
 * each row first appears, and keeps null lines in their positions. Merges change only rows built
 * by copyLine, whose linked-line lists are always rebuilt, so the source journal's lines are left
 * as they were. Amounts and discounts are added through sum, and linked lines are matched by
 * DataRandom alone.
 */
package com.zalvador.pos.utilities;

import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalLine;
import com.zalvador.pos.localdata.models.TransactionLineType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

// Consolidates plain product lines on a receipt so that identical items
// (same DataRandom / price / tax-rate / direction / variations) appear as a single
// row with a combined quantity. Only PLU lines whose linked lines are all PLU
// lines are merged; linked lines of merged rows are combined by DataRandom.
public final class ReceiptConsolidator {
    private ReceiptConsolidator() {
    }

    public static ElectronicJournal consolidate(ElectronicJournal source) {
        if (source == null) {
            return null;
        }

        ElectronicJournal copy = new ElectronicJournal();
        // Header fields are copied by Mapper; the line list is then replaced, so the copy never
        // shares the source's list.
        Mapper.copy(source, copy);
        copy.ElectronicJournalLines = consolidateLines(source.ElectronicJournalLines);
        return copy;
    }

    public static ElectronicJournal deepCopy(ElectronicJournal source) {
        if (source == null) {
            return null;
        }

        ElectronicJournal copy = new ElectronicJournal();
        Mapper.copy(source, copy);
        copy.ElectronicJournalLines = copyLines(source.ElectronicJournalLines);
        return copy;
    }

    public static List<ElectronicJournalLine> consolidateLines(List<ElectronicJournalLine> source) {
        if (source == null) {
            return null;
        }

        List<ElectronicJournalLine> result = new ArrayList<>();
        for (ElectronicJournalLine line : source) {
            if (line == null) {
                result.add(null);
                continue;
            }

            ElectronicJournalLine target = null;
            if (isMergeable(line)) {
                for (ElectronicJournalLine existing : result) {
                    // Scanning from the start means a line joins the earliest compatible row; e.g.
                    // lines A, B, A' with A' matching A give two rows, A (with A' added) and B.
                    if (existing != null && isMergeable(existing) && canMerge(existing, line)) {
                        target = existing;
                        break;
                    }
                }
            }

            if (target == null) {
                result.add(copyLine(line));
            } else {
                mergeInto(target, line);
            }
        }

        return result;
    }

    static boolean isMergeable(ElectronicJournalLine line) {
        // A line whose linked lines are absent counts as mergeable; a single null or non-PLU
        // linked line blocks it.
        if (line.DataType != TransactionLineType.plu.getValue()) {
            return false;
        }

        if (line.LinkedLines == null) {
            return true;
        }

        for (ElectronicJournalLine linked : line.LinkedLines) {
            if (linked == null || linked.DataType != TransactionLineType.plu.getValue()) {
                return false;
            }
        }

        return true;
    }

    static boolean canMerge(ElectronicJournalLine target, ElectronicJournalLine source) {
        return Objects.equals(target.DataRandom, source.DataRandom)
            && Objects.equals(target.Price, source.Price)
            && target.TaxRate == source.TaxRate
            && Math.signum(target.Quantity) == Math.signum(source.Quantity)
            && variations(target).equals(variations(source));
    }

    private static List<String> variations(ElectronicJournalLine line) {
        // Null and empty variation lists are treated as equal.
        return line.SelectedVariationNames == null ? Collections.emptyList() : line.SelectedVariationNames;
    }

    private static void mergeInto(ElectronicJournalLine target, ElectronicJournalLine source) {
        target.Quantity += source.Quantity;
        target.Amount = sum(target.Amount, source.Amount);
        target.Discount = sum(target.Discount, source.Discount);

        if (source.LinkedLines == null) {
            return;
        }

        if (target.LinkedLines == null) {
            target.LinkedLines = new ArrayList<>();
        }

        for (ElectronicJournalLine linked : source.LinkedLines) {
            ElectronicJournalLine targetLinked = null;
            // Linked lines pair up only by DataRandom; one found in the target is added to, one
            // not found is copied onto the end.
            for (ElectronicJournalLine existing : target.LinkedLines) {
                if (Objects.equals(existing.DataRandom, linked.DataRandom)) {
                    targetLinked = existing;
                    break;
                }
            }

            if (targetLinked == null) {
                target.LinkedLines.add(copyLine(linked));
            } else {
                targetLinked.Quantity += linked.Quantity;
                targetLinked.Amount = sum(targetLinked.Amount, linked.Amount);
                targetLinked.Discount = sum(targetLinked.Discount, linked.Discount);
            }
        }
    }

    private static Float sum(Float first, Float second) {
        // Null stays null only when both sides are null; otherwise a missing side counts as 0, so
        // 2.5 and null give FixAccuracy(2.5).
        if (first == null && second == null) {
            return null;
        }

        return NumberUtils.FixAccuracy((first == null ? 0f : first) + (second == null ? 0f : second));
    }

    private static List<ElectronicJournalLine> copyLines(List<ElectronicJournalLine> source) {
        if (source == null) {
            return null;
        }

        List<ElectronicJournalLine> result = new ArrayList<>();
        for (ElectronicJournalLine line : source) {
            result.add(copyLine(line));
        }
        return result;
    }

    static ElectronicJournalLine copyLine(ElectronicJournalLine source) {
        if (source == null) {
            return null;
        }

        ElectronicJournalLine copy = new ElectronicJournalLine();
        Mapper.copy(source, copy);
        if (source.Date != null) {
            // Date is mutable, so it gets its own instance rather than sharing the source's.
            copy.Date = new Date(source.Date.getTime());
        }
        if (source.SelectedVariationNames != null) {
            copy.SelectedVariationNames = new ArrayList<>(source.SelectedVariationNames);
        }
        // Always reassigned, so a copied line never keeps the source's linked-line list, even if
        // Mapper copied that reference.
        copy.LinkedLines = copyLines(source.LinkedLines);
        return copy;
    }
}

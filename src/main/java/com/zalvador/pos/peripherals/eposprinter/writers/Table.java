/*
 * Buffers table rows as finished text lines for PrinterWriter.printTable, which reads rows
 * directly. Each add call computes the column widths for that row's font size, so rows of
 * different sizes in one table fit their own line width. In each row one column wraps, and its
 * overflow becomes further lines indented to a chosen column.
 */
package com.zalvador.pos.peripherals.eposprinter.writers;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of text in fixed columns, laid out for the writer's paper. A column of width 0 takes the
 * room the fixed columns leave; it is the one whose text wraps onto further lines. The first
 * column and the flexible ones are left-aligned, the other fixed ones (quantities, amounts)
 * right-aligned. A fixed cell longer than its column keeps all its characters and the wrapping
 * column of that row gives up the room. Cells past the column count are ignored.
 */
public class Table {

    /**
     * The printed lines of one added row, plus the size and emphasis that printTable applies
     * around them.
     */
    static class Row {
        final List<String> lines = new ArrayList<>();
        final int fontSize;
        final boolean emphasized;

        Row(int fontSize, boolean emphasized) {
            this.fontSize = fontSize;
            this.emphasized = emphasized;
        }
    }

    final List<Row> rows = new ArrayList<>();
    private final PrinterWriter writer;
    private final int columns;
    private final int[] widths;
    private final int gap;
    private final boolean headerEmphasized;

    Table(PrinterWriter writer, int columns, int[] widths, int gap, boolean headerEmphasized) {
        this.writer = writer;
        this.columns = columns;
        this.widths = widths;
        // A negative gap is treated as 0.
        this.gap = Math.max(0, gap);
        this.headerEmphasized = headerEmphasized;
    }

    /** One row at the given font size; the flexible column wraps when too long. */
    public void AddNewLine(String[] cells, int fontSize) {
        // The first zero-width column wraps; when no column is flexible, the last column does.
        int wrapColumn = columns - 1;
        for (int i = 0; i < columns; i++) {
            if (width(i) == 0) {
                wrapColumn = i;
                break;
            }
        }
        // Only the first row of the table gets the header emphasis.
        addRow(cells, wrapColumn, wrapColumn, headerEmphasized && rows.isEmpty(), fontSize);
    }

    /**
     * One row whose wrapColumn text runs onto as many lines as it needs; the further lines start
     * under continuationColumn.
     */
    public void AddNewNLine(String[] cells, int wrapColumn, int continuationColumn, boolean emphasized, int fontSize) {
        addRow(cells, wrapColumn, continuationColumn, emphasized, fontSize);
    }

    /** One text across the whole line, after indent spaces, wrapped as needed. */
    public void AddNewNLine(String text, int indent, boolean emphasized, int fontSize) {
        Row row = new Row(fontSize, emphasized);
        int lineWidth = writer.getLineWidth(fontSize);
        // The indent is capped so that at least one character of text fits on each line: indent 10
        // on 8 columns becomes 7.
        String pad = PrinterWriter.repeat(' ', Math.min(indent, lineWidth - 1));
        for (String part : split(text == null ? "" : text, lineWidth - pad.length())) {
            row.lines.add(pad + part);
        }
        rows.add(row);
    }

    private int width(int column) {
        // Missing entries and negative widths count as 0, that is, flexible.
        return widths != null && column < widths.length ? Math.max(0, widths[column]) : 0;
    }

    private int[] layout(int lineWidth) {
        // The spaces between columns count as fixed room.
        int fixed = gap * (columns - 1);
        int flexible = 0;
        for (int i = 0; i < columns; i++) {
            if (width(i) == 0) flexible++;
            else fixed += width(i);
        }
        // Example: 48 columns, widths {0, 4, 8} and gap 1 give fixed room 2 + 12 = 14, so the
        // single flexible column gets 34. When the fixed room already fills the line, each
        // flexible column still gets 1.
        int flexWidth = flexible == 0 ? 0 : Math.max(1, (lineWidth - fixed) / flexible);
        int[] result = new int[columns];
        for (int i = 0; i < columns; i++) {
            result[i] = width(i) == 0 ? flexWidth : width(i);
        }
        return result;
    }

    private void addRow(String[] cells, int wrapColumn, int continuationColumn, boolean emphasized, int fontSize) {
        Row row = new Row(fontSize, emphasized);
        int[] w = layout(writer.getLineWidth(fontSize));
        // Out-of-range column indices are clamped, and the continuation may not start to the right
        // of the wrapping column.
        wrapColumn = Math.max(0, Math.min(columns - 1, wrapColumn));
        continuationColumn = Math.max(0, Math.min(wrapColumn, continuationColumn));
        for (int i = 0; i < columns; i++) { // a longer fixed cell keeps its characters; the wrapping column gives way
            // Example: the cell "10,234.50" (9 characters) in an 8-wide column widens it to 9 and
            // takes one character from the wrapping column, which never drops below 1.
            int over = i == wrapColumn || cells == null || i >= cells.length || cells[i] == null ? 0 : cells[i].length() - w[i];
            if (over > 0) { w[i] += over; w[wrapColumn] = Math.max(1, w[wrapColumn] - over); }
        }

        StringBuilder first = new StringBuilder();
        List<String> wrapped = null;
        int continuationStart = 0;
        int wrapEnd = 0;
        for (int i = 0; i < columns; i++) {
            if (i > 0) first.append(PrinterWriter.repeat(' ', gap));
            // The offset where the continuation column starts on the first line becomes the indent
            // of every further line.
            if (i == continuationColumn) continuationStart = first.length();
            String cell = cells != null && i < cells.length && cells[i] != null ? cells[i] : "";
            if (i == wrapColumn) {
                wrapped = split(cell, w[i]);
                // Only the first piece of the wrapped cell goes on the first line.
                cell = wrapped.get(0);
            }
            // The first column and the flexible columns pad on the right; the other fixed columns
            // pad on the left, so numbers line up at the right edge.
            boolean leftAligned = i == 0 || width(i) == 0;
            first.append(leftAligned ? pad(cell, w[i], false) : pad(cell, w[i], true));
            if (i == wrapColumn) wrapEnd = first.length();
        }
        // Trailing spaces left by padding are dropped.
        row.lines.add(rtrim(first.toString()));
        if (wrapped != null && wrapped.size() > 1) {
            // The remaining pieces are joined and split again, because the further lines run from
            // the continuation column to the end of the wrapping column and can be wider than the
            // column itself.
            String rest = String.join(" ", wrapped.subList(1, wrapped.size()));
            String indent = PrinterWriter.repeat(' ', continuationStart);
            // Example: quantity 4 wide at column 0 and description 20 wide at column 1, gap 1,
            // continuing under column 0. The first line holds 20 characters of description;
            // further lines hold 25, starting at offset 0.
            for (String part : split(rest, Math.max(1, wrapEnd - continuationStart))) {
                row.lines.add(indent + part);
            }
        }
        rows.add(row);
    }

    /** Splits text into pieces of at most width characters, at spaces where it can. */
    private static List<String> split(String text, int width) {
        List<String> parts = new ArrayList<>();
        width = Math.max(1, width);
        String rest = text;
        while (rest.length() > width) {
            // lastIndexOf also accepts a space exactly at position width, so a piece can be width
            // characters long. With no usable space, the text is cut hard at width.
            int cut = rest.lastIndexOf(' ', width);
            if (cut <= 0) cut = width;
            parts.add(rtrim(rest.substring(0, cut)));
            // Leading spaces of the rest are trimmed, so no line starts with the space it was
            // split at.
            rest = rest.substring(cut).trim();
        }
        // Short text, including the empty string, gives one piece, so wrapped.get(0) always
        // exists.
        parts.add(rest);
        return parts;
    }

    private static String pad(String text, int width, boolean right) {
        // A text longer than width is kept whole, not cut.
        String spaces = PrinterWriter.repeat(' ', Math.max(0, width - text.length()));
        return right ? spaces + text : text + spaces;
    }

    private static String rtrim(String s) {
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == ' ') end--;
        return s.substring(0, end);
    }
}

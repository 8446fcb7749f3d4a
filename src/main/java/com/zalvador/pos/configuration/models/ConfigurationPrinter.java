/*
 * Holds one printer's settings in private fields, and translates them to and from the cloud
 * Printer model. Both converters match constants between the local and cloud enums by name through
 * byName, so a constant maps only while both enums spell it the same way. Unmatched names become
 * null on the way out and defaults on the way in. ConvertToCloud also reads the branch Id and
 * register Number from ConfigurationManager.getConfig() on every call.
 */
package com.zalvador.pos.configuration.models;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.printer.Printer;
import com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterModel;

/**
 * Local form of a printer configured for this register: what it prints (kind), which model it is,
 * its paper width and how it is reached. ConvertToCloud and ConvertToLocal map it to and from the
 * online Printer model.
 */
public class ConfigurationPrinter {

    /**
     * Stays 0 until the printer has a cloud id; the converters map 0 to and from a null cloud Id.
     */
    private long id;
    private String printerName;
    private PrinterKind printerKind;
    private PrinterType printerType;
    private PrinterWidth printerWidth;
    private ConnectionType connectionType;
    private String printerAddress;
    /**
     * Boxed, so a missing port stays null through both conversions.
     */
    private Integer printerPort;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getPrinterName() { return printerName; }

    public void setPrinterName(String printerName) { this.printerName = printerName; }

    public PrinterKind getPrinterKind() { return printerKind; }

    public void setPrinterKind(PrinterKind printerKind) { this.printerKind = printerKind; }

    public PrinterType getPrinterType() { return printerType; }

    public void setPrinterType(PrinterType printerType) { this.printerType = printerType; }

    public PrinterWidth getPrinterWidth() { return printerWidth; }

    public void setPrinterWidth(PrinterWidth printerWidth) { this.printerWidth = printerWidth; }

    public ConnectionType getConnectionType() { return connectionType; }

    public void setConnectionType(ConnectionType connectionType) { this.connectionType = connectionType; }

    public String getPrinterAddress() { return printerAddress; }

    public void setPrinterAddress(String printerAddress) { this.printerAddress = printerAddress; }

    public Integer getPrinterPort() { return printerPort; }

    public void setPrinterPort(Integer printerPort) { this.printerPort = printerPort; }

    /**
     * Branch and register come from the current configuration. The Cash kind travels as the
     * Receipt printer type; the other kinds, the model, width and connection travel under their
     * own names.
     */
    public static Printer ConvertToCloud(ConfigurationPrinter printer) {
        Printer converted = new Printer();

        // An id of 0 means the printer has not been stored in the cloud yet
        converted.Id = printer.id == 0 ? null : printer.id;
        converted.BranchofficeId = ConfigurationManager.getConfig().getBranch().Id;
        converted.RegisterNumber = ConfigurationManager.getConfig().getRegister().Number;
        converted.Name = printer.printerName;
        // A null kind also goes out as Receipt; any other kind whose name the cloud enum lacks
        // goes out as null.
        converted.PrinterType = printer.printerKind == null || printer.printerKind == PrinterKind.Cash
                ? com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterType.Receipt
                : byName(com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterType.values(), printer.printerKind.name());
        // The names cross over: the local PrinterType is the model, so it maps to the cloud
        // PrinterModel, while the cloud PrinterType carries the kind.
        converted.PrinterModel = printer.printerType == null ? null : byName(PrinterModel.values(), printer.printerType.name());
        converted.Width = printer.printerWidth == null ? null
                : byName(com.zalvador.pos.dataservices.onlinepos.models.printer.PrinterWidth.values(), printer.printerWidth.name());
        converted.ConnectionType = printer.connectionType == null ? null
                : byName(com.zalvador.pos.dataservices.onlinepos.models.printer.ConnectionType.values(), printer.connectionType.name());
        converted.Address = printer.printerAddress;
        converted.Port = printer.printerPort;

        return converted;
    }

    /**
     * Values with no local counterpart fall back to Cash, Unknown, 80 mm and no connection.
     */
    public static ConfigurationPrinter ConvertToLocal(Printer printer) {
        ConfigurationPrinter converted = new ConfigurationPrinter();

        // A null cloud Id becomes 0, the marker that ConvertToCloud turns back into null.
        converted.id = printer.Id == null ? 0 : printer.Id;
        converted.printerName = printer.Name;
        // The cloud PrinterType, which carries the kind, is matched by name against the local
        // PrinterKind.
        PrinterKind kind = printer.PrinterType == null ? null : byName(PrinterKind.values(), printer.PrinterType.name());
        converted.printerKind = kind == null ? PrinterKind.Cash : kind;
        PrinterType type = printer.PrinterModel == null ? null : byName(PrinterType.values(), printer.PrinterModel.name());
        converted.printerType = type == null ? PrinterType.Unknown : type;
        PrinterWidth width = printer.Width == null ? null : byName(PrinterWidth.values(), printer.Width.name());
        converted.printerWidth = width == null ? PrinterWidth.W80MM : width;
        ConnectionType connection = printer.ConnectionType == null ? null : byName(ConnectionType.values(), printer.ConnectionType.name());
        converted.connectionType = connection == null ? ConnectionType.None : connection;
        converted.printerAddress = printer.Address;
        converted.printerPort = printer.Port;

        return converted;
    }

    /**
     * A linear search by exact, case-sensitive constant name. It returns null where Enum.valueOf
     * would throw, which lets each caller choose its own fallback.
     */
    private static <E extends Enum<E>> E byName(E[] values, String name) {
        for (E value : values) {
            if (value.name().equals(name)) return value;
        }
        return null;
    }
}

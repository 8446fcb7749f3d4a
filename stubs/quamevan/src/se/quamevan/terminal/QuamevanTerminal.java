/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal), which no registry serves.
 * A card terminal is a device: this stand-in does not play one. connect() always fails with
 * "terminal not available", so payments, end of day and terminal prints take the app's own error
 * paths.
 */
package se.quamevan.terminal;

import java.io.IOException;
import java.util.ArrayList;

import se.quamevan.terminal.model.EndOfDayResponse;
import se.quamevan.terminal.model.QuamevanString;

public class QuamevanTerminal {

    private final String address;
    private boolean connected;

    QuamevanTerminal(String address) {
        this.address = address;
    }

    public void connect() throws IOException {
        throw new IOException("Castles terminal " + address + " not available (stand-in)");
    }

    public void disconnect() {
        connected = false;
    }

    public void purchase(int amountInCents, int cashback, String currencyCode, QuamevanTransactionProgressListener listener) throws IOException {
        checkConnected();
    }

    public void refund(int amountInCents, int cashback, String currencyCode, QuamevanTransactionProgressListener listener) throws IOException {
        checkConnected();
    }

    public EndOfDayResponse reconciliation(boolean print) throws IOException {
        checkConnected();
        return null;
    }

    public void print(ArrayList<QuamevanString> lines, boolean cut) throws IOException {
        checkConnected();
    }

    private void checkConnected() throws IOException {
        if (!connected) throw new IOException("Castles terminal " + address + " not connected");
    }
}

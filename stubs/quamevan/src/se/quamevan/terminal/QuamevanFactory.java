/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal), which no registry serves.
 * Called members only. Hands out a terminal handle for an address; no terminal is reached.
 */
package se.quamevan.terminal;

public class QuamevanFactory {

    /** type is the terminal kind (1 = network terminal); address is the terminal's host name or IP. */
    public QuamevanTerminal getTerminal(short type, String address) {
        if (address == null || address.trim().isEmpty()) {
            throw new IllegalArgumentException("No terminal address");
        }
        return new QuamevanTerminal(address.trim());
    }
}

/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): a question the terminal
 * asks the register during a transaction. The app ignores it.
 */
package se.quamevan.terminal.model;

public class Query {
    public String text;
}

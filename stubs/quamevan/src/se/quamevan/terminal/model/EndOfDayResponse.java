/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): the answer to a
 * reconciliation (end of day).
 */
package se.quamevan.terminal.model;

public class EndOfDayResponse {
    public enum Result { APPROVED, DECLINED, FAILED }

    public Result result;
}

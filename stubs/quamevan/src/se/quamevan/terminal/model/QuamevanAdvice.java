/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): the states a terminal
 * reports while a card transaction runs.
 */
package se.quamevan.terminal.model;

public enum QuamevanAdvice {
    WAITING_CARD,
    CARD_INSERTED,
    FALLBACK,
    LANGUAGE_SEL,
    APP_SEL,
    PIN_ENTRY,
    RETRY_PIN,
    WRONG_PIN,
    AUTHORIZATION,
    PIN_BLOCKED,
    REMOVE_CARD
}

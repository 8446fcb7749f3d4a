/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): the progress callbacks of
 * a card transaction, as the app implements them.
 */
package se.quamevan.terminal;

import se.quamevan.terminal.model.QuamevanAdvice;
import se.quamevan.terminal.model.QuamevanTransactionResponse;
import se.quamevan.terminal.model.Query;

public interface QuamevanTransactionProgressListener {
    void onStart();

    void onAdvice(QuamevanAdvice advice);

    void onCompleted(QuamevanTransactionResponse response);

    void onError(Exception e);

    void onQuery(Query query);
}

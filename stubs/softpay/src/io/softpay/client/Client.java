/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client;

public class Client {
    private final ClientOptions options;
    private final Logger log = new Logger();
    private final ClientManager clientManager = new ClientManager();
    private final ConfigManager configManager = new ConfigManager();
    private final TransactionManager transactionManager = new TransactionManager();

    Client(ClientOptions options) {
        this.options = options;
    }

    public Logger getLog() { return log; }

    public ClientManager getClientManager() { return clientManager; }

    public ConfigManager getConfigManager() { return configManager; }

    public TransactionManager getTransactionManager() { return transactionManager; }
}

/*
 * Gson-mapped reply to an MQTT registration for a register: the broker host and port, the client
 * id, username and token, the token's expiry as a UTC string, and the topic names for PLU status
 * and inventory.
 */
package com.zalvador.pos.dataservices.onlinepos.models.register;

import com.google.gson.annotations.SerializedName;

public class MqttRegisterResponse {
    @SerializedName("brokerHost")
    public String BrokerHost;
    @SerializedName("brokerPort")
    public int BrokerPort;
    @SerializedName("clientId")
    public String ClientId;
    @SerializedName("username")
    public String Username;
    @SerializedName("token")
    public String Token;
    @SerializedName("expiresAtUtc")
    public String ExpiresAtUtc;
    @SerializedName("pluStatusTopic")
    public String PluStatusTopic;
    @SerializedName("inventoryTopic")
    public String InventoryTopic;
}

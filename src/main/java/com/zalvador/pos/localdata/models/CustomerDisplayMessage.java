/*
 * Plain row pairing a message text with a target display id, a creation timestamp and a duration
 * in seconds.
 */
package com.zalvador.pos.localdata.models;

public class CustomerDisplayMessage {
    public int Id;
    public long TargetDisplayId;
    public long CreationTimeStamp;
    public int DurationInSeconds;
    public String Message;
}

package com.galnotia.scanner.model;

/**
 * A message on the LIVE_EVENT_BUS_MESSAGE channel: its type and an extra text.
 */
public class EventBusData {
    /**
     * Both fields are final, so a message cannot change once it is made.
     */
    private final int type;
    private final String extra;

    public EventBusData(int type, String extra) {
        this.type = type;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}

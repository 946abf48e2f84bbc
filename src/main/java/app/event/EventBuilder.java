/*
 * Holds one event's fields. The id is fixed when the builder is made. The ad id and code are set
 * by chainable calls that return the same builder, and the rest are set by plain setters.
 */
package app.event;

/**
 * One event to report: its id, the ad it is about and its values.
 */
public class EventBuilder {
    private final int eventId;
    private long adId;
    /**
     * Boxed so that null can mean no code was given; EventLogger.log sets it only when its code
     * argument is non-null.
     */
    private Integer code;
    private int range;
    private long value;
    private EventParams params;
    private LogCallback data;

    public EventBuilder(int eventId) {
        this.eventId = eventId;
    }

    public EventBuilder withAdId(long adId) {
        this.adId = adId;
        return this;
    }

    public EventBuilder withCode(int code) {
        this.code = code;
        return this;
    }

    public void setParams(EventParams params) {
        this.params = params;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setData(LogCallback data) {
        this.data = data;
    }

    public int getEventId() {
        return eventId;
    }

    public Integer getCode() {
        return code;
    }

    public long getValue() {
        return value;
    }
}

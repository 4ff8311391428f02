// Stand-in for the measurement SDK's ConditionalUserPropertyParcel.
package measurement;

public final class Conversation {
    public Conversation(String appId, String origin, Measurement userAttribute, long creationTimestamp, boolean active, String triggerEventName, Message timedOutEvent, long triggerTimeout, Message triggeredEvent, long timeToLive, Message expiredEvent) {
    }
}

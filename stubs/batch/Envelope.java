// Stand-in for GMS converter.zaa (wraps a StringToIntConverter).
package batch;

public final class Envelope {
    public Envelope(int version, Batch batch) {
    }
}

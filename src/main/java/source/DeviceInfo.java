package source;

// A number with two values: a response (status, headers, body) or a CSeq sequencer (next CSeq, -, session).
public final class DeviceInfo {
    /**
     * Mutable so the CSeq sequencer can advance it after each request.
     */
    public int number;
    public final Object data;
    public final Object extra;

    public DeviceInfo(int number, Object data, Object extra) {
        this.number = number;
        this.data = data;
        this.extra = extra;
    }
}

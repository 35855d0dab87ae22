package media;

import java.util.HashMap;

// The periods of a timeline, by uid, with each one's offset in its window.
public class MediaTimeline {
    public final HashMap<Object, Long> offsetsUs = new HashMap<>();

    public boolean isEmpty() {
        return offsetsUs.isEmpty();
    }

    public void fillPeriod(Object uid, PeriodInfo period) {
        // uid must be one of this timeline's periods; unboxing a missing offset throws
        // NullPointerException.
        period.offsetUs = offsetsUs.get(uid);
    }
}

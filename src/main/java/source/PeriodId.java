package source;

// Names a period by its uid and, for an ad, its ad group (-1 when not an ad).
public final class PeriodId {
    public final Object uid;
    public final int adGroup;

    public PeriodId(Object uid, int adGroup) {
        this.uid = uid;
        this.adGroup = adGroup;
    }

    public boolean isAd() {
        return adGroup != -1;
    }

    @Override
    public boolean equals(Object o) {
        // uid must be non-null, or equals and hashCode throw; both use uid and adGroup.
        return o instanceof PeriodId && uid.equals(((PeriodId) o).uid) && adGroup == ((PeriodId) o).adGroup;
    }

    @Override
    public int hashCode() {
        return uid.hashCode() * 31 + adGroup;
    }
}

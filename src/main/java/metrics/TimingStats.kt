package metrics

// The counts of the timings reported with the signals.
class TimingStats {
    /**
     * Counters start at zero; nothing here resets or bounds them.
     */
    var tcq = 0L
    var tpq = 0L
    var tcv = 0L
    var tpv = 0L
    var tchv = 0L
    var tphv = 0L
    var tcc = 0L
    var tpc = 0L
}

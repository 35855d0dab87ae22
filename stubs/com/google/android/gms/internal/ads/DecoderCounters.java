// Stand-in for the ads SDK's decoder counters of a renderer, passed along with analytics events.
package com.google.android.gms.internal.ads;

public final class DecoderCounters {
}

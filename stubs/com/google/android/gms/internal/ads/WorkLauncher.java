// Stand-in for the ads SDK's class that holds the work processor's callback holder.
package com.google.android.gms.internal.ads;

public final class WorkLauncher {
    public final Object processor;

    public WorkLauncher(Object processor) {
        this.processor = processor;
    }
}

// Stand-in for the ads SDK's class that holds the work processor's callback holder.
package com.google.android.gms.internal.ads;

import model.CallbackHolder;

public final class WorkLauncher {
    public final CallbackHolder processor;

    public WorkLauncher(CallbackHolder processor) {
        this.processor = processor;
    }
}

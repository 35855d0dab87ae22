// Stand-in for the ads SDK's network watcher: the current network's capabilities (s).
package com.google.android.gms.internal.ads

import android.net.NetworkCapabilities

class P4_2(val s: NetworkCapabilities?)

// Stand-in for the ads SDK's network watcher: the current network's capabilities.
package com.google.android.gms.internal.ads

import android.net.NetworkCapabilities

class NetworkMonitor(val capabilities: NetworkCapabilities?)

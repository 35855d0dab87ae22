// Stand-in for the ads SDK's signal settings: SDK version, ad id and services version.
package com.google.android.gms.internal.ads

class SignalSettings(val version: Any?, val adId: Any?, val servicesVersion: Any?)

// Stand-in for the ads SDK's consent request.
package com.google.android.gms.internal.ads

class ConsentRequest(
    val deviceInfo: Any?, val underAge: Any?, val storedInfos: Any?, val appId: Any?, val languageCode: Any?,
    val screenInfo: Any?, val appInfo: Any?, val sdkInfo: Any?, val debugParams: Any?
)

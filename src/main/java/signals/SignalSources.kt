package signals

import optional.OptionalValue

// The two sources of ad-id info the signals are built from.
class SignalSources(val primarySource: OptionalValue, val secondarySource: OptionalValue)

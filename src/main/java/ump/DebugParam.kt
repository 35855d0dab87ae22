package ump

// The debug settings a consent request can carry, in the order their numbers are sent.
enum class DebugParam {
    /**
     * By ordinal DEBUG_PARAM_UNKNOWN is 0 and PREVIEWING_DEBUG_MESSAGES 6; append new values only.
     */
    DEBUG_PARAM_UNKNOWN,
    ALWAYS_SHOW,
    GEO_OVERRIDE_EEA,
    GEO_OVERRIDE_REGULATED_US_STATE,
    GEO_OVERRIDE_OTHER,
    GEO_OVERRIDE_NON_EEA,
    PREVIEWING_DEBUG_MESSAGES
}

package sdk

// Marks that a consent request carries the SDK's info.
class SdkInfo

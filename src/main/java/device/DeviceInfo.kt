package device

// The device a consent request comes from; osType 2 is the platform, 1 leaves the type out.
class DeviceInfo(val osType: Int, val model: String?, val apiLevel: Int?)

package factories

// A factory that builds on another one; kind says what it gives.
class LinkedFactory(val source: Any?, val kind: Int)

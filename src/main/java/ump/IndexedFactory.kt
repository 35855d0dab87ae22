package ump

// A factory picked by its index.
class IndexedFactory(val index: Int)

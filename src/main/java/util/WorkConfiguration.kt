package util

// The work configuration a worker is given.
class WorkConfiguration

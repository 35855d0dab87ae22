package foreground

// Runs a worker in the foreground.
class ForegroundHandler

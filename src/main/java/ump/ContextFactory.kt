package ump

import appcontext.ApplicationModule

// A factory of the context that the application module gives.
class ContextFactory(val module: ApplicationModule, val kind: Int)

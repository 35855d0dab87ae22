package loaders

// A factory of the form loader from the providers it needs.
class LoaderFactory(
    val context: Any?, val executor: Any?, val handler: Any?, val dispatcher: Any?,
    val component: Any?, val module: Any?, val moduleProvider: Any?
)

package components

// A factory of a component from the app context and a provider.
class ComponentFactory(val context: Any?, val kind: Int, val provider: Any?)

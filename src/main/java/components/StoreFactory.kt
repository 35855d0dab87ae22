package components

// A factory of the consent store from the app context and a provider.
class StoreFactory(val context: Any?, val provider: Any?)

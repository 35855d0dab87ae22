package extras

// The extras a worker gets at run time.
class RuntimeExtras

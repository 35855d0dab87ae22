package ump

// The one factory of the background executor.
enum class ExecutorFactory { INSTANCE }

package taskexecutor

// The executor of a worker's tasks.
class WorkTaskExecutor

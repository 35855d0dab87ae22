package ump

import java.util.concurrent.Executor

// Where form actions are dispatched from.
class ActionDispatcher(val executor: Executor)

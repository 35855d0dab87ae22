package ump

import java.util.concurrent.Executor
import org.json.JSONObject

// Something a form action is offered to: it answers whether it took the action, on its own executor.
interface ActionHandler {
    fun getExecutor(): Executor

    /**
     * data arrives as parsed JSON; returning false leaves the action untaken.
     */
    fun handleAction(action: String, data: JSONObject): Boolean
}

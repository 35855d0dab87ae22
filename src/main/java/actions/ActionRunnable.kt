package actions

import org.json.JSONObject
import ump.ActionHandler

// Offers a form action and its parsed args to each handler in turn, on its executor, until one takes it.
class ActionRunnable(
    val action: String?, val args: String?, val handlers: Array<ActionHandler>, val kind: Int
) : Runnable {
    override fun run() {
        // With no action there is nothing to offer; missing args are an empty object.
        if (action != null) offer(0, action, JSONObject(args ?: "{}"))
    }

    /**
     * Handlers are tried in array order, each on its own executor; false passes the action to the
     * next, and after the last it is dropped.
     */
    private fun offer(index: Int, action: String, data: JSONObject) {
        if (index == handlers.size) return
        handlers[index].getExecutor().execute {
            if (!handlers[index].handleAction(action, data)) offer(index + 1, action, data)
        }
    }
}

package modules

import java.util.concurrent.Executor
import org.json.JSONObject
import ump.ActionHandler

// Three parts (also an app's package, name and version); as an action handler it takes no action.
class CompositeModule(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : ActionHandler {
    /**
     * Runs each task at once on the calling thread.
     */
    override fun getExecutor() = Executor { it.run() }

    /**
     * Always false, so ActionRunnable passes every action on to the next handler.
     */
    override fun handleAction(action: String, data: JSONObject) = false
}

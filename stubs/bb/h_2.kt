// Stand-in for the Privacy Sandbox topics manager base class (outside code, obfuscated name):
// fetches the topics that a query asks for.
package bb

import app.topics.TopicsQuery
import app.topics.TopicsResult

abstract class h_2 {
    abstract suspend fun k(query: TopicsQuery): TopicsResult
}

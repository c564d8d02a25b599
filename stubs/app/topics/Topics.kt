// Stand-ins for the Privacy Sandbox topics request, result and topic (outside code, renamed).
package app.topics

class TopicsQuery(val adsSdkName: String)

data class TopicsResult(val topics: List<Topic2>)

data class Topic2(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)

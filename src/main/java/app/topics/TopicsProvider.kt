/*
 * Bridges the Android Topics API into a coroutine call. The overridden k builds a GetTopicsRequest
 * from the query, suspends until TopicsManager.getTopics resumes the continuation, then maps each
 * returned topic's taxonomy version, model version and id into a Topic2 inside a TopicsResult.
 * Subclasses may override buildRequest to change the request; the base version sets only the ads
 * SDK name.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(
    val manager: TopicsManager
) : bb.h_2() {

    override suspend fun k(query: TopicsQuery): TopicsResult =
        fetchTopics(query)

    private suspend fun fetchTopics(query: TopicsQuery): TopicsResult {

        val request = buildRequest(query)

        // Execution resumes only when the continuation, wrapped and passed as the last argument,
        // is resumed.
        val response = suspendCancellableCoroutine { cont: CancellableContinuation<GetTopicsResponse> ->
            manager.getTopics(
                request,
                l.a_2(8),
                com.bumptech.glide.d_2.b(cont)
            )
        }

        // An empty topics list from the platform yields a TopicsResult with an empty list.
        return TopicsResult(
            response.topics.map {
                Topic2(
                    taxonomyVersion = it.taxonomyVersion,
                    modelVersion = it.modelVersion,
                    topicId = it.topicId
                )
            }
        )
    }

    open fun buildRequest(query: TopicsQuery): GetTopicsRequest =
        GetTopicsRequest.Builder()
            .setAdsSdkName(query.adsSdkName)
            .build()
}

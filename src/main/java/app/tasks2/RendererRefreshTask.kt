/*
 * Suspends while collecting the host billing manager's status flow into a CollectorLambda.
 */
package app.tasks2

class RendererRefreshTask(val host: PurchaseViewModel) {
    suspend operator fun invoke() {
        val vm  = host.billingManager.statusFlow
        vm.collect(CollectorLambda(0, host))
    }
}

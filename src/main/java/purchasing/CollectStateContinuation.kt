/*
 * Collects the repository's flow with a CollectorLambda built from 1 and the repository,
 * suspending until collection ends.
 */
package purchasing

import app.tasks2.CollectorLambda
import billing.PurchaseRepository

suspend fun collectState(purchaseRepository: PurchaseRepository) {
    (purchaseRepository.flow).collect(CollectorLambda(1, purchaseRepository))
}

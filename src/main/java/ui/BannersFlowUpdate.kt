/*
 * Function object from Unit to Unit whose invocation performs no work.
 */
package ui

object BannersFlowUpdate : (Unit) -> Unit {
    override fun invoke(updateFlow: Unit) {
    }
}

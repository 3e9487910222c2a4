package ui.common

private object ProgressDialogNoOp : () -> Unit {
    /**
     * Empty callback: invoking it does nothing and returns Unit.
     */
    override fun invoke() {}
}

package ui.common

private object ErrorDialogNoOp1 : () -> Unit {
    /**
     * Empty callback: invoking it has no effect and returns Unit.
     */
    override fun invoke() {}
}

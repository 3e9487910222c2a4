package model

/**
 * List Wrapper of [ComfortPayCard]
 */
data class ComfortPayCards(val cards: List<ComfortPayCard>)

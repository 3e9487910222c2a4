/*
 * Groups a message's title, text and action with optional label, image and UTM.
 */
package model

data class MessageData(
    val title: String,
    val message: String,
    val action: MessageAction,
    val actionButtonLabel: String?,
    val image: String?,
    val utm: UTMParams?
)

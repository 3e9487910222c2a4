/*
 * Builds a ComfortPayCard from one card's Json object, reading each key by name with the typed
 * getters.
 */
package api

import model.CardType
import model.ComfortPayCard
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getBool
import sk.evlenex.bistro.bistroapi.getInt
import sk.evlenex.bistro.bistroapi.getLong
import sk.evlenex.bistro.bistroapi.getNullString
import sk.evlenex.bistro.bistroapi.getString

internal object ComfortPayCardParser : (Json) -> ComfortPayCard {

    override fun invoke(it: Json): ComfortPayCard {
        return ComfortPayCard(
            main = it["main"].getInt() == 1,
            cardMask = it["card_mask"].getString(),
            // unknown card types map to null
            cardType = (it["card_type"].getNullString() ?: "").let { name ->
                try {
                    // valueOf needs the exact constant name, so a missing or null card_type
                    // becomes an empty string that never matches.
                    CardType.valueOf(name)
                } catch (e: Exception) {
                    null
                }
            },
            idPaymentCard = it["id_payment_card"].getLong(),
            alias = it["alias"].getString(),
            possibleDuplicate = it["possible_duplicate"].getBool()
        )
    }
}

/*
 * Holds one piece of text per language key, each nullable, so any translation may be missing.
 */
package app.events

import com.google.gson.annotations.SerializedName

/**
 * Keys es_419 and pt_BR map to the properties es419 and ptBr.
 */
data class LocalisedText(
    @SerializedName("en")
    val en: String? = null,
    @SerializedName("fr")
    val fr: String? = null,
    @SerializedName("de")
    val de: String? = null,
    @SerializedName("es")
    val es: String? = null,
    @SerializedName("es_419")
    val es419: String? = null,
    @SerializedName("pt_BR")
    val ptBr: String? = null
)

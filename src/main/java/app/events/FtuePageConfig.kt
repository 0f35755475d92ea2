/*
 * Describes one FTUE page as localised title and info text plus an image URL.
 */
package app.events

import com.google.gson.annotations.SerializedName

data class FtuePageConfig(
    // required fields
    @SerializedName("title")
    val title: LocalisedText,
    @SerializedName("info")
    val info: LocalisedText,
    @SerializedName("imageURL")
    val imageURL: String

)

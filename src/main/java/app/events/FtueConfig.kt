/*
 * Wraps the page list read from the ftueDetails key, empty when absent.
 */
package app.events

import com.google.gson.annotations.SerializedName

data class FtueConfig(
    @SerializedName("ftueDetails")
    val ftuePageConfigList: List<FtuePageConfig> = ArrayList()

)

/*
 * Enumerates ad network names, plus NONE, ERROR and UNKNOWN entries.
 */
package com.solvotec.ui.ads

enum class AdNetworkName {
    FLURRY,
    ADMOB,
    FAN,
    INMOBI,
    MNECTAR,
    CONVERSANT_MEDIA,
    MARKETPLACE,
    DFP,
    NONE,
    ERROR,
    UNKNOWN
}

/*
 * A ready check that passes only when MetricsUtilities reports the device as a tablet.
 */
package com.solvotec.logic

import android.content.Context
import com.solvotec.ui.core.misc.MetricsUtilities

internal class TabletChecker(private val context: Context) : ReadyCheck {

    override fun isReady(): Boolean = MetricsUtilities.isTablet(context)
}

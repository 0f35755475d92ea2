/*
 * Adapts the Quizzy service's inventory call to CacheFetcher, so every fetch and every stored
 * value map to one fixed cache key.
 */
package com.solvotec.service.model.quizzy.api

import app.events.CacheFetcher
import com.solvotec.service.model.quizzy.api.response.InventoryResponse
import rx.Observable

class QuizzyInventoryCacheDescription (private val quizzyService: QuizzyService): CacheFetcher<InventoryResponse> {

    /**
     * The key argument is ignored, so every fetch requests the same inventory.
     */
    override fun fetch(key: String): Observable<InventoryResponse> {
        return quizzyService.quizzyInventory()
    }

    override fun getValueKey(value: InventoryResponse?): String {
        // Same key for any value, null included.
        return MY_QUIZZY_INVENTORY_KEY
    }

    companion object {
        const val MY_QUIZZY_INVENTORY_KEY: String = "my_quizzy_inventory_key";
    }

}

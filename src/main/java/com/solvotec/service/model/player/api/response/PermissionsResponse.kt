/*
 * Reply carrying permission names as a set, which holds no duplicates.
 */
package com.solvotec.service.model.player.api.response

data class PermissionsResponse(
        val permissions: Set<String>
)

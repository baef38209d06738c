package com.ch999.baseres.permission

/**
 * The permissions of one request code and the rationale shown while they are asked for.
 */
data class PermissionRequest(
    val permissions: List<String>,
    val title: String,
    val desc: String,
)

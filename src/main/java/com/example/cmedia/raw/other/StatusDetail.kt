/*
 * Holds two integers: complete_rules and limit_count.
 */
package com.example.cmedia.raw.other

class StatusDetail(
    val complete_rules: Int,
    val limit_count: Int) { }

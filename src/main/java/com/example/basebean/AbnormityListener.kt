/*
 * Callback contract with four handlers, each receiving one content string.
 */
package com.example.basebean

interface AbnormityListener {
    fun forbid(content: String)
    fun normalWaplogin(content: String)
    fun normalUPLOG(content: String)
    fun normalOrganizeWelfare(content: String)
}

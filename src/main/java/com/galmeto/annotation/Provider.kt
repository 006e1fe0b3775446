package com.galmeto.annotation

/**
 * Marks a local data provider and names the key it is registered under.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Provider(val providerKey: String)

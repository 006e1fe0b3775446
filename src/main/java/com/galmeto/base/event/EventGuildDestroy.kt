package com.galmeto.base.event

/**
 * EventBus: the guild was dissolved, so its screens close.
 */
class EventGuildDestroy

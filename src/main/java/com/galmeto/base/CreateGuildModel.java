package com.galmeto.base;

/**
 * Reply of creating or editing a guild; no caller reads its fields.
 */
public class CreateGuildModel {
}

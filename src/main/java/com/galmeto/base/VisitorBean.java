package com.galmeto.base;

/**
 * A visitor of the user's home page; no caller reads its fields.
 */
public class VisitorBean {
}

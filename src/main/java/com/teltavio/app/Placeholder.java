/*
 * An empty public class with no members or behavior.
 */
package com.teltavio.app;

public class Placeholder {}

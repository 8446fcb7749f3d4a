/*
 * An empty final class with no fields or methods.
 */
package com.zalvador.pos.ui.transactions;

public final class CondimentsDialog$$ExternalSyntheticBackport0 {}

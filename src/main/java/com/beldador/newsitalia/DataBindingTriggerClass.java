/*
 * Declares an empty public class with no fields or methods.
 */
package com.beldador.newsitalia;

public class DataBindingTriggerClass {}

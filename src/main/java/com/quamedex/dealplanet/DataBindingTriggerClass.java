/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package com.quamedex.dealplanet;

public class DataBindingTriggerClass {
}

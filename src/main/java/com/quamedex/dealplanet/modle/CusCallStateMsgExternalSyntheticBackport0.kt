/*
 * Declares an empty class with no members, constructors or behaviour.
 */
package com.quamedex.dealplanet.modle

class `CusCallStateMsg$$ExternalSyntheticBackport0`

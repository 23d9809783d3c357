/*
 * Serializable year-version option with a fixed name and a toggleable selected flag.
 */
package com.taltelio.legend.entity

import java.io.Serializable

data class CarVersionYear(val name: String, var selected: Boolean) : Serializable

/*
 * Serializable, mutable holder of optional text content with a nullable selection flag.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

data class SelectedStringBO(var isSelected: Boolean? = null, var content: String? = null) : Serializable

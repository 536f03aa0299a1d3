/*
 * A second Jackson type token targeting Any, identical in shape.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class AnyTypeReferenceAlt : TypeReference<Any>()

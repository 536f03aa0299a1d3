/*
 * Declares a Jackson type token for decoding values into Any.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class AnyTypeReference : TypeReference<Any>()

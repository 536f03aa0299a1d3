/*
 * Type token that carries the list-of-maps generic type to Jackson.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListType : TypeReference<List<Map<String, Any?>>>()

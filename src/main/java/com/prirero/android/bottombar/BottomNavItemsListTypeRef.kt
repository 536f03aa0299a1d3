/*
 * Jackson type token keeping the List<BottomNavItem> element type at runtime for decoding.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemsListTypeRef : TypeReference<List<BottomNavItem>>()

/*
 * Captures the generic type List<BottomNavItem> for Jackson to deserialize into.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemListTypeReference : TypeReference<List<BottomNavItem>>() {
}

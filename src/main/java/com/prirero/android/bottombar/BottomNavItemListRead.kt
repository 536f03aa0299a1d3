/*
 * Declares a Jackson type token that keeps the List<BottomNavItem> element type available at
 * runtime.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemListRead : TypeReference<List<BottomNavItem>>()

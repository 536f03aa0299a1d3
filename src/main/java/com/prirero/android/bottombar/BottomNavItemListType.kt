/*
 * Captures the List<BottomNavItem> generic type so Jackson can deserialize item lists.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

internal class BottomNavItemListType : TypeReference<List<BottomNavItem>>()

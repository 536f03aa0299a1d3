/*
 * Captures List<BottomNavItem> as a Jackson type reference so nav-item JSON decodes fully.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemsTypeRef : TypeReference<List<BottomNavItem>>()

/*
 * Type token that lets Jackson decode JSON into List<BottomNavItem> despite erasure.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemsJsonTypeRef : TypeReference<List<BottomNavItem>>()

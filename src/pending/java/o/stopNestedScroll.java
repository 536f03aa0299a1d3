/*
 * Forwards each event name and bundle unchanged to the owner's listener, read at call time rather
 * than cached.
 */
package o;

import android.os.Bundle;

public final class stopNestedScroll implements createViewHolder {
    private setScrollState owner;

    public stopNestedScroll(setScrollState owner) {
        this.owner = owner;
    }

    @Override // o.createViewHolder
    public final void onEvent(String str, Bundle bundle) {
        setScrollState owner = this.owner;
        owner.listener.onEvent(str, bundle);
    }
}

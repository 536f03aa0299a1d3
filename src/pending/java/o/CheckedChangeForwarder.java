/*
 * Listener that forwards only the new checked state of a compound button to a ToggleHandler.
 */
package o;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener
{
    private ToggleHandler target;
    
    public CheckedChangeForwarder(final ToggleHandler target) {
        super();
        this.target = target;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // The button argument is dropped. The target sees only the boolean, so it cannot tell
        // which button changed.
        this.target.onToggled(isChecked);
    }
}

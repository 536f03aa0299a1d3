/*
 * Value consumer that pushes a received list of drawable providers to the owner's current drawable
 * target, dropping the update while the owner has no target.
 */
package app;

import java.util.List;

public final class DrawableProvidersUpdater implements ValueConsumer
{
    private DrawableProvidersHost owner;
    
    @Override
    public final void accept(final Object o) {
        // A non-List argument fails here with ClassCastException.
        final List list = (List)o;
        final DrawableProvidersTarget target = this.owner.drawableTarget;
        if (target != null) {
            target.setDrawableProviders(list);
        }
    }
    
    public DrawableProvidersUpdater(final DrawableProvidersHost owner) {
        this.owner = owner;
    }
}

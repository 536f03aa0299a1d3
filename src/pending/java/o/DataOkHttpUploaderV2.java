/*
 * Consumer that hands each accepted value, cast to a List, to the target host's providerView as
 * its drawable providers.
 */
package o;

import java.util.List;

public final class DataOkHttpUploaderV2 implements ObjectConsumer
{
    private DrawableProviderHost target;
    
    public DataOkHttpUploaderV2(final DrawableProviderHost target) {
        this.target = target;
    }
    
    @Override
    public final void accept(final Object o) {
        this.target.providerView.setDrawableProviders((List)o);
    }
}

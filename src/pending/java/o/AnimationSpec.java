/*
 * Abstract value type holding a key, an offset, and add, change and reset parts. Each part is read
 * through an abstract getter and set through the matching abstract builder method before build().
 */
package o;

abstract class AnimationSpec
{
    public abstract String getKey();
    
    abstract SpecChange<?> getChange();
    
    public abstract SpecAdd getAdd();
    
    abstract SpecReset<?, byte[]> getReset();
    
    public abstract SpecOffset getOffset();
    
    /**
     * Subclasses supply every setter, and each setter returns a Builder so the calls can be
     * chained.
     */
    public abstract static class Builder
    {
        public abstract Builder setKey(final String p0);
        
        public abstract Builder setOffset(final SpecOffset p0);
        
        abstract Builder setAdd(final SpecAdd p0);
        
        abstract Builder setChange(final SpecChange<?> p0);
        
        abstract Builder setReset(final SpecReset<?, byte[]> p0);
        
        public abstract AnimationSpec build();
    }
}
